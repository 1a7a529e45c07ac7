/*
 * Binds each TransportMaterialsModel into the item_transport_materials row, showing one truck's
 * material pickup, transport and unloading record. convert fills the text fields and turns the
 * station-type and status codes into labels through getType and getStatus. Durations stored in
 * seconds become whole minutes through getTime. Tapping the car number opens MaterialsInfoActivity
 * for the record's id, and a record with status 4 also shows a track link that opens
 * CarMapActivity.
 */
package com.fenmevio.pps.adapter.materials;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmevio.pps.R;
import com.fenmevio.pps.model.materials.TransportMaterialsModel;
import com.fenmevio.pps.ui.carmanager.CarMapActivity;
import com.fenmevio.pps.ui.materialstransportation.MaterialsInfoActivity;
import com.fenmevio.pps.utils.Utils;

import java.util.List;

public class TransportMaterialsAdapter extends BaseQuickAdapter<TransportMaterialsModel,BaseViewHolder> {

    public TransportMaterialsAdapter( @Nullable List<TransportMaterialsModel> data) {
        super(R.layout.item_transport_materials, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TransportMaterialsModel item) {

        // An empty string is set when the item, its vehicle model or the car number is missing, so
        // a recycled row never keeps the previous row's number.
        if (item!=null && item.getCarVehicleManagementModel()!=null && !TextUtils.isEmpty(item.getCarVehicleManagementModel().getCarNumber())){
            helper.setText(R.id.carNumber,item.getCarVehicleManagementModel().getCarNumber());
        } else helper.setText(R.id.carNumber,"");

        TextView carNum = helper.getView(R.id.carNumber);
        //车号
        carNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent itent = new Intent(mContext,MaterialsInfoActivity.class);
                itent.putExtra("id",item.getId());
                itent.putExtra("materialsInfo",true);
                mContext.startActivity(itent);
            }
        });

        helper.setText(R.id.mixerName,item.getMixingName());

        //方量
        if (item.getWeight()==null){
            // A null weight shows "--" and is never passed to Utils.setup.
            helper.setText(R.id.weight,"--");
        }else helper.setText(R.id.weight, Utils.setup(item.getWeight(), 0));

        //拌合站类型:1水稳拌合站;2混凝土拌合站;3沥青拌合站
        helper.setText(R.id.mixerType,getType(item.getMixingType()));

        //接料时间
        helper.setText(R.id.startTimeJ,item.getReceiveStartTime());
        helper.setText(R.id.endTimeJ,item.getReceiveEndTime());

        //接料时长 ： 秒
        if (item.getReceiveTime()==null) helper.setText(R.id.alltimeJ,"");
        else {
            //注意单位分钟
            helper.setText(R.id.alltimeJ,getTime(item.getReceiveTime())+"");
        }

        //车辆轨迹：仅在运输结束时显示
        TextView tv = helper.getView(R.id.carGuiJi);
        // Visibility is set in both branches, so a recycled view does not keep the track link of
        // an earlier finished record. GONE also frees the space the link takes.
        if (item.getStatus()==4){
            tv.setVisibility(View.VISIBLE);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent itent = new Intent(mContext,CarMapActivity.class);
                    itent.putExtra("carId",item.getCarId());
                    itent.putExtra("startTime",item.getReceiveStartTime());
                    // The track window runs from pickup start to unloading end, so the map covers
                    // the whole trip and not only the transport leg.
                    itent.putExtra("endTime",item.getOutputEndTime());
                    itent.putExtra("carLocationTransportM",true);
                    mContext.startActivity(itent);
                }
            });
        }else {
            tv.setVisibility(View.GONE);
        }
        helper.setText(R.id.tanpuji,item.getPavingCarName());
        //车状态
        helper.setText(R.id.carStatus, getStatus(item.getStatus()));
        helper.setText(R.id.startTimeX, item.getOutputStartTime());
        helper.setText(R.id.endTimeX,item.getOutputEndTime());
        //下料时长
        if (item.getOutputTime()==null) helper.setText(R.id.alltimeX,"");
        else helper.setText(R.id.alltimeX,""+getTime(item.getOutputTime()));
        //运输时长
        if (item.getTransportTime()==null) helper.setText(R.id.transportTime,"");
        else helper.setText(R.id.transportTime,""+getTime(item.getTransportTime()));
    }

    //拌合站类型:1水稳拌合站;2混凝土拌合站;3沥青拌合站
    public String getType(int type){
        // Unknown types, including 0, keep the initial "--".
        String result = "--";
        if (type==1) result = "水稳拌合站";
        if (type==2) result = "混凝土拌合站";
        if (type==3) result = "沥青拌合站";

        return result;
    }

    //运输状态:1接料中;2运输中;3下料中;4结束;5异常数据
    public String getStatus(int status){
        // Codes outside 1 to 5 keep the initial "--".
        String result = "--";
        if (status==1) result = "接料中";
        if (status==2) result = "运输中";
        if (status==3) result = "下料中";
        if (status==4) result = "结束";
        if (status==5) result = " 异常数据";
        return result;
    }
    //获取分钟
    public int getTime(long time){
        // Rounds seconds up to whole minutes. For example, 120 gives 2, 125 gives 2 + 1 = 3, and 0
        // gives 0. The long quotient is then cast to int.
        int result = 0 ;
        if (time%60==0){
             result = (int) (time/60);
        }else {
            result = (int) ((time/60)+1);
        }
        return result;

    }
}
