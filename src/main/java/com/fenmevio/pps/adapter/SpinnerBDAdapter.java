/*
 * Shows each MixSelectModel as an item_spinner row holding its name; ListbdAdapter uses this view
 * unchanged.
 */
package com.fenmevio.pps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmevio.pps.R;
import com.fenmevio.pps.model.MixSelectModel;

import java.util.List;

/**
 * 标段/拌合站下拉列表: shows each entry's name.
 */
public class SpinnerBDAdapter extends DataAdapter<MixSelectModel> {

    public SpinnerBDAdapter(Context context, List<MixSelectModel> data) {
        super(context, data);
    }

    /**
     * BaseAdapter's getDropDownView calls getView, so the closed spinner and its open list draw
     * the same row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.spinner_text)).setText(data.get(position).getName());
        return convertView;
    }
}
