package com.fenmevio.pps.adapter;

import android.content.Context;

import com.fenmevio.pps.model.MixSelectModel;

import java.util.List;

/**
 * 标段弹出列表: the tender spinner's rows, each entry's name; the row position indexes the list.
 */
public class ListbdAdapter extends SpinnerBDAdapter {

    public ListbdAdapter(Context context, List<MixSelectModel> data) {
        super(context, data);
    }
}
