/*
 * Fills the same `item_lq_level` layout as the level list, but from untyped map rows. The time is
 * read from the "time" key, the formula name and colour from "formulaName" and "isPass", and the
 * grid entries from `Utils.getWeightData`. Clicks on the formula are forwarded to the adapter's
 * child-click listener rather than handled here.
 */
package com.fenmevio.pps.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmevio.pps.R;
import com.fenmevio.pps.model.lq.LqMixSettingModel;
import com.fenmevio.pps.model.lq.LqStructureLevelModel;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.MyGridView;

import java.util.List;
import java.util.Map;

public class LqWeightAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    private LqMixSettingModel mixSettingModel;

    public LqWeightAdapter(@Nullable List<Map<String, Object>> data, LqMixSettingModel mixSettingModel) {
        super(R.layout.item_lq_level, data);
        this.mixSettingModel = mixSettingModel;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.time, (String) item.get("time"));
        TextView formula = helper.getView(R.id.formula);
        if (item.get("formulaName") == null) {
            formula.setTextColor(ContextCompat.getColor(mContext, R.color.item_blue));
            formula.setText("无配方");
        } else if (((Double) item.get("isPass")).intValue() == 0) {
            formula.setTextColor(ContextCompat.getColor(mContext, R.color.item_blue));
            formula.setText(((String) item.get("formulaName")));
        } else if (((Double) item.get("isPass")).intValue() != 0) {
            formula.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            formula.setText(((String) item.get("formulaName")));
        }
        // Registers the formula view so the host's item-child click listener receives its taps.
        helper.addOnClickListener(R.id.formula);
        final List<LqStructureLevelModel> data = Utils.getWeightData(item, mixSettingModel);
        final LqLevelGridAdapter adapter = new LqLevelGridAdapter(mContext, data);
        MyGridView gridView = helper.getView(R.id.Gv);
        gridView.setAdapter(adapter);
    }
}
