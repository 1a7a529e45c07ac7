/*
 * Declares two success and failure pairs: a list result delivered as SnapshotStructionModel and a
 * delete result delivered as an untyped BaseModel; each failure carries a String message.
 */
package com.fenmevio.pps.mvpview.takephotos;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BaseMvpView;
import com.fenmevio.pps.model.takephotos.SnapshotStructionModel;

public interface TakePhotosView extends BaseMvpView {
    void takePhotosListSucceed(BaseModel<SnapshotStructionModel> baseModel);

    void takePhotosListFail(String msg);

    void deleteTakePhotosSucceed(BaseModel baseModel);

    void deleteTakePhotosFail(String msg);
}
