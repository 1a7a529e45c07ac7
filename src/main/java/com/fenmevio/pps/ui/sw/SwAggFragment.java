/*
 * Lists aggregate records for one station and search time in pages of ten, with pull-to-refresh
 * and load-more. onCreateView binds the views and calls initView, which reads the arguments, wires
 * the refresh layout and the adapter over aggList, and requests the first page. Refresh and
 * load-more both go through getAggListNetwork. swAggListSuccess reads the isLoadMore flag they set
 * to replace or append rows and to move pageNum.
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
import com.fenmevio.pps.adapter.sw.SwAggAdapter;
import com.fenmevio.pps.base.BaseFragment;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.sw.SwAggregateModel;
import com.fenmevio.pps.model.sw.SwAggregateTotalModel;
import com.fenmevio.pps.mvpview.sw.SwAggView;
import com.fenmevio.pps.presenter.sw.SwAggPresenter;
import com.fenmevio.pps.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwAggFragment extends BaseFragment<SwAggPresenter> implements SwAggView,OnRefreshLoadmoreListener {

    /**
     * Shared with the adapter and changed only in place, so notifyDataSetChanged is enough to show
     * new rows.
     */
    private List<SwAggregateModel> aggList = new ArrayList<>();
    private int  pageNum  = 1;
    private boolean isLoadMore;
    /**
     * Read from the mixId argument and sent as stationId. It stays 0, and searchTime stays null,
     * when no arguments were given.
     */
    private long mixId;
    private String searchTime;
    private SwAggAdapter adapter;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no container supplies layout parameters for the root view.
        View view = inflater.inflate(R.layout.fragment_lq_level, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if(bundle!=null){
            mixId = bundle.getLong("mixId");
            searchTime = bundle.getString("searchTime");
        }
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new SwAggAdapter(aggList);
        recyclerView.setAdapter(adapter);
        getAggListNetwork();
    }

    private void getAggListNetwork() {
        // A refresh resets paging, and its answer replaces the list the adapter shows.
        if(!isLoadMore){
            pageNum =1;
        }
        Map<String, Object> params = new HashMap<>();
        // A refresh asks for page 1 and a load-more asks for pageNum + 1. For example, after one
        // non-empty load-more pageNum is 2, so the next one asks for page 3.
        params.put("page", isLoadMore ? pageNum + 1 : 1);
        params.put("pageSize", 10);
        params.put("stationId", mixId);
        params.put("searchTime", searchTime);
        mvpPresenter.getSwAggListNetwork(params);
    }

    @Override
    public void swAggListSuccess(BaseModel<SwAggregateTotalModel> model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            List<SwAggregateModel> list = model.getData().getList();
            if(isLoadMore) {
                // An empty page leaves pageNum unchanged, so a later load-more repeats the same
                // page request.
                if(list.size() > 0)
                    pageNum ++;
            }
            if(!isLoadMore) aggList.clear();
            aggList.addAll(list);
            adapter.notifyDataSetChanged();
        }
        if(refreshLayout!=null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void swAggListFail(String msg) {
        // Ends both animations only; unlike a failed reply in the success path, no message is
        // shown.
        if(refreshLayout!=null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    protected SwAggPresenter createPresenter() {
        return new SwAggPresenter(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        isLoadMore = true;
        getAggListNetwork();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isLoadMore = false;
        getAggListNetwork();
    }
}
