/*
 * Shows production statistics for one SHUI_WEN mix station as a table with a locked header row and
 * first column. When started with a "swAlarmCount" extra it takes section, station and dates from
 * the intent, then marks the linked message read; the read confirmation triggers the query.
 * Otherwise the presenter fetches the user's sections, then the first section's stations, and the
 * first station's answer triggers the query. outputCountNetwork sends the station id and full-day
 * time bounds, and swOutputCountSuccess turns each result into a seven-cell row. The filter button
 * opens QueryActivity, and a model it returns replaces the filter and reloads.
 */
package com.fenmevio.pps.ui.sw;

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
import com.fenmevio.pps.model.materials.CarModel;
import com.fenmevio.pps.model.notice.EventModel;
import com.fenmevio.pps.model.sw.SwOutputCountModel;
import com.fenmevio.pps.mvpview.sw.SwOutputCountView;
import com.fenmevio.pps.presenter.sw.SwOutputCountPresenter;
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

public class SwOutputCountActivity extends BaseActivity<SwOutputCountPresenter> implements SwOutputCountView{


    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.tag)
    TagContainerLayout tagLayout;
    @Bind(R.id.contentView)
    LinearLayout contentView;


    /**
     * The filter state shared by every callback: section, station and start/end dates.
     * onActivityResult replaces the whole object.
     */
    private QueryExtraModel extraModel = new QueryExtraModel();


    /**
     * Only the alarm branch of initView sets these; queries read the copies pushed into
     * extraModel, not these fields.
     */
    private long mixId;
    private String mixName;

    private long orgId;
    private String orgName;

    private String startTime;
    private String endTime;
    /**
     * Id of the message to mark read. dataId is checked before id.
     */
    private long dataId;
    private long id;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain the titleBar, tag and contentView ids, or binding fails.
        setContentView(R.layout.activity_lq_outpout_count);
        ButterKnife.bind(this);
        initTitleBar(0, "产量统计", titleBar);
        titleBar.addAction(new TitleBar.ImageAction(R.drawable.select) {
            @Override
            public void performAction(View view) {

                // Request code 1 must match the case handled in onActivityResult.
                Intent intent = new Intent(mActivity, QueryActivity.class);
                intent.putExtra("extraModel",extraModel);
                intent.putExtra("swOutputCount",true);
                intent.putExtra("mixType", MixTypeEnum.SHUI_WEN);
                startActivityForResult(intent,1);
            }
        });
        initView();
    }

    @Override
    public void initView() {
        // Default range ends today and starts at the date Utils.getPastDate returns for now. The
        // alarm branch overwrites both.
        extraModel.setStartTime(DatetimeUtil.toDateStringYMD(Utils.getPastDate(new Date())));
        extraModel.setEndTime(DatetimeUtil.toDateStringYMD(new Date()));

        long userId = PreferencesUtils.getLong(mActivity, "userId");

        if (getIntent().hasExtra("swAlarmCount")){
            mixId = getIntent().getLongExtra("machineId",0);
            mixName = getIntent().getStringExtra("machineName");

            orgId = getIntent().getLongExtra("orgId",0);
            orgName = getIntent().getStringExtra("orgName");

            startTime = getIntent().getStringExtra("startTime");
            endTime = getIntent().getStringExtra("endTime");


            extraModel.setBdId(orgId);
            extraModel.setBdName(orgName);
            extraModel.setMixId(mixId);
            extraModel.setMixName(mixName);
            // Keeps the first ten characters, so a value shaped yyyy-MM-dd HH:mm:ss becomes
            // yyyy-MM-dd. The intent must supply a string at least that long.
            extraModel.setStartTime(startTime.trim().substring(0,10));
            extraModel.setEndTime(endTime.trim().substring(0,10));

            // The table loads only after the read status is updated. If neither extra is present,
            // nothing loads until the user applies a filter.
            if (getIntent().hasExtra("dataId")){
                dataId = getIntent().getLongExtra("dataId",0);
                mvpPresenter.getReadStatusNetWork(dataId);
            }else if (getIntent().hasExtra("id")){
                id = getIntent().getLongExtra("id",0);
                mvpPresenter.getReadStatusNetWork(id);
            }

        }else {
            // Starts the chain dbSelectSuccess, then mixSelectSuccess, then outputCountNetwork.
            mvpPresenter.dbSelectNetwork(userId);
        }





    }



        @Override
        public void dbSelectSuccess(BaseModel<List<MixSelectModel>> data) {
            // On success the first returned section becomes the filter's section. An empty list
            // stops the chain, so no table is drawn.
            if (!data.isSuccess()) {
                Utils.toast(mActivity, data.getMsg());
            } else {
                List<MixSelectModel> selectModels = data.getData();
                if (selectModels.size() > 0) {
                    long orgId = selectModels.get(0).getValue();
                    String orgName = selectModels.get(0).getName();

                    extraModel.setBdId(orgId);
                    extraModel.setBdName(orgName);

                    // Asks only for stations of the SHUI_WEN type in that section.
                    mvpPresenter.mixSelectNetwork(orgId, MixTypeEnum.SHUI_WEN.getValue());

                }

            }

        }


        /**
         * Failure is ignored, so the content area stays empty.
         */
        @Override
        public void dbSelectFail(String msg) {


        }


    @Override
    protected SwOutputCountPresenter createPresenter() {
        return new SwOutputCountPresenter(this);
    }




    @Override
    public void qlMixSettingSuccess(BaseModel<LqMixSettingModel> data) {

    }

    @Override
    public void qlMixSettingFail(String msg) {

    }

    @Override
    public void carSelectSuccess(BaseModel<List<CarModel>> data) {

    }

    @Override
    public void carSelectFail(String msg) {

    }


    @Override
    public void mixSelectSuccess(BaseModel<List<MixSelectModel>> data) {
        if(!data.isSuccess()){
            Utils.toast(mActivity,data.getMsg());
        }else{
            List<MixSelectModel> selectModels = data.getData();
            // The first returned station becomes the filter's station and the query runs at once.
            // With an empty list no query is sent.
            if(selectModels.size() > 0){
                long mixId = selectModels.get(0).getValue();
                String mixName = selectModels.get(0).getName();

                extraModel.setMixId(mixId);
                extraModel.setMixName(mixName);

                outputCountNetwork();
            }
        }

    }

    @Override
    public void mixSelectFail(String msg) {

    }


    /**
     * 产量统计接口
     */

    private void outputCountNetwork() {
        // Refreshes the filter chips before the request, so they show what is being queried.
        Utils.setTag(tagLayout,extraModel);

        // The server receives the station as stationId. Dates are padded to whole days, so
        // yyyy-MM-dd becomes yyyy-MM-dd 00:00:00 to yyyy-MM-dd 23:59:59.
        Map<String,Object> params = new HashMap<>();
        params.put("stationId",extraModel.getMixId());
        params.put("startTime",extraModel.getStartTime()+" 00:00:00");
        params.put("endTime",extraModel.getEndTime()+" 23:59:59");


        mvpPresenter.getSwOutputCountNetwork(params);
    }


    @Override
    public void swOutputCountSuccess(BaseModel<List<SwOutputCountModel>> data) {
        if (!data.isSuccess()) {
            Utils.toast(mActivity, data.getMsg());
        }else {
            // Row zero is the header. It stays visible because setlockTableView locks the first
            // row.
            ArrayList<ArrayList<String>> mTableData = new ArrayList<>();
            ArrayList<String> tableTitle = new ArrayList<>();
            tableTitle.add("配方");
            tableTitle.add("已生产重量");
            tableTitle.add("已生产批次");
            tableTitle.add("不合格重量");
            tableTitle.add("不合格批次");
            tableTitle.add("合格率");
            tableTitle.add("水泥超标");
            mTableData.add(tableTitle);

            List<SwOutputCountModel> swOutputCountModels = data.getData();
            // An empty list still draws one all-zero total row instead of an empty table.
            if (swOutputCountModels.size() <= 0) {
                ArrayList<String> rowdata = new ArrayList<>();
                rowdata.add("合计");
                rowdata.add("0吨");
                rowdata.add("0批");
                rowdata.add("0吨");
                rowdata.add("0批");
                rowdata.add("0.00%");
                rowdata.add("0批");
                mTableData.add(rowdata);
                setlockTableView(mTableData);
            } else {
                for (int i = 0; i < swOutputCountModels.size(); i++) {
                    SwOutputCountModel countModel = swOutputCountModels.get(i);

                    ArrayList<String> rowdata = new ArrayList<>();
                    rowdata.add(countModel.getFormula());


                    BigDecimal productWeight = countModel.getProductWeight();
                    String productWeightText ="0";
                    if (productWeight != null) {
                        // Converts to tonnes with two decimals, rounding half up; for example
                        // 12345 becomes 12.35. A null weight shows as 0.
                        productWeightText = productWeight.divide(new BigDecimal(1000), 2, RoundingMode.HALF_UP).toString();
                    }

                    rowdata.add(productWeightText +"吨");

                    Integer productBatches = countModel.getProductBatches();
                    // A null batch count leaves the cell null, which the table replaces with "--".
                    String productBatchesText = null;
                    if (productBatches != null) {
                        productBatchesText = productBatches + "批";
                    }

                    rowdata.add(productBatchesText);


                    BigDecimal unqualifiedWeight = countModel.getUnqualifiedWeight();
                    String unqualifiedWeightText = "0";
                    if (unqualifiedWeight != null) {
                        unqualifiedWeightText = unqualifiedWeight.divide(new BigDecimal(1000), 2, RoundingMode.HALF_UP).toString();
                    }
                    rowdata.add(unqualifiedWeightText +"吨");

                    Integer unqualifiedBatches = countModel.getUnqualifiedBatches();
                    String unqualifiedBatchesText = null;
                    if (unqualifiedBatches != null) {
                        unqualifiedBatchesText = unqualifiedBatches + "批";
                    }

                    rowdata.add(unqualifiedBatchesText);


                    // The pass rate uses the raw weights, not the tonne strings, so the rounding
                    // above does not affect it.
                    rowdata.add(getPassRate(productWeight, unqualifiedWeight) + "%");

                    // 水泥超标
                    rowdata.add(countModel.getUnqualifiedComentBatches() + "批");

                    mTableData.add(rowdata);
                }
                setlockTableView(mTableData);
            }
        }
    }
    /**
     * Builds a new LockTableView inside contentView from rows whose first entry is the header. The
     * first row and column are locked, so the header and formula stay in view while scrolling.
     */
    public void setlockTableView(ArrayList<ArrayList<String>> mTableData){


        LockTableView mLockTableView = new LockTableView(this, contentView, mTableData);
        mLockTableView.setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setTextViewSize(14) //表格内容文字大小
                .setFristRowBackGroudColor(R.color.table_head)//表格第一行背景色
                .setTableHeadTextColor(R.color.beijin) //表头字体颜色
                .setTableContentTextColor(R.color.border_color) //表格内容字体颜色
                .setCellPadding(8)//内容单元格内padding
                .setNullableString("--") //空值替换值
                .show(); //显示表格

        // Pull-to-refresh and load-more are turned off; reloading goes through the filter or
        // read-status flow instead.
        mLockTableView.getTableScrollView().setPullRefreshEnabled(false);
        mLockTableView.getTableScrollView().setLoadingMoreEnabled(false);

    }


    /**
     * Ignores msg and always shows the same notice, then draws a table with only the header row.
     */
    @Override
    public void swOutCountFail(String msg) {
        Utils.toast(mActivity, "当前标段暂无数据");

        ArrayList<ArrayList<String>> mTableData = new ArrayList<>();
        ArrayList<String> tableTitle = new ArrayList<>();
        tableTitle.add("配方");
        tableTitle.add("已生产重量");
        tableTitle.add("已生产批次");
        tableTitle.add("不合格重量");
        tableTitle.add("不合格批次");
        tableTitle.add("合格率");
        tableTitle.add("水泥超标");
        mTableData.add(tableTitle);
        setlockTableView(mTableData);
    }

    @Override
    public void updateReadStatusSuccess(BaseModel<Boolean> data) {
        // On success it posts the count event first, then loads the table with the filter built in
        // initView.
        if (!data.isSuccess()){
            Utils.toast(mActivity,data.getMsg());
        }else {
            postMessage();
            outputCountNetwork();
        }
    }


    /**
     * 发送消息
     */
    public void postMessage(){
        // Subscribers to EventBus receive an EventModel of type EVENT_BUS_LEAVE_MSG_COUNT after a
        // message is marked read.
        EventModel eventModel = new EventModel();
        eventModel.setType(Constant.EVENT_BUS_LEAVE_MSG_COUNT);
        EventBus.getDefault().post(eventModel);
    }

    @Override
    public void updateReadStatusFail(String msg) {
        Utils.toast(mActivity,msg);
    }

    /**
     * Computes (produced - unqualified) / produced to 10 decimals, half up, times 100, and passes
     * that to Utils.setup with 2. For example, produced 2000 and unqualified 150 give 1850/2000 =
     * 0.925, so 92.5.
     */
    public String getPassRate(BigDecimal productWeight, BigDecimal unqualifiedWeight) {
        String finalValue;
        // intValue truncates, so any produced weight below 1, such as 0.5, also returns "0.00".
        // This check also prevents division by zero.
        if (productWeight == null || productWeight.intValue() == 0) {
            finalValue = "0.00";
        } else {

            // A missing unqualified weight counts as zero, so the rate becomes 100.
            if (unqualifiedWeight == null) {
                unqualifiedWeight = new BigDecimal(0);
            }
            BigDecimal qualifiedWeight = productWeight.subtract(unqualifiedWeight);
            BigDecimal ratio = qualifiedWeight.divide(productWeight, 10, BigDecimal.ROUND_HALF_UP);
            BigDecimal percent = ratio.multiply(new BigDecimal(100));
            finalValue = Utils.setup(percent.doubleValue(),2);

        }
        return finalValue;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {



            switch (requestCode){
                case 1:


                    // Adopts the whole model QueryActivity returns; with RESULT_OK the intent is
                    // expected to carry it.
                    extraModel = (QueryExtraModel) data.getSerializableExtra("extraModel");

                    Utils.setTag(tagLayout,extraModel);

                    outputCountNetwork();


                    break;

            }
        }
    }


}
