/*
 * Binds each managed vehicle to an `item_car_manager` row showing its number, mark, type label and
 * contact.
 */
package com.fenmevio.pps.adapter.car;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmevio.pps.R;
import com.fenmevio.pps.model.car.CarManagerModel;

import java.util.List;

public class CarManagerAdapter extends BaseQuickAdapter<CarManagerModel, BaseViewHolder> {
    public CarManagerAdapter(@Nullable List<CarManagerModel> data) {
        super(R.layout.item_car_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarManagerModel item) {
        helper.setText(R.id.carNum, item.getCarNumber());
        // Concatenating an empty string turns the mark into a `String`, so it is set as text
        // rather than passed as some other value.
        helper.setText(R.id.carFlag, item.getCarMark() + "");
        TextView carType = helper.getView(R.id.cartype);
        // Type 1 gets the first label, and every other value gets the second.
        if (item.getCarType() == 1) {
            carType.setText("运输车辆");
        } else {
            carType.setText("作业车辆");
        }
        helper.setText(R.id.person, item.getContact());
    }
}
