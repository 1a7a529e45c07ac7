/*
 * Shows transport records page by page, filtered by a time range, an organisation and a car.
 * initView sets a default time range and asks the presenter for the organisations of the stored
 * user. dbSelectSuccess then takes the first one as the filter, shows the filter as tags and loads
 * page 1. The filter icon opens QueryActivity with the current filter, and onActivityResult takes
 * the edited filter back and reloads from page 1. isLoadMore and pageNum are read both when a
 * request is built and when its answer is applied.
 */
package com.fenmevio.pps.ui.materialstransportation;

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
import com.fenmevio.pps.adapter.materials.TransportMaterialsAdapter;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.QueryExtraModel;
import com.fenmevio.pps.model.materials.TransportMaterialsModel;
import com.fenmevio.pps.model.materials.TransportMaterialsTrustModel;
import com.fenmevio.pps.mvpview.transportmaterials.TransportMaterialsView;
import com.fenmevio.pps.presenter.materials.TransportMaterialsPresent;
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

/**
 * Description: 运料管理
 */


public class TansporteMaterialsActivity extends BaseActivity<TransportMaterialsPresent> implements TransportMaterialsView, OnRefreshLoadmoreListener {
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.tag)
    TagContainerLayout tagLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set by onRefresh, onLoadmore and onActivityResult before each request, and read again in
     * transportMaterialsSuccess to decide between replacing and appending rows.
     */
    private boolean isLoadMore;
    private TransportMaterialsAdapter adapter;
    /**
     * Sent with every list request and passed to QueryActivity; onActivityResult replaces the
     * whole object with the returned one.
     */
    private QueryExtraModel extraModel = new QueryExtraModel();
    /**
     * Counts the pages already shown; it advances only when a load-more answer brings rows.
     */
    private int pageNum = 1;//列表页码数
    private List<TransportMaterialsModel> transportMaterialsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tansporte_materials);
        ButterKnife.bind(this);
        initTitleBar(0, "运料管理", titleBar);
        titleBar.addAction(new TitleBar.ImageAction(R.drawable.select) {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent(mActivity, QueryActivity.class);
                intent.putExtra("extraModel", extraModel);
                intent.putExtra("transportMaterials", true);
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(intent, 1);
            }
        });
        initView();
    }

    @Override
    public void initView() {
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new TransportMaterialsAdapter(transportMaterialsList);
        recyclerView.setAdapter(adapter);
        // The default range runs from Utils.getPastDate(today) to today, and it is set before the
        // organisation lookup so that the first list request has both dates.
        extraModel.setStartTime(DatetimeUtil.toDefaultDateString(Utils.getPastDate(new Date())));
        extraModel.setEndTime(DatetimeUtil.toDefaultDateString(new Date()));
        long userId = PreferencesUtils.getLong(mActivity, "userId");
        // No list request is sent here; the first page waits for dbSelectSuccess to supply the
        // organisation id.
        mvpPresenter.dbSelectNetwork(userId);
    }

    @Override
    protected TransportMaterialsPresent createPresenter() {
        return new TransportMaterialsPresent(this);
    }

    @Override
    public void dbSelectSuccess(BaseModel<List<MixSelectModel>> model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            List<MixSelectModel> data = model.getData();
            // With an empty organisation list, no filter is set and no list request is sent, so
            // the list stays empty.
            if (data.size() > 0) {
                long orgId = data.get(0).getValue();
                String bdName = data.get(0).getName();
                extraModel.setBdId(orgId);
                extraModel.setBdName(bdName);
                Utils.setTag(tagLayout, extraModel);
                getTransportMaterialsListNetwork();
            }
        }
    }

    /**
     * A failed organisation lookup leaves the list unrequested, with no message shown.
     */
    @Override
    public void dbSelectFail(String msg) {

    }

    /**
     * Refresh resets to page 1 and its answer empties the list; load-more keeps the rows and asks
     * for the next page. For example, after two non-empty pages pageNum is 2, so load-more sends
     * page 3.
     */
    public void getTransportMaterialsListNetwork() {
        if (!isLoadMore) {
            pageNum = 1;
        }
        Map<String, Object> params = new HashMap<>();
        // Refresh always sends page 1, while load-more sends the page after pageNum.
        params.put("page", isLoadMore ? pageNum + 1 : 1);
        // Each request asks for at most 10 rows.
        params.put("pageSize", 10);
        params.put("startTime", extraModel.getStartTime());
        params.put("endTime", extraModel.getEndTime());
        params.put("orgId", extraModel.getBdId());
        params.put("carId", extraModel.getCarId());
        mvpPresenter.getTransportMaterialsNetwork(params);
    }

    @Override
    public void transportMaterialsSuccess(BaseModel<TransportMaterialsTrustModel> model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            List<TransportMaterialsModel> list = model.getData().getList();
            // An empty load-more page leaves pageNum unchanged: if pageNum is 2 and page 3 comes
            // back empty, the next load-more asks for page 3 again.
            if (isLoadMore && list.size() > 0) {
                pageNum++;
            }
            // Refresh replaces the rows, and load-more appends them after the existing ones.
            if (!isLoadMore) transportMaterialsList.clear();
            transportMaterialsList.addAll(list);
            adapter.notifyDataSetChanged();
        }
        // Both indicators are stopped, because refresh and load-more share this callback.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void transportMaterialsFail(String msg) {
        // A failure keeps the current rows and pageNum, so a later load-more asks for the same
        // page again.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        isLoadMore = true;
        getTransportMaterialsListNetwork();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isLoadMore = false;
        getTransportMaterialsListNetwork();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK answer to request 1 is expected to carry "extraModel"; the new filter is
        // then shown as tags and the list is reloaded from page 1.
        if (resultCode == RESULT_OK && requestCode == 1) {
            extraModel = (QueryExtraModel) data.getSerializableExtra("extraModel");
            Utils.setTag(tagLayout, extraModel);
            isLoadMore = false;
            getTransportMaterialsListNetwork();
        }
    }
}
