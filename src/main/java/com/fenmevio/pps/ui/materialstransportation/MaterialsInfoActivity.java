/*
 * Shows the material records for one id in a list that can be refreshed or extended by pulling.
 * onCreate binds the views and sets the title, then initView wires the refresh layout and the
 * adapter and sends the first request through the presenter. The presenter answers through
 * materialsInfoSuccess or materialsInfoFail, and both of them stop the pull indicators. The
 * adapter and the activity share one list, so results are written into it in place.
 */
package com.fenmevio.pps.ui.materialstransportation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.materials.MaterialsInfoAdapter;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.materials.MaterialsInfoModel;
import com.fenmevio.pps.mvpview.transportmaterials.MaterialsInfoView;
import com.fenmevio.pps.presenter.materials.MaterialsInfoPresent;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 物料信息
 */


public class MaterialsInfoActivity extends BaseActivity<MaterialsInfoPresent> implements MaterialsInfoView, OnRefreshLoadmoreListener {
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MaterialsInfoAdapter materialsInfoadapter;
    /**
     * The adapter keeps this same instance, so it is cleared and refilled rather than reassigned;
     * a new list here would leave the adapter showing the old rows.
     */
    private List<MaterialsInfoModel> MaterialsInfolist = new ArrayList<>();
    /**
     * Stays 0 unless the launching intent carries a "materialsInfo" extra.
     */
    private long id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materials_info);
        // Must follow setContentView so that the ids exist, and must come before initView, which
        // uses the bound fields.
        ButterKnife.bind(this);
        initTitleBar(0, "材料信息", titleBar);
        initView();
    }

    @Override
    public void initView() {
        // Lets the load-more gesture work even when the rows do not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        materialsInfoadapter = new MaterialsInfoAdapter(MaterialsInfolist);
        recyclerView.setAdapter(materialsInfoadapter);
        // The id is read only when "materialsInfo" is present, and it defaults to 0L if "id" is
        // absent; the request is sent in every case.
        if (getIntent().hasExtra("materialsInfo")) {
            id = getIntent().getLongExtra("id",0L);
        }
        getMaterialsInfoNetwork(id);
    }

    public void getMaterialsInfoNetwork(long id) {
        // Refresh and load-more both reload the whole set for the same id, so the answer empties
        // the list first to avoid duplicate rows when it is appended.
        mvpPresenter.getMaterialsInfoNetwork(id);
    }

    @Override
    protected MaterialsInfoPresent createPresenter() {
        return new MaterialsInfoPresent(this);
    }

    @Override
    public void materialsInfoSuccess(BaseModel<List<MaterialsInfoModel>> model) {
        // When the reply reports failure, its message is shown and the current rows stay.
        if (!model.isSuccess()) {
            Utils.toast(this, model.getMsg());
        } else {
            List<MaterialsInfoModel> models = model.getData();
            MaterialsInfolist.clear();
            MaterialsInfolist.addAll(models);
            materialsInfoadapter.notifyDataSetChanged();
        }
        // Refresh and load-more share this callback, so both indicators are stopped whichever
        // gesture started the request; the null check covers a view field that has been cleared.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void materialsInfoFail(String msg) {
        // A failed request only stops the indicators; the list is unchanged.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        getMaterialsInfoNetwork(id);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getMaterialsInfoNetwork(id);
    }
}
