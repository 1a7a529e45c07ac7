/*
 * Shows a fixed array of strings as item_spinner rows, one per string, in array order.
 */
package com.fenmevio.pps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmevio.pps.R;

import java.util.Arrays;

/**
 * 文字下拉列表: shows each text; getItem answers the text itself.
 */
public class SpinnerTxtAdapter extends DataAdapter<String> {

    public SpinnerTxtAdapter(Context context, String[] data) {
        // Arrays.asList wraps the array without copying it. The list cannot grow or shrink, and
        // later writes into the array show in the spinner.
        super(context, Arrays.asList(data));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.spinner_text)).setText(data.get(position));
        return convertView;
    }
}
