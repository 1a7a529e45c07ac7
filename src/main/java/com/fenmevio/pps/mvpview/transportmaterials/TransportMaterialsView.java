/*
 * Callback contract for a material transport screen with two success and failure pairs: one
 * carries a wrapped list of MixSelectModel entries, the other a TransportMaterialsTrustModel
 * result, each failure giving a message.
 */
package com.fenmevio.pps.mvpview.transportmaterials;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BaseMvpView;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.materials.TransportMaterialsTrustModel;

import java.util.List;

public interface TransportMaterialsView extends BaseMvpView {

    void dbSelectSuccess(BaseModel<List<MixSelectModel>> baseModel);

    void dbSelectFail(String message);

    void transportMaterialsSuccess(BaseModel<TransportMaterialsTrustModel> baseModel);

    void transportMaterialsFail(String msg);
}
