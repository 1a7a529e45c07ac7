/*
 * Binds NewsModel messages into the item_news row, showing module name, send type, send time,
 * content and an unread marker. It also styles the module-name view as a colored badge. The badge
 * style is chosen by reading back the text just set on that view, so it follows whatever
 * getModuleName returned.
 */
package com.fenmevio.pps.adapter.news;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmevio.pps.R;
import com.fenmevio.pps.model.news.NewsModel;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsModel,BaseViewHolder> {

    public NewsAdapter( @Nullable List<NewsModel> data) {
        super(R.layout.item_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,NewsModel item) {

        helper.setText(R.id.alarmBig_tittle,item.getModuleName());
        helper.setText(R.id.alarmSmall_tittle,item.getSendType());
        helper.setText(R.id.sendTime,item.getSendTime());
        helper.setText(R.id.msg,item.getContent());

        ImageView imageView = helper.getView(R.id.news_tag);
        Log.i(TAG, "convert: "+item.getKey());
        // The unread tag shows only when isRead is 0, and any other value hides it. Setting both
        // branches keeps a recycled row from showing an old marker.
        if (item.getIsRead()==0){
            imageView.setVisibility(View.VISIBLE);
        }else imageView.setVisibility(View.GONE);

        TextView view = helper.getView(R.id.alarmBig_tittle);
        // Names containing 车辆 get red text on the car background. Every other name gets white text
        // and the background of the first keyword that matches in this chain, so a name holding
        // two keywords takes the earlier one's color.
        if (view.getText().toString().contains("车辆")){
            view.setTextColor(Color.RED);
            view.setBackgroundResource(R.drawable.cycle_car);
        }else {
            view.setTextColor(Color.WHITE);
            if (view.getText().toString().contains("沥青报警")){
                view.setBackgroundResource(R.drawable.cycle_deep_orange);
            } else if (view.getText().toString().contains("水稳报警")){
                view.setBackgroundResource(R.drawable.cycle_deep_red);
            }else if (view.getText().toString().contains("统计")){
                view.setBackgroundResource(R.drawable.cycle_deep_blue);
            }else if (view.getText().toString().contains("安全")){
                view.setBackgroundResource(R.drawable.cycle_deep_blue);
            }else if (view.getText().toString().contains("质量")){
                view.setBackgroundResource(R.drawable.cycle_deep_blue);
            }else if (view.getText().toString().contains("公告")){
                view.setBackgroundResource(R.drawable.cycle_little_orange);
            }else if (view.getText().toString().contains("实验室")){
                view.setBackgroundResource(R.drawable.cycle_deep_green);
            }else if (view.getText().toString().contains("摊铺")){
                view.setBackgroundResource(R.drawable.cycle_little_blue);
            }else if (view.getText().toString().contains("考勤")){
                view.setBackgroundResource(R.drawable.cycle_little_blue);
            }else if (view.getText().toString().contains("处理")){
                // This branch and the final fallback both use deep blue, so 处理 names and names
                // matching no keyword look the same.
                view.setBackgroundResource(R.drawable.cycle_deep_blue);
            }else view.setBackgroundResource(R.drawable.cycle_deep_blue);
        }

    }

}
