/*
 * Reads the address from the intent and the stored session id, puts the session into the web
 * cookie store for that address, then builds an AgentWeb inside webLin and loads the address. Key
 * presses go to the web view first, so Back can step through the page history before the activity
 * closes.
 */
package com.fenmevio.pps.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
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

/**
 * 新闻详情: the page of a news item, whose address the news list and the home banner pass as "newsUrl", shown in
 * a web view that sends the session cookie with it.
 */
public class WebPageActivity extends BaseActivity {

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
        initTitleBar(0, "新闻详情", titleBar);
        String url = getIntent().getStringExtra("newsUrl");
        String sessionId = PreferencesUtils.getString(mActivity, "sessionId");
        // The cookie is synced before go(url), so the first request already carries the session; a
        // null sessionId is passed as it is.
        AgentWebConfig.syncCookie(url, sessionId);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webLin, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // handleKeyEvent returns true when the web view used the key, for example to go back a
        // page; otherwise the activity's default runs and Back closes the screen.
        if (mAgentWeb.handleKeyEvent(keyCode, event))
            return true;
        else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
