/*
 * Shows a paged list of weight records for one station and search time, loaded through the
 * presenter and extended or reloaded from a pull-to-refresh layout. initView reads the arguments,
 * wires the adapter and listeners, then requests page one. onRefresh and onLoadmore set isLoadMore
 * before reusing the same request builder, and the presenter answers through the success and fail
 * callbacks, which replace or append rows and stop the refresh animations. Tapping a child view in
 * a row fetches level chart data for that row's id, and a successful reply opens a settings dialog
 * activity with that id.
 */
package com.fenmevio.pps.ui.sw;

import android.content.Intent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.sw.SwWeightAdapter;
import com.fenmevio.pps.base.BaseFragment;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.MixTypeEnum;
import com.fenmevio.pps.model.lq.LqMixSettingModel;
import com.fenmevio.pps.model.sw.SwLevelModel;
import com.fenmevio.pps.model.sw.SwWeightTotalModel;
import com.fenmevio.pps.mvpview.sw.SwWeightView;
import com.fenmevio.pps.presenter.sw.SwWeightPresenter;
import com.fenmevio.pps.ui.lq.LqSettingDialogActivity;
import com.fenmevio.pps.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwWeightFragment extends BaseFragment<SwWeightPresenter> implements SwWeightView, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Sent as stationId with every list request, and stays 0 when no arguments are supplied.
     */
    private long mixId;
    private String searchTime;

    private LqMixSettingModel mixSettingModel;
    private SwWeightAdapter adapter;

    /**
     * Last page whose rows were appended. A load-more asks for pageNum + 1 and only advances
     * pageNum once a non-empty page arrives, so an empty page is asked for again next time.
     */
    private int pageNum = 1;
    private boolean isLoadMore;
    private List<Map<String, Object>> swWeightList = new ArrayList<>();

    /**
     * Row id of the last tapped item, kept so the chart callback can put it in the launch intent.
     */
    private Double id;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lq_level, null);
        // Binding must happen before initView, which uses recyclerView and refreshLayout.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mixId = bundle.getLong("mixId");
            searchTime = bundle.getString("searchTime");
            mixSettingModel = (LqMixSettingModel) bundle.getSerializable("mixSetting");
        }

        // Lets load-more trigger even when the first page does not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new SwWeightAdapter(swWeightList, mixSettingModel);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);

        getWeightListNetwork();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's id is read as a Double and passed to the presenter as a long.
        id = (Double)swWeightList.get(position).get("id");
        mvpPresenter.swLevelChartNetwork(id.longValue());
    }

    private void getWeightListNetwork() {
        // The reply to a refresh empties the list, so its rows replace the old ones rather than
        // being appended to them.
        if (!isLoadMore) {
            pageNum = 1;
        }
        Map<String, Object> params = new HashMap<>();
        // Example: with pageNum 3, a load-more requests page 4, while a refresh always requests
        // page 1.
        params.put("page", isLoadMore ? pageNum + 1 : 1);
        params.put("pageSize", 10);
        params.put("stationId", mixId);
        params.put("searchTime", searchTime);
        mvpPresenter.swWeightListNetwork(params);
    }

    /** 请求数据成功 */
    @Override
    public void swWeightListSuccess(BaseModel<SwWeightTotalModel> model) {
        if (!model.isSuccess()) {
            // On a reply marked unsuccessful, the message is shown and the list is left unchanged.
            Utils.toast(mActivity, model.getMsg());
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        } else {
            List<Map<String, Object>> list = model.getData().getList();
            if (isLoadMore && list.size() > 0) {
                pageNum += 1;
            }
            if (!isLoadMore) swWeightList.clear();
            swWeightList.addAll(list);
            adapter.notifyDataSetChanged();
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        }
    }

    @Override
    public void swWeightListFail(String msg) {
        // Only the animations are stopped; the rows and pageNum stay as they were.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void swLevelChatFail(String msg) {

    }

    @Override
    public void swLevelChatSuccess(BaseModel<SwLevelModel> body) {
        // The chart data itself is not passed on; only the stored id and the SHUI_WEN mix type go
        // to the dialog.
        if (body.isSuccess()){
            Intent intent = new Intent(getActivity(),LqSettingDialogActivity.class);
            intent.putExtra("id",id.longValue());
            intent.putExtra("mixType",MixTypeEnum.SHUI_WEN);
            getActivity().startActivity(intent);
        }else{
            Utils.toast(getActivity(),"请求失败");
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // isLoadMore must be set before the request is built, since it picks the page number.
        isLoadMore = true;
        getWeightListNetwork();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isLoadMore = false;
        getWeightListNetwork();
    }

    @Override
    protected SwWeightPresenter createPresenter() {
        return new SwWeightPresenter(this);
    }
}
