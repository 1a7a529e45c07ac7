/*
 * Binds change orders into list rows through the BaseQuickAdapter library, which calls convert for
 * each item using layout item_quality_change. convert fills the text fields and shows an edit
 * button for orders in flow status 0 when the stored quality_edit or safety_edit flag is set. That
 * button opens AddCheckOrderActivity in edit mode. convert then maps the flow status to a status
 * icon through getImg.
 */
package com.fenmevio.pps.adapter.qualityAndSafty;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmevio.pps.R;
import com.fenmevio.pps.model.qultity.ChangeOrderModel;
import com.fenmevio.pps.ui.qultitycheck.AddCheckOrderActivity;
import com.fenmevio.pps.utils.PreferencesUtils;

import java.util.List;

public class SafetyChangeListAdapter extends BaseQuickAdapter<ChangeOrderModel, BaseViewHolder> {
    //自定义一个构造方法
    public SafetyChangeListAdapter(@Nullable List<ChangeOrderModel> data) {
        super(R.layout.item_quality_change, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChangeOrderModel checkData) {


        helper.setText(R.id.item_change_project_tv, checkData.getRectificationUnitName());
        helper.setText(R.id.item_change_demand_tv, checkData.getRectificationRequirements());
        helper.setText(R.id.item_change_person_tv, checkData.getRectificationUnitName());
        helper.setText(R.id.item_check_person_tv, checkData.getCheckUserName());
        // Keeps the first ten characters of the check date's string form; a shorter string makes
        // substring throw.
        helper.setText(R.id.item_check_date, checkData.getCheckDate().toString().substring(0, 10));

        TextView tvEdit = helper.getView(R.id.changed_tv);
        // Integer.valueOf(0).equals is false for a null status, so orders without a status never
        // get the edit button.
        if ((Integer.valueOf(0).equals(checkData.getFlowStatus()) && PreferencesUtils.getBoolean(mContext, "quality_edit")) || (Integer.valueOf(0).equals(checkData.getFlowStatus()) && PreferencesUtils.getBoolean(mContext, "safety_edit"))) {
            tvEdit.setVisibility(View.VISIBLE);
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // type, id and edit=true tell the activity which order to load and that it
                    // opens for editing.
                    Intent intent = new Intent(mContext, AddCheckOrderActivity.class);
                    intent.putExtra("type", checkData.getCheckType());
                    intent.putExtra("id", checkData.getId());
                    intent.putExtra("edit", true);
                    mContext.startActivity(intent);
                }
            });
        }else{
            tvEdit.setVisibility(View.GONE);
        }


        ImageView imgStatus = helper.getView(R.id.item_change_statues_img);
        // A null status sets resource 0, which clears the icon; otherwise getImg picks the
        // drawable.
        imgStatus.setImageResource(checkData.getFlowStatus() == null ? 0 : getImg(checkData.getFlowStatus()));
    }

    /**
     * Maps statuses 0 to 3 to their icons; any other value returns -1.
     */
    public int getImg(int status) {
        int result = -1;
        if (status == 0) {
            //未签单
            result = R.drawable.safty_check_undo;
        } else if (status == 1) {
            //待整改
            result = R.drawable.safety_pending_rectification_icon;
        } else if (status == 2) {
            //待复检
            result = R.drawable.safety_reply_icon;
        } else if (status == 3) {
            result = R.drawable.safety_adopt_icon;
        }
        return result;
    }
}
