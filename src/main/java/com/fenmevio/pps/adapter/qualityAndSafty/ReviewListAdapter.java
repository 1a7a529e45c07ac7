/*
 * Lists replies to a quality check, each row showing who replied, when, what was said, a pass or
 * fail icon for re-inspections and a nested grid of attached pictures. getView reuses row views
 * through ViewHolder and picks labels by reply type: 1 is rectification and 2 is re-inspection. A
 * null list counts as empty, so the list shows no rows.
 */
package com.fenmevio.pps.adapter.qualityAndSafty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmevio.pps.R;
import com.fenmevio.pps.model.qultity.QualityImgModel;
import com.fenmevio.pps.model.qultity.QualityReplyModel;
import com.fenmevio.pps.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ReviewListAdapter extends BaseAdapter {
    private List<QualityReplyModel> mlist;
    private Context context;

    public ReviewListAdapter(Context context, List<QualityReplyModel> mlist) {
        this.mlist = mlist;
        this.context = context;
    }
    @Override
    public int getCount() {
        return mlist == null ? 0:mlist.size();
    }

    @Override
    public Object getItem(int i) {
        return mlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the inflater does not apply the root layout params of
            // item_review_list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_review_list, null);
            holder = new ViewHolder();
            holder.tvPerson = (TextView) convertView.findViewById(R.id.person_tv);
            holder.tvTime = (TextView) convertView.findViewById(R.id.time_tv);
            holder.tvProblem = (TextView) convertView.findViewById(R.id.problem_tv);
            holder.imgStatus = (ImageView) convertView.findViewById(R.id.image_status);
            holder.myGridView = (MyGridView) convertView.findViewById(R.id.gridview_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QualityReplyModel model = mlist.get(i);

        // Only types 1 and 2 set the person and content text; any other type, or a null type,
        // keeps whatever a recycled row last showed.
        if(model.getReplyType() != null && model.getReplyType() == 1){
            holder.tvPerson.setText("整改人：" + model.getReplyUserName());
            holder.tvProblem.setText("整改内容：" + model.getReplyContent());
        }else if(model.getReplyType() != null && model.getReplyType() == 2){
            holder.tvPerson.setText("复检人：" + model.getReplyUserName());
            holder.tvProblem.setText("复检内容：" + model.getReplyContent());
        }
        holder.tvTime.setText(model.getReplyTime());
        // For re-inspection, ispass 0 shows the passed icon and 1 the not-passed icon, as the
        // review screen sends them (0 通过, 1 不通过); other
        // values leave the image as it was. Rectification clears the image, since recycled rows
        // may hold one.
        if(model.getReplyType() != null && model.getReplyType() == 2 ) {
            if (model.getIspass() != null && model.getIspass() == 0) {
                holder.imgStatus.setImageResource(R.drawable.reply_tg);
            } else if (model.getIspass() != null && model.getIspass() == 1) {
                holder.imgStatus.setImageResource(R.drawable.reply_untg);
            }
        }else if(model.getReplyType() != null && model.getReplyType() == 1 ){
            holder.imgStatus.setImageResource(0);
        }
        // Collects the file path of every attached picture; getFilesModelList must return a list,
        // not null, or the loop throws.
        List<String> filePaths = new ArrayList<String>();
        for (QualityImgModel qualityImgModel : model.getFilesModelList()) {
            filePaths.add(qualityImgModel.getFilePath());
        }
        // A fresh SafetyImgsAdapter is built on every bind, so the nested grid shows this reply's
        // pictures rather than those of a recycled row.
        SafetyImgsAdapter imgsAdapter = new SafetyImgsAdapter(context, filePaths, true);
        holder.myGridView.setAdapter(imgsAdapter);
        return convertView;
    }

    public class ViewHolder {
        TextView tvPerson;
        TextView tvTime;
        TextView tvProblem;
        ImageView imgStatus;
        MyGridView myGridView;
    }
}
