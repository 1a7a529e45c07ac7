/*
 * Shows one car's details from the CarManagerModel passed as the carModel extra, and opens
 * CarMapActivity for that car from the position or track button. The model is read once in
 * initView and kept in carModel because the click handler needs its id and type later.
 */
package com.fenmevio.pps.ui.carmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmevio.pps.R;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.car.CarManagerModel;
import com.fenmevio.pps.widget.TitleBar;

public class CarDetailsActivity extends BaseActivity {
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.carNum)
    TextView carNum;
    @Bind(R.id.carFlag)
    TextView carFlag;
    @Bind(R.id.carType)
    TextView carType;
    @Bind(R.id.rfCarNum)
    TextView rfCarNum;
    @Bind(R.id.gpsCarNum)
    TextView gpsCarNum;
    @Bind(R.id.person)
    TextView person;
    @Bind(R.id.phoneNum)
    TextView phoneNum;
    @Bind(R.id.speed)
    TextView speed;
    @Bind(R.id.weight)
    TextView weight;
    @Bind(R.id.createTime)
    TextView createTime;
    private CarManagerModel carModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_details);
        ButterKnife.bind(this);
        initTitleBar(0, "车辆详情", titleBar);
        initView();
    }

    @Override
    public void initView() {
        // The extra must be present, since every field below is read from it.
        carModel = (CarManagerModel) getIntent().getSerializableExtra("carModel");
        carNum.setText(carModel.getCarNumber());
        // Numbers are prefixed with an empty string so setText gets text; an int argument would be
        // taken as a resource id.
        carFlag.setText("" + carModel.getCarMark());
        // Only carType 1 gets the first label; any other value shows the second.
        if (carModel.getCarType() == 1) carType.setText("运输车辆");
        else carType.setText("作业车辆");
        rfCarNum.setText(carModel.getRfCardNumber());
        gpsCarNum.setText(carModel.getGpsCardNumber());
        person.setText(carModel.getContact());
        phoneNum.setText(carModel.getContactPhone());
        speed.setText(carModel.getData2());
        weight.setText("" + carModel.getLoad());
        createTime.setText(carModel.getAddTime());
    }

    @Override
    protected BasePresenter createPresenter() {
        // All the shown data comes from the intent, so no presenter is created.
        return null;
    }


    @OnClick({R.id.carPositionBtn, R.id.carLocusBtn})
    public void onViewClicked(View view) {
        Intent intent = new Intent(mActivity, CarMapActivity.class);
        intent.putExtra("carId", carModel.getId());
        intent.putExtra("carType", carModel.getCarType());
        // Both buttons send the same id and type extras; the switch adds one boolean extra,
        // carPosition or carLocation, to tell them apart.
        switch (view.getId()) {
            case R.id.carPositionBtn: // 车辆位置
                intent.putExtra("carPosition", true);
                break;
            case R.id.carLocusBtn: // 车辆轨迹
                intent.putExtra("carLocation", true);
                break;
        }
        startActivity(intent);
    }
}
