/*
 * Shows a paged, pull-to-refresh list of level records for one asphalt station inside a detail
 * screen. The station id, search time and station settings come from the fragment arguments, which
 * are read once in initView. The adapter is then created and page 1 is requested at once.
 * isLoadMore and pageNum work together so that refresh replaces lqLevelList and load-more appends
 * the next page to it.
 */
package com.fenmevio.pps.ui.lq;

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
import com.fenmevio.pps.adapter.LqLevelAdapter;
import com.fenmevio.pps.base.BaseFragment;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.lq.LqLevelModel;
import com.fenmevio.pps.model.lq.LqLevelTotalModel;
import com.fenmevio.pps.model.lq.LqMixSettingModel;
import com.fenmevio.pps.mvpview.lq.LqLevelView;
import com.fenmevio.pps.presenter.lq.LqLevelPresenter;
import com.fenmevio.pps.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 拌合站详情料位数据Fragment
 */
public class LqLevelFragment extends BaseFragment<LqLevelPresenter> implements LqLevelView, OnRefreshLoadmoreListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private LqLevelAdapter adapter;
    private List<LqLevelModel> lqLevelList = new ArrayList<>();
    private boolean isLoadMore;
    private int pageNum = 1;
    private long mixId;
    private String searchTime;
    private LqMixSettingModel mixSettingModel;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout is not attached here; the fragment returns it
        // as its root view.
        View rootView = inflater.inflate(R.layout.fragment_lq_level, null);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        // Without arguments mixId stays 0, searchTime stays null, and a null settings model is
        // passed to the adapter.
        if (bundle != null) {
            mixId = bundle.getLong("mixId");
            searchTime = bundle.getString("searchTime");
            mixSettingModel = (LqMixSettingModel) bundle.getSerializable("mixSetting");
        }

        // 设置是否启用当列表内容不满一页时却可以上拉加载的功能
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new LqLevelAdapter(lqLevelList, mixSettingModel);
        recyclerView.setAdapter(adapter);
        // isLoadMore starts false, so the first request asks for page 1.
        getLevelListNetwork();
    }

    private void getLevelListNetwork() {
        if (!isLoadMore) {
            pageNum = 1;
        }
        Map<String, Object> querys = new HashMap<>();
        // Refresh always asks for page 1; load-more asks for the page after pageNum, 10 rows per
        // page.
        querys.put("page", isLoadMore ? pageNum + 1 : 1);
        querys.put("pageSize", 10);
        querys.put("asphaltId", mixId);
        querys.put("searchTime", searchTime);
        mvpPresenter.qlLevelListNetwork(querys);
    }

    @Override
    public void qlLevelListSuccess(BaseModel<LqLevelTotalModel> model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            List<LqLevelModel> lqLevelModels = model.getData().getList();
            // pageNum only advances when a load-more page brings rows, so an empty page is asked
            // for again next time.
            if (isLoadMore && lqLevelModels.size() > 0) {
                pageNum++;
            }
            if (!isLoadMore) lqLevelList.clear();
            lqLevelList.addAll(lqLevelModels);
            // The adapter needs no null check because initView creates it before the first request
            // is sent.
            adapter.notifyDataSetChanged();
        }

        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void qlLevelListFail(String msg) {
        // On failure the rows are kept and only the spinners are stopped; the null check covers a
        // response arriving after unbinding.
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
    protected LqLevelPresenter createPresenter() {
        return new LqLevelPresenter(this);
    }
}
