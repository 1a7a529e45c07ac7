/*
 * Lets a signed-in user change the password. A button tap reads the three fields, checks them
 * against the password kept in preferences and against each other, then sends the old and new
 * values as multipart parts through the presenter while a non-cancelable progress dialog is shown.
 * The presenter answers through success or faile, and both close the dialog. A true result clears
 * the stored login flag and credentials, calls AppManager's exit and opens the login page.
 */
package com.fenmevio.pps.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmevio.pps.R;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.mvpview.ChangePsdView;
import com.fenmevio.pps.presenter.ChangPsdPersenter;
import com.fenmevio.pps.utils.AppManager;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/*
*  修改密码
*/
public class ChangePsdActivity extends BaseActivity<ChangPsdPersenter> implements ChangePsdView {
    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.oldPsw)
    EditText mEtOldPsw;
    @Bind(R.id.newPsw)
    EditText mEtNewPsw;
    @Bind(R.id.confirmPsw)
    EditText mEtConfirmPsw;
    /**
     * Set only by createPresenter, which creates the presenter once and returns the same instance
     * on later calls.
     */
    private ChangPsdPersenter persenter;
    private ProgressDialog dialog;
    /**
     * Kept as a field because commit sets it and changePswNetwork reads it after validation.
     */
    private String newPsw;  //新密码
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psd);
        ButterKnife.bind(this);
        initTitleBar(0,"修改密码",mTitleBar);
        initDialog();
    }

    private void initDialog() {
        dialog = new ProgressDialog(this);
        dialog.setMessage("修改密码中");
        // Not cancelable, so the user cannot dismiss it while the request is pending; only success
        // or faile close it.
        dialog.setCancelable(false);
    }

    protected void initTitleBar() {
        mTitleBar.setBackgroundColor(Color.parseColor("#0c84d2"));
        mTitleBar.setTitle("修改密码");
        mTitleBar.setTitleColor(Color.WHITE);
        mTitleBar.setDividerColor(Color.GRAY);
        mTitleBar.setLeftImageResource(R.drawable.ic_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePsdActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.changePsw_btn)
    public void onClick(View view){
        commit();
    }
    /**
     * The checks run in order and stop at the first failure, each with its own toast. First, all
     * three fields must be non-empty after trimming. Then the old password must match the saved
     * one, the new password must equal the confirmation, the new password must differ from the old
     * one, and Utils.isContainChinese must report false for it. For example, with 'abc' saved and
     * 'abc' typed in all three fields, the first two checks pass and the third stops it.
     */
    private void commit() {
        //保存的密码
        String loginPsw = PreferencesUtils.getString(this,"password");
        String oldPsw = mEtOldPsw.getText().toString().trim();
        newPsw = mEtNewPsw.getText().toString().trim();
        String confirmPsw = mEtConfirmPsw.getText().toString().trim();
        if (!oldPsw.isEmpty() && !newPsw.isEmpty() && !confirmPsw.isEmpty()){
            if (!loginPsw.equals(oldPsw)){
                Utils.toast(this,"原密码填写不正确");
            }else if(!newPsw.equals(confirmPsw)){
                Utils.toast(this,"两次新密码输入不相同");
            }else if (oldPsw.equals(newPsw)){
                Utils.toast(this,"新密码不能与原密码相同");
            }else if(Utils.isContainChinese(newPsw)){
                Utils.toast(this,"密码不能包含中文符号");
            }else {
                changePswNetwork(oldPsw);
            }
        }else {
            Utils.toast(this,"请完整填写密码信息");
        }
    }

    private void changePswNetwork(String oldPsw) {
        dialog.show();
        Map<String ,RequestBody> params = new HashMap<>();
        // Each value is wrapped as its own form-data RequestBody and stored in the part map under
        // oldPwd and newPwd.
        RequestBody requestOldPsw = RequestBody.create(MediaType.parse("multipart/form-data"),oldPsw);
        RequestBody requestNewPsw = RequestBody.create(MediaType.parse("multipart/form-data"),newPsw);
        params.put("oldPwd",requestOldPsw);
        params.put("newPwd",requestNewPsw);
        persenter.changePwd(params);
    }

    //注销 必须注销重新登录
    private void goLoginPage(){
        PreferencesUtils.putBoolean(this,"remember",false);
        AppManager.getInstance().exit();
        Intent intent = new Intent(this,LoginActivity.class);
        startActivity(intent);
    }

    @Override
    protected ChangPsdPersenter createPresenter() {
        if (persenter == null){
            persenter = new ChangPsdPersenter(this);
        }
        return persenter;
    }

    /**
     * A false result keeps the user on this screen with the fields as typed; a true result forces
     * a fresh login.
     */
    @Override
    public void success(boolean result) {
        dialog.dismiss();
        if (result){
            loginOut();
        }else {
            Toast.makeText(mActivity,"修改密码失败",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resets the logged-in flag and empties the saved login name and password, then calls
     * AppManager's exit and starts LoginActivity.
     */
    private void loginOut() {
        Toast.makeText(mActivity,"修改密码成功,请重新登录",Toast.LENGTH_SHORT).show();
        PreferencesUtils.putBoolean(mActivity,"logined",false);
        PreferencesUtils.putString(mActivity,"name_login","");
        PreferencesUtils.putString(mActivity,"pwd_login","");
        AppManager.getInstance().exit();
        Intent intent = new Intent(mActivity,LoginActivity.class);
        startActivity(intent);

    }

    /**
     * The presenter's message is appended directly after the fixed failure text.
     */
    @Override
    public void faile(String msg) {
        dialog.dismiss();
        Toast.makeText(mActivity,"修改密码失败"+msg,Toast.LENGTH_SHORT).show();
    }
}
