/*
 * Binds each vehicle alarm record to an `item_car_alarm` row, copying its type, number, time,
 * speed, load and contact fields as text.
 */
package com.fenmevio.pps.adapter.car;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmevio.pps.R;
import com.fenmevio.pps.model.car.CarAlarmModel;

import java.util.List;

public class CarAlarmAdapter extends BaseQuickAdapter<CarAlarmModel, BaseViewHolder> {
    public CarAlarmAdapter(@Nullable List<CarAlarmModel> data) {
        super(R.layout.item_car_alarm, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarAlarmModel item) {
        // Alarm type 2 gets the first label, and every other value, including 0 or 1, gets the
        // second.
        helper.setText(R.id.alarmType, item.getAlamType() == 2 ? "超速报警" : "出栏报警");
        helper.setText(R.id.carNum, item.getCarNumber());
        helper.setText(R.id.alarmTime, item.getAlamTime());
        helper.setText(R.id.speed, item.getSpeed());
        helper.setText(R.id.weight, item.getLoad());
        helper.setText(R.id.person, item.getContact());
        helper.setText(R.id.phone, item.getContactPhone());
    }
}
