/*
 * Shows each string of the list, in order, as one row of Android's built-in one-line layout,
 * reusing recycled rows.
 */
package com.fenmevio.pps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 对话框选项: one plain text row per choice, in the order given, for AlertDialog.Builder.setAdapter.
 */
public class DialogAdapter extends DataAdapter<String> {

    public DialogAdapter(Context context, ArrayList<String> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // That layout's root is itself a TextView, which is why the row is cast directly with
            // no findViewById.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, viewGroup, false);
        }
        ((TextView) convertView).setText(data.get(position));
        return convertView;
    }
}
