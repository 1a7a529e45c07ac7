/*
 * Uploads a user portrait by sending text fields as named RequestBody parts and image files as
 * multipart parts in one request. On success the String payload, logged along with the server
 * message, is passed to UserPortraitView; a failure passes its error message to faild.
 */
package com.fenmevio.pps.presenter;

import android.util.Log;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.mvpview.UserPortraitView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserPortriatPersenter extends BasePresenter<UserPortraitView> {


    private UserPortraitView view;

    public UserPortriatPersenter(UserPortraitView view) {
        attachView(view);
    }

    public void postUserPortriat(HashMap<String, RequestBody> paramas, List<MultipartBody.Part> imgs) {
        addSubscription(apiStores.postPortriats(paramas, imgs), new APICallback<BaseModel<String>>() {
            @Override
            public void onSuccess(BaseModel<String> baseModel) {
                // When the response is null no view callback is made, unlike the password
                // presenter, which reports that case as a failure.
                if (baseModel != null) {
                    Log.i("ssss", "onSuccess: " + baseModel.getMsg() + " path " + baseModel.getData());
                    // Only the data field reaches the view; the log line labels that value a path.
                    mvpView.success(baseModel.getData());
                }
            }

            @Override
            public void onFail(String msg) {
                Log.i("sss", "onFail: " + msg);
                mvpView.faild(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
