/*
 * Turns each AlarmHistoryModel in the list kept by DataAdapter into one item_alarm_history row,
 * and inflates a row only when the list view has none to recycle.
 */
package com.fenmevio.pps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmevio.pps.R;
import com.fenmevio.pps.model.lq.AlarmHistoryModel;

import java.util.List;

/**
 * 报警处理记录: one row per step (处理, 审核, 审批) with who, when, the opinion and the remark.
 */
public class AlarmHistoryAdapter extends DataAdapter<AlarmHistoryModel> {

    public AlarmHistoryAdapter(Context mActivity, List<AlarmHistoryModel> data) {
        super(mActivity, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_alarm_history, parent, false);
        }
        // Person, time and suggestion are set as they come. Only the remark is guarded, so a null
        // remark shows a bare 备注: label.
        AlarmHistoryModel model = data.get(position);
        // Status 1 gives 处理, 2 gives 审核, and any other value gives 审批. The same word prefixes the
        // opinion, so status 2 with suggestion 同意 shows 审核意见:同意.
        String step = model.getStatus() == 1 ? "处理" : model.getStatus() == 2 ? "审核" : "审批";
        ((TextView) convertView.findViewById(R.id.history_step)).setText(step);
        ((TextView) convertView.findViewById(R.id.history_person)).setText(model.getDealPersonName());
        ((TextView) convertView.findViewById(R.id.history_time)).setText(model.getDealTime());
        ((TextView) convertView.findViewById(R.id.history_suggestion)).setText(step + "意见:" + model.getSuggestion());
        ((TextView) convertView.findViewById(R.id.history_remark)).setText("备注:" + (model.getRemark() == null ? "" : model.getRemark()));
        return convertView;
    }
}
