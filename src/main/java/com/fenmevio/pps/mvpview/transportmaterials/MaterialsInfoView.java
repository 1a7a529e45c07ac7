/*
 * Callback contract for a material settings screen: its presenter delivers either the server's
 * wrapped list of material records or a failure message.
 */
package com.fenmevio.pps.mvpview.transportmaterials;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BaseMvpView;
import com.fenmevio.pps.model.materials.MaterialsInfoModel;

import java.util.List;

/**
 * 材料设置View
 */
public interface MaterialsInfoView extends BaseMvpView {


    void materialsInfoSuccess(BaseModel<List<MaterialsInfoModel>> baseModel);

    void materialsInfoFail(String msg);
}
