/*
 * Shows each NewsNoticeModel's text as one item_news_type row, one row per entry in list order.
 */
package com.fenmevio.pps.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.DataAdapter;
import com.fenmevio.pps.model.news.NewsNoticeModel;

import java.util.List;

/**
 * 消息类型筛选列表: shows the text of each type.
 */
public class NoticeTypeAdapter extends DataAdapter<NewsNoticeModel> {

    /**
     * Holds the caller's list by reference, so changing it and calling notifyDataSetChanged
     * refreshes the rows.
     */
    public NoticeTypeAdapter(Context context, List<NewsNoticeModel> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the layout; only its text is set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news_type, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.news_type_text)).setText(data.get(position).getText());
        return convertView;
    }
}
