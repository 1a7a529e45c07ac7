/*
 * Base fragment that creates its presenter and caches the host activity in onCreate, then makes
 * the status bar see-through on API 19 and up and records in isImmersive whether it did so.
 * initTitleBar later hands that flag to a TitleBar and styles the bar. showDialog and
 * dismissDialog keep one spinner HUD in the hud field, and onPause dismisses it. onDestroy
 * detaches the presenter so its pending subscriptions end with the fragment. Subclasses supply the
 * presenter through createPresenter and may override initView and initData, which do nothing here.
 */
package com.fenmevio.pps.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.fenmevio.pps.R;
import com.fenmevio.pps.widget.TitleBar;

/**
 * 基类Fragment
 */

public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    // 全局Presenter
    protected P mvpPresenter;
    // 加载框
    public KProgressHUD hud;
    // 宿主Activity
    public Activity mActivity;
    // 沉浸式
    private boolean isImmersive;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 创建presenter
        mvpPresenter = createPresenter();
        // 获取当前Activity
        mActivity = getActivity();
        // Stays false below API 19, where neither branch runs.
        isImmersive = false;
        // True only on API 19 and 20, where KitKat holds but Lollipop does not, so the window gets
        // just the translucent status flag.
        if(hasKitKat() && !hasLollipop()){
            // 19~20 开启沉浸式
            isImmersive = true;
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (hasLollipop()){
            // 21以上 开启沉浸式
            Window window = mActivity.getWindow();
            //设置透明状态栏,这样才能让 ContentView 向上
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Layout-fullscreen plus stable lets the content draw under the status bar while the
            // insets used for layout stay fixed.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // setStatusBarColor has no effect unless this flag is set, and the color is then made
            // fully transparent.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            isImmersive = true;
        }
    }

    /**
     * Empty hooks for subclasses; nothing in this class calls them.
     */
    public void initView(){}

    public void initData(){}

    // 设置标题栏
    public void initTitleBar(int type, String title, TitleBar titleBar){
        // A null titleBar is ignored. The bar receives isImmersive as set in onCreate, so this
        // must run after onCreate.
        if(titleBar != null){
            titleBar.setImmersive(isImmersive);
            titleBar.setBackgroundColor(Color.parseColor("#0c84d2"));
            titleBar.setTitle(title);
            titleBar.setTitleColor(Color.WHITE);
            // 左侧返回按钮事件设置
            if (type == 0){
                // Only type 0 gets the back icon and a click that finishes the host activity; any
                // other type leaves the left side untouched.
                titleBar.setLeftImageResource(R.drawable.ic_back);
                titleBar.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.finish();
                    }
                });
            }
        }
    }

    // 显示对话框
    public void showDialog(){
        // Each call dismisses a HUD still shown, then builds a new one and holds it.
        dismissDialog();
        hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.show();
    }

    // 对话框消失
    public void dismissDialog(){
        // Only a HUD that is still showing is dismissed and released; one already hidden stays
        // referenced until showDialog replaces it.
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
            hud = null;
        }
    }

    // 创建对应的Presenter
    protected abstract P createPresenter();

    @Override
    public void onPause() {
        super.onPause();
        // Removes any spinner so it does not stay over the activity while the fragment is paused.
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            // Clears the view and disposes pending subscriptions so results are not delivered
            // after the fragment is gone; the presenter lives as long as the fragment, not its view.
            mvpPresenter.detachView();
        }
    }

    /**
     * Runtime API checks: hasKitKat is true from 19 and hasLollipop from 21, so both are true on
     * 21 and up.
     */
    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

}
