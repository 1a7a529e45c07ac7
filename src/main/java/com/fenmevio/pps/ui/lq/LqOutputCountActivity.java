/*
 * Shows asphalt mixer output statistics as a table with a locked header row for a chosen section,
 * mixer and date range. The query lives in extraModel. On a normal start it is filled by a chain
 * of callbacks: dbSelectSuccess picks the first section, mixSelectSuccess picks the first mixer,
 * and then outputCountNetwork runs. When the activity is opened with the lqAlarmCount extra, the
 * query comes from the intent instead, the alarm's read status is updated first, and the table
 * loads only after that succeeds. The title bar action hands extraModel to QueryActivity, and
 * onActivityResult reloads with the edited copy.
 */
package com.fenmevio.pps.ui.lq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;

import com.fenmevio.pps.R;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.MixTypeEnum;
import com.fenmevio.pps.model.QueryExtraModel;
import com.fenmevio.pps.model.lq.LqMixSettingModel;
import com.fenmevio.pps.model.lq.LqOutputCountModel;
import com.fenmevio.pps.model.materials.CarModel;
import com.fenmevio.pps.model.notice.EventModel;
import com.fenmevio.pps.mvpview.lq.LqOutputCountView;
import com.fenmevio.pps.presenter.lq.LqOutputCountPresenter;
import com.fenmevio.pps.ui.QueryActivity;
import com.fenmevio.pps.utils.Constant;
import com.fenmevio.pps.utils.DatetimeUtil;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.TitleBar;
import com.rmondjone.locktableview.LockTableView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 沥青产量统计
 */

public class LqOutputCountActivity extends BaseActivity<LqOutputCountPresenter> implements LqOutputCountView {

