/*
 * Presents the help menu, where each of four rows opens a help screen. All clicks go to one
 * handler that switches on the view id. The operate and deal rows both open HelpOperateActivity
 * and differ only in the type extra (absent, or 1), while download and notice open their own
 * activities.
 */
package com.fenmevio.pps.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmevio.pps.R;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.widget.TitleBar;

public class HelpActivity extends BaseActivity {
    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.setting_help_operate)
    LinearLayout operate;
    @Bind(R.id.setting_help_download)
    LinearLayout download;
    @Bind(R.id.setting_help_notice)
    LinearLayout notice;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        initTitleBar(0,"帮助",mTitleBar);
    }

    /**
     * Returns null because the menu only starts other activities and makes no requests.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    protected void initTitleBar() {
        mTitleBar.setBackgroundColor(Color.parseColor("#0c84d2"));
        mTitleBar.setTitle("帮助");
        mTitleBar.setTitleColor(Color.WHITE);
        mTitleBar.setDividerColor(Color.GRAY);
        mTitleBar.setLeftImageResource(R.drawable.ic_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpActivity.this.finish();
            }
        });
    }

    /**
     * The id list must match the rows bound here; a click on an id the switch does not handle does
     * nothing.
     */
    @OnClick({R.id.setting_help_deal,R.id.setting_help_operate,R.id.setting_help_download,R.id.setting_help_notice})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.setting_help_operate:
                Intent intent = new Intent(this,HelpOperateActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_help_download:
                Intent downloadIntent = new Intent(this,HelpDownLoadActivity.class);
                startActivity(downloadIntent);
                break;
            case R.id.setting_help_notice:
                Intent noticeIntent = new Intent(this,HelpNoticeActivity.class);
                  startActivity(noticeIntent);
                break;
            // Passing type 1 makes HelpOperateActivity read 1 instead of its default 0, so it uses
            // the common-problems title and requests that document; the operate row leaves the
            // extra out and gets 0.
            case R.id.setting_help_deal:
                Intent dealIntent = new Intent(this,HelpOperateActivity.class);
                dealIntent.putExtra("type",1);
                startActivity(dealIntent);
                break;
        }
    }
}
