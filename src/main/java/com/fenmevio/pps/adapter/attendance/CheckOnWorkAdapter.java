/*
 * Fills one item_check_on_work row per PerformanceModel, with the punch time as given and an
 * address joined from four parts.
 */
package com.fenmevio.pps.adapter.attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.DataAdapter;
import com.fenmevio.pps.model.attendance.PerformanceModel;

import java.util.List;

/**
 * 打卡记录: one row per punch with its time and the place it was made.
 */
public class CheckOnWorkAdapter extends DataAdapter<PerformanceModel> {

    public CheckOnWorkAdapter(Context context, List<PerformanceModel> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_check_on_work, parent, false);
        }
        // The parts join with no separator, in the order province, city, district, street; parts
        // A, null, C and D show as ACD.
        PerformanceModel model = data.get(position);
        ((TextView) convertView.findViewById(R.id.atteTime)).setText(model.getAtteTime());
        ((TextView) convertView.findViewById(R.id.atteAddress)).setText(part(model.getProvince()) + part(model.getCity())
                + part(model.getDistrict()) + part(model.getStreet()));
        return convertView;
    }

    /**
     * Maps null to empty so that a missing part adds nothing instead of the word null.
     */
    private static String part(String s) {
        return s == null ? "" : s;
    }
}