    /**
     * Holds every query parameter: section, mixer and start and end day strings in year-month-day
     * form. It is passed to QueryActivity, shown in the tag row and read by outputCountNetwork.
     */
    private QueryExtraModel extraModel = new QueryExtraModel();


    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.tag)
    TagContainerLayout tagLayout;
    @Bind(R.id.contentView)
    LinearLayout contentView;

    /**
     * Copied from the alarm intent only. In the normal path dbSelectSuccess and mixSelectSuccess
     * use locals with the same names, so these fields stay zero or null there.
     */
    private long mixId, orgId, id, dataId;
    private String mixName, orgName, startTime, endTime;

    @Override
    protected LqOutputCountPresenter createPresenter() {
        return new LqOutputCountPresenter(this);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lq_outpout_count);
        ButterKnife.bind(this);
        initTitleBar(0, "产量统计", titleBar);
        // Request code 1 is the only case onActivityResult handles; the extras mark this as the
        // asphalt output-count query.
        titleBar.addAction(new TitleBar.ImageAction(R.drawable.select) {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent(mActivity, QueryActivity.class);
                intent.putExtra("extraModel", extraModel);
                intent.putExtra("lqOutputCount", true);
                intent.putExtra("mixType", MixTypeEnum.LI_QING);
                startActivityForResult(intent, 1);
            }
        });
        initView();
    }

    @Override
    public void initView() {
        // The default range runs from Utils.getPastDate of today up to today; the alarm branch
        // overwrites both ends.
        extraModel.setStartTime(DatetimeUtil.toDateStringYMD(Utils.getPastDate(new Date())));
        extraModel.setEndTime(DatetimeUtil.toDateStringYMD(new Date()));
        long userId = PreferencesUtils.getLong(mActivity, "userId");

        if (getIntent().hasExtra("lqAlarmCount")) {
            mixId = getIntent().getLongExtra("machineId", 0);
            mixName = getIntent().getStringExtra("machineName");
            orgId = getIntent().getLongExtra("orgId", 0);
            orgName = getIntent().getStringExtra("orgName");
            startTime = getIntent().getStringExtra("startTime");
            endTime = getIntent().getStringExtra("endTime");
            extraModel.setBdId(orgId);
            extraModel.setBdName(orgName);
            extraModel.setMixId(mixId);
            extraModel.setMixName(mixName);
            // Only the first ten characters of each time are kept, which is the year-month-day
            // part, so outputCountNetwork can append its own day-start and day-end times. Both
            // extras must be present and at least that long.
            extraModel.setStartTime(startTime.trim().substring(0, 10));
            extraModel.setEndTime(endTime.trim().substring(0, 10));
            // dataId takes precedence over id. With neither extra, no read-status update and no
            // query is sent, so the table stays empty.
            if (getIntent().hasExtra("dataId")) {
                dataId = getIntent().getLongExtra("dataId", 0);
                mvpPresenter.getReadStatusNetWork(dataId);
            } else if (getIntent().hasExtra("id")) {
                id = getIntent().getLongExtra("id", 0);
                mvpPresenter.getReadStatusNetWork(id);
            }

        } else {
            // On a normal entry, the user's first section starts the chain of section lookup, then
            // mixer lookup, then output count.
            mvpPresenter.dbSelectNetwork(userId);
        }
    }

    @Override
    public void dbSelectSuccess(BaseModel<List<MixSelectModel>> model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            List<MixSelectModel> data = model.getData();
            // An empty list ends the chain quietly: no mixer lookup and no table.
            if (data.size() > 0) {
                // Only the first entry is used, and this local orgId shadows the field.
                long orgId = data.get(0).getValue();
                String bdName = data.get(0).getName();
                extraModel.setBdId(orgId);
                extraModel.setBdName(bdName);
                mvpPresenter.mixSelectNetwork(orgId, MixTypeEnum.LI_QING.getValue());
            }
        }
    }

    /**
     * This screen ignores a failed section lookup, and it also leaves the mixer-setting and car
     * callbacks below unused.
     */
    @Override
    public void dbSelectFail(String msg) {

    }

    @Override
    public void mixSelectSuccess(BaseModel<List<MixSelectModel>> model) {

        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            List<MixSelectModel> data = model.getData();
            if (data.size() > 0) {
                long mixId = data.get(0).getValue();
                String mixName = data.get(0).getName();
                extraModel.setMixId(mixId);
                extraModel.setMixName(mixName);

                outputCountNetwork();
            }
        }
    }

    @Override
    public void mixSelectFail(String msg) {

    }

    @Override
    public void qlMixSettingSuccess(BaseModel<LqMixSettingModel> model) {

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

    private void outputCountNetwork() {
        // The tag row is refreshed from extraModel before sending, so its labels match the
        // request.
        Utils.setTag(tagLayout, extraModel);
        Map<String, Object> params = new HashMap<>();
        params.put("asphaltId", extraModel.getMixId());
        // The day strings are widened to whole days, from 00:00:00 on the start day to 23:59:59 on
        // the end day, so the end day is fully included.
        params.put("startTime", extraModel.getStartTime() + " 00:00:00");
        params.put("endTime", extraModel.getEndTime() + " 23:59:59");
        params.put("type", 4);
        mvpPresenter.outputCountNetwork(params);
    }

    @Override
    public void lqOutputCountSuccess(BaseModel<List<LqOutputCountModel>> model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            ArrayList<ArrayList<String>> mTableData = new ArrayList<>();
            ArrayList<String> mTableTitle = new ArrayList<>();//表格第一行数据
            // There are twelve headers, and each data row below must add exactly twelve cells in
            // the same order, because the table is built by position.
            mTableTitle.add("配方名称");
            mTableTitle.add("已生产批次");
            mTableTitle.add("已生产重量");
            mTableTitle.add("平均油石比");
            mTableTitle.add("设计油石比");
            mTableTitle.add("平均温度");
            mTableTitle.add("设计温度");
            mTableTitle.add("不合格重量");
            mTableTitle.add("不合格批次");
            mTableTitle.add("油石比超标");
            mTableTitle.add("级配超标");
            mTableTitle.add("沥青溫度超标");
            mTableData.add(mTableTitle);

            List<LqOutputCountModel> data = model.getData();
            // An empty result still shows one 合计 row, with zero counts and -- for the averages and
            // design values.
            if (data.size() <= 0) {
                ArrayList<String> ceiTableData = new ArrayList<>();
                ceiTableData.add("合计");
                ceiTableData.add("0批");
                ceiTableData.add("0吨");
                ceiTableData.add("--");
                ceiTableData.add("--");
                ceiTableData.add("--");
                ceiTableData.add("--");
                ceiTableData.add("0吨");
                ceiTableData.add("0批");
                ceiTableData.add("0批");
                ceiTableData.add("0批");
                ceiTableData.add("0批");
                mTableData.add(ceiTableData);
                setLockTableView(mTableData);
            } else {
                for (int i = 0; i < data.size(); i++) {
                    LqOutputCountModel countModel = data.get(i);
                    ArrayList<String> ceiTableData = new ArrayList<>();
                    ceiTableData.add(countModel.getFormulaName());
                    // A null field becomes a null cell, which setLockTableView displays as --.
                    ceiTableData.add(countModel.getProductionBatch() == null ? null : countModel.getProductionBatch() + "批");
                    BigDecimal productionWeight = countModel.getProductionWeight();
                    // Weights are divided by 1000, rounded to two decimals with HALF_UP and
                    // labelled 吨; for example, 12345 becomes 12.345 and then 12.35吨.
                    ceiTableData.add(productionWeight == null ? null :
                            productionWeight.divide(new BigDecimal(1000), 2, RoundingMode.HALF_UP).toString() + "吨");
                    ceiTableData.add(countModel.getAverageOilStone() == null ? null : Utils.setup(countModel.getAverageOilStone().doubleValue(), 2) + "%");
                    ceiTableData.add(countModel.getDesignOilStone() == null ? null : Utils.setup(countModel.getDesignOilStone().doubleValue(), 2) + "%");
                    ceiTableData.add(countModel.getAverageTemperature() == null ? null : Utils.setup(countModel.getAverageTemperature().doubleValue(), 2) + "℃");
                    ceiTableData.add(countModel.getDesignTemperature() == null ? null : Utils.setup(countModel.getDesignTemperature().doubleValue(), 2) + "℃");
                    BigDecimal unqualifiedWeight = countModel.getUnqualifiedWeight();
                    ceiTableData.add(unqualifiedWeight == null ? null :
                            unqualifiedWeight.divide(new BigDecimal(1000), 2, RoundingMode.HALF_UP).toString() + "吨");
                    ceiTableData.add(countModel.getUnqualifiedBatch() == null ? null : countModel.getUnqualifiedBatch() + "批");
                    // The exceed counts are numeric values, formatted by Utils.setup with 0 digits
                    // and labelled 批.
                    ceiTableData.add(countModel.getOilStoneExceed() == null ? null : Utils.setup(countModel.getOilStoneExceed().doubleValue(), 0) + "批");
                    ceiTableData.add(countModel.getGradationExceed() == null ? null : Utils.setup(countModel.getGradationExceed().doubleValue(), 0) + "批");
                    ceiTableData.add(countModel.getTemperatureExceed() == null ? null : Utils.setup(countModel.getTemperatureExceed().doubleValue(), 0) + "批");
                    mTableData.add(ceiTableData);
                }
                setLockTableView(mTableData);
            }
        }
    }

    public void setLockTableView(ArrayList<ArrayList<String>> mTableData) {
        // Every call builds a new LockTableView over contentView from the whole row list, with the
        // header as row 0.
        LockTableView mLockTableView = new LockTableView(this, contentView, mTableData);
        // Locking the first row and first column keeps the headers and formula names in view while
        // scrolling, and null cells display as --.
        mLockTableView.setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setTextViewSize(14) //单元格字体大小
                .setFristRowBackGroudColor(R.color.table_head)//表头背景色
                .setTableHeadTextColor(R.color.beijin) //表头字体颜色
                .setTableContentTextColor(R.color.border_color)  //单元格字体颜色
                .setCellPadding(8)
                .setNullableString("--")
                .show(); //显示表格,此方法必须调用
        // Pull-to-refresh and load-more are turned off, so new data arrives only through a new
        // query.
        mLockTableView.getTableScrollView().setPullRefreshEnabled(false);
        mLockTableView.getTableScrollView().setLoadingMoreEnabled(false);
    }

    @Override
    public void lqOutputCountFail(String msg) {
        // Any request failure shows a fixed no-data toast rather than msg, and a table with only
        // the header row replaces the content.
        Utils.toast(mActivity, "当前标段暂无数据");
        ArrayList<ArrayList<String>> mTableData = new ArrayList<>();
        ArrayList<String> mTableTitle = new ArrayList<>();//表格第一行数据
        mTableTitle.add("配方名称");
        mTableTitle.add("已生产批次");
        mTableTitle.add("已生产重量");
        mTableTitle.add("平均油石比");
        mTableTitle.add("设计油石比");
        mTableTitle.add("平均温度");
        mTableTitle.add("设计温度");
        mTableTitle.add("不合格重量");
        mTableTitle.add("不合格批次");
        mTableTitle.add("油石比超标");
        mTableTitle.add("级配超标");
        mTableTitle.add("沥青溫度超标");
        mTableData.add(mTableTitle);
        setLockTableView(mTableData);

    }

    @Override
    public void updateReadStatusSuccess(BaseModel<Boolean> model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            // Once the alarm is marked read, the message-count event is posted on EventBus for its
            // subscribers, and then the table loads.
            postMessage();
            outputCountNetwork();
        }
    }

    public void postMessage() {
        EventModel module = new EventModel();
        module.setType(Constant.EVENT_BUS_LEAVE_MSG_COUNT);
        EventBus.getDefault().post(module);
    }

    /**
     * A failed read-status update only shows msg; the table is not loaded.
     */
    @Override
    public void updateReadStatusFail(String msg) {
        Utils.toast(mActivity, msg);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //查询选择回来
                case 1:
                    // The returned model replaces extraModel entirely, and the table is reloaded
                    // from it.
                    extraModel = (QueryExtraModel) data.getSerializableExtra("extraModel");
                    Utils.setTag(tagLayout, extraModel);
                    outputCountNetwork();
                    break;
            }
        }

    }

}
