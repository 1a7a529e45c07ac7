/*
 * Binds each MaterialsInfoModel into the item_materials_info list row. Rows are numbered from
 * their position, and the paving-level code is turned into a layer label through getLayer.
 */
package com.fenmevio.pps.adapter.materials;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmevio.pps.R;
import com.fenmevio.pps.model.materials.MaterialsInfoModel;
import com.fenmevio.pps.utils.Utils;

import java.util.List;

public class MaterialsInfoAdapter extends BaseQuickAdapter<MaterialsInfoModel,BaseViewHolder> {

    public MaterialsInfoAdapter( @Nullable List<MaterialsInfoModel> data) {
        super(R.layout.item_materials_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,MaterialsInfoModel item) {

        // Row numbers are 1-based and come from the layout position rather than from any field of
        // the item, so the first row shows 1.
        int order = helper.getLayoutPosition() + 1;
        helper.setText(R.id.orderNumber,order+"");
        helper.setText(R.id.mixCurrentTime,item.getTime());
        helper.setText(R.id.mixerName,item.getBhName());
        helper.setText(R.id.weight, Utils.setup(item.getWeight(), 0));
        helper.setText(R.id.mixallTime,item.getMixingTime()+"");
        helper.setText(R.id.formulaName,item.getName());
        helper.setText(R.id.layer,getLayer(item.getPavingLevel()));
        helper.setText(R.id.msg,item.getContent());
    }

    /**
     * Maps paving level 1, 2 and 3 to the upper, middle and bottom surface-layer labels, and null
     * or 0 give "--". Any other value gives an empty string, because result starts empty and no
     * branch matches.
     */
    public String getLayer(Integer layer){
        if (layer ==null) return "--";
        String result = "";
        if (layer ==1) result ="上面层";
        if (layer ==2) result ="中面层";
        if (layer ==3) result ="底面层";
        if (layer ==0) result ="--";

        return result;
    }

}
