package com.fenmevio.pps.adapter.materials;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenmevio.pps.R;
import com.fenmevio.pps.model.materials.CarModel;

import java.util.List;

/**
 * 车号下拉列表: shows each car's number.
 */
public class SpinnerCarNumAdapter extends BaseAdapter {

    private final Context context;
    private final List<CarModel> data;

    public SpinnerCarNumAdapter(Context context, List<CarModel> data) {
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
        ((TextView) convertView.findViewById(R.id.spinner_text)).setText(data.get(position).getCarNumber());
        return convertView;
    }
}
