/*
 * Declares eight success and failure callback pairs covering a list, a selection list, details,
 * file deletion, file upload, a reply, a JSON submission and a read-status update. Each success
 * takes a BaseModel and each failure takes a String message.
 */
package com.fenmevio.pps.mvpview.qultityAndSafty;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BaseMvpView;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.qultity.ChangeOrderStructionModel;
import com.fenmevio.pps.model.qultity.ChangedetailsModel;
import com.fenmevio.pps.model.qultity.QualityImgModel;

import java.util.List;

public interface QultityAndSaftyView extends BaseMvpView {
    void getListSucceed(BaseModel<ChangeOrderStructionModel> baseModel);

    void getListFail(String msg);

    void dbSelectSuccess(BaseModel<List<MixSelectModel>> baseModel);

    void dbSelectFail(String msg);

    void getDetailsSucceed(BaseModel<ChangedetailsModel> baseModel);

    void getDetailsFail(String msg);

    /**
     * The deletion, reply and JSON callbacks take a raw BaseModel, so no typed payload reaches
     * implementers for these operations.
     */
    void deleteFilesSucceed(BaseModel baseModel);

    void deleteFilesFail(String msg);

    /**
     * Unlike deleteFilesSucceed, the upload result carries the resulting QualityImgModel list.
     */
    void addFilesSucceed(BaseModel<List<QualityImgModel>> baseModel);

    void addFilesFail(String msg);

    void addReplySucceed(BaseModel baseModel);

    void addReplyFail(String msg);

    void addJsonSucceed(BaseModel baseModel);

    void addJsonFail(String msg);

    void updateReadStatusSuccess(BaseModel<Boolean>modelBaseModel);

    void updateReadStatusFail(String msg);
}
