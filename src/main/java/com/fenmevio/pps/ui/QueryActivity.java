/*
 * Lets the user fill in search filters and returns them to the calling screen in a
 * QueryExtraModel. The caller passes the current filters and a MixTypeEnum in the intent, plus
 * optional marker extras that hide rows not relevant to its screen. Each spinner, date picker and
 * the car-number text field writes straight into the shared extraModel as the user changes it. The
 * org spinner's choice drives presenter requests whose success callbacks fill the mix and car
 * spinners, and pressing search sends extraModel back with RESULT_OK and closes the page.
 */
package com.fenmevio.pps.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.SpinnerBDAdapter;
import com.fenmevio.pps.adapter.SpinnerTxtAdapter;
import com.fenmevio.pps.adapter.materials.SpinnerCarNumAdapter;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.AlarmStatusEnum;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.MixTypeEnum;
import com.fenmevio.pps.model.QueryExtraModel;
import com.fenmevio.pps.model.lq.LqMixSettingModel;
import com.fenmevio.pps.model.materials.CarModel;
import com.fenmevio.pps.mvpview.MixSelectView;
import com.fenmevio.pps.presenter.MixSelectPresenter;
import com.fenmevio.pps.utils.DatetimeUtil;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.TitleBar;

import java.util.Date;
import java.util.List;

/**
 * 条件查询页面
 */
