/*
 * Lists asphalt weighing records page by page with pull-to-refresh and load-more, and opens the
 * chart dialog for a tapped row. initView reads the mix id, search time and mix setting from the
 * arguments, wires the adapter to lqWeightList and fetches the first page. Refresh and load-more
 * both set isLoadMore and call getWeightListNetwork; qlWeightListSuccess reads the same flag to
 * decide whether to replace or extend the list. A tapped row's id is kept in the id field, checked
 * with a chart request, and passed to LqSettingDialogActivity only when that request succeeds.
 */
package com.fenmevio.pps.ui.lq;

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
import com.fenmevio.pps.adapter.LqWeightAdapter;
import com.fenmevio.pps.base.BaseFragment;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.MixTypeEnum;
import com.fenmevio.pps.model.lq.LqLevelModel;
import com.fenmevio.pps.model.lq.LqMixSettingModel;
import com.fenmevio.pps.model.lq.LqWeightTotalModel;
import com.fenmevio.pps.mvpview.lq.LqWeightView;
import com.fenmevio.pps.presenter.lq.LqWeightPresenter;
import com.fenmevio.pps.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LqWeightFragment extends BaseFragment<LqWeightPresenter>
        implements LqWeightView,OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {

    private long mixId;
    /**
     * Set by onRefresh and onLoadmore before each request and read again when the answer arrives.
     */
    private boolean isLoadMore;//是否加载更多
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private LqWeightAdapter adapter;

    /**
     * Counts the pages already shown; it advances only when a load-more answer brings rows.
     */
    private int pageNum = 1;
    private List<Map<String, Object>> lqWeightList = new ArrayList<>();
    private LqMixSettingModel mixSettingModel;
    private String searchTime;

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
        Bundle param = getArguments();
        if (param != null) {
            mixId = param.getLong("mixId");
            searchTime = param.getString("searchTime");
            // Without arguments these stay at 0 and null, and the first request goes out with
            // those values.
            mixSettingModel = (LqMixSettingModel) param.getSerializable("mixSetting");
        }


        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // qlWeightListSuccess changes lqWeightList in place and then calls notifyDataSetChanged
        // instead of giving the adapter a new list.
        adapter = new LqWeightAdapter(lqWeightList, mixSettingModel);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        getWeightListNetwork();

    }



    /**
     * A refresh resets to page 1, and its answer replaces the list. A load-more asks for pageNum
     * + 1, so after pages 1 and 2 it asks for page 3.
     */
    private void getWeightListNetwork() {
        if (!isLoadMore) {
            pageNum = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", isLoadMore ? (pageNum + 1) : 1);
        map.put("pageSize", 10);
        map.put("asphaltId",mixId);
        map.put("searchTime",searchTime);
        mvpPresenter.qlWeightListNetwork(map);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }



    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's id is read as a Double, so the map must hold it as one; it is kept in a field
        // because qlLevelChatSuccess needs it after the request returns.
        id = (Double) lqWeightList.get(position).get("id");
        mvpPresenter.qlLevelChartNetwork(id.longValue());
    }

    @Override
    protected LqWeightPresenter createPresenter() {
        return new LqWeightPresenter(this);
    }

    private Double id;

    @Override
    public void qlWeightListSuccess(BaseModel<LqWeightTotalModel> data) {
        if (!data.isSuccess()) {
            Utils.toast(mActivity, data.getMsg());
        } else {
            List<Map<String, Object>> findItems = data.getData().getList();
            // An empty load-more page leaves pageNum unchanged, so the next load-more asks for the
            // same page again; after pages 1 and 2, an empty page 3 keeps pageNum at 2.
            if (isLoadMore && findItems.size() > 0) {
                pageNum++;
            }
            // A refresh drops the old rows before adding page 1, so rows are not shown twice.
            if (!isLoadMore) lqWeightList.clear();
            lqWeightList.addAll(findItems);
            adapter.notifyDataSetChanged();
        }
        // Both finish calls run on success and failure alike to stop whichever indicator is
        // spinning; refreshLayout is null once the view has been unbound.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void qlWeightListFail(String msg) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void qlLevelChatFail(String msg) {

    }

    @Override
    public void qlLevelChatSuccess(BaseModel<LqLevelModel> data) {
        if(data.isSuccess()){
            // Only the id and the asphalt mix type are passed, so the dialog fetches the chart
            // again itself and takes its asphalt branch.
            Intent intent = new Intent(getActivity(), LqSettingDialogActivity.class);
            intent.putExtra("id",id.longValue());
            intent.putExtra("mixType",MixTypeEnum.LI_QING);
            getActivity().startActivity(intent);
        }else{
            Utils.toast(getActivity(),"请求失败");
        }
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        isLoadMore =true;
        getWeightListNetwork();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isLoadMore =false;
        getWeightListNetwork();
    }
}
