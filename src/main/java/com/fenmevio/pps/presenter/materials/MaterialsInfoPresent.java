/*
 * Fetches material info for one id and reports it to the MaterialsInfoView attached in the
 * constructor. getMaterialsInfoNetwork shows a loading dialog and queues
 * apiStores.MaterialsInfolList through addSubscription. It forwards the list or the failure
 * message to the view and hides the dialog in onFinish.
 */
package com.fenmevio.pps.presenter.materials;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.materials.MaterialsInfoModel;
import com.fenmevio.pps.mvpview.transportmaterials.MaterialsInfoView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.List;

public class MaterialsInfoPresent extends BasePresenter<MaterialsInfoView> {


    public MaterialsInfoPresent(MaterialsInfoView view) {
        attachView(view);
    }

    /**
     * The id is passed to the API as given, and nothing here checks it.
     */
    public void getMaterialsInfoNetwork(long Id) {
        mvpView.showDialog();
        addSubscription(apiStores.MaterialsInfolList(Id), new APICallback<BaseModel<List<MaterialsInfoModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<MaterialsInfoModel>> model) {
                mvpView.materialsInfoSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.materialsInfoFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }
}
