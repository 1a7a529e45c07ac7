package com.fenmevio.pps.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmevio.pps.R;
import com.fenmevio.pps.model.lq.LqStructureLevelModel;

import java.util.List;

/**
 * 级配/重量格子: each cell shows a name over its value. An exceeded cell (status 1 to 3) shows its value in the
 * colour of its level; positions are the list's indexes.
 */
public class LqLevelGridAdapter extends DataAdapter<LqStructureLevelModel> {

    public LqLevelGridAdapter(Context mContext, List<LqStructureLevelModel> data) {
        super(mContext, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lq_level_grid, parent, false);
        }
        LqStructureLevelModel model = data.get(position);
        ((TextView) convertView.findViewById(R.id.cell_name)).setText(model.getName());
        TextView num = (TextView) convertView.findViewById(R.id.cell_num);
        num.setText(model.getNum());
        num.setTextColor(getLevelColor(model.getStatus()));
        return convertView;
    }

    /**
     * Null and 0 are normal; levels 1, 2 and 3 have the colours the chart dialog gives them.
     */
    private int getLevelColor(Integer status) {
        if (status == null || status == 0) {
            return Color.parseColor("#333333");
        } else if (status == 1) {
            return Color.parseColor("#0cda9e");
        } else if (status == 2) {
            return Color.parseColor("#301dd2");
        }
        return Color.parseColor("#da0907");
    }
}
