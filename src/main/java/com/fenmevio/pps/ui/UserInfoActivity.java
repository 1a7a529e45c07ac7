/*
 * Shows the user's name and unit, read from stored preferences, and opens ChangePsdActivity when
 * the password-change row is tapped. onCreate sets the layout, binds the views and sets up the
 * title bar, and only then fills the text views, so the bound fields are non-null by the time
 * initData runs.
 */
package com.fenmevio.pps.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmevio.pps.R;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.widget.TitleBar;

public class UserInfoActivity extends BaseActivity {

    @Bind(R.id.titleBar)
    TitleBar mTitleBar;

    @Bind(R.id.username)
    TextView mTvUsername;//用户名display
    @Bind(R.id.dept)
    TextView mTvDept;//unit
    @Bind(R.id.changePsw)
    LinearLayout mChangePswBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        ButterKnife.bind(this);

        initTitleBar(0,"用户信息",mTitleBar);
        initData();

    }

    @Override
    public void initData() {
        // Both values are read from preferences each time the screen is created; nothing is
        // fetched from the network.
        mTvUsername.setText(PreferencesUtils.getString(this, "usernameStr"));
        mTvDept.setText(PreferencesUtils.getString(this, "units"));
    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen makes no presenter calls, so it supplies no presenter.
        return null;
    }

    /**
     * Styles the title bar directly and makes its left back icon close the activity through
     * finish.
     */
    protected void initTitleBar() {
        mTitleBar.setBackgroundColor(Color.parseColor("#0c84d2"));
        mTitleBar.setTitle("用户信息");
        mTitleBar.setTitleColor(Color.WHITE);
        mTitleBar.setDividerColor(Color.GRAY);
        mTitleBar.setLeftImageResource(R.drawable.ic_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick(R.id.changePsw)
    public void onClick(View view) {
        Intent intent=new Intent(this,ChangePsdActivity.class);
        startActivity( intent );

    }
}
