/*
 * Presenter that turns view requests into calls on apiStores and hands each reply back to the
 * attached QultityAndSaftyView. It covers dropdown data, a change list, change details, creating
 * checks and replies, uploading and deleting attachments, and the read-status request. Each method
 * passes the request and an APICallback to addSubscription. The callback's onSuccess or onFail
 * forwards the BaseModel or the message string to the matching view method. Methods that call
 * showDialog first dismiss it in onFinish, while dbSelectNetwork and getReadStatusNetWork show no
 * dialog and leave onFinish empty.
 */
package com.fenmevio.pps.presenter.qultityAndSafty;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.qultity.AddChangeModel;
import com.fenmevio.pps.model.qultity.ChangeOrderStructionModel;
import com.fenmevio.pps.model.qultity.ChangedetailsModel;
import com.fenmevio.pps.model.qultity.QualityImgModel;
import com.fenmevio.pps.model.qultity.ReviewModel;
import com.fenmevio.pps.mvpview.qultityAndSafty.QultityAndSaftyView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class QultityAndSaftyPresent extends BasePresenter<QultityAndSaftyView> {

    /**
     * Every callback below reports through mvpView, so the view is attached as soon as the
     * presenter is built rather than in a later step.
     */
    public QultityAndSaftyPresent(QultityAndSaftyView qultityAndSaftyView) {
        attachView(qultityAndSaftyView);
    }

    /**
     * 标段下拉列表
     * @param userId
     */
    public void dbSelectNetwork(long userId){
        // No dialog is shown for this dropdown load, which is why onFinish stays empty; adding
        // showDialog here would need a matching dismissDialog in onFinish.
        addSubscription(apiStores.bdSelect(userId), new APICallback<BaseModel<List<MixSelectModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<MixSelectModel>> model) {
                mvpView.dbSelectSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.dbSelectFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * 变更列表（安全质量）
     * @param paramas
     */
    public void getList(Map<String,Object> paramas){
        // The dialog opened here is closed only in onFinish, not in onSuccess or onFail.
        mvpView.showDialog();
        // The parameter map is passed through unchanged; the view receives the whole BaseModel
        // wrapping a ChangeOrderStructionModel, or only the failure message.
        addSubscription(apiStores.changedList(paramas), new APICallback<BaseModel<ChangeOrderStructionModel>>() {
            @Override
            public void onSuccess(BaseModel<ChangeOrderStructionModel> model) {
                mvpView.getListSucceed(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.getListFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

    /**
     * 获取变更详情（安全质量）
     * @param orderId
     */
    public void getDetails(long orderId){
        mvpView.showDialog();
        // orderId is sent as-is, and the detail reply reaches the view still wrapped in its
        // BaseModel.
        addSubscription(apiStores.changedDetails(orderId), new APICallback<BaseModel<ChangedetailsModel>>() {
            @Override
            public void onSuccess(BaseModel<ChangedetailsModel> model) {
                mvpView.getDetailsSucceed(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.getDetailsFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

    /**
     * 新建安全质量检查
     * @param model
     */
    public void AddSaftyCheck(AddChangeModel model){
        mvpView.showDialog();
        // Inside onSuccess the name model refers to the server reply, which shadows the
        // AddChangeModel argument; the reply is an untyped BaseModel with no payload class.
        addSubscription(apiStores.addJson(model), new APICallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                mvpView.addJsonSucceed(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.addJsonFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

    public void AddReply(ReviewModel model){
        mvpView.showDialog();
        // As in AddSaftyCheck, the onSuccess parameter shadows the ReviewModel argument, and the
        // view gets an untyped BaseModel.
        addSubscription(apiStores.addReply(model), new APICallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                mvpView.addReplySucceed(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.addReplyFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

    public void AddFiles(List<MultipartBody.Part> params){

        mvpView.showDialog();

        // The parts list is sent in one call; on success the view receives the reply as a list of
        // QualityImgModel.
        addSubscription(apiStores.addFiles(params), new APICallback<BaseModel<List<QualityImgModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<QualityImgModel>> model) {
                mvpView.addFilesSucceed(model);
            }
            @Override
            public void onFail(String msg) {
                mvpView.addFilesFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

    /**
     * 删除附件
     * @param dataId
     */
    public void deleteFiles(long dataId){
        mvpView.showDialog();
        // dataId goes unchanged to deleteFiles; the untyped reply is forwarded as is.
        addSubscription(apiStores.deleteFiles(dataId), new APICallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                mvpView.deleteFilesSucceed(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.deleteFilesFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

    /**
     * 是否读写
     * @param id
     */
    public void getReadStatusNetWork(long id){

        // Unlike most calls here, this one never shows or dismisses the progress dialog, so the
        // view gets no visible loading state for it.
        addSubscription(apiStores.newsReadStatus(id), new APICallback<BaseModel<Boolean>>() {
            @Override
            public void onSuccess(BaseModel<Boolean> model) {
                mvpView.updateReadStatusSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.updateReadStatusFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }




}
