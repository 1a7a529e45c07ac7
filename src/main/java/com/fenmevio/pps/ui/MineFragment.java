/*
 * Shows the user's "mine" screen. After inflating and binding its views it fills in the version
 * number, stored name and portrait, and routes every row's click through one onClick switch.
 * Tapping the portrait starts photo selection, and the chosen paths come back in onActivityResult,
 * which compresses local images and hands them to the presenter with the stored user id as
 * multipart parts. The presenter reports through success, which saves the returned path and loads
 * it into the head image with the session cookie.
 */
package com.fenmevio.pps.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.fenmevio.pps.MyApplication;
import com.fenmevio.pps.R;
import com.fenmevio.pps.base.BaseFragment;
import com.fenmevio.pps.mvpview.UserPortraitView;
import com.fenmevio.pps.presenter.UserPortriatPersenter;
import com.fenmevio.pps.utils.AppManager;
import com.fenmevio.pps.utils.BitmapUtils;
import com.fenmevio.pps.utils.Constant;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.TitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MineFragment extends BaseFragment<UserPortriatPersenter> implements UserPortraitView {


    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.setting_head_iv)
    CircleImageView mHeadImage;
    @Bind(R.id.setting_head_name)
    TextView mHeadName;
    @Bind(R.id.setting_userInfo)
    LinearLayout mUserInfoBtn;
    @Bind(R.id.setting_version)
    LinearLayout mVersionBtn;
    @Bind(R.id.setting_versionCode)
    TextView mVersionCode;
    @Bind(R.id.setting_about)
    LinearLayout mAboutBtn;
    @Bind(R.id.setting_help)
    LinearLayout mHelpBtn;
    @Bind(R.id.outLoginBtn)
    Button outLoginBtn;

    /**
     * Stored as a double, so a version code of 12 is displayed as "12.0".
     */
    private double locVersionCode;   //本地版本
    private double webVersionCode;    //网络
    private String downloadPath;       //下载路径
    private long user_id;
    private String versionInfo;   //版本信息

    /**
     * Holds the instance handed out by createPresenter; onActivityResult uses it to post the
     * upload.
     */
    private UserPortriatPersenter persenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);

        // Must run before initTitleBar and initView, since both read bound fields such as titleBar
        // and mVersionCode.
        ButterKnife.bind(this, view);

        initTitleBar(1, "我的", titleBar);

        initView();

        return view;
    }


    @Override
    public void initView() {
        locVersionCode = Utils.getVersionCode(mActivity);
        //设置当前版本号
        mVersionCode.setText(locVersionCode + "");

        // Kept in a field because the portrait upload later sends it as the userId part.
        user_id = PreferencesUtils.getLong(mActivity, "userId");

        String userNamestr = PreferencesUtils.getString(mActivity, "usernameStr");
        String userName = PreferencesUtils.getString(mActivity, "username");
        // Joins the two stored strings with one space, e.g. "Dept" and "Li" give "Dept Li".
        mHeadName.setText(userNamestr + " " + userName);

        Utils.setProtrait(mHeadImage, getContext());
    }


    @OnClick({R.id.setting_userInfo, R.id.setting_version, R.id.setting_head_iv, R.id.setting_about
            , R.id.setting_help, R.id.outLoginBtn})
    public void onClick(View v) {
        // Ids arrive from the six listeners the binder attaches; any other id falls to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.setting_userInfo:
                Intent intent = new Intent(mActivity, UserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_version:
                // Delegates to the host activity's version check.
                getVersionCodeNetwork();
                break;
            case R.id.setting_head_iv:
                Utils.selectPhoto(mActivity, 1);
                break;
            case R.id.setting_about:
                Intent aboutIntent = new Intent(mActivity, AboutActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.setting_help:
                Intent helpIntent = new Intent(mActivity, HelpActivity.class);
                startActivity(helpIntent);
                break;
            // Resets login state and ids in preferences, then passes null alias and tags to JPush,
            // before AppManager.exit runs and the login activity is started.
            case R.id.outLoginBtn:
                //设置登录状态
                PreferencesUtils.putBoolean(mActivity, "logined", false);
                PreferencesUtils.putLong(mActivity, "userId", 0);
                PreferencesUtils.putLong(mActivity, "orgId", 0);
                JPushInterface.setAliasAndTags(getContext(), null, null, null);


                AppManager.getInstance().exit();
                Intent loginIntent = new Intent(mActivity, LoginActivity.class);
                startActivity(loginIntent);
                break;
            default:
                break;
        }
    }

    /**
     * The cast assumes the host is a MainActivity; any other host throws ClassCastException.
     */
    private void getVersionCodeNetwork() {
        ((MainActivity) mActivity).checkVersion(true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("minefragment", "onActivityResult: 返回 " + requestCode + "  " + resultCode);
        // Both the OK result and the photo-list request code are required; every other result is
        // ignored after the super call.
        if (resultCode == Activity.RESULT_OK && requestCode == Constant.SELECT_PHOTO_LIST_CODE) {
            if (data != null) {
                List<String> tempList = data.getStringArrayListExtra("result");

                // A null or empty list shows a toast asking for another choice, while null data
                // shows nothing.
                if (tempList != null && tempList.size() > 0) {
                    //提交服务器上传图片
                    List<MultipartBody.Part> imgs = new ArrayList<>();
                    //提交图片集合
                    for (String path : tempList) {
                        //只处理本地图片, not server addresses (http...)
                        if (Utils.isLocalPicture(path)) {

                            //先进行压缩再上传
                            File file = BitmapUtils.compress(path);

                            // Each compressed file becomes a part named "file" with its own file
                            // name, typed image/png whatever its source format.
                            MultipartBody.Part part = MultipartBody.Part
                                    .createFormData("file"
                                            , file.getName()
                                            ,
                                            RequestBody.create(MediaType
                                                    .parse("image/png"), file));
                            imgs.add(part);
                        }
                    }
                    // The user id goes in a separate map of bodies. The post is made even when no
                    // path was local and imgs stayed empty.
                    HashMap<String, RequestBody> params = new HashMap<>();
                    RequestBody userId = Utils.makeBody(String.valueOf(user_id));
                    params.put("userId", userId);

                    //提交服务器
                    persenter.postUserPortriat(params, imgs);
                } else {
                    Toast.makeText(mActivity, "请重新选择图片", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected UserPortriatPersenter createPresenter() {
        // Created once and reused, so repeated calls return the same presenter.
        if (persenter == null) {
            persenter = new UserPortriatPersenter(this);
        }
        return persenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the view is destroyed, so they must not be touched until
        // the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void success(String path) {
        Log.i("MineFragment", "success: " + path);

        // The server returns a relative path, which is appended to a fixed base to form the image
        // URL.
        String imgUrl = "http://203.0.113.10:8000/" + path;

        Log.i("MineFragment", "success: url " + imgUrl);

        // The session id is sent as the cookie header on the image request. The saved "protrait"
        // value keeps the relative path, not the full URL.
        String sessionId = PreferencesUtils.getString(MyApplication.getContext(), "sessionId");


        //保存头像地址
        PreferencesUtils.putString(getActivity(), "protrait", path);

        GlideUrl glideUrl = new GlideUrl(imgUrl, new LazyHeaders.Builder()
                .addHeader("cookie", sessionId)
                .build()
        );
        // Needs the fragment still attached, since getActivity supplies Glide's context and
        // mHeadImage must still be bound.
        Glide.with(getActivity()).load(glideUrl).centerCrop().into(mHeadImage);
    }

    @Override
    public void faild(String msg) {

    }
}
