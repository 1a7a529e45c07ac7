package com.fenmevio.pps.presenter;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.mvpview.HelpView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 帮助: asks the server for a help screen's content; a document it names is then fetched as DownLoadPresent does.
 */
public class HelpPresent extends DownLoadPresent {
    public HelpPresent(HelpView helpView) {
        super(helpView);
    }

    /**
     * 操作手册 or 常见问题及处理 (userId, type): the path of its PDF.
     */
    public void getHelpFile(Map<String, String> params) {
        getHelp(apiStores.getHelpFile(params));
    }

    /**
     * 注意事项 (userId): the notes, one text.
     */
    public void getHelpNotice(Map<String, String> params) {
        getHelp(apiStores.getHelpNotice(params));
    }

    private void getHelp(Observable<BaseModel<String>> observable) {
        addSubscription(observable, new APICallback<BaseModel<String>>() {
            @Override
            public void onSuccess(BaseModel<String> model) {
                if (model.isSuccess()) {
                    ((HelpView) mvpView).helpSucceed(model.getData());
                } else {
                    mvpView.downLoadFailed(model.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                mvpView.downLoadFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
