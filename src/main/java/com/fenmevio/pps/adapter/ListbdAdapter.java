package com.fenmevio.pps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenmevio.pps.R;
import com.fenmevio.pps.model.MixSelectModel;

import java.util.List;

/**
 * 标段弹出列表: shows each entry's name; the row position indexes the list.
 */
public class ListbdAdapter extends BaseAdapter {

    private final Context context;
    private final List<MixSelectModel> data;

    public ListbdAdapter(Context context, List<MixSelectModel> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.spinner_text)).setText(data.get(position).getName());
        return convertView;
    }
}
