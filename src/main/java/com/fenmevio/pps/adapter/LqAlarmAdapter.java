/*
 * Binds each alarm record to an `item_lq_alarm` row. Create and production times are formatted,
 * integer result levels become text through `parseLevel`, and the formula code opens
 * `LqSettingDialogActivity` for the record's data id. Four temperature rows are shown or hidden
 * from flags in the settings model given at construction. `setbg` picks the status icon and
 * `getAlarmContent` builds the message text. Every row reads the same settings model, so it must
 * be non-null before any row binds.
 */
package com.fenmevio.pps.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmevio.pps.R;
import com.fenmevio.pps.model.MixTypeEnum;
import com.fenmevio.pps.model.lq.LqAlarmModel;
import com.fenmevio.pps.model.lq.LqMixSettingModel;
import com.fenmevio.pps.ui.lq.LqSettingDialogActivity;
import com.fenmevio.pps.utils.DatetimeUtil;

import java.util.List;

public class LqAlarmAdapter extends BaseQuickAdapter<LqAlarmModel, BaseViewHolder> {
    private ImageView alarmStatus;
    /**
     * Fixed for the adapter's lifetime. Each temperature flag equal to 1 shows its row for every
     * item, and any other value hides it.
     */
    private LqMixSettingModel settingModel;

    public LqAlarmAdapter(@Nullable List<LqAlarmModel> data, LqMixSettingModel settingModel) {
        super(R.layout.item_lq_alarm, data);
        this.settingModel = settingModel;
    }

    @Override
    protected void convert(BaseViewHolder helper, LqAlarmModel item) {
        helper.setText(R.id.alarmTime, DatetimeUtil.toDefaultDateString(item.getCreateTime()));
        TextView formula = helper.getView(R.id.formula);
        // The field is reassigned on every bind and read only at the end of this same call, so it
        // always refers to the current row's icon.
        alarmStatus = helper.getView(R.id.alarmstatus_lq);
        formula.setText(item.getFormulaCode());
        // The listener is replaced on each bind, so a recycled row opens the settings for its
        // current item, not an earlier one.
        formula.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LqSettingDialogActivity.class);
                intent.putExtra("id", item.getDataId());
                intent.putExtra("mixType", MixTypeEnum.LI_QING);
                mContext.startActivity(intent);
            }
        });
        helper.setText(R.id.excessLevel, parseLevel(item.getAllLevel()));
        helper.setText(R.id.youShiBi, parseLevel(item.getOilStoneResult()));
        helper.setText(R.id.jiPei, parseLevel(item.getSieveResult()));

        LinearLayout outPutWenDuLin = helper.getView(R.id.outPutWenDuLin);
        // Both branches set visibility because the row view may be reused. Only one branch would
        // leave whatever state the reused row last had.
        if (settingModel.getOutMouthTemp() == 1) {
            outPutWenDuLin.setVisibility(View.VISIBLE);
            helper.setText(R.id.outPutWenDu, parseLevel(item.getTempResult()));
        } else {
            outPutWenDuLin.setVisibility(View.GONE);
        }
        LinearLayout lqWenDuLin = helper.getView(R.id.lqWenDuLin);
        if (settingModel.getAsphaltTemp() == 1) {
            lqWenDuLin.setVisibility(View.VISIBLE);
            helper.setText(R.id.lqWenDu, parseLevel(item.getAsphaltTempResult()));
        } else {
            lqWenDuLin.setVisibility(View.GONE);
        }
        LinearLayout jiWenDuLin = helper.getView(R.id.jlWneDuLin);
        if (settingModel.getStoneTemp() == 1) {
            jiWenDuLin.setVisibility(View.VISIBLE);
            helper.setText(R.id.jlWenDu, parseLevel(item.getAggTempResult()));
        } else {
            jiWenDuLin.setVisibility(View.GONE);
        }
        LinearLayout bhWenDuLin = helper.getView(R.id.bhWenDuLin);
        if (settingModel.getMixingTemp() == 1) {
            bhWenDuLin.setVisibility(View.VISIBLE);
            helper.setText(R.id.bhWenDu, parseLevel(item.getMixingTempResult()));
        } else {
            bhWenDuLin.setVisibility(View.GONE);
        }
        alarmStatus.setBackgroundResource(setbg(item.getDealStatus()));
        helper.setText(R.id.productTime, DatetimeUtil.toDefaultDateString(item.getProductionTime()));
        helper.setText(R.id.alarmMsg, getAlarmContent(item));
    }

    /**
     * Status 0 gives `deal`, 1 `shen_he`, 2 `shen_pi` and 3 `complete`. Any other value, for
     * example 7, keeps the `deal` default, the same as 0.
     */
    public int setbg(int result) {
        int bg = R.drawable.deal;
        if (result == 0) {
            bg = R.drawable.deal;
        }
        if (result == 1) {
            bg = R.drawable.shen_he;
        }
        if (result == 2) {
            bg = R.drawable.shen_pi;
        }
        if (result == 3) {
            bg = R.drawable.complete;
        }
        return bg;
    }

    /**
     * Appends the six messages in a fixed order with no separator and skips null ones. For
     * example, an oil-stone message "A;" and a sieve message "B;" give "A;B;". If all six are null
     * the result is an empty string.
     */
    public String getAlarmContent(LqAlarmModel model) {
        String result = "";
        if (model.getOilStoneMsg() != null) {
            result += model.getOilStoneMsg();
        }
        if (model.getSieveMsg() != null) {
            result += model.getSieveMsg();
        }
        if (model.getAsphaltTempMsg() != null) {
            result += model.getAsphaltTempMsg();
        }
        if (model.getTempMsg() != null) {
            result += model.getTempMsg();
        }
        if (model.getAggTempMsg() != null) {
            result += model.getAggTempMsg();
        }
        if (model.getMixingTempMsg() != null) {
            result += model.getMixingTempMsg();
        }
        return result;
    }

    /**
     * Null gives "--", 0 gives "合格", 1 gives "一级" and 2 gives "二级". Every other value, including
     * negatives or 5, falls through to "三级".
     */
    private String parseLevel(Integer level) {
        return level == null ? "--" : level == 0 ? "合格" : level == 1 ? "一级" : level == 2 ? "二级" : "三级";
    }
}
