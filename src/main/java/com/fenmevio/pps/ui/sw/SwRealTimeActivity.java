/*
 * Shows real-time data for one SHUI_WEN mix station in three tabs, each backed by its own
 * fragment. On start the presenter loads the user's sections, then the first section's stations,
 * then that station's setting table. Once the setting arrives, goFragment shows the fragment for
 * the current tab. Every tab change and setting reload builds a fresh fragment that receives
 * station id, date and settings in its arguments. The filter button opens QueryActivity, and the
 * returned model replaces the filter and re-fetches the settings.
 */
package com.fenmevio.pps.ui.sw;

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

public class SwRealTimeActivity extends BaseActivity<MixSelectPresenter> implements MixSelectView,TabLayout.OnTabSelectedListener {
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.fragment)
    FrameLayout fragment;
    @Bind(R.id.tag)
    TagContainerLayout tagLayout;


    private FragmentManager fragmentManager;
    /**
     * Holds the selected tab's tag: 0 picks SwLevelFragment, 1 SwWeightFragment, and any other
     * value SwAggFragment. It starts at 0, so the first fragment shown is the level one.
     */
    private int tag = 0;

    private QueryExtraModel extraModel = new QueryExtraModel();

    /**
     * Stays null until qlMixSettingSuccess stores it; goFragment passes it to the fragment as it
     * is.
     */
    private LqMixSettingModel mixSettingModel;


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
                intent.putExtra("extraModel",extraModel);
                intent.putExtra("lqRealTime",true);
                intent.putExtra("mixType", MixTypeEnum.SHUI_WEN);
                startActivityForResult(intent,1);
            }
        });
        initView();
    }

    @Override
    public void initView() {
        // Only a single day is tracked here, today by default, sent to fragments as searchTime.
        String time = DatetimeUtil.toDateStringYMD(new Date());
        extraModel.setTime(time);

        fragmentManager = getSupportFragmentManager();
        // The integer tags map each tab to a fragment in goFragment. The listener is added after
        // the tabs, so selecting the first tab while adding it does not trigger goFragment.
        tabLayout.addTab(tabLayout.newTab().setText("级配").setTag(0));
        tabLayout.addTab(tabLayout.newTab().setText("重量").setTag(1));
        tabLayout.addTab(tabLayout.newTab().setText("骨料配比").setTag(2));
        tabLayout.setTabTextColors(Color.BLACK, Color.BLUE);
        tabLayout.addOnTabSelectedListener(this);

        long userId = PreferencesUtils.getLong(mActivity, "userId");

        mvpPresenter.dbSelectNetwork(userId);
    }

    @Override
    protected MixSelectPresenter createPresenter() {
        return new MixSelectPresenter(this);
    }

    @Override
    public void dbSelectSuccess(BaseModel<List<MixSelectModel>> data) {

        if (!data.isSuccess()) {
            Utils.toast(mActivity, data.getMsg());
        } else {
            List<MixSelectModel> selectModels = data.getData();
            // The first section becomes the filter's section. An empty list ends the chain, so no
            // fragment is shown.
            if (selectModels.size() > 0) {
                long orgId = selectModels.get(0).getValue();
                String orgName = selectModels.get(0).getName();

                extraModel.setBdId(orgId);
                extraModel.setBdName(orgName);

                mvpPresenter.mixSelectNetwork(orgId,MixTypeEnum.SHUI_WEN.getValue());

            }

        }

    }

    @Override
    public void dbSelectFail(String msg) {

    }

    @Override
    public void mixSelectSuccess(BaseModel<List<MixSelectModel>> data) {
        if(!data.isSuccess()){
            Utils.toast(mActivity,data.getMsg());
        }else{
            List<MixSelectModel> selectModels = data.getData();
            if(selectModels.size() > 0){
                long mixId = selectModels.get(0).getValue();
                String mixName = selectModels.get(0).getName();

                extraModel.setMixId(mixId);
                extraModel.setMixName(mixName);

                // The chips are updated once a station is known. The setting request that follows
                // is what finally shows a fragment.
                Utils.setTag(tagLayout,extraModel);
                mvpPresenter.mixSettingNetwork(MixTypeEnum.SHUI_WEN, mixId);

            }
        }

    }

    /***
     * 获取配置表信息成功
     * @param data
     */
    @Override
    public void qlMixSettingSuccess(BaseModel<LqMixSettingModel> data) {
        if(!data.isSuccess()){
            Utils.toast(mActivity,data.getMsg());
        }else{
            // Keeps the setting for later tab switches, then rebuilds the current tab's fragment
            // with it.
            mixSettingModel = data.getData();
            goFragment();

        }
    }

    @Override
    public void qlMixSettingFail(String msg) {

    }

    @Override
    public void mixSelectFail(String msg) {

    }

    @Override
    public void carSelectSuccess(BaseModel<List<CarModel>> data) {

    }

    @Override
    public void carSelectFail(String msg) {

    }



    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Reads the integer set on the tab in initView; the cast unboxes the stored Integer.
        tag = (int) tabLayout.getTabAt(tab.getPosition()).getTag();
        goFragment();

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Always creates a new fragment, so each tab switch or reload starts it from fresh arguments.
     */
    private void goFragment(){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment currentFragment;
        if(tag == 0){
            currentFragment = new SwLevelFragment();
        }else if(tag == 1){
            currentFragment = new SwWeightFragment();
        }else{
            currentFragment = new SwAggFragment();
        }

        Bundle bundle = new Bundle();
        bundle.putLong("mixId",extraModel.getMixId());
        bundle.putString("searchTime", extraModel.getTime());

        bundle.putSerializable("mixSetting", mixSettingModel);

        currentFragment.setArguments(bundle);
        transaction.replace(R.id.fragment, currentFragment);
        // Allows the commit even after the activity's state is saved, for example when a network
        // reply arrives late. The change may then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {



            switch (requestCode){
                case 1:


                    extraModel = (QueryExtraModel) data.getSerializableExtra("extraModel");

                    Utils.setTag(tagLayout,extraModel);


                    //获取到配置表
                    mvpPresenter.mixSettingNetwork(MixTypeEnum.SHUI_WEN, extraModel.getMixId());


                    break;

            }
        }
    }
}
