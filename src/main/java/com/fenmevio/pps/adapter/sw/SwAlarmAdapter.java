/*
 * Binds each SwAlarmModel to an item_sw_alarm row. The row shows the alarm time, formula name, a
 * processing-status icon, five level labels (excess level plus sieve, cement, water and aggregate
 * results), the product time and the trimmed alarm text. Tapping the formula shows a toast when
 * the item has no sieve result. Otherwise it opens LqSettingDialogActivity with the item's data id
 * and the SHUI_WEN mix type. setbg turns status codes into drawables and parseLevel turns level
 * codes into labels.
 */
package com.fenmevio.pps.adapter.sw;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmevio.pps.R;
import com.fenmevio.pps.model.MixTypeEnum;
import com.fenmevio.pps.model.sw.SwAlarmModel;
import com.fenmevio.pps.ui.lq.LqSettingDialogActivity;
import com.fenmevio.pps.utils.DatetimeUtil;
import com.fenmevio.pps.utils.Utils;

import java.util.List;

public class SwAlarmAdapter extends BaseQuickAdapter<SwAlarmModel, BaseViewHolder> {

    public SwAlarmAdapter(@Nullable List<SwAlarmModel>
                                  data) {
        super(R.layout.item_sw_alarm, data);
    }
    /**
     * Overwritten on every convert call, so it only points at the row currently being bound.
     */
    private ImageView alarmStatus;

    @Override
    protected void convert(BaseViewHolder helper, final SwAlarmModel item) {
        //1.设置报警时间
        helper.setText(R.id.alarmTime, DatetimeUtil.toDefaultDateString(item.getCreateTime()));
        //2.配方
        TextView formula = helper.getView(R.id.formula);
        //2.1处理状态
        alarmStatus = helper.getView(R.id.alarmstatus_sw);
        formula.setText(item.getFormulaName());
        formula.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null sieve result is taken to mean no gradation settings exist, so no settings
                // screen is opened.
                if (item.getSieveResult() == null) {
                    Utils.toast(mContext, "暂未配置级配信息!");
                } else {
                    Intent intent = new Intent(mContext, LqSettingDialogActivity.class);
                    intent.putExtra("id", item.getDataId());
                    intent.putExtra("mixType", MixTypeEnum.SHUI_WEN);
                    mContext.startActivity(intent);
                }

            }
        });
        //设置处理状态图标
        alarmStatus.setBackgroundResource(setbg(item.getDealStatus()));
        //3.偏差等级
        helper.setText(R.id.excessLevel, parseLevel(item.getExcessLevel()));
        //4.级配
        helper.setText(R.id.jiPei, parseLevel(item.getSieveResult()));
        //5.水泥
        helper.setText(R.id.shuini, parseLevel(item.getCementResult()));
        //6.水
        helper.setText(R.id.shui, parseLevel(item.getWaterResult()));
        //7.骨料
        helper.setText(R.id.guliao, parseLevel(item.getAggregateResult()));
        //8.产品时间
        helper.setText(R.id.productTime, DatetimeUtil.toDefaultDateString(item.getDataTime()));
        //9.报警内容
        helper.setText(R.id.alarmMsg, item.getContent().trim());
    }

//    setbg方法根据处理状态返回4种背景图之一
    public int setbg(int result) {
        // Starts at the 0 icon, so any code outside 0–3 (for example 7) shows the same icon as 0;
        // result 2 gives shen_pi.
        int status = R.drawable.deal;
        if (result == 0) {
            status = R.drawable.deal;
        }
        if (result == 1) {
            status = R.drawable.shen_he;
        }
        if (result == 2) {
            status = R.drawable.shen_pi;
        }
        if (result == 3) {
            status = R.drawable.complete;
        }
        return status;
    }

//    parseLevel方法用于显示报警级别
    private String parseLevel(Integer level) {
        // A null result shows "--" rather than a level.
        if(level == null) {
            return  "--";
        }
        // 0 is the pass label, and 1 and 2 are levels one and two. Every other value falls through
        // to level three; for example 4 and -1 both give level three.
        return level == 0 ? "合格" : level == 1 ? "一级" : level == 2 ? "二级" : "三级";
    }
}
