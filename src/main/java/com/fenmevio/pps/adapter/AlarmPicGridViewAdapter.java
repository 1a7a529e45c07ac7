/*
 * Drives a picture grid from a list of AlarmFileModel held by reference. getCount may add one
 * trailing slot; getView turns that slot into the add image and every other slot into a Glide
 * load. A delete tap goes out through OnPicDelListener with the slot's position, and the caller's
 * edits to the list show once it calls notifyDataSetChanged.
 */
package com.fenmevio.pps.adapter;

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
import com.fenmevio.pps.model.lq.AlarmFileModel;
import com.fenmevio.pps.retrofit.ApiStores;
import com.fenmevio.pps.utils.PreferencesUtils;

import java.util.List;

/**
 * 报警处理图片: the pictures of the caller's list, each with a delete mark when editable, then an "add" cell while
 * there are fewer than 9. A local picture shows from its path, an uploaded one from the server by its file name.
 * Deleting is left to the OnPicDelListener, which changes the list and notifies.
 */
public class AlarmPicGridViewAdapter extends BaseAdapter {

    private static final int MAX = 9;

    private final Context mActivity;
    private final List<AlarmFileModel> list;
    private final boolean editable;
    private OnPicDelListener onPicDelListener;

    public AlarmPicGridViewAdapter(Context mActivity, List<AlarmFileModel> list, boolean editable) {
        this.mActivity = mActivity;
        this.list = list;
        this.editable = editable;
    }

    public void setOnPicDelListener(OnPicDelListener onPicDelListener) {
        this.onPicDelListener = onPicDelListener;
    }

    @Override
    public int getCount() {
        // The add cell is counted only when the grid is editable and holds fewer than MAX
        // pictures: 8 pictures give 9 cells, 9 pictures give 9, and a read-only grid of 3 gives 3.
        return editable && list.size() < MAX ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell sits at position list.size() and has no model, so it answers null.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_alarm_pic, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.alarm_pic_img);
        ImageView del = (ImageView) convertView.findViewById(R.id.alarm_pic_del);
        if (position == list.size()) {
            image.setImageResource(R.drawable.alarm_pic_add);
            del.setVisibility(View.GONE);
            return convertView;
        }
        String path = list.get(position).getPath();
        // A non-null path means a picture picked on the device. A null path means the picture is
        // on the server, known by its file name.
        if (path != null) {
            Glide.with(mActivity).load(path).centerCrop().into(image);
        } else {
            // String.valueOf turns a null session id into the text null rather than failing on it.
            String sessionId = PreferencesUtils.getString(MyApplication.getContext(), "sessionId");
            GlideUrl url = new GlideUrl(ApiStores.BASE_PIC_URL + list.get(position).getFileName(),
                    new LazyHeaders.Builder().addHeader("cookie", String.valueOf(sessionId)).build());
            Glide.with(mActivity).load(url).centerCrop().into(image);
        }
        // Set on every bind because a recycled row may come from the add cell, where the mark was
        // hidden.
        del.setVisibility(editable ? View.VISIBLE : View.GONE);
        // Each bind sets a fresh listener holding this position, replacing the one left on a
        // recycled row. With no OnPicDelListener set, a tap does nothing.
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPicDelListener != null) {
                    onPicDelListener.onDelListener(position);
                }
            }
        });
        return convertView;
    }

    public interface OnPicDelListener {
        void onDelListener(int position);
    }
}
