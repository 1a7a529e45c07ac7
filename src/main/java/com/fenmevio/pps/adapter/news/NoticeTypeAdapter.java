package com.fenmevio.pps.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenmevio.pps.R;
import com.fenmevio.pps.model.news.NewsNoticeModel;

import java.util.List;

/**
 * 消息类型筛选列表: shows the text of each type.
 */
public class NoticeTypeAdapter extends BaseAdapter {

    private final Context context;
    private final List<NewsNoticeModel> data;

    public NoticeTypeAdapter(Context context, List<NewsNoticeModel> data) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news_type, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.news_type_text)).setText(data.get(position).getText());
        return convertView;
    }
}
