/*
 * Loads transport material records and a selection list for the TransportMaterialsView attached at
 * construction. Each method queues an apiStores request through addSubscription and sends the
 * result to a matching success or failure method on the view. Only getTransportMaterialsNetwork
 * shows and hides a loading dialog; dbSelectNetwork runs without one.
 */
package com.fenmevio.pps.presenter.materials;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.materials.TransportMaterialsTrustModel;
import com.fenmevio.pps.mvpview.transportmaterials.TransportMaterialsView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.List;
import java.util.Map;

public class TransportMaterialsPresent extends BasePresenter<TransportMaterialsView> {

    public TransportMaterialsPresent(TransportMaterialsView view) {
        attachView(view);
    }

    /**
     * The query map goes to apiStores.transportMaterialsList exactly as the caller built it, so
     * this class adds no keys. The whole result arrives as one TransportMaterialsTrustModel.
     */
    public void getTransportMaterialsNetwork(Map<String, Object> maps) {
        mvpView.showDialog();
        addSubscription(apiStores.transportMaterialsList(maps), new APICallback<BaseModel<TransportMaterialsTrustModel>>() {
            @Override
            public void onSuccess(BaseModel<TransportMaterialsTrustModel> model) {
                mvpView.transportMaterialsSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.transportMaterialsFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

    public void dbSelectNetwork (long userId){
        addSubscription(apiStores.bdSelect(userId), new APICallback<BaseModel<List<MixSelectModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<MixSelectModel>> model) {
                mvpView.dbSelectSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.dbSelectFail(msg);
            }

            // Left empty because dbSelectNetwork never calls showDialog, so there is no dialog to
            // dismiss.
            @Override
            public void onFinish() {

            }
        });
    }
}
