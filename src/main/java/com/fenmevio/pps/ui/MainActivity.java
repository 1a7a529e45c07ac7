package com.fenmevio.pps.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenmevio.pps.R;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BasePresenter;

/**
 * 主页面, the screen login opens: it hosts the Mine tab.
 */
public class MainActivity extends BaseActivity {

    private MineFragment mineFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mineFragment = new MineFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.main_content, mineFragment).commit();
    }

    /**
     * The avatar picker is started from this activity (request code 4): its result belongs to the Mine tab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4) {
            mineFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
