/*
 * Shows a paged list of car alarms filtered by organisation, alarm type, time range and an
 * optional car number, all held in one QueryExtraModel. When started with a carAlarmOverspeed or
 * carAlarmOutside extra, it builds the filter from the intent and first asks the presenter to mark
 * a notice read; on success that posts an event and loads the list. Otherwise it asks for the
 * user's organisations and loads alarms for the first one. Refresh, load-more and the filter
 * screen all go through getCarAlarmListNetwork, where isLoadMore picks the page and whether the
 * answer replaces or extends carList.
 */
package com.fenmevio.pps.ui.carmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;

import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.car.CarAlarmAdapter;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.QueryExtraModel;
import com.fenmevio.pps.model.car.CarAlarmModel;
import com.fenmevio.pps.model.car.CarAlarmTotalModel;
import com.fenmevio.pps.model.notice.EventModel;
import com.fenmevio.pps.mvpview.car.CarAlarmView;
import com.fenmevio.pps.presenter.car.CarAlarmPresenter;
import com.fenmevio.pps.ui.QueryActivity;
import com.fenmevio.pps.utils.Constant;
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

import org.greenrobot.eventbus.EventBus;

/**
 * desc: 车辆报警
 * -----------------------------------------
 */
public class CarAlarmActivity extends BaseActivity<CarAlarmPresenter> implements CarAlarmView, OnRefreshLoadmoreListener {
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.tag)
    TagContainerLayout tagLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CarAlarmAdapter adapter;
    /**
     * True while the latest request is a load-more; it is read both when the request is built and
     * when its answer arrives.
     */
    private boolean isLoadMore;
    /**
     * Last page whose rows were appended; a load-more asks for pageNum + 1 and moves pageNum only
     * when that page comes back non-empty.
     */
    private int pageNum = 1;
    /**
     * Current filter: every request takes its params from it and the tag chips are drawn from it;
     * the query screen hands back a replacement object.
     */
    private QueryExtraModel extraModel = new QueryExtraModel();
    private long orgId;
    private String orgName;
    private String startTime, endTime;
    private int alarmType;
    /**
     * Rows given to the adapter; they are cleared or extended here, and notifyDataSetChanged is
     * called after each change.
     */
    private List<CarAlarmModel> carList = new ArrayList<>();
    private long dataId, id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lq_alarm);
        ButterKnife.bind(this);
        initTitleBar(0, "车辆报警", titleBar);
        // Opens QueryActivity with the current filter, and onActivityResult takes the edited
        // filter back under request code 1.
        titleBar.addAction(new TitleBar.ImageAction(R.drawable.select) {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent(mActivity, QueryActivity.class);
                intent.putExtra("extraModel", extraModel);
                intent.putExtra("carAlarm", true);
                startActivityForResult(intent, 1);
            }
        });

        initView();
    }

    @Override
    public void initView() {
        // 初始化日期
        extraModel.setStartTime(DatetimeUtil.toDefaultDateString(Utils.getPastDate(new Date())));
        extraModel.setEndTime(DatetimeUtil.toDefaultDateString(new Date()));

        // Used only in the fallback branch, to ask for the organisations this user can choose.
        long userId = PreferencesUtils.getLong(mActivity, "userId");

        // Lets load-more fire even when the rows don't fill the screen, for example after a first
        // page of fewer than 15.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);

        refreshLayout.setOnRefreshLoadmoreListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        adapter = new CarAlarmAdapter(carList);
        recyclerView.setAdapter(adapter);


        // The two notice branches differ only in alarmType: 2 here and 3 for the fence case. The
        // intent's time strings are parsed, cut to the date and padded, so a start at any hour
        // becomes that day at 00:00:00 and the end becomes that day at 23:59:59.
        if (getIntent().hasExtra("carAlarmOverspeed")) { // 超速报警
            orgId = getIntent().getLongExtra("orgId", 0);
            orgName = getIntent().getStringExtra("orgName");
            startTime = getIntent().getStringExtra("startTime");
            endTime = getIntent().getStringExtra("endTime");
            alarmType = 2;
            extraModel.setBdId(orgId);
            extraModel.setBdName(orgName);
            extraModel.setCarAlarmType(alarmType);
            extraModel.setStartTime(DatetimeUtil.toDateStringYMD(DatetimeUtil.string2Date(startTime)) + " 00:00:00");
            extraModel.setEndTime(DatetimeUtil.toDateStringYMD(DatetimeUtil.string2Date(endTime)) + " 23:59:59");

            // dataId wins when both extras are given. With neither, no list request is made here,
            // and the list first loads on a refresh or a filter change.
            if (getIntent().hasExtra("dataId")) {
                dataId = getIntent().getLongExtra("dataId", 0);
                mvpPresenter.getReadStatusNetWork(dataId);
            } else if (getIntent().hasExtra("id")) {
                id = getIntent().getLongExtra("id", 0);
                mvpPresenter.getReadStatusNetWork(id);
            }
        } else if (getIntent().hasExtra("carAlarmOutside")) { // 车辆出围栏报警
            orgId = getIntent().getLongExtra("orgId", 0);
            orgName = getIntent().getStringExtra("orgName");
            startTime = getIntent().getStringExtra("startTime");
            endTime = getIntent().getStringExtra("endTime");
            alarmType = 3;
            extraModel.setBdId(orgId);
            extraModel.setBdName(orgName);
            extraModel.setCarAlarmType(alarmType);
            extraModel.setStartTime(DatetimeUtil.toDateStringYMD(DatetimeUtil.string2Date(startTime)) + " 00:00:00");
            extraModel.setEndTime(DatetimeUtil.toDateStringYMD(DatetimeUtil.string2Date(endTime)) + " 23:59:59");
            if (getIntent().hasExtra("dataId")) {
                dataId = getIntent().getLongExtra("dataId", 0);
                mvpPresenter.getReadStatusNetWork(dataId);
            } else if (getIntent().hasExtra("id")) {
                id = getIntent().getLongExtra("id", 0);
                mvpPresenter.getReadStatusNetWork(id);
            }
        } else {
            // Without notice context, dbSelectSuccess picks the filter from the organisation
            // answer and starts the first load.
            mvpPresenter.dbSelectNetwork(userId);
        }
    }

    @Override
    public void dbSelectSuccess(BaseModel<List<MixSelectModel>> model) {
        if (!model.isSuccess()) Utils.toast(mActivity, model.getMsg());
        else {
            List<MixSelectModel> data = model.getData();
            // The first organisation returned becomes the filter, with alarmType 3; an empty list
            // leaves the filter without an organisation and loads nothing.
            if (data.size() > 0) {
                orgId = data.get(0).getValue();
                orgName = data.get(0).getName();
                alarmType = 3;
                extraModel.setBdId(orgId);
                extraModel.setBdName(orgName);
                extraModel.setCarAlarmType(alarmType);
                getCarAlarmListNetwork();
            }
        }
    }

    @Override
    public void dbSelectFail(String msg) {

    }

    /**
     * Refresh the tag chips from the current filter before querying. On a refresh, pageNum is reset
     * before the request and carList when its answer arrives, so the response replaces rows instead
     * of appending.
     */
    private void getCarAlarmListNetwork() {
        Utils.setTag(tagLayout, extraModel);
        if (!isLoadMore) {
            pageNum = 1;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", extraModel.getBdId());
        params.put("alamType", extraModel.getCarAlarmType());
        params.put("startTime", extraModel.getStartTime());
        params.put("endTime", extraModel.getEndTime());
        // Example: after a refresh pageNum is 1, so a load-more asks for page 2. If rows come
        // back, pageNum becomes 2 and the next load-more asks for page 3. An empty page leaves
        // pageNum at 1, so page 2 is asked for again.
        params.put("page", isLoadMore ? (pageNum + 1) : 1);
        params.put("pageSize", 15);

        // carNumber is sent only when the filter has one, so null means no car filter.
        if (extraModel.getCarNumber() != null) params.put("carNumber", extraModel.getCarNumber());

        mvpPresenter.getCarAlarmNetwork(params);
    }

    @Override
    public void carAlarmSuccess(BaseModel<CarAlarmTotalModel> model) {
        if (!model.isSuccess()) Utils.toast(mActivity, model.getMsg());
        else {
            List<CarAlarmModel> list = model.getData().getList();
            if (isLoadMore && list.size() > 0) pageNum++;
            // A refresh answer replaces the rows and a load-more answer is appended; an
            // unsuccessful answer leaves both the list and pageNum alone.
            if (!isLoadMore) carList.clear();
            carList.addAll(list);
            adapter.notifyDataSetChanged();
        }
        // Both finish calls run for either gesture, so whichever indicator is showing stops. The
        // null check covers an answer that arrives after unbind has cleared the bound fields.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void carAlarmFail(String msg) {
        // On failure only the indicators are stopped; carList and pageNum stay as they were.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void updateReadStatusSuccess(BaseModel<Boolean> model) {
        if (!model.isSuccess()) Utils.toast(mActivity, model.getMsg());
        else {
            // Subscribers are told about the read status change first, and then the list is loaded
            // with the filter initView built from the intent.
            postMessage();
            getCarAlarmListNetwork();
        }
    }

    /**
     * Posts an EventModel of type Constant.EVENT_BUS_LEAVE_MSG_COUNT on the default EventBus, to
     * be picked up by any subscriber for that type.
     */
    public void postMessage() {
        EventModel module = new EventModel();
        module.setType(Constant.EVENT_BUS_LEAVE_MSG_COUNT);
        EventBus.getDefault().post(module);
    }

    @Override
    public void updateReadStatusFail(String msg) {
        Utils.toast(mActivity, msg);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The flag must be set before the fetch, which reads it to choose the page; its answer
        // reads it to choose whether to clear.
        isLoadMore = true;
        getCarAlarmListNetwork();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh resets to page 1, and its answer replaces carList.
        isLoadMore = false;
        getCarAlarmListNetwork();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from request 1 is handled, so a cancelled query keeps the old filter. The
        // returned model replaces extraModel outright and the list reloads from page 1.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                extraModel = (QueryExtraModel) data.getSerializableExtra("extraModel");
                Utils.setTag(tagLayout, extraModel);
                isLoadMore = false;
                getCarAlarmListNetwork();
            }
        }
    }

    @Override
    protected CarAlarmPresenter createPresenter() {
        // The presenter gets this activity as its view, so its network answers come back through
        // the callbacks above.
        return new CarAlarmPresenter(this);
    }
}
