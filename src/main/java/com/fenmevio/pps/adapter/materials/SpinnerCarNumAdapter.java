/*
 * Shows each CarModel as an item_spinner row holding its car number, reusing recycled rows.
 */
package com.fenmevio.pps.adapter.materials;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.DataAdapter;
import com.fenmevio.pps.model.materials.CarModel;

import java.util.List;

/**
 * 车号下拉列表: shows each car's number.
 */
public class SpinnerCarNumAdapter extends DataAdapter<CarModel> {

    /**
     * The list is kept by reference in DataAdapter, so the caller's later changes show after
     * notifyDataSetChanged.
     */
    public SpinnerCarNumAdapter(Context context, List<CarModel> data) {
        super(context, data);
    }

    /**
     * BaseAdapter's getDropDownView falls back to this method, so the picked value and the open
     * list look alike.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.spinner_text)).setText(data.get(position).getCarNumber());
        return convertView;
    }
}
