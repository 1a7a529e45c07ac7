/*
 * Shows a paged, pull-to-refresh list of alarms for one station, filtered by the settings held in
 * a QueryExtraModel. Startup runs a chain of presenter calls: initView sets a default date range
 * and asks for the user's organisations, dbSelectSuccess picks the first organisation and asks for
 * its stations, and mixSelectSuccess picks the first station and loads page 1. Refresh, load-more,
 * the filter screen and the detail screen all go back through getSwAlarmList. Each reply is
 * handled by whatever isLoadMore holds when it arrives.
 */
package com.fenmevio.pps.ui.sw;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.sw.SwAlarmAdapter;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.MixTypeEnum;
import com.fenmevio.pps.model.QueryExtraModel;
import com.fenmevio.pps.model.lq.LqMixSettingModel;
import com.fenmevio.pps.model.materials.CarModel;
import com.fenmevio.pps.model.sw.SwAlarmModel;
import com.fenmevio.pps.model.sw.SwAlarmTotalModel;
import com.fenmevio.pps.mvpview.sw.SwAlarmListView;
import com.fenmevio.pps.presenter.sw.SwAlarmListPresenter;
import com.fenmevio.pps.ui.QueryActivity;
import com.fenmevio.pps.utils.DatetimeUtil;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwAlarmListActivity extends BaseActivity<SwAlarmListPresenter> implements SwAlarmListView, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tag)
    TagContainerLayout tagLayout;

    /**
     * True while a request appends the next page. False means reload from page 1, the reply
     * replacing the list.
     */
    private boolean isLoadMore;
    /**
     * Highest page already appended; a load-more asks for pageNum + 1 and only moves this on when
     * that page comes back non-empty.
     */
    private int pageNum = 1;
    /**
     * Current filter: organisation, station, date range, alarm status and deal status. It is sent
     * to the query screen and replaced by the one that screen returns.
     */
    private QueryExtraModel extraModel = new QueryExtraModel();
    private SwAlarmAdapter adapter;
    /**
     * Backing list handed to the adapter; it is only cleared and appended to, never reassigned, so
     * the adapter and the positions in onItemClick keep pointing at the same data.
     */
    private List<SwAlarmModel> alarmList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sw_alarm);
        ButterKnife.bind(this);
        initTitleBar(0, "报警监控", titleBar);
        // The title-bar filter button opens QueryActivity with the current filter under request
        // code 1, which onActivityResult handles.
        titleBar.addAction(new TitleBar.ImageAction(R.drawable.select) {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent(mActivity, QueryActivity.class);
                intent.putExtra("extraModel", extraModel);
                intent.putExtra("lqAlarm", true);
                intent.putExtra("mixType", MixTypeEnum.SHUI_WEN);
                startActivityForResult(intent, 1);
            }
        });
        initView();
    }

    @Override
    public void initView() {
        // Lets load-more fire even when the first page does not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new SwAlarmAdapter(alarmList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // The default range runs from the date Utils.getPastDate returns up to today, as
        // year-month-day strings.
        extraModel.setStartTime(DatetimeUtil.toDateStringYMD(Utils.getPastDate(new Date())));
        extraModel.setEndTime(DatetimeUtil.toDateStringYMD(new Date()));

        // Starts the startup chain; nothing is listed until the organisation and station replies
        // both succeed with data.
        long userId = PreferencesUtils.getLong(mActivity, "userId");
        mvpPresenter.bdSelectNetework(userId);
    }


    @Override
    public void dbSelectFail(String msg) {

    }

    @Override
    public void dbSelectSuccess(BaseModel<List<MixSelectModel>> model) {
        // On a failed reply or an empty list the chain stops here, so no station is chosen and no
        // alarms load.
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            List<MixSelectModel> data = model.getData();
            if (data.size() > 0) {
                // The first organisation becomes the default, and its id is used to fetch stations
                // of type MixTypeEnum.SHUI_WEN.
                long orgId = data.get(0).getValue();
                String bdName = data.get(0).getName();
                extraModel.setBdId(orgId);
                extraModel.setBdName(bdName);
                mvpPresenter.mixSelectNetwork(orgId, MixTypeEnum.SHUI_WEN.getValue());
            }
        }
    }

    @Override
    public void mixSelectSuccess(BaseModel<List<MixSelectModel>> model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            List<MixSelectModel> data = model.getData();
            if (data.size() > 0) {
                // The first station becomes the default; the tag row is drawn from the filter
                // before page 1 is requested.
                long mixId = data.get(0).getValue();
                String mixName = data.get(0).getName();
                extraModel.setMixId(mixId);
                extraModel.setMixName(mixName);
                Utils.setTag(tagLayout, extraModel);
                getSwAlarmList();
            }
        }
    }

    @Override
    public void swAlarmListSuccess(BaseModel<SwAlarmTotalModel> model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            List<SwAlarmModel> list = model.getData().getList();
            // Example: pageNum is 2 and a load-more asked for page 3; a non-empty reply moves
            // pageNum to 3, while an empty one leaves it at 2, so the next load-more asks for page
            // 3 again.
            if (isLoadMore && list.size() > 0) {
                pageNum++;
            }
            if (!isLoadMore) alarmList.clear();
            alarmList.addAll(list);
            adapter.notifyDataSetChanged();
        }
        // Both finish calls run whether or not the reply succeeded, so no spinner is left running;
        // the null test covers a reply that arrives once the view fields are gone.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void swAlarmListFail(String msg) {
        // The failure message is dropped; only the spinners stop and the list stays as it was.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    private void getSwAlarmList() {
        // A fresh load resets paging, and the reply replaces the list.
        if (!isLoadMore) {
            pageNum = 1;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", extraModel.getMixId());
        params.put("level", extraModel.getAlarmStatus());
        params.put("dealStatus", extraModel.getDealStatus());
        params.put("stationType", 2);
        // Dates are held as year-month-day, so these time suffixes make the range cover the whole
        // of the first and last day.
        params.put("start", extraModel.getStartTime() + " 00:00:00");
        params.put("end", extraModel.getEndTime() + " 23:59:59");
        params.put("page", isLoadMore ? pageNum + 1 : 1);
        // Fifteen rows per page; a short or empty page is not treated as the end, so load-more
        // stays enabled.
        params.put("pageSize", 15);
        mvpPresenter.getSwAlarmListNetwork(params);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mActivity, SwAlarmDetailsActivity.class);
        // position indexes alarmList directly, which works because the adapter was built over this
        // same list. Request code 98 makes onActivityResult reload page 1 when the detail screen
        // returns RESULT_OK.
        intent.putExtra("level", alarmList.get(position).getExcessLevel());
        intent.putExtra("id", alarmList.get(position).getId());
        startActivityForResult(intent, 98);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        isLoadMore = true;
        getSwAlarmList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isLoadMore = false;
        getSwAlarmList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                extraModel = (QueryExtraModel) data.getSerializableExtra("extraModel");
                Utils.setTag(tagLayout, extraModel);
                isLoadMore = false;
                getSwAlarmList();
            } else if (requestCode == 98) {
                isLoadMore = false;
                getSwAlarmList();
            }
        }
    }

    @Override
    protected SwAlarmListPresenter createPresenter() {
        return new SwAlarmListPresenter(this);
    }

    /**
     * This screen leaves the car and mix-setting callbacks empty, and the empty mixSelectFail
     * means a failed station lookup shows nothing.
     */
    @Override
    public void carSelectSuccess(BaseModel<List<CarModel>> model) {

    }

    @Override
    public void carSelectFail(String msg) {

    }

    @Override
    public void mixSelectFail(String msg) {

    }

    @Override
    public void qlMixSettingSuccess(BaseModel<LqMixSettingModel> model) {

    }

    @Override
    public void qlMixSettingFail(String msg) {

    }
}
