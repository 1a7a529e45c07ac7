/*
 * Declares three success and failure pairs for submitting AfficheModule entries, listing them and
 * updating read status. Submit returns one AfficheModule, list returns a List of them, and read
 * status returns a Boolean.
 */
package com.fenmevio.pps.mvpview.notice;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BaseMvpView;
import com.fenmevio.pps.model.notice.AfficheModule;

import java.util.List;

public interface NoticeView extends BaseMvpView {
    void AfficheSubmitSucceed(BaseModel<AfficheModule> baseModel);

    void AfficheSubmitFail(String msg);

    void AfficheListSucceed(BaseModel<List<AfficheModule>> baseModel);

    void AfficheListFail(String msg);

    void updateReadStatusSuccess(BaseModel<Boolean>modelBaseModel);

    void updateReadStatusFail(String msg);
}
