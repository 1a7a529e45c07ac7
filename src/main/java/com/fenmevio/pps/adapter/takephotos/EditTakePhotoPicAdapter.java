package com.fenmevio.pps.adapter.takephotos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.fenmevio.pps.MyApplication;
import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.DataAdapter;
import com.fenmevio.pps.model.takephotos.SnapshotDetailModel;
import com.fenmevio.pps.retrofit.ApiStores;
import com.fenmevio.pps.utils.PreferencesUtils;

import java.util.List;

/**
 * 编辑随手拍图片: the pictures of the snapshot being edited, those already on the server (fromNet, shown from
 * snapshot/ with the session cookie) and the newly picked local ones, plus a trailing "add" cell while there is
 * room (at most 9 cells, as PicGridViewAdapter). A picture that canDelete carries a delete icon: a tap reports its
 * position to OnClickDelete and drops it from the list, which is the caller's own.
 */
public class EditTakePhotoPicAdapter extends DataAdapter<SnapshotDetailModel> {
    private long snapshotId;
    private OnClickDelete onClickDelete;

    public EditTakePhotoPicAdapter(Context context, List<SnapshotDetailModel> list, long snapshotId) {
        super(context, list);
        this.snapshotId = snapshotId;
    }

    @Override
    public int getCount() {
        return data.size() >= 9 ? 9 : data.size() + 1;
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
        if (i == data.size()) {
            Glide.with(context).load(R.drawable.add_pic).centerCrop().into(holder.imageView);
            holder.del.setVisibility(View.GONE);
            return convertView;
        }
        SnapshotDetailModel model = data.get(i);
        if (model.isFromNet()) {
            String sessionId = PreferencesUtils.getString(MyApplication.getContext(), "sessionId");
            GlideUrl glideUrl = new GlideUrl(ApiStores.BASE_URL + "snapshot/" + model.getImgName(),
                    new LazyHeaders.Builder().addHeader("cookie", sessionId).build());
            Glide.with(context).load(glideUrl).centerCrop().into(holder.imageView);
        } else {
            Glide.with(context).load(model.getImgName()).centerCrop().into(holder.imageView);
        }
        holder.del.setVisibility(model.isCanDelete() ? View.VISIBLE : View.GONE);
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reported before the removal, so the callback still finds the picture at its position.
                onClickDelete.onClick(i);
                data.remove(i);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
        ImageView del;
    }

    public void setOnClickDelete(OnClickDelete onClickDelete) {
        this.onClickDelete = onClickDelete;
    }

    public interface OnClickDelete {
        void onClick(int position);
    }
}
