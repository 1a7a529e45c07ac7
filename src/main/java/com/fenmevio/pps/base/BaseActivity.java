/*
 * Gives each activity a presenter, a progress spinner, title-bar setup and status-bar handling.
 * onCreate makes the presenter through createPresenter, registers the activity with AppManager and
 * sets the status bar by API level. It records isImmersive, which initTitleBar later passes on to
 * TitleBar. onPause hides the spinner; onDestroy detaches the presenter and unregisters the
 * activity.
 */
package com.fenmevio.pps.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.fenmevio.pps.R;
import com.fenmevio.pps.utils.AppManager;
import com.fenmevio.pps.widget.TitleBar;

/**
 * 基类Activity, the twin of BaseFragment. Subclasses call initView/initData themselves after binding.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    // 全局Presenter
    protected P mvpPresenter;
    // 加载框
    public KProgressHUD hud;
    // 当前Activity
    public Activity mActivity;
    // 沉浸式
    private boolean isImmersive;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createPresenter();
        mActivity = this;
        AppManager.getInstance().addActivity(this);
        // From KitKat up to Lollipop the activity gets the translucent status flag. From Lollipop
        // on it draws the bar itself in transparent, with content laid out beneath it. Below
        // KitKat neither branch runs and isImmersive stays false.
        if (BaseFragment.hasKitKat() && !BaseFragment.hasLollipop()) {
            isImmersive = true;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (BaseFragment.hasLollipop()) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            isImmersive = true;
        }
    }

    public void initView() {
    }

    public void initData() {
    }

    // 设置标题栏
    public void initTitleBar(int type, String title, TitleBar titleBar) {
        if (titleBar != null) {
            titleBar.setImmersive(isImmersive);
            titleBar.setBackgroundColor(Color.parseColor("#0c84d2"));
            titleBar.setTitle(title);
            titleBar.setTitleColor(Color.WHITE);
            // Only type 0 gets the back arrow that finishes the activity; other types leave the
            // left side unset.
            if (type == 0) {
                titleBar.setLeftImageResource(R.drawable.ic_back);
                titleBar.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
    }

    // 显示对话框
    public void showDialog() {
        // Dismissing first keeps at most one spinner, so a second showDialog replaces the first
        // rather than stacking.
        dismissDialog();
        hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.show();
    }

    // 对话框消失
    public void dismissDialog() {
        // With no spinner showing, this does nothing.
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
            hud = null;
        }
    }

    // 创建对应的Presenter
    protected abstract P createPresenter();

    @Override
    protected void onPause() {
        super.onPause();
        // The spinner goes when the activity leaves the foreground, so it is not still up on
        // return.
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // createPresenter may return null for a screen without a presenter; this check covers
        // that.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        // Pairs with addActivity in onCreate.
        AppManager.getInstance().removeActivity(this);
    }
}
