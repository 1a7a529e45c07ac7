/*
 * Runs the login screen: on creation it requests the phone-state permission, refills remembered
 * credentials, and skips straight to MainActivity when the logined flag is set. Tapping the button
 * trims the inputs, requires a device IMEI, saves or clears the remembered credentials, and passes
 * name, password and IMEI to LoginPresenter, which answers through loginSuccess or loginFail. A
 * successful answer stores profile and permission flags in preferences. It then posts a Handler
 * message whose setAlias call registers the user id as the JPush alias and the organization id as
 * a tag, retrying through the same Handler on timeout.
 */
package com.fenmevio.pps.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.fenmevio.pps.R;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.LoginModel;
import com.fenmevio.pps.model.PermissionModel;
import com.fenmevio.pps.mvpview.LoginView;
import com.fenmevio.pps.presenter.LoginPresenter;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.utils.Utils;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashSet;
import java.util.Set;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.loginBtn)
    Button loginBtn;
    @Bind(R.id.remember)
    CheckBox checkBox;

    /**
     * Trimmed inputs from the last login tap; loginSuccess stores passwordStr, so it relies on
     * onViewClicked having set it first.
     */
    private String usernameStr;
    private String passwordStr;

    /**
     * Created on the main thread with the default constructor, so its messages run there; any
     * message, whatever its what value, just calls setAlias.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setAlias();
        }
    };
    /**
     * Receives JPush's result for setAliasAndTags. Code 0 is logged as success, and 6002 (timeout)
     * schedules setAlias again through handler after 30 000 ms. Any other code is only logged as
     * an error, with no retry.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success"+"极光推送别名设置成功";
                    Log.i("jpush_alias", logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s."+"极光推送别名设置失败，60秒后重试";
                    Log.i("jpush_alias", logs);
                    handler.sendEmptyMessageDelayed(1, 1000 * 30);
                    break;
                default:
                    logs = "极光推送设置失败，Failed with errorCode = " + code;
                    Log.e("jpush_alias", logs);
            }
        }

    };

    /**
     * 加载
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The permission is requested before initView, which may leave for MainActivity at once.
        CheckStatus();
        initView();
    }

    /**
     * Asks at runtime for READ_PHONE_STATE; onViewClicked calls this again whenever no IMEI can be
     * read.
     */
    private void CheckStatus() {
        AndPermission.with(mActivity)
                .runtime()
                .permission("android.permission.READ_PHONE_STATE")
                .start();
    }

    @Override
    public void initView() {
        super.initView();
        // Fields are refilled only when both saved values are non-empty; an unchecked remember box
        // stores empty strings, so nothing is restored.
        String name_login = PreferencesUtils.getString(this, "name_login", "");
        String pwd_login = PreferencesUtils.getString(this, "pwd_login", "");
        if (!("".equals(name_login) || "".equals(pwd_login))) {
            username.setText(name_login);
            password.setText(pwd_login);
        }
        // A stored logined flag skips the form: MainActivity opens and this activity finishes, so
        // Back does not return here.
        if (PreferencesUtils.getBoolean(mActivity, "logined")) {
            Intent intent = new Intent(mActivity, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void loginSuccess(BaseModel<LoginModel> model) {
        // A response that is not successful only shows its message, and no preferences change.
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            LoginModel loginModel = model.getData();
            // Profile and permission data both come from the response's data; getOrganizationModel
            // and getPermissionModel must be non-null here, or the saving stops partway.
            PermissionModel permissionModel = model.getData().getPermissionModel();
            //个人信息
            PreferencesUtils.putString(mActivity, "username", loginModel.getLoginName());
            // The password saved here is the trimmed text from the last tap, not a value from the
            // response.
            PreferencesUtils.putString(mActivity, "password", passwordStr);
            PreferencesUtils.putString(mActivity, "usernameStr", loginModel.getName());
            PreferencesUtils.putString(mActivity, "units", loginModel.getOrganizationModel().getUnits());
            PreferencesUtils.putLong(mActivity, "userId", loginModel.getId());
            PreferencesUtils.putLong(mActivity, "orgId", loginModel.getOrganizationModel().getId());
            PreferencesUtils.putString(mActivity, "protrait", loginModel.getPhoto());
            PreferencesUtils.putString(mActivity, "imei", loginModel.getImei());
//          权限信息
            PreferencesUtils.putBoolean(mActivity, "asphaltMetadata_report", permissionModel.isAsphaltMetadata_report());
            PreferencesUtils.putBoolean(mActivity, "asphaltMetadata_statistical", permissionModel.isAsphaltMetadata_statistical());
            PreferencesUtils.putBoolean(mActivity, "asphaltMetadata_today", permissionModel.isAsphaltMetadata_today());
            PreferencesUtils.putBoolean(mActivity, "asphaltMetadata_warning", permissionModel.isAsphaltMetadata_warning());
            PreferencesUtils.putBoolean(mActivity, "asphaltWarning_deal", permissionModel.isAsphaltWarning_deal());
            PreferencesUtils.putBoolean(mActivity, "asphaltWarning_review", permissionModel.isAsphaltWarning_review());
            PreferencesUtils.putBoolean(mActivity, "asphaltWarning_approval", permissionModel.isAsphaltWarning_approval());
            PreferencesUtils.putBoolean(mActivity, "waterMetaData_page", permissionModel.isWaterMetaData_page());
            PreferencesUtils.putBoolean(mActivity, "waterMetaData_staticPage", permissionModel.isWaterMetaData_staticPage());
            PreferencesUtils.putBoolean(mActivity, "waterWarningMessage_page", permissionModel.isWaterWarningMessage_page());
            PreferencesUtils.putBoolean(mActivity, "waterWarning_deal", permissionModel.isWaterWarning_deal());
            PreferencesUtils.putBoolean(mActivity, "waterWarning_review", permissionModel.isWaterWarning_review());
            PreferencesUtils.putBoolean(mActivity, "waterWarning_approval", permissionModel.isWaterWarning_approval());
            PreferencesUtils.putBoolean(mActivity, "supply_page", permissionModel.isSupply_page());
            PreferencesUtils.putBoolean(mActivity, "vehicle_monitor", permissionModel.isVehicle_monitor());
            PreferencesUtils.putBoolean(mActivity, "vehicle_warning", permissionModel.isVehicle_warning());
            PreferencesUtils.putBoolean(mActivity, "carVehicleManagement_page", permissionModel.isCarVehicleManagement_page());
            PreferencesUtils.putBoolean(mActivity, "qualityControl_page", permissionModel.isQualityControl_page());
            PreferencesUtils.putBoolean(mActivity, "quality_correctionReply", permissionModel.isQuality_correctionReply());
            PreferencesUtils.putBoolean(mActivity, "quality_reviewReply", permissionModel.isQuality_reviewReply());
            PreferencesUtils.putBoolean(mActivity, "quality_edit", permissionModel.isQuality_edit());
            PreferencesUtils.putBoolean(mActivity, "quality_add", permissionModel.isQuality_add());
            PreferencesUtils.putBoolean(mActivity, "quality_delete", permissionModel.isQuality_delete());
            // Keys here are shorter than the getters, for example safety_page is filled from
            // isSafetyManagement_page.
            PreferencesUtils.putBoolean(mActivity, "safety_page", permissionModel.isSafetyManagement_page());
            PreferencesUtils.putBoolean(mActivity, "safety_correctionReply", permissionModel.isSafety_correctionReply());
            PreferencesUtils.putBoolean(mActivity, "safety_reviewReply", permissionModel.isSafety_reviewReply());
            PreferencesUtils.putBoolean(mActivity, "safety_edit", permissionModel.isSafety_edit());
            PreferencesUtils.putBoolean(mActivity, "safety_add", permissionModel.isSafety_add());
            PreferencesUtils.putBoolean(mActivity, "safety_delete", permissionModel.isSafety_delete());
            PreferencesUtils.putBoolean(mActivity, "attendance_appPunch", permissionModel.isAttendance_appPunch());
            PreferencesUtils.putBoolean(mActivity, "whether_to_perform", permissionModel.isWhether_to_perform());
            PreferencesUtils.putBoolean(mActivity, "snapshot_page", permissionModel.isSnapshot_page());
            PreferencesUtils.putBoolean(mActivity, "snapshot_insert", permissionModel.isSnapshot_insert());
            PreferencesUtils.putBoolean(mActivity, "announcement_page", permissionModel.isAnnouncement_page());
            PreferencesUtils.putBoolean(mActivity, "announcement_insert", permissionModel.isAnnouncement_insert());
            PreferencesUtils.putBoolean(mActivity, "news_select", permissionModel.isNews_select());
            // Posted only after userId and orgId are stored above, because setAlias reads them
            // back from preferences; the message is handled after this method returns.
            handler.sendEmptyMessage(1);
            dismissDialog();
            Intent intent = new Intent(mActivity, MainActivity.class);
            startActivity(intent);
            // The flag is written after startActivity but before finish, so the next start of this
            // screen goes straight to MainActivity through initView.
            PreferencesUtils.putBoolean(mActivity, "logined", true);
            finish();
        }
    }

    /**
     * Reads back the stored ids and stops without calling JPush when either is 0. For userId 42
     * and orgId 7, the alias is "42" and the tag set is {"7"}.
     */
    private void setAlias(){
        long userId = PreferencesUtils.getLong(this, "userId");
        long orgId = PreferencesUtils.getLong(this, "orgId");
        if ((userId == 0) || (orgId == 0)){
            return;
        }
        Set<String> tags = new HashSet<>();
        tags.add(String.valueOf(orgId));
        // 调用JPush API设置Alias
        JPushInterface.setAliasAndTags(this, String.valueOf(userId), tags, mAliasCallback);
    }

    /**
     * Shows the presenter's failure message and leaves the form as it is for another try.
     */
    @Override
    public void loginFail(String msg) {
        Utils.toast(mActivity,msg);
    }

    @OnClick(R.id.loginBtn)
    public void onViewClicked() {
        // Spaces are trimmed, so " alice " is sent as "alice", and a field of only spaces counts
        // as empty.
        usernameStr = username.getText().toString().trim();
        passwordStr = password.getText().toString().trim();
        String imei = Utils.getIMEI(this);
        // Without an IMEI no login is attempted on this tap: the permission is requested again and
        // the user must tap once more. The result of the second getIMEI call is not used.
        if (imei == null || "".equals(imei)){
            Toast.makeText(mActivity,"请打开手机状态权限，以保证登录唯一性",Toast.LENGTH_SHORT).show();
            CheckStatus();
            Utils.getIMEI(this);
            return;
        }
        if (!usernameStr.isEmpty()&& !passwordStr.isEmpty()){
            // A checked remember box stores the credentials for initView to refill; an unchecked
            // one overwrites them with empty strings.
            if (checkBox.isChecked()){
                PreferencesUtils.putString(this, "name_login", usernameStr);
                PreferencesUtils.putString(this, "pwd_login", passwordStr);
            }else {
                PreferencesUtils.putString(this, "name_login", "");
                PreferencesUtils.putString(this, "pwd_login","");
            }
            // The presenter answers through loginSuccess or loginFail.
            mvpPresenter.login(usernameStr, passwordStr,imei);
        }else {
            Utils.toast(mActivity,"用户名密码不能为空");
        }
    }
    /**
     * Touches that reach the activity without being consumed by a child view hide the soft
     * keyboard of the focused view. It returns hideSoftInputFromWindow's result, or false when
     * nothing has focus.
     */
    @Override
    public
    boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focus = this.getCurrentFocus();
        // nothing focused, so no keyboard to hide
        if (focus == null) {
            return false;
        }
        return imm.hideSoftInputFromWindow(focus.getWindowToken(),
                0);
    }
}
