/*
 * Shows real-time asphalt mixer data in two tabs, gradation (级配, tag 0) and weight (重量, tag 1),
 * each a fragment placed in the fragment container. On start, dbSelectSuccess takes the first
 * section and mixSelectSuccess the first mixer; qlMixSettingSuccess then stores that mixer's
 * setting and calls goFragment. extraModel holds the section, mixer and day throughout. Selecting
 * a tab or returning from QueryActivity rebuilds the fragment from the current extraModel,
 * mixSettingModel and tab tag.
 */
package com.fenmevio.pps.ui.lq;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;

import com.fenmevio.pps.R;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.MixTypeEnum;
import com.fenmevio.pps.model.QueryExtraModel;
import com.fenmevio.pps.model.lq.LqMixSettingModel;
import com.fenmevio.pps.model.materials.CarModel;
import com.fenmevio.pps.mvpview.MixSelectView;
import com.fenmevio.pps.presenter.MixSelectPresenter;
import com.fenmevio.pps.ui.QueryActivity;
import com.fenmevio.pps.utils.DatetimeUtil;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.TitleBar;

import java.util.Date;
import java.util.List;

public class LqRealTimeActivity extends BaseActivity<MixSelectPresenter> implements MixSelectView, TabLayout.OnTabSelectedListener {

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.fragment)
    FrameLayout fragment;
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.tag)
    TagContainerLayout tagLayout;

    private FragmentManager fragmentManager;
    /**
     * Tag of the selected tab: 0 picks LqLevelFragment and any other value picks LqWeightFragment.
     * It starts at 0 to match the first tab.
     */
    private int tag = 0;
    private QueryExtraModel extraModel = new QueryExtraModel();
    /**
     * Null until the first qlMixSettingSuccess; goFragment passes it to the fragment as it is.
     */
    private LqMixSettingModel mixSettingModel;

    @Override
    protected MixSelectPresenter createPresenter() {
        return new MixSelectPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lq_realtime);
        ButterKnife.bind(this);
        initTitleBar(0, "实时数据", titleBar);

        titleBar.addAction(new TitleBar.ImageAction(R.drawable.select) {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent(mActivity, QueryActivity.class);
                intent.putExtra("extraModel", extraModel);
                intent.putExtra("lqRealTime", true);
                intent.putExtra("mixType", MixTypeEnum.LI_QING);
                startActivityForResult(intent, 1);
            }
        });
        initView();
    }


    @Override
    public void initView() {
        String time = DatetimeUtil.toDateStringYMD(new Date());
        // Only one day is queried here. It defaults to today and is sent to the fragment as
        // searchTime.
        extraModel.setTime(time);
        fragmentManager = getSupportFragmentManager();
        // onTabSelected reads each tab's tag back into tag, so the gradation tab must keep tag 0
        // for goFragment to pick LqLevelFragment.
        tabLayout.addTab(tabLayout.newTab().setText("级配").setTag(0));
        tabLayout.addTab(tabLayout.newTab().setText("重量").setTag(1));

        tabLayout.setTabTextColors(Color.BLACK, Color.BLUE);
        // The listener is registered after the tabs are added; the first fragment comes from the
        // mixer-setting callback, not from a tab event.
        tabLayout.addOnTabSelectedListener(this);

        long userId = PreferencesUtils.getLong(mActivity, "userId");
        mvpPresenter.dbSelectNetwork(userId);
    }

    @Override
    public void dbSelectSuccess(BaseModel<List<MixSelectModel>> model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            List<MixSelectModel> data = model.getData();
            // With no section nothing further loads, and the container stays empty.
            if (data.size() > 0) {
                long orgId = data.get(0).getValue();
                String bdName = data.get(0).getName();
                extraModel.setBdId(orgId);
                extraModel.setBdName(bdName);

                mvpPresenter.mixSelectNetwork(orgId, MixTypeEnum.LI_QING.getValue());
            }
        }
    }

    @Override
    public void dbSelectFail(String msg) {

    }

    @Override
    public void mixSelectSuccess(BaseModel<List<MixSelectModel>> model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            List<MixSelectModel> data = model.getData();
            if (data.size() > 0) {
                long mixId = data.get(0).getValue();
                String mixName = data.get(0).getName();
                extraModel.setMixId(mixId);
                extraModel.setMixName(mixName);

                // The tag row is updated as soon as the mixer is known, before its setting is
                // fetched.
                Utils.setTag(tagLayout, extraModel);
                mvpPresenter.mixSettingNetwork(MixTypeEnum.LI_QING, mixId);
            }
        }
    }

    @Override
    public void mixSelectFail(String msg) {

    }

    @Override
    public void qlMixSettingSuccess(BaseModel<LqMixSettingModel> model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            // Each successful setting response replaces the stored setting and rebuilds the
            // fragment for the current tab.
            mixSettingModel = model.getData();
            goFragment();
        }
    }

    @Override
    public void qlMixSettingFail(String msg) {

    }

    @Override
    public void carSelectSuccess(BaseModel<List<CarModel>> model) {

    }

    @Override
    public void carSelectFail(String msg) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tag is read from the tab set up in initView. If the setting has not arrived yet, the
        // fragment receives a null mixSetting.
        tag = (int) tabLayout.getTabAt(tab.getPosition()).getTag();
        goFragment();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void goFragment() {
        // Each call creates a new fragment and replaces whatever is in R.id.fragment, so no
        // fragment state carries over when the tab changes.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment;
        if (tag == 0) {
            fragment = new LqLevelFragment();
        } else {
            fragment = new LqWeightFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putLong("mixId", extraModel.getMixId());
        bundle.putString("searchTime", extraModel.getTime());
        bundle.putSerializable("mixSetting", mixSettingModel);
        fragment.setArguments(bundle);

        transaction.replace(R.id.fragment, fragment);
        // commitAllowingStateLoss lets the swap go through even when a network callback triggers
        // it after the activity's state was saved; the cost is that this transaction is not
        // restored.
        transaction.commitAllowingStateLoss();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //查询选择回来
                case 1:
                    extraModel = (QueryExtraModel) data.getSerializableExtra("extraModel");
                    Utils.setTag(tagLayout, extraModel);
                    // A new query only fetches the mixer setting again; its success callback then
                    // rebuilds the fragment with the new mixer and day.
                    mvpPresenter.mixSettingNetwork(MixTypeEnum.LI_QING, extraModel.getMixId());
                    break;
            }
        }

    }


}
