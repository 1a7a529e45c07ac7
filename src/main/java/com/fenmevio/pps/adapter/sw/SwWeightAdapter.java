/*
 * Binds loosely typed Map rows to item_lq_level rows. "time" is shown as is. The name from the
 * nested "formulaModel" map is colored red when "isPass" is non-zero and item_blue when it is
 * zero. The level grid comes from Utils.getSwWeightData, which gets the row together with the mix
 * setting model supplied at construction. Formula taps go to the base adapter's child-click
 * mechanism instead of being handled here.
 */
package com.fenmevio.pps.adapter.sw;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.LqLevelGridAdapter;
import com.fenmevio.pps.model.lq.LqMixSettingModel;
import com.fenmevio.pps.model.lq.LqStructureLevelModel;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.MyGridView;

import java.util.List;
import java.util.Map;

public class SwWeightAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    /**
     * Shared by every row and passed to getSwWeightData on each bind.
     */
    private LqMixSettingModel mixSettingModel;

    public SwWeightAdapter(@Nullable List<Map<String, Object>>
                                  data, LqMixSettingModel mixSettingModel) {
        super(R.layout.item_lq_level, data);
        this.mixSettingModel = mixSettingModel;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Map<String, Object> item) {
        // "time" must already be a formatted String, or the cast throws.
        helper.setText(R.id.time, (String) (item.get("time")));
        TextView formula = helper.getView(R.id.formula);

        Map<String ,Object> formulaModel =  (Map<String ,Object>)(item.get("formulaModel"));//此处存的是一个formulaModel

        if(formulaModel == null) {
            formula.setTextColor(ContextCompat.getColor(mContext, R.color.item_blue));
            formula.setText("无配方");
        }else{
            // "isPass" is read as a Double and must be present whenever formulaModel is. intValue
            // truncates, so 0.0 gives blue and 1.0 gives red.
            if(((Double) item.get("isPass")).intValue()==0){
                formula.setText((String)formulaModel.get("name"));
                formula.setTextColor(ContextCompat.getColor(mContext, R.color.item_blue));

            }else if(((Double) item.get("isPass")).intValue()!=0){
                formula.setText((String)formulaModel.get("name"));
                formula.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            }

        }

        // Registers the formula view with BaseQuickAdapter, so clicks reach whatever
        // OnItemChildClickListener the host sets.
        helper.addOnClickListener(R.id.formula);
        
        final List<LqStructureLevelModel> data = Utils.getSwWeightData(item,mixSettingModel);

        LqLevelGridAdapter adapter = new LqLevelGridAdapter(mContext, data);
        MyGridView gridView = helper.getView(R.id.Gv);
        gridView.setAdapter(adapter);
    }
}