public class QueryActivity extends BaseActivity<MixSelectPresenter>
        implements MixSelectView ,TextWatcher{

    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.dbSp)
    Spinner bdSp;
    @Bind(R.id.mixSp)
    Spinner mixSp;
    @Bind(R.id.carNumberSp)
    Spinner carNumberSp;
    @Bind(R.id.alarmLevelSp)
    Spinner alarmLevelSp;
    @Bind(R.id.alarmLevelLin)
    LinearLayout alarmLevelLin;
    @Bind(R.id.dealStatusSp)
    Spinner dealStatusSp;
    @Bind(R.id.dealStatusLin)
    LinearLayout dealStatusLin;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.timeLin)
    LinearLayout timeLin;
    @Bind(R.id.start_time)
    TextView startTime;
    @Bind(R.id.startTimeLin)
    LinearLayout startTimeLin;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.endTimeLin)
    LinearLayout endTimeLin;
    @Bind(R.id.searchBtn)
    Button searchBtn;
    @Bind(R.id.mixLin)
    LinearLayout mixLin;
    @Bind(R.id.carNumLin)
    LinearLayout carNumLin;
    @Bind(R.id.carAlarmTypeSp)
    Spinner carAlarmTypeSp;
    @Bind(R.id.carAlarmTypeLin)
    LinearLayout carAlarmTypeLin;
    @Bind(R.id.carNumberLin2)
    LinearLayout carNumberLin2;
    @Bind(R.id.carNumberEd)
    EditText carNumberEd;

    /**
     * Picker mode for every date field. It stays day-only unless a carAlarm or transportMaterials
     * extra switches it to ALL, which also changes the text format written in dateSelector.
     */
    TimePickerView.Type timeType = TimePickerView.Type.YEAR_MONTH_DAY;
    private MixTypeEnum mixType;
    /**
     * Holds the filters returned to the caller. initView replaces this default instance with the
     * one from the intent, and every listener in this class writes into whichever instance is
     * current.
     */
    private QueryExtraModel extraModel = new QueryExtraModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query);
        // The layout must be set before binding, and binding must finish before initView, which
        // reads and hides the bound rows.
        ButterKnife.bind(this);
        initTitleBar(0, "搜索", titleBar);
        initView();
    }

    @Override
    public void initView() {
        // Both extras are required: mixType is read whenever a mix list is requested, and
        // extraModel is dereferenced on the next line.
        mixType = (MixTypeEnum) getIntent().getSerializableExtra("mixType");
        extraModel = (QueryExtraModel) getIntent().getSerializableExtra("extraModel");
        // Clears any car number carried in from the caller, so one is returned only if this page
        // sets it again through the car spinner or the text field.
        extraModel.setCarNumber(null);

        // Each marker extra is checked on its own and only hides rows, so when several are present
        // their hidden sets add up; nothing here makes a row visible again.
        if (getIntent().hasExtra("lqRealTime")) {
            alarmLevelLin.setVisibility(View.GONE);
            dealStatusLin.setVisibility(View.GONE);
            carAlarmTypeLin.setVisibility(View.GONE);
            startTimeLin.setVisibility(View.GONE);
            endTimeLin.setVisibility(View.GONE);
            carNumLin.setVisibility(View.GONE);
            carNumberLin2.setVisibility(View.GONE);
        }
        if (getIntent().hasExtra("lqOutputCount")) {
            alarmLevelLin.setVisibility(View.GONE);
            dealStatusLin.setVisibility(View.GONE);
            carAlarmTypeLin.setVisibility(View.GONE);
            timeLin.setVisibility(View.GONE);
            carNumLin.setVisibility(View.GONE);
            carNumberLin2.setVisibility(View.GONE);
        }
        // swOutputCount hides exactly the same rows as lqOutputCount.
        if (getIntent().hasExtra("swOutputCount")) {
            alarmLevelLin.setVisibility(View.GONE);
            dealStatusLin.setVisibility(View.GONE);
            carAlarmTypeLin.setVisibility(View.GONE);
            timeLin.setVisibility(View.GONE);
            carNumLin.setVisibility(View.GONE);
            carNumberLin2.setVisibility(View.GONE);
        }
        // Unlike the other lq extras, lqAlarm keeps the alarm level and deal status rows visible.
        if (getIntent().hasExtra("lqAlarm")) {
            timeLin.setVisibility(View.GONE);
            carAlarmTypeLin.setVisibility(View.GONE);
            carNumLin.setVisibility(View.GONE);
            carNumberLin2.setVisibility(View.GONE);
        }
        // carManager hides every filter row except the org spinner, and with mixLin and carNumLin
        // gone, picking an org starts no further requests.
        if (getIntent().hasExtra("carManager")) {
            mixLin.setVisibility(View.GONE);
            timeLin.setVisibility(View.GONE);
            alarmLevelLin.setVisibility(View.GONE);
            dealStatusLin.setVisibility(View.GONE);
            carAlarmTypeLin.setVisibility(View.GONE);
            startTimeLin.setVisibility(View.GONE);
            endTimeLin.setVisibility(View.GONE);
            carNumLin.setVisibility(View.GONE);
            carNumberLin2.setVisibility(View.GONE);
        }
        if (getIntent().hasExtra("carAlarm")) {
            mixLin.setVisibility(View.GONE);
            timeLin.setVisibility(View.GONE);
            alarmLevelLin.setVisibility(View.GONE);
            dealStatusLin.setVisibility(View.GONE);
            // Switches every date picker on this page to date plus time, so dates are formatted
            // with toDefaultDateString rather than toDateStringYMD.
            timeType = TimePickerView.Type.ALL;
            carNumLin.setVisibility(View.GONE);
        }
        if (getIntent().hasExtra("transportMaterials")) {

            mixLin.setVisibility(View.GONE);
            alarmLevelLin.setVisibility(View.GONE);
            dealStatusLin.setVisibility(View.GONE);
            carAlarmTypeLin.setVisibility(View.GONE);
            timeLin.setVisibility(View.GONE);
            timeType = TimePickerView.Type.ALL;
            carNumberLin2.setVisibility(View.GONE);
        }
        // Shows the caller's current dates; these fields change only after a picker selection.
        time.setText(extraModel.getTime());
        startTime.setText(extraModel.getStartTime());
        endTime.setText(extraModel.getEndTime());

        carNumberEd.addTextChangedListener(this);

        // The three fixed spinners are filled from string arrays. The org request is the only list
        // loaded from the network at start, and it uses the user ID read from stored preferences.
        getAlarmLevelData();
        getDealStatusData();
        getCarAlarmTypeData();
        long userId = PreferencesUtils.getLong(mActivity, "userId");
        mvpPresenter.dbSelectNetwork(userId);
    }

    /**
     * Hands the whole extraModel back under the same "extraModel" key it arrived with, so a caller
     * reading the result finds it under the key it used to pass it in.
     */
    private void goOtherPage() {
        Intent intent = new Intent();
        intent.putExtra("extraModel", extraModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * If the reply's success flag is false, its message is shown and the org spinner gets no
     * adapter; otherwise the list fills it.
     */
    @Override
    public void dbSelectSuccess(BaseModel<List<MixSelectModel>> model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            setBDSpinner(model.getData());
        }
    }

    @Override
    public void dbSelectFail(String msg) {

    }

    /**
     * Puts a synthetic entry with ID 0 and the label "全部" at the head of the server's list, so the
     * first choice is that entry and selecting it writes car ID 0 and that label into extraModel.
     */
    @Override
    public void carSelectSuccess(BaseModel<List<CarModel>> model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
            return;
        }
        final List<CarModel> list = model.getData();
        CarModel carModel = new CarModel();
        carModel.setId(0L);
        carModel.setCarNumber("全部");
        list.add(0, carModel);
        setcarNumberSpinner(list);
    }

    @Override
    public void carSelectFail(String msg) {

    }

    //设置车号
    public void setcarNumberSpinner(final List<CarModel> list) {
        // The listener reads from the same list the adapter is built from. Selecting a car
        // overwrites any number typed into carNumberEd, and typing later overwrites it again.
        SpinnerCarNumAdapter adapter = new SpinnerCarNumAdapter(this, list);
        carNumberSp.setAdapter(adapter);
        carNumberSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                extraModel.setCarId(list.get(position).getId());
                extraModel.setCarNumber(list.get(position).getCarNumber());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //渲染下拉列表数据
    private void setBDSpinner(List<MixSelectModel> list) {
        SpinnerBDAdapter adapter = new SpinnerBDAdapter(this, list);
        bdSp.setAdapter(adapter);
        // Preselects the entry whose value equals the caller's org ID, stopping at the first
        // match; with no match the spinner keeps its default first position.
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            if (((MixSelectModel) adapter.getItem(i)).getValue() == extraModel.getBdId()) {
                bdSp.setSelection(i);
                break;
            }
        }

        // The listener is attached after the preselection. When the spinner reports a selection,
        // the chosen org is stored and the dependent lists for that org are requested.
        bdSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                long orgId = ((MixSelectModel) parent.getItemAtPosition(position)).getValue();
                String bdName = ((MixSelectModel) parent.getItemAtPosition(position)).getName();
                extraModel.setBdId(orgId);
                extraModel.setBdName(bdName);

                // Requests go out only for rows still visible, so screens whose extras hid the mix
                // or car rows make no call for them. For example, with only transportMaterials the
                // mix row is gone but the car row stays, so only carSelectNetwork runs.
                if (mixLin.getVisibility() != View.GONE) {
                    mvpPresenter.mixSelectNetwork(orgId, mixType.getValue());
                }
                if (carNumLin.getVisibility() != View.GONE) {
                    mvpPresenter.carSelectNetwork(orgId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void mixSelectSuccess(BaseModel<List<MixSelectModel>> model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {

            setMixSpinner(model.getData());
        }
    }

    @Override
    public void mixSelectFail(String msg) {

    }

    //渲染下拉列表数据
    private void setMixSpinner(List<MixSelectModel> list) {
        // Uses the same adapter type and preselection loop as the org spinner, matching against
        // the caller's mix ID instead.
        SpinnerBDAdapter adapter = new SpinnerBDAdapter(this, list);
        mixSp.setAdapter(adapter);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            if (((MixSelectModel) adapter.getItem(i)).getValue() == extraModel.getMixId()) {
                mixSp.setSelection(i);
                break;
            }
        }


        // An empty list resets the mix filter to ID 0 with no name, and no selection listener is
        // attached in that case. A non-empty list gets a listener that copies each chosen entry
        // into extraModel.
        if (list.size() <= 0) {
            extraModel.setMixId(0L);
            extraModel.setMixName(null);
        } else {

            mixSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    long mixId = ((MixSelectModel) parent.getItemAtPosition(position)).getValue();
                    String mixName = ((MixSelectModel) parent.getItemAtPosition(position)).getName();
                    extraModel.setMixId(mixId);
                    extraModel.setMixName(mixName);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }


    }


    //获取报警级别数据
    private void getAlarmLevelData() {
        String[] list = getResources().getStringArray(R.array.alarmLevel);
        SpinnerTxtAdapter adapter = new SpinnerTxtAdapter(this, list);
        alarmLevelSp.setAdapter(adapter);
        alarmLevelSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String alarmLervel = (String) parent.getItemAtPosition(position);
                // The label maps to a number: "全部" gives 0, "一级" 1, "二级" 2, and any other label 3.
                // A renamed or added array entry therefore becomes 3.
                extraModel.setAlarmStatus("全部".equals(alarmLervel) ? 0 : "一级".equals(alarmLervel) ? 1 : "二级".equals(alarmLervel) ? 2 : 3);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //获取处理状态数据
    private void getDealStatusData() {
        String[] list = getResources().getStringArray(R.array.dealStatus);
        SpinnerTxtAdapter adapter = new SpinnerTxtAdapter(this, list);
        dealStatusSp.setAdapter(adapter);
        dealStatusSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String dealStatus = (String) parent.getItemAtPosition(position);
                // "全部" gives -1. Any other label is looked up in AlarmStatusEnum by its text, so
                // the other entries of the dealStatus array are expected to be texts that the enum
                // resolves.
                extraModel.setDealStatus("全部".equals(dealStatus) ?
                        -1 : AlarmStatusEnum.getAlarmStatusByText(dealStatus).getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //获取车辆报警类型数据
    private void getCarAlarmTypeData() {
        String[] list = getResources().getStringArray(R.array.carAlarmType);
        SpinnerTxtAdapter adapter = new SpinnerTxtAdapter(this, list);
        carAlarmTypeSp.setAdapter(adapter);
        carAlarmTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String carAlarmType = (String) parent.getItemAtPosition(position);
                // Only the exact label "出栏报警" gives 3; every other entry in the carAlarmType array
                // gives 2.
                extraModel.setCarAlarmType("出栏报警".equals(carAlarmType) ? 3 : 2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The four clickable views share this handler. The three date fields pass 1, 2 or 3 so the
     * picker result lands in time, startTime or endTime respectively, and search returns the
     * filters.
     */
    @OnClick({R.id.time, R.id.start_time, R.id.end_time, R.id.searchBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time:
                dateSelector(1);
                break;
            case R.id.start_time:
                dateSelector(2);

                break;
            case R.id.end_time:
                dateSelector(3);
                break;
            case R.id.searchBtn:
                goOtherPage();
                break;
        }
    }

    /**
     * Builds a new picker on each call, using the mode held in timeType at that moment. The type
     * argument is captured so the callback knows which field to fill.
     */
    private void dateSelector(final int type) {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String tempTime;
                // In ALL mode the text comes from toDefaultDateString, otherwise from
                // toDateStringYMD. The same string is both shown and stored, so the returned
                // filter matches what the user sees.
                if (timeType == TimePickerView.Type.ALL) {
                    tempTime = DatetimeUtil.toDefaultDateString(date);
                } else {
                    tempTime = DatetimeUtil.toDateStringYMD(date);
                }

                // Any type other than 1, 2 or 3 still formats the date but writes nothing.
                if (type == 1) {
                    time.setText(tempTime);
                    extraModel.setTime(tempTime);
                } else if (type == 2) {
                    startTime.setText(tempTime);
                    extraModel.setStartTime(tempTime);
                } else if (type == 3) {
                    endTime.setText(tempTime);
                    extraModel.setEndTime(tempTime);
                }
            }
        })
                .setType(timeType)
                .setSubmitText("确定")
                .setCancelText("取消")
                .build();

        pvTime.show();
    }

    @Override
    public void qlMixSettingSuccess(BaseModel<LqMixSettingModel> model) {

    }

    @Override
    public void qlMixSettingFail(String msg) {

    }

    @Override
    protected MixSelectPresenter createPresenter() {
        return new MixSelectPresenter(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Every edit replaces the stored car number with the full current text, so clearing the field
     * stores an empty string rather than null.
     */
    @Override
    public void afterTextChanged(Editable s) {
        extraModel.setCarNumber(s.toString());
    }
}
