/*
 * Shows a web page inside the screen, picking the address and title from the extras of the
 * launching Intent. onCreate builds the URL, copies the stored session id into a cookie for the
 * base address, then creates an AgentWeb view inside webLin and loads the page; key presses go to
 * the web view first.
 */
package com.fenmevio.pps.ui.carmanager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.fenmevio.pps.R;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.widget.TitleBar;

public class CarMapActivity extends BaseActivity {

    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.webLin)
    LinearLayout webLin;
    private AgentWeb mAgentWeb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        // Every page path below is appended to this base, except the barcode case, which uses its
        // extra as the full address.
        String baseUrl = "http://203.0.113.10:8000/";
        // Missing extras default to car id 0 and car type 1; the start and end times are null if
        // absent.
        long carId = getIntent().getLongExtra("carId", 0);
        int carTye = getIntent().getIntExtra("carType", 1);
        String startTimne = getIntent().getStringExtra("startTime");
        String endTimne = getIntent().getStringExtra("endTime");
        String url = "";
        // The checks are not exclusive: each matching extra overwrites url and title, so the later
        // one wins, and with none present url stays empty.
        if (getIntent().hasExtra("carPosition")) {
            url = baseUrl + "appView/location.html?carId=" + carId + "&carType=" + carTye;
            initTitleBar(0, "车辆定位", titleBar);

        }
        if (getIntent().hasExtra("carLocation")) {
            url = baseUrl + "appView/locus.html?carId=" + carId + "&carType=" + carTye;
            initTitleBar(0, "轨迹回放", titleBar);
        }

        if (getIntent().hasExtra("carLocationTransportM")) {
            url = baseUrl + "appView/transportLocus.html?carId=" + carId + "&startTime=" + startTimne + "&endTime=" + endTimne;
            initTitleBar(0, "轨迹回放", titleBar);
        }

        //实时位置
        if (getIntent().hasExtra("currentLocation")) {
            // Uses the stored user id rather than the car id.
            url = baseUrl + "appView/currentPosition.html?userId=" + PreferencesUtils.getLong(mActivity, "userId");
            initTitleBar(0, "实时位置", titleBar);
        }
        if (getIntent().hasExtra("filePath")) {
            url = baseUrl + getIntent().getStringExtra("filePath");
            initTitleBar(0, "文件预览", titleBar);
        }
        if (getIntent().hasExtra("barcode")) {
            url = getIntent().getStringExtra("barcode");
            initTitleBar(0, "随手拍详情", titleBar);
        }
        String sessionId = PreferencesUtils.getString(mActivity, "sessionId");
        // The cookie is set before go(url) so the first page request already carries the session.
        AgentWebConfig.syncCookie(baseUrl, sessionId);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webLin, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // handleKeyEvent returns true when the web view consumed the key; otherwise the activity's
        // default handling runs.
        if (mAgentWeb.handleKeyEvent(keyCode, event))
            return true;
        else
            return super.onKeyDown(keyCode, event);
    }



    /**
     * No presenter is created for this screen.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
