/*
 * Shows a paged, pull-to-refresh list of asphalt-station alarms and opens a detail screen for a
 * tapped alarm. Loading runs as a chain of presenter callbacks. initView requests the db selection
 * for the stored user, and dbSelectSuccess requests the mix selection for its first entry.
 * mixSelectSuccess then fetches that station's settings, and qlMixSettingSuccess builds the
 * adapter and requests the first page. The filter lives in extraModel, which the query screen can
 * replace. isLoadMore and pageNum are shared between each request and its response to decide
 * whether results replace or extend alarmList.
 */
package com.fenmevio.pps.ui.lq;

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
import com.fenmevio.pps.adapter.LqAlarmAdapter;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.MixTypeEnum;
import com.fenmevio.pps.model.QueryExtraModel;
import com.fenmevio.pps.model.lq.LqAlarmModel;
import com.fenmevio.pps.model.lq.LqAlarmTotalModel;
import com.fenmevio.pps.model.lq.LqMixSettingModel;
import com.fenmevio.pps.model.materials.CarModel;
import com.fenmevio.pps.mvpview.lq.LqAlarmListView;
import com.fenmevio.pps.presenter.lq.LqAlarmListPresenter;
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

/*
 * 沥青拌合站报警列表
 */
public class LqAlarmListActivity extends BaseActivity<LqAlarmListPresenter> implements LqAlarmListView, OnRefreshLoadmoreListener,
        BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tag)
    TagContainerLayout tagLayout;

    /**
     * Stays null until station settings arrive, which is why lqAlarmListSuccess checks it before
     * notifying.
     */
    private LqAlarmAdapter adapter;
    /**
     * Number of the last page appended by load-more. A load-more request asks for pageNum + 1, and
     * pageNum only advances when that page comes back non-empty, so an empty page is asked for
     * again next time.
     */
    private int pageNum = 1;
    /**
     * Set just before each request and read again when its response arrives, so a response is
     * interpreted by whatever the flag holds at that moment.
     */
    private boolean isLoadMore;
    /**
     * This same list object is handed to the adapter and is only cleared and refilled, never
     * reassigned. Item positions from clicks index into it.
     */
    private List<LqAlarmModel> alarmList = new ArrayList<>();
    private LqMixSettingModel mixSettingModel;
    /**
     * Holds the current filter. It is filled step by step by initView and the selection callbacks,
     * and replaced as a whole when the query screen returns.
     */
    private QueryExtraModel extraModel = new QueryExtraModel();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lq_alarm);
        ButterKnife.bind(this);
        initTitleBar(0, "报警监控", titleBar);
        // The filter action sends the current filter to QueryActivity; the result comes back as
        // request code 1 in onActivityResult.
        titleBar.addAction(new TitleBar.ImageAction(R.drawable.select) {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent(mActivity, QueryActivity.class);
                intent.putExtra("extraModel", extraModel);
                intent.putExtra("lqAlarm", true);
                intent.putExtra("mixType", MixTypeEnum.LI_QING);
                LqAlarmListActivity.this.startActivityForResult(intent, 1);
            }
        });
        initView();
    }

    @Override
    public void initView() {
        // 设置是否启用当列表内容不满一页时却可以上拉加载的功能
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // The default range runs from the date Utils.getPastDate gives for today up to today;
        // getLqAlarmList later widens both ends to whole days.
        extraModel.setStartTime(DatetimeUtil.toDateStringYMD(Utils.getPastDate(new Date())));
        extraModel.setEndTime(DatetimeUtil.toDateStringYMD(new Date()));

        // Starts the loading chain; nothing is shown until the settings callback builds the
        // adapter.
        long userId = PreferencesUtils.getLong(mActivity, "userId");
        mvpPresenter.dbSelectNetwork(userId);
    }

    @Override
    public void dbSelectSuccess(BaseModel<List<MixSelectModel>> model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            List<MixSelectModel> modelList = model.getData();
            // With an empty selection the chain stops here: no station is set, no adapter is
            // created and the list stays blank.
            if (modelList.size() > 0) {
                long dbId = modelList.get(0).getValue();
                String bdName = modelList.get(0).getName();
                extraModel.setBdId(dbId);
                extraModel.setBdName(bdName);
                mvpPresenter.mixSelectNetwork(dbId, MixTypeEnum.LI_QING.getValue());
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
            List<MixSelectModel> modelList = model.getData();
            if (modelList.size() > 0) {
                long mixId = modelList.get(0).getValue();
                String mixName = modelList.get(0).getName();
                extraModel.setMixId(mixId);
                extraModel.setMixName(mixName);
                // Tags are refreshed once the station is known, so they show both the db and mix
                // names.
                Utils.setTag(tagLayout, extraModel);
                mvpPresenter.mixSettingNetwork(mixId);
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
            mixSettingModel = model.getData();
            // A new adapter is built each time settings arrive, including after the query screen
            // changes station, because the adapter is constructed with the settings.
            adapter = new LqAlarmAdapter(alarmList, mixSettingModel);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            // isLoadMore is false on first load and is reset by onActivityResult before
            // re-fetching settings, so this always reloads from page 1.
            getLqAlarmList();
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

    /**
     * Builds the alarm query from extraModel. When isLoadMore is false it resets paging, and the
     * answer replaces the list.
     */
    private void getLqAlarmList() {
        if (!isLoadMore) {
            pageNum = 1;
        }
        Map<String, Object> querys = new HashMap<>();
        querys.put("id", extraModel.getMixId());
        querys.put("level", extraModel.getAlarmStatus());
        querys.put("dealStatus", extraModel.getDealStatus());
        // The station type is fixed at 1 for this screen.
        querys.put("stationType", 1);
        // Date-only strings are widened to cover the whole day by appending the first and last
        // second.
        querys.put("start", extraModel.getStartTime() + " 00:00:00");
        querys.put("end", extraModel.getEndTime() + " 23:59:59");
        // For example, after page 1 and one successful load-more pageNum is 2, so the next
        // load-more asks for page 3, while a refresh always asks for page 1.
        querys.put("page", isLoadMore ? pageNum + 1 : 1);
        querys.put("pageSize", 15);
        mvpPresenter.getLqAlarmListNetwork(querys);
    }

    @Override
    public void lqAlarmListSuccess(BaseModel<LqAlarmTotalModel> model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            List<LqAlarmModel> modelList = model.getData().getList();
            // Example: pageNum 2, load-more returns 15 items, pageNum becomes 3. If it returns 0
            // items, pageNum stays 2.
            if (isLoadMore && modelList.size() > 0) {
                pageNum++;
            }
            // Only a refresh discards existing rows; a load-more appends to them.
            if (!isLoadMore) alarmList.clear();
            alarmList.addAll(modelList);
            if (adapter != null) adapter.notifyDataSetChanged();
        }

        // Both spinners are stopped whatever started the request; the null check covers a response
        // arriving after the views were unbound.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void lqAlarmListFail(String msg) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mActivity, LqAlarmDetailsActivity.class);
        intent.putExtra("level", alarmList.get(position).getAllLevel());
        intent.putExtra("id", alarmList.get(position).getId());
        // Request code 98 makes onActivityResult reload page 1 when the detail screen returns
        // RESULT_OK.
        startActivityForResult(intent, 98);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        isLoadMore = true;
        getLqAlarmList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isLoadMore = false;
        getLqAlarmList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // The returned model replaces the whole filter. Settings are fetched again for its
                // station, and that callback rebuilds the adapter and reloads the list.
                extraModel = (QueryExtraModel) intent.getSerializableExtra("extraModel");
                Utils.setTag(tagLayout, extraModel);
                isLoadMore = false;
                mvpPresenter.mixSettingNetwork(extraModel.getMixId());
            } else if (requestCode == 98) {
                isLoadMore = false;
                getLqAlarmList();
            }
        }
    }

    @Override
    protected LqAlarmListPresenter createPresenter() {
        return new LqAlarmListPresenter(this);
    }
}
