/*
 * Feeds a grid of picture thumbnails built from local paths or server URLs, with a trailing add
 * tile while there is room. getCount works out how many cells exist from flag and the list size.
 * getView draws position list.size() as the add tile and every other position as a picture with a
 * delete button. Deleting removes the entry from the caller's list and redraws; for server
 * pictures the OnDelete callback is told first.
 */
package com.fenmevio.pps.adapter.qualityAndSafty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.fenmevio.pps.MyApplication;
import com.fenmevio.pps.R;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.utils.Utils;

import java.util.List;

public class PicGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    private int flag;
    private OnDelete onDelete;

    public PicGridViewAdapter(Context context, List<String> list, int flag, OnDelete onDelete) {
        this.context = context;
        this.list = list;
        this.flag = flag;
        this.onDelete = onDelete;
    }

    @Override
    public int getCount() {
        int num;
        // flag 0 allows one cell: an empty list shows just the add tile, otherwise only the first
        // picture. Other flags allow up to nine cells, e.g. 3 pictures give 4 cells with the add
        // tile last, while 9 or more give 9 cells and no add tile.
        if (flag == 0) {
            //只显示一项
            num = list.size() < 1 ? list.size() + 1 : 1;
        } else {
            //最多9项
            num = list.size() >= 9 ? 9 : list.size() + 1;
        }
        return num;
    }

    @Override
    public Object getItem(int i) {
        // Only valid below list.size(); the add tile has no entry in the list.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_picgridview, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.select_img);
            holder.del = (ImageView) convertView.findViewById(R.id.img_del);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This position exists only when getCount added an extra cell. Its delete button is
        // hidden, so the click listener set below cannot fire on it.
        if (i == list.size()) {

            Glide.with(context).load(R.drawable.add_pic).centerCrop().into(holder.imageView);
            holder.del.setVisibility(View.GONE);
        } else {
            // A path counts as local unless it is a server address (http...).
            if (Utils.isLocalPicture(list.get(i))) { //如果是本地图片
                Glide.with(context).load(list.get(i)).centerCrop().into(holder.imageView);
            } else { //如果是在线图片
                String imgUrl = list.get(i);
                // The stored session id is sent as the cookie header of the image request.
                String sessionId = PreferencesUtils.getString(MyApplication.getContext(), "sessionId");


                GlideUrl glideUrl = new GlideUrl(imgUrl, new LazyHeaders.Builder()
                        .addHeader("cookie", sessionId)
                        .build());
                Glide.with(context).load(glideUrl).centerCrop().into(holder.imageView);

            }
            holder.del.setVisibility(View.VISIBLE);
        }

        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before removal, so it receives the position and URL while the
                // entry is still in the list.
                if (!Utils.isLocalPicture(list.get(i)))   //没有在本地添加路径的为通过网络获取到的资源
                    onDelete.ondelete(i, list.get(i));
                list.remove(i);
                PicGridViewAdapter.this.notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
        ImageView del;
    }

    /**
     * Replaces the callback given to the constructor.
     */
    public void setOnClickDelete(OnDelete onDelete) {
        this.onDelete = onDelete;
    }

    public interface OnDelete {
        public void ondelete(int pos, String url);
    }
}
