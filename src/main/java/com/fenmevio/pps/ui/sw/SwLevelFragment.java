/*
 * Shows a paged, pull-to-refresh list of level records for one station and search time, both taken
 * from the fragment arguments. onCreateView binds the views and calls initView, which reads the
 * arguments, wires the list and requests page 1. Refresh and load-more go back through
 * getLevelListNetwork, and replies land in swLevelListSuccess. isLoadMore decides whether a reply
 * replaces or appends the rows, and pageNum only advances on a non-empty appended page.
 */
package com.fenmevio.pps.ui.sw;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.sw.SwLevelAdapter;
import com.fenmevio.pps.base.BaseFragment;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.lq.LqMixSettingModel;
import com.fenmevio.pps.model.sw.SwLevelModel;
import com.fenmevio.pps.model.sw.SwLevelTotalModel;
import com.fenmevio.pps.mvpview.sw.SwLevelView;
import com.fenmevio.pps.presenter.sw.SwLevelPresenter;
import com.fenmevio.pps.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwLevelFragment extends BaseFragment<SwLevelPresenter> implements SwLevelView, OnRefreshLoadmoreListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private long mixId;
    private LqMixSettingModel mixSettingModel;
    private String searchTime;
    private SwLevelAdapter adapter;
    private boolean isLoadMore;
    private int pageNum = 1;
    private List<SwLevelModel> swLevelList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lq_level, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        // Without arguments mixId stays 0 and searchTime null, and those values are still sent in
        // the first request.
        if (bundle != null) {
            mixId = bundle.getLong("mixId");
            searchTime = bundle.getString("searchTime");
            mixSettingModel = (LqMixSettingModel) bundle.getSerializable("mixSetting");
        }
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new SwLevelAdapter(swLevelList);
        recyclerView.setAdapter(adapter);

        getLevelListNetwork();
    }

    private void getLevelListNetwork() {
        // A refresh restarts paging, so later load-mores count on from page 1.
        if (!isLoadMore) {
            pageNum = 1;
        }

        Map<String, Object> params = new HashMap<>();
        // Example: after a refresh pageNum is 1 and the first load-more asks for page 2; if that
        // page has rows pageNum becomes 2, otherwise the next load-more asks for page 2 again.
        params.put("page", isLoadMore ? pageNum + 1 : 1);
        params.put("pageSize", 10);
        params.put("stationId", mixId);
        params.put("searchTime", searchTime);

        mvpPresenter.swLevelListNetwork(params);
    }

    @Override
    protected SwLevelPresenter createPresenter() {
        return new SwLevelPresenter(this);
    }

    @Override
    public void swLevelListSuccess(BaseModel<SwLevelTotalModel> model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            List<SwLevelModel> list = model.getData().getList();
            if (isLoadMore && list.size() > 0) {
                pageNum++;
            }
            // Refresh replaces the rows and load-more appends them; the list is changed in place
            // because the adapter holds this same object.
            if (!isLoadMore) swLevelList.clear();
            swLevelList.addAll(list);
            adapter.notifyDataSetChanged();
        }
        // The null test matters after onDestroyView, which unbinds and nulls refreshLayout while a
        // request may still be pending.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void swLevelListFail(String msg) {
        // A failure shows nothing and keeps the current rows; it only stops the spinners.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        isLoadMore = true;
        getLevelListNetwork();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isLoadMore = false;
        getLevelListNetwork();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings and sets both view fields to null, which the reply callbacks
        // check for.
        ButterKnife.unbind(this);
    }
}
