/*
 * Runs the attendance clock-in screen. It lists attendance records, tracks the device location and
 * submits a clock-in through AttendancePresenter, whose replies come back through the
 * AttendanceView methods. On create, getData either first marks a message as read (when launched
 * with a msgId extra) or directly requests the history for nowDate, and that reply may set canAdd.
 * A LocationClient started in getLocation keeps the address fields current. The clock-in button
 * only submits when canAdd is true and a province is known, and picking a date replaces nowDate
 * and repeats getData.
 */
package com.fenmevio.pps.ui.attendance;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.pickerview.TimePickerView;
import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.attendance.CheckOnWorkAdapter;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.attendance.AppAtteModel;
import com.fenmevio.pps.model.attendance.PerformanceModel;
import com.fenmevio.pps.model.attendance.ResultModel;
import com.fenmevio.pps.mvpview.attendance.AttendanceView;
import com.fenmevio.pps.presenter.attendance.AttendancePresenter;
import com.fenmevio.pps.utils.DatetimeUtil;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.MyListView;
import com.fenmevio.pps.widget.TitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttendanceActivity extends BaseActivity<AttendancePresenter> implements AttendanceView {

    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.attendanceLin)
    LinearLayout attendanceLin;
    @Bind(R.id.historyLin)
    LinearLayout historyLin;
    @Bind(R.id.location)
    TextView locationTv;
    @Bind(R.id.timeSelectBtn)
    TextView timeSelect;
    @Bind(R.id.checkOnWorkList)
    MyListView checkOnWorkList;
    @Bind(R.id.attendanceBtn)
    LinearLayout attendanceBtn;
    @Bind(R.id.userNameStr)
    TextView userNameStrTv;
    @Bind(R.id.username)
    TextView usernameTv;
    @Bind(R.id.person_iv)
    CircleImageView personIv;

    /**
     * The adapter and this class share one List instance, which is changed in place and never
     * replaced, so notifyDataSetChanged is enough for the adapter to see updates.
     */
    private CheckOnWorkAdapter adapter;

    private List<PerformanceModel> list = new ArrayList<>();
    /**
     * The date whose history is requested. It starts as the current time and is replaced by the
     * date picker.
     */
    private Date nowDate = new Date();

    /**
     * Filled by the location callback. All stay null until the first fix arrives, and a null
     * province blocks clock-in.
     */
    private String province, city, district, street, adCode, longitude, latitude;
    /**
     * Starts false, so clock-in is refused until a history reply with an atteLog and a timeStatus
     * of 0 arrives.
     */
    private boolean canAdd;
    private long msgID;
    private LocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        ButterKnife.bind(this);
        initTitleBar(0, "考勤", mTitleBar);
        initView();
        getLocation();
    }

    @Override
    protected AttendancePresenter createPresenter() {
        return new AttendancePresenter(this);
    }

    @Override
    public void initView() {
        String userNameStr = PreferencesUtils.getString(this, "usernameStr");
        userNameStrTv.setText(userNameStr);
        Utils.setProtrait(personIv, this);

        checkOnWorkList.setFocusable(false);
        timeSelect.setText(DatetimeUtil.toDateStringYMD(new Date()));
        adapter = new CheckOnWorkAdapter(AttendanceActivity.this, list);
        checkOnWorkList.setAdapter(adapter);
        getData();
    }

    private void getLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onReceiveLocation(BDLocation location) {
                province = location.getProvince();
                city = location.getCity();
                district = location.getDistrict();
                street = location.getStreet();
                longitude = String.valueOf(location.getLongitude());
                latitude = String.valueOf(location.getLatitude());
                adCode = location.getAdCode();

                // Builds one address string. For example, province "P", city "C", district "D" and
                // a null street show as "PCD", because a null street is replaced with an empty
                // string.
                locationTv.setText(province + city + district + (street != null ? street : ""));

                // A missing province is taken as lack of location permission, and the message
                // replaces the address text.
                if (province == null) {
                    locationTv.setText("应用没有被授权定位权限，请允许后重试");
                }
            }
        });

        LocationClientOption option = new LocationClientOption();
        // Address lookup is requested so the callback can fill province through street and adCode,
        // not only coordinates.
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();

    }

    /**
     * 拉取数据
     */
    private void getData() {
        // A msgId extra means the history is loaded only after the read-status reply comes back
        // true.
        if(getIntent().hasExtra("msgId")){
            msgID = getIntent().getLongExtra("msgId", 0l);
            mvpPresenter.getReadStatusNetWork(msgID);
        }else {
            getDetails();
        }
    }

    public void getDetails(){
        Map<String, Object> params = new HashMap<>();
        params.put("atteTime", DatetimeUtil.toDefaultDateString(nowDate));
        mvpPresenter.attendanceHistoryNetWork(params);
    }

    /**
     * 获取数据成功
     */
    @Override
    public void attendanceHistorySucceed(BaseModel<ResultModel> model) {
        // An unsuccessful reply shows the server message and leaves the list, work number and
        // canAdd unchanged.
        if (!model.isSuccess()) {
            Utils.toast(this, model.getMsg());
            return;
        }
        ResultModel resultModel = model.getData();
        if (resultModel != null) {
            // The view bound to the username id shows the work number from the reply, while
            // userNameStrTv shows the stored name.
            usernameTv.setText(resultModel.getWorkNumber());
        }
        list.clear();
        // canAdd changes only when atteLog is present. An absent atteLog keeps the previous canAdd
        // and leaves the list empty.
        if (resultModel != null && resultModel.getAtteLog() != null) {
            list.addAll(resultModel.getAtteLog());

            canAdd = resultModel.getTimeStatus() == 0;

        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取数据失败
     */
    @Override
    public void attendanceHistoryFailed(String msg) {
        Utils.toast(this, msg);
    }

    @OnClick({R.id.timeSelectBtn, R.id.attendanceBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.timeSelectBtn:
                dateSelector();
                break;
            case R.id.attendanceBtn:
                // Checks run in this order, and the first failure shows a toast and stops: the
                // stored whether_to_perform flag, the device match, canAdd, then a known province.
                // commit is called only when all of them pass.
                String imei = Utils.getIMEI(this);
                String imei_login = PreferencesUtils.getString(this, "imei", null);
                Log.i("sss", "onViewClicked: old "+imei+" new "+imei_login);
                if (!PreferencesUtils.getBoolean(this, "whether_to_perform")) {
                    Utils.toast(mActivity, "该用户尚未在履约人员设置中添加，请联系管理员进行处理！");
                    return;
                }
                // The device check applies only when a non-empty value is stored under imei; with
                // none stored, any device may clock in.
                if(imei_login!=null&&!"".equals(imei_login)&&!imei_login.equals(imei)){
                    Utils.toast(mActivity, "登录手机与绑定手机不符，请联系管理员");
                    return;
                }
                if (canAdd) {
                    if (province != null) {
                        commit();
                    }else {
                        Utils.toast(this, "应用没有被授权定位权限，请允许后重试");
                    }
                } else {
                    Utils.toast(this, "当前不能考勤打卡");
                }
                break;
        }
    }

    /**
     * 提交打卡
     */
    private void commit() {
        AppAtteModel model = new AppAtteModel();
        model.setUserId(PreferencesUtils.getString(this, "username"));
        model.setOrgId(PreferencesUtils.getLong(this, "orgId"));
        // The clock-in time is taken now, not from nowDate, so a date picked for viewing does not
        // change the submitted time.
        model.setAtteTime(DatetimeUtil.toDefaultDateString(new Date()));
        model.setProvince(province);
        model.setCity(city);
        model.setDistrict(district);
        model.setStreet(street);
        model.setAdCode(adCode);
        model.setLatitude(latitude);
        model.setLongitude(longitude);
        // The location fields are sent as the callback last stored them, which may be from an
        // earlier fix.
        mvpPresenter.attendanceSubmit(model);
    }

    /**
     * 打卡成功
     */
    @Override
    public void attendanceSubmitSucceed(BaseModel<List<PerformanceModel>> model) {
        if (!model.isSuccess()) {
            Utils.toast(this, model.getMsg());
            return;
        }
        Utils.toast(this, "打卡成功");
        // The returned record goes to the top of the list, so it shows without reloading the
        // history.
        list.add(0, model.getData().get(0));
        adapter.notifyDataSetChanged();
    }

    /**
     * 打卡失败
     */
    @Override
    public void attendanceSubmitFailed(String msg) {
        Utils.toast(this, msg);
    }

    @Override
    public void updateReadStatusSuccess(BaseModel<Boolean> model) {
        if (!model.isSuccess()) {
            Utils.toast(this, model.getMsg());
        } else if (model.getData()) {
            getDetails();

        }
    }

    @Override
    public void updateReadStatusFail(String msg) {
        Utils.toast(this, msg);
    }

    private void dateSelector() {
        TimePickerView pickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date becomes the query date, and getData repeats the launch path,
                // including the read-status call when a msgId extra exists.
                nowDate = date;
                timeSelect.setText(DatetimeUtil.toDateStringYMD(date));
                getData();
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setSubmitText("确定")
                .setCancelText("取消")
                .build();
        pickerView.show();
    }

    @Override
    public void onDestroy() {
        // Stopping the client ends location updates before the activity is torn down, so the
        // callback stops writing into its views.
        mLocationClient.stop();
        super.onDestroy();
    }
}
