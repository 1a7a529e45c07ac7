package com.fenmevio.pps.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器的公共部分: the context and the rows, a row's position being its index; a subclass makes each row's view.
 */
public abstract class DataAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> data;

    protected DataAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
