/*
 * Shows a pageable list of rectification orders for one organization chosen from a spinner, and
 * opens an order's details when it is tapped. Each onResume builds a new adapter over the shared
 * mDatas list and requests the spinner options. Their reply fills the spinner and sets orgId and
 * orgName, and the spinner's selection callback then requests page one of the list.
 * Pull-to-refresh and load-more also go through getChangeListNetwork, and the isLoadMore flag they
 * set decides how getListSucceed merges the reply and moves pageNum.
 */
package com.fenmevio.pps.ui.qultitycheck;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.SpinnerBDAdapter;
import com.fenmevio.pps.adapter.qualityAndSafty.SafetyChangeListAdapter;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.qultity.ChangeOrderModel;
import com.fenmevio.pps.model.qultity.ChangeOrderStructionModel;
import com.fenmevio.pps.mvpview.qultityAndSafty.QultityAndSaftyView;
import com.fenmevio.pps.presenter.qultityAndSafty.QultityAndSaftyPresent;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QualitySelectDetailActivity extends BaseActivity<QultityAndSaftyPresent> implements QultityAndSaftyView,OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.dbSp)
    Spinner dbSp;
    /**
     * Shared by the adapter and onItemClick, so an adapter position indexes this list directly. It
     * is changed in place and never replaced.
     */
    private List<ChangeOrderModel> mDatas = new ArrayList<>();
    private SafetyChangeListAdapter changedAdapter;
    /**
     * Pages loaded so far. A load-more asks for pageNum + 1, and only a non-empty reply moves it
     * forward: after page 1, a load-more asks for 2 and, if rows come back, sets pageNum to 2.
     */
    private int  pageNum  = 1;
    /**
     * Set by refresh, load-more and spinner selection before each list request, and read again
     * when the reply arrives to choose between replacing and appending.
     */
    private boolean isLoadMore;
    private int type ;//1 安全整改单，2 质量整改单
    /**
     * Defaults to the first spinner option, then follows each selection. It is sent as the list
     * filter and passed to the add screen, and stays 0 until the options arrive.
     */
    private long orgId;
    private String orgName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_select_detail);
        ButterKnife.bind(this);
        initTitleBar();
    }

    /**
     * A TYPE extra of 2 or 1 sets type and the title; any other value leaves type at 0 and sets no
     * title here.
     */
    protected void initTitleBar() {
        Intent intent = getIntent();
        int typeExtra = intent.getIntExtra("TYPE", 0);
        if(typeExtra == 2) {
            type = 2;
            initTitleBar(0, "质量整改", mTitleBar);
        }else if(typeExtra == 1) {
            type = 1;
            initTitleBar(0, "安全整改", mTitleBar);
        }
        // Either preference shows the add action, whatever this screen's type is.
        if(PreferencesUtils.getBoolean(this, "quality_add") || PreferencesUtils.getBoolean(this, "safety_add")){
            mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add) {
                @Override
                public void performAction(View view) {
                    // The fields are read when the action is pressed, so the new order gets the
                    // org selected at that moment.
                    Intent intent = new Intent(QualitySelectDetailActivity.this, AddCheckOrderActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("orgId",orgId);
                    intent.putExtra("orgName", orgName);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the add or detail screen builds a fresh
        // adapter over the same list and reloads the options and then the list.
        initView();
    }

    @Override
    public void initView() {
        // Lets load-more fire even when the rows shown do not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        changedAdapter = new SafetyChangeListAdapter(mDatas);
        recyclerView.setAdapter(changedAdapter);
        changedAdapter.setOnItemClickListener(this);
        getDbNetwork();
    }

    /**
     * 获取单据混合选项
     */
    public void getDbNetwork() {
        long userId = PreferencesUtils.getLong(mActivity, "userId");
        mvpPresenter.dbSelectNetwork(userId);
    }

    @Override
    public void getListSucceed(BaseModel<ChangeOrderStructionModel> model) {
        if(!model.isSuccess()){
            Utils.toast(mActivity,model.getMsg());
        }else{
            List<ChangeOrderModel> list = model.getData().getList();
            // An empty load-more reply leaves pageNum as it is, so the next load-more asks for the
            // same page again.
            if(isLoadMore) {
                if(list.size() > 0)
                    pageNum ++;
            }
            // Appends to the list the adapter was built on, emptied first for a refresh.
            if(!isLoadMore) mDatas.clear();
            mDatas.addAll(list);
            changedAdapter.notifyDataSetChanged();
        }
        // Both animations are ended whatever the outcome. This is skipped only once the binder has
        // cleared the field.
        if(refreshLayout!=null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void getListFail(String msg) {
        Utils.toast(mActivity,msg);
        if(refreshLayout!=null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void dbSelectSuccess(BaseModel<List<MixSelectModel>> model) {
        if(!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            List<MixSelectModel> data = model.getData();
            // With no options, orgId and orgName keep their earlier values. Otherwise the first
            // entry is the default until the user picks another.
            if(data.size() > 0){
                orgId = data.get(0).getValue();
                orgName = data.get(0).getName();
            }
            SpinnerBDAdapter spinnerBDAdapter = new SpinnerBDAdapter(this,data);
            dbSp.setAdapter(spinnerBDAdapter);
            // The first list request after each resume comes from this callback, and every
            // selection restarts from page one for the chosen org.
            dbSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    orgId  = ((MixSelectModel)adapterView.getItemAtPosition(position)).getValue();
                    orgName = ((MixSelectModel)adapterView.getItemAtPosition(position)).getName();
                    isLoadMore = false;
                    getChangeListNetwork();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    @Override
    public void dbSelectFail(String msg) {

    }
    @Override
    public void getDetailsSucceed(BaseModel model) {

    }

    @Override
    public void getDetailsFail(String msg) {

    }

    @Override
    public void addJsonSucceed(BaseModel model) {

    }

    @Override
    public void addJsonFail(String msg) {

    }

    @Override
    public void addFilesSucceed(BaseModel model) {

    }

    @Override
    public void addFilesFail(String msg) {

    }

    @Override
    public void deleteFilesSucceed(BaseModel model) {

    }

    @Override
    public void deleteFilesFail(String msg) {

    }

    @Override
    public void addReplySucceed(BaseModel model) {

    }

    @Override
    public void addReplyFail(String msg) {

    }

    @Override
    public void updateReadStatusSuccess(BaseModel<Boolean> model) {

    }

    @Override
    public void updateReadStatusFail(String msg) {

    }

    @Override
    protected QultityAndSaftyPresent createPresenter() {
        return new QultityAndSaftyPresent(this);
    }

    public void getChangeListNetwork(){
        // A refresh resets paging before the request; its reply empties the shared list.
        if(!isLoadMore){
            pageNum = 1;
        }
        Map<String, Object> paramas = new HashMap<>();
        paramas.put("orgId",orgId);
        paramas.put("checkType", type);
        paramas.put("pageSize", 10);
        // A refresh always asks for page 1. A load-more asks for the page after the last non-empty
        // one; for example, pageNum 3 requests page 4.
        paramas.put("page", isLoadMore ? pageNum + 1 : 1);
        mvpPresenter.getList(paramas);
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this,QualityChangeDetailActivity.class);
        intent.putExtra("type",type);
        // The position maps straight into mDatas because the adapter was built on that list.
        intent.putExtra("id", mDatas.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        isLoadMore = true;
        getChangeListNetwork();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isLoadMore = false;
        getChangeListNetwork();
    }}
