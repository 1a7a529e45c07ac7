/*
 * Lists vehicles page by page and filters them through two chained spinners and a plate-number
 * box. On start it asks the presenter for the first spinner's options; choosing one of those
 * stores an organisation id and requests car types, and choosing a car type stores it and fetches
 * page one of the list. Typing in the number box, pull-to-refresh and load-more all go through
 * getCarListNetwork, where isLoadMore and pageNum decide which page is asked for and whether
 * results replace or extend carList. Tapping a row opens CarDetailsActivity with that car.
 */
package com.fenmevio.pps.ui.carmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.SpinnerBDAdapter;
import com.fenmevio.pps.adapter.car.CarManagerAdapter;
import com.fenmevio.pps.adapter.materials.SpinnerCarTypeAdapter;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.QueryExtraModel;
import com.fenmevio.pps.model.car.CarManagerModel;
import com.fenmevio.pps.model.car.CarManagerTotalModel;
import com.fenmevio.pps.model.car.CarTypeModel;
import com.fenmevio.pps.mvpview.car.CarManagerListView;
import com.fenmevio.pps.presenter.car.CarManagerPresenter;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆列表
 */
public class CarListActivity extends BaseActivity<CarManagerPresenter> implements CarManagerListView, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener, TextWatcher {

    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.dbSp)
    Spinner dbSp;
    @Bind(R.id.carType)
    Spinner carTypeSp;
    @Bind(R.id.carNumber)
    EditText carNumber;

    /**
     * Built on carList, which is changed in place and then announced with notifyDataSetChanged, so
     * the same list instance must be kept.
     */
    private CarManagerAdapter adapter;

    /**
     * Holds the current car type and plate-number filters sent with every list request.
     */
    private QueryExtraModel extraModel = new QueryExtraModel();
    /**
     * Last page confirmed loaded; a load-more request asks for pageNum + 1.
     */
    private int pageNum = 1;
    private List<CarManagerModel> carList = new ArrayList<>();
    private long bdID;
    /**
     * Set by each trigger just before getCarListNetwork and read again when the response arrives,
     * so it decides both the page requested and whether results are appended.
     */
    private boolean isLoadMore;
    private List<MixSelectModel> dbData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carlist);
        ButterKnife.bind(this);
        initTitleBar(0, "车辆监控", titleBar);
        initView();
    }

    @Override
    public void initView() {
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new CarManagerAdapter(carList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Each text change reaches onTextChanged, which starts a page-one list request.
        carNumber.addTextChangedListener(this);

        //按当前登录用户请求下拉选项
        long userId = PreferencesUtils.getLong(mActivity, "userId");
        mvpPresenter.dbSelectNetwork(userId);
    }


    //下拉选项返回后填充并监听选择
    @Override
    public void dbSelectSuccess(BaseModel<List<MixSelectModel>> response) {
        if (!response.isSuccess()) {
            Utils.toast(mActivity, response.getMsg());
        } else {
            dbData = response.getData();
            SpinnerAdapter adapter = new SpinnerBDAdapter(this, dbData);
            dbSp.setAdapter(adapter);

            dbSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The position indexes dbData, the same list the spinner adapter shows; a new
                    // organisation reloads car types, which then resets the car type spinner and
                    // refetches the list.
                    bdID = dbData.get(i).getValue();

                    mvpPresenter.getCarTypeNetWork();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }


    @Override
    public void dbSelectFail(String msg) {

    }

    //车辆列表网络请求
    private void getCarListNetwork() {
        // A fresh query restarts from page one.
        if (!isLoadMore) {
            pageNum = 1;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        // Example: with pageNum 1, load-more sends page 2; pageNum becomes 2 only once that page
        // comes back non-empty, so an empty page leaves the next load-more asking for page 2
        // again.
        paramsMap.put("page", (isLoadMore ? (pageNum + 1) : 1));
        paramsMap.put("pageSize", 15);
        paramsMap.put("orgId", bdID);
        paramsMap.put("carType", extraModel.getCarType());
        // A null plate filter is sent as an empty string, while carType is passed as stored.
        paramsMap.put("carNumber", extraModel.getCarNumber() == null ? "" : extraModel.getCarNumber());
        mvpPresenter.getCarListNetwork(paramsMap);
    }

    @Override
    public void carListSuccess(BaseModel<CarManagerTotalModel> model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            List<CarManagerModel> list = model.getData().getList();
            if (isLoadMore && list.size() > 0) pageNum += 1;
            // Old rows are replaced only after a successful first-page response, so they stay
            // visible until then.
            if (!isLoadMore) carList.clear();
            carList.addAll(list);
            adapter.notifyDataSetChanged();
        }
        // Both indicators are finished whatever the outcome, so the refresh or load-more animation
        // stops in every case; carListFail does the same.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void carListFail(String msg) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }


    @Override
    public void carTypeFail(String msg) {

    }

    @Override
    public void carTypeSucceess(BaseModel<List<CarTypeModel>> model) {
        final List<CarTypeModel> list = model.getData();
        SpinnerAdapter spinnerAdapter = new SpinnerCarTypeAdapter(mActivity, list);
        carTypeSp.setAdapter(spinnerAdapter);
        carTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // list is the car type data captured from this response, indexed by the chosen
                // position; a new car type resets paging and reloads.
                extraModel.setCarType(list.get(i).getValue());
                isLoadMore = false;
                getCarListNetwork();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mActivity, CarDetailsActivity.class);
        // position matches carList because the adapter was built on that same list; the model
        // travels to the details screen as an Intent extra.
        intent.putExtra("carModel", carList.get(position));
        startActivity(intent);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more keeps the current filters and asks for the page after pageNum.
        isLoadMore = true;
        getCarListNetwork();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh keeps the filters and goes back to page one.
        isLoadMore = false;
        getCarListNetwork();
    }

    @Override
    protected CarManagerPresenter createPresenter() {
        return new CarManagerPresenter(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stores the trimmed text as the plate filter and restarts from page one, so every
        // keystroke sends a request.
        if (s != null || s.toString().trim() != null) {
            extraModel.setCarNumber(s.toString().trim());
            isLoadMore = false;
            getCarListNetwork();
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
