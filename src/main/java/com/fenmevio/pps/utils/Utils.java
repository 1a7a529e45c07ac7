/*
 * Static helpers for an Android app: they turn mix-plant measurement models and weight maps into
 * ordered lists of label/value rows for display, and cover small UI, device, version,
 * network-body, file-download and QR-code tasks. Every row builder formats its numbers through
 * setup, so decimal places and thousands grouping stay the same everywhere. The asphalt and
 * water-stabilized weight builders both read one mix setting for how many aggregate and powder
 * entries exist and what they are called. makeApk streams a downloaded body to external storage
 * and reports progress, success or failure through a callback. None of the methods keeps state
 * between calls.
 */
package com.fenmevio.pps.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import co.lujun.androidtagview.TagContainerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.fenmevio.pps.MyApplication;
import com.fenmevio.pps.R;
import com.fenmevio.pps.model.AlarmStatusEnum;
import com.fenmevio.pps.model.QueryExtraModel;
import com.fenmevio.pps.model.lq.LqLevelModel;
import com.fenmevio.pps.model.lq.LqMixSettingModel;
import com.fenmevio.pps.model.lq.LqStructureLevelModel;
import com.fenmevio.pps.model.sw.SwAggregateModel;
import com.fenmevio.pps.model.sw.SwLevelModel;
import com.fenmevio.pps.retrofit.MakeApkCallBack;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Has only static methods and no fields, so callers need no instance and calls share nothing.
 */
public class Utils {


    /**
     * list<StructureLevelModel> 用作沥青层级展示
     * @param model
     * @return
     */
    public static List<LqStructureLevelModel> getLqLevelData(LqLevelModel model,LqMixSettingModel settingModel){
        // Always yields fourteen rows first: the oil-stone ratio, then thirteen sieve rows
        // labelled by sieve size from 0.075 up to 31.5, each value given with two decimals and a
        // percent sign. Each BigDecimal getter used here is read without a null check, so it must
        // be set.
        List<LqStructureLevelModel> levelData = new ArrayList<>();
        LqStructureLevelModel stoneModel = new LqStructureLevelModel("油石比",setup(model.getOilStoneProportion().doubleValue(),2)+"%",model.getOilStoneMsg(),model.getOilStoneLevel());
        LqStructureLevelModel sieve1Model = new LqStructureLevelModel("0.075",setup(model.getSieve1().doubleValue(),2)+"%",model.getSieve1Msg(),model.getSieve1State());
        LqStructureLevelModel sieve2Model = new LqStructureLevelModel("0.15",setup(model.getSieve2().doubleValue(),2)+"%",model.getSieve2Msg(),model.getSieve2State());
        LqStructureLevelModel sieve3Model = new LqStructureLevelModel("0.3",setup(model.getSieve3().doubleValue(),2)+"%",model.getSieve3Msg(),model.getSieve3State());
        LqStructureLevelModel sieve4Model = new LqStructureLevelModel("0.6",setup(model.getSieve4().doubleValue(),2)+"%",model.getSieve4Msg(),model.getSieve4State());
        LqStructureLevelModel sieve5Model = new LqStructureLevelModel("1.18",setup(model.getSieve5().doubleValue(),2)+"%",model.getSieve5Msg(),model.getSieve5State());
        LqStructureLevelModel sieve6Model = new LqStructureLevelModel("2.36",setup(model.getSieve6().doubleValue(),2)+"%",model.getSieve6Msg(),model.getSieve6State());
        LqStructureLevelModel sieve7Model = new LqStructureLevelModel("4.75",setup(model.getSieve7().doubleValue(),2)+"%",model.getSieve7Msg(),model.getSieve7State());
        LqStructureLevelModel sieve8Model = new LqStructureLevelModel("9.5",setup(model.getSieve8().doubleValue(),2)+"%",model.getSieve8Msg(),model.getSieve8State());
        LqStructureLevelModel sieve9Model = new LqStructureLevelModel("13.2",setup(model.getSieve9().doubleValue(),2)+"%",model.getSieve9Msg(),model.getSieve9State());
        LqStructureLevelModel sieve10Model = new LqStructureLevelModel("16",setup(model.getSieve10().doubleValue(),2)+"%",model.getSieve10Msg(),model.getSieve10State());
        LqStructureLevelModel sieve11Model = new LqStructureLevelModel("19",setup(model.getSieve11().doubleValue(),2)+"%",model.getSieve11Msg(),model.getSieve11State());
        LqStructureLevelModel sieve12Model = new LqStructureLevelModel("26.5",setup(model.getSieve12().doubleValue(),2)+"%",model.getSieve12Msg(),model.getSieve12State());
        LqStructureLevelModel sieve13Model = new LqStructureLevelModel("31.5",setup(model.getSieve13().doubleValue(),2)+"%",model.getSieve13Msg(),model.getSieve13State());
        levelData.add(stoneModel);
        levelData.add(sieve1Model);
        levelData.add(sieve2Model);
        levelData.add(sieve3Model);
        levelData.add(sieve4Model);
        levelData.add(sieve5Model);
        levelData.add(sieve6Model);
        levelData.add(sieve7Model);
        levelData.add(sieve8Model);
        levelData.add(sieve9Model);
        levelData.add(sieve10Model);
        levelData.add(sieve11Model);
        levelData.add(sieve12Model);
        levelData.add(sieve13Model);
        // With no setting model only the fourteen fixed rows come back; otherwise each temperature
        // row is added only when its flag equals 1, in a fixed order, giving up to eighteen rows.
        if(settingModel!=null){
            if(settingModel.getOutMouthTemp()==1){
                LqStructureLevelModel outTempModel = new LqStructureLevelModel("出料温度",setup(model.getTemperature().doubleValue(),0)+"℃",model.getTempMsg(),model.getTempLevel());
                levelData.add(outTempModel);
            }
            if(settingModel.getAsphaltTemp()==1){
                LqStructureLevelModel asphaltTempModel = new LqStructureLevelModel("沥青温度",setup(model.getAsphaltTemperature().doubleValue(),0)+"℃",model.getAsphaltTempMsg(),model.getAsphaltTempLevel());
                levelData.add(asphaltTempModel);
            }
            if(settingModel.getStoneTemp()==1){
                LqStructureLevelModel stoneTempModel = new LqStructureLevelModel("集料温度",setup(model.getAggTemperature().doubleValue(),0)+"℃",model.getAggTempMsg(),model.getAggTempLevel());
                levelData.add(stoneTempModel);
            }
            if(settingModel.getMixingTemp()==1){
                // The mixing temperature is the only value checked for null; when it is missing
                // the row still appears, with an empty value.
                LqStructureLevelModel mixingTempModel = new LqStructureLevelModel("拌合温度",model.getMixingTemperature()!=null?setup(model.getMixingTemperature().doubleValue(),0)+"℃":"",model.getMixingTempMsg(),model.getMixingTempLevel());
                levelData.add(mixingTempModel);
            }
        }
        return levelData;
    }

    /**
     * The map must hold Double values under "asphalt" and "weight", since unboxing a missing one
     * into setup's double throws. Aggregate and powder entries under "g1".."gN" and "f1".."fM" are
     * optional and are skipped when absent, so the row count varies.
     */
    public static List<LqStructureLevelModel> getWeightData(Map<String,Object> map,LqMixSettingModel settingModel ){
        int g = settingModel.getAggregateNum();
        int f = settingModel.getPowderNum();
        // The comma-separated names list the aggregates first and then the powders, so it needs at
        // least aggregateNum + powderNum entries or the lookups below run past its end.
        String[] jlNames = settingModel.getAggregateName().split(",");

        List<LqStructureLevelModel> data = new ArrayList<>();
        LqStructureLevelModel levelModel = new LqStructureLevelModel("沥青",setup((Double) map.get("asphalt"),0));
        data.add(levelModel);
        for(int i=1;i<=g;i++){
            if(map.get("g"+i)!=null){
                LqStructureLevelModel model = new LqStructureLevelModel(jlNames[i-1],setup((Double) map.get("g"+i),0));
                data.add(model);
            }
        }
        for(int i=1;i<=f;i++){
            if(map.get("f"+i)!=null){
                // Powder names follow the aggregate names: with 3 aggregates, f1 takes
                // jlNames[1+3-1] = jlNames[3], the fourth name.
                LqStructureLevelModel model = new LqStructureLevelModel(jlNames[(i+g-1)],setup((Double) map.get("f"+i),0));
                data.add(model);
            }
        }
        // The total weight row always comes last, after the asphalt row and the material rows.
        LqStructureLevelModel weightModel = new LqStructureLevelModel("总重",setup((Double) map.get("weight"),0));
        data.add(weightModel);
        return data;
    }


    /**
     * list<StructureLevelModel> 用作水稳层级展示
     * @param model
     * @return
     */
    public static List<LqStructureLevelModel> getSwLevelData(SwLevelModel model){
        // Same sieve rows as the asphalt version, without the oil-stone row, so there are always
        // exactly thirteen.
        List<LqStructureLevelModel> levelData = new ArrayList<>();
        LqStructureLevelModel sieve1Model = new LqStructureLevelModel("0.075",setup(model.getSieve1().doubleValue(),2)+"%",model.getSieve1Msg(),model.getSieve1State());
        LqStructureLevelModel sieve2Model = new LqStructureLevelModel("0.15",setup(model.getSieve2().doubleValue(),2)+"%",model.getSieve2Msg(),model.getSieve2State());
        LqStructureLevelModel sieve3Model = new LqStructureLevelModel("0.3",setup(model.getSieve3().doubleValue(),2)+"%",model.getSieve3Msg(),model.getSieve3State());
        LqStructureLevelModel sieve4Model = new LqStructureLevelModel("0.6",setup(model.getSieve4().doubleValue(),2)+"%",model.getSieve4Msg(),model.getSieve4State());
        LqStructureLevelModel sieve5Model = new LqStructureLevelModel("1.18",setup(model.getSieve5().doubleValue(),2)+"%",model.getSieve5Msg(),model.getSieve5State());
        LqStructureLevelModel sieve6Model = new LqStructureLevelModel("2.36",setup(model.getSieve6().doubleValue(),2)+"%",model.getSieve6Msg(),model.getSieve6State());
        LqStructureLevelModel sieve7Model = new LqStructureLevelModel("4.75",setup(model.getSieve7().doubleValue(),2)+"%",model.getSieve7Msg(),model.getSieve7State());
        LqStructureLevelModel sieve8Model = new LqStructureLevelModel("9.5",setup(model.getSieve8().doubleValue(),2)+"%",model.getSieve8Msg(),model.getSieve8State());
        LqStructureLevelModel sieve9Model = new LqStructureLevelModel("13.2",setup(model.getSieve9().doubleValue(),2)+"%",model.getSieve9Msg(),model.getSieve9State());
        LqStructureLevelModel sieve10Model = new LqStructureLevelModel("16",setup(model.getSieve10().doubleValue(),2)+"%",model.getSieve10Msg(),model.getSieve10State());
        LqStructureLevelModel sieve11Model = new LqStructureLevelModel("19",setup(model.getSieve11().doubleValue(),2)+"%",model.getSieve11Msg(),model.getSieve11State());
        LqStructureLevelModel sieve12Model = new LqStructureLevelModel("26.5",setup(model.getSieve12().doubleValue(),2)+"%",model.getSieve12Msg(),model.getSieve12State());
        LqStructureLevelModel sieve13Model = new LqStructureLevelModel("31.5",setup(model.getSieve13().doubleValue(),2)+"%",model.getSieve13Msg(),model.getSieve13State());
        levelData.add(sieve1Model);
        levelData.add(sieve2Model);
        levelData.add(sieve3Model);
        levelData.add(sieve4Model);
        levelData.add(sieve5Model);
        levelData.add(sieve6Model);
        levelData.add(sieve7Model);
        levelData.add(sieve8Model);
        levelData.add(sieve9Model);
        levelData.add(sieve10Model);
        levelData.add(sieve11Model);
        levelData.add(sieve12Model);
        levelData.add(sieve13Model);
        return levelData;
    }

    /**
     * list<StructureLevelModel> 用作水稳重量展示
     * @param map
     * @param settingModel
     * @return
     */
    public static List<LqStructureLevelModel> getSwWeightData(Map<String,Object> map,LqMixSettingModel settingModel ){
        // Reads the same setting fields as getWeightData, so the name list must again hold
        // aggregate names followed by powder names.
        int g = settingModel.getAggregateNum();
        int f = settingModel.getPowderNum();
        String[] jlNames = settingModel.getAggregateName().split(",");

        List<LqStructureLevelModel> data = new ArrayList<>();
        LqStructureLevelModel levelModel = new LqStructureLevelModel("水泥",setup((Double) map.get("cement"),0));
        data.add(levelModel);
        LqStructureLevelModel water = new LqStructureLevelModel("水",setup((Double) map.get("water"),0));
        data.add(water);
        for(int i=1;i<=g;i++){
            // Unlike the asphalt version, a missing entry still gets a row with "--", so the list
            // always has 2 + aggregateNum + powderNum + 1 rows in a fixed order.
            LqStructureLevelModel model = new LqStructureLevelModel(jlNames[i-1],map.get("g"+i)!=null?setup((Double) map.get("g"+i),0):"--");
            data.add(model);
        }
        for(int i=1;i<=f;i++){
            // Powder names are offset by the aggregate count, as in getWeightData.
            LqStructureLevelModel model = new LqStructureLevelModel(jlNames[(i+g-1)],map.get("f"+i)!=null?setup((Double) map.get("f"+i),0):"--");
            data.add(model);
        }
        LqStructureLevelModel weightModel = new LqStructureLevelModel("总重",setup((Double) map.get("weight"),0));
        data.add(weightModel);
        return data;
    }

    /**
     * list<StructureLevelModel> 用作水稳用量展示
     * @param m
     * @return
     */
    public static List<LqStructureLevelModel> getSwAggData(SwAggregateModel m){
        // Adds a row only for each non-null share, in the order cement, water, then aggregates 1
        // to 10, so the list holds from zero to twelve rows.
        List<LqStructureLevelModel> data = new ArrayList<>();
        if(m.getCement()!=null){
            LqStructureLevelModel cementModel = new LqStructureLevelModel("水泥",setup(m.getCement().doubleValue(),2)+"%",m.getCementMsg(),m.getCementLevel());
            data.add(cementModel);
        }
        if(m.getWater()!=null){
            LqStructureLevelModel waterModel = new LqStructureLevelModel("水",setup(m.getWater().doubleValue(),2)+"%",m.getWaterMsg(),m.getWaterLevel());
            data.add(waterModel);
        }
        if(m.getG1()!=null){
            LqStructureLevelModel g1Model = new LqStructureLevelModel("骨料1",setup(m.getG1().doubleValue(),2)+"%",m.getG1Msg(),m.getG1Level());
            data.add(g1Model);
        }
        if(m.getG2()!=null){
            LqStructureLevelModel g2Model = new LqStructureLevelModel("骨料2",setup(m.getG2().doubleValue(),2)+"%",m.getG2Msg(),m.getG2Level());
            data.add(g2Model);
        }
        if(m.getG3()!=null){
            LqStructureLevelModel g3Model = new LqStructureLevelModel("骨料3",setup(m.getG3().doubleValue(),2)+"%",m.getG3Msg(),m.getG3Level());
            data.add(g3Model);
        }
        if(m.getG4()!=null){
            LqStructureLevelModel g4Model = new LqStructureLevelModel("骨料4",setup(m.getG4().doubleValue(),2)+"%",m.getG4Msg(),m.getG4Level());
            data.add(g4Model);
        }
        if(m.getG5()!=null){
            LqStructureLevelModel g5Model = new LqStructureLevelModel("骨料5",setup(m.getG5().doubleValue(),2)+"%",m.getG5Msg(),m.getG5Level());
            data.add(g5Model);
        }
        if(m.getG6()!=null){
            LqStructureLevelModel g6Model = new LqStructureLevelModel("骨料6",setup(m.getG6().doubleValue(),2)+"%",m.getG6Msg(),m.getG6Level());
            data.add(g6Model);
        }
        if(m.getG7()!=null){
            LqStructureLevelModel g7Model = new LqStructureLevelModel("骨料7",setup(m.getG7().doubleValue(),2)+"%",m.getG7Msg(),m.getG7Level());
            data.add(g7Model);
        }
        if(m.getG8()!=null){
            LqStructureLevelModel g8Model = new LqStructureLevelModel("骨料8",setup(m.getG8().doubleValue(),2)+"%",m.getG8Msg(),m.getG8Level());
            data.add(g8Model);
        }
        if(m.getG9()!=null){
            LqStructureLevelModel g9Model = new LqStructureLevelModel("骨料9",setup(m.getG9().doubleValue(),2)+"%",m.getG9Msg(),m.getG9Level());
            data.add(g9Model);
        }
        if(m.getG10()!=null){
            LqStructureLevelModel g10Model = new LqStructureLevelModel("骨料10",setup(m.getG10().doubleValue(),2)+"%",m.getG10Msg(),m.getG10Level());
            data.add(g10Model);
        }
        return data;
    }

    /**
     * Rounds to n decimal places and groups thousands. For n = 2 the pattern ends "0.00", so
     * 1234.5 becomes "1,234.50". For n = 0 there is no decimal part, so 1234.56 becomes "1,235".
     */
    public static String setup(double number,int n){
        StringBuffer style = new StringBuffer();
        for (int i = 0; i < n; i++) {
            if (i == 0) {
                style.append(".");
            }
            style.append("0");
        }
        // The decimal and grouping symbols come from the device's default locale, so the
        // separators can differ between devices.
        DecimalFormat df = new DecimalFormat("###,###,###,##0" + style.toString());
        return df.format(number);
    }

    public static double getWeight(BigDecimal resWeight){
        BigDecimal kg = new BigDecimal(1000);
        // Divides by 1000, for example 12345 to 12.345. The quotient of any BigDecimal by 1000
        // terminates, so the unscaled divide does not throw; a null argument does.
        return resWeight.divide(kg).doubleValue();
    }

    public static Date getPastDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar is lenient, so January becomes December of the previous year. A day missing
        // from the earlier month rolls forward, so March 31 turns into early March.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
        return calendar.getTime();
    }

    /**
     * Builds one chip for each active filter. Unset filters use sentinels: 0 for ids, alarm level
     * and car alarm type, -1 for deal status, null for strings. A non-null tag view therefore
     * needs a non-null query model.
     */
    public static void setTag(TagContainerLayout tag, QueryExtraModel queryExtraModel) {
        if (tag != null) {
            List<String> tags = new ArrayList<>();
            if (queryExtraModel.getBdId()!=0)
                tags.add(queryExtraModel.getBdName());
            if (queryExtraModel.getMixId()!=0)
                tags.add(queryExtraModel.getMixName());
            if (queryExtraModel.getTime()!=null)
                tags.add(queryExtraModel.getTime());
            // Level 1 and 2 get their own labels, and any other non-zero level is shown as the
            // third level.
            if (queryExtraModel.getAlarmStatus()!=0)
                tags.add(queryExtraModel.getAlarmStatus()==1?"一级":queryExtraModel.getAlarmStatus()==2?"二级":"三级");
            if (queryExtraModel.getDealStatus()!=-1) {
                tags.add(AlarmStatusEnum.getTxtByValue(queryExtraModel.getDealStatus()));
            }
            if (queryExtraModel.getCarAlarmType()!=0){
                tags.add(queryExtraModel.getCarAlarmType()==2?"超速报警":"出栏报警");
            }
            // The car number equal to the "all" choice is left out, because it does not narrow the
            // query.
            if (queryExtraModel.getCarNumber() != null && !queryExtraModel.getCarNumber().equals("全部")){
                tags.add(queryExtraModel.getCarNumber());
            }
            if(queryExtraModel.getStartTime() != null && queryExtraModel.getEndTime() != null){
                String strCarTime = queryExtraModel.getStartTime() + " 至 " + queryExtraModel.getEndTime();
                tags.add(strCarTime);
            }
            // Centring is set before the tags are replaced, so the new chips are laid out centred.
            tag.setGravity(Gravity.CENTER);

            tag.setTags(tags);
        }
    }

    /**
     * A picture picked on this device, wherever it is stored, as against one on the server, which has an http address.
     */
    public static boolean isLocalPicture(String path){
        // Any path beginning with "http", https included, counts as remote. A null path throws.
        return !path.startsWith("http");
    }

    public static double getVersionCode(Context context){
        double versionCode = 0;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // The version name, not the version code, is parsed as a number, so "1.5" gives 1.5.
            // Only a missing package is caught and leaves 0; a name such as "1.2.3" throws
            // NumberFormatException to the caller.
            versionCode = Double.parseDouble(pi.versionName.toString());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static boolean isContainChinese(String str) {

        // The range covers the basic CJK Unified Ideographs block, so one such character anywhere
        // is enough and an empty string gives false.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * 选择图片
     * @param context
     */
    public static void selectPhoto(Context context,int num) {

        // The picker's thumbnails load through this app-side loader.
        com.fenmevio.pps.utils.ImageLoader loader = new com.fenmevio.pps.utils.ImageLoader();

        // The context is cast to Activity for the launch, so passing any other context throws.
        // Multi-select allows up to num pictures with the camera offered, and cropping is off.
        ImgSelConfig config = new ImgSelConfig.Builder(context, loader)
                .multiSelect(true)
                .rememberSelected(false)
                .btnTextColor(Color.WHITE)
                .statusBarColor(Color.parseColor("#64b4ff"))
                .backResId(R.drawable.ic_back)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#64b4ff"))
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                .needCamera(true)
                .maxNum(num)
                .build();

        // 跳转到图片选择器
        ImgSelActivity.startActivity((Activity)context, config, Constant.SELECT_PHOTO_LIST_CODE);
    }

    public static void toast(Context mcontext,String msg) {
        // The default toast look is replaced by a plain text view with a grey background and
        // padding.
        Toast toast = new Toast(mcontext);

        TextView tv = new TextView(mcontext);
        tv.setBackgroundColor(Color.parseColor("#d4d4d4"));
        tv.setTextColor(Color.BLACK);
        tv.setPadding(20, 20, 20, 20);
        tv.setGravity(Gravity.CENTER);
        tv.setText(msg);
        toast.setView(tv);
        //toast显示的位置，XY轴偏移量
        toast.setGravity(Gravity.CENTER, 0, 0);
        // No duration is set, so the toast keeps its default short length.
        toast.show();
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10.3 dp at
        // density 2.0 gives 20.6 + 0.5 = 21.1, which becomes 21.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 获取手机串号：IMEI
     * @param context
     * @return 手机串号
     */
    public static final String getIMEI(Context context) {
        // Never returns null: a null device id, or any exception such as a missing phone-state
        // permission, yields an empty string.
        String ret = null;

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            ret = tm.getDeviceId();
            if (ret == null) {
                ret = "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            ret = "";
        }

        return ret;
    }

    /**
     * 设置照片
     */
    public static void setProtrait(ImageView img, Context context) {

        // The stored relative path is appended to a fixed server base, and the session id is sent
        // as a cookie header so the image request carries the logged-in session.
        String image_path = PreferencesUtils.getString(context,"protrait",null);
        String imgUrl = "http://203.0.113.10:8000/" + image_path;
        String sessionId = PreferencesUtils.getString(MyApplication.getContext(), "sessionId");

        // Nothing is loaded when no path is stored or it is empty, and the view keeps whatever it
        // showed before.
        if (!"".equals(image_path) && image_path != null) {
            GlideUrl glideUrl = new GlideUrl(imgUrl, new LazyHeaders.Builder()
                    .addHeader("cookie", sessionId)
                    .build());
            Glide.with(context)
                    .load(glideUrl)
                    .centerCrop()
                    .into(img);
        }
    }

    /**
     * Returns the raw version name, or null when the package cannot be found.
     */
    public static String getVersion(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String defaultVersion = null;

        String versionName;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = defaultVersion;
        }

        return versionName;
    }

    public static RequestBody makeBody(String val) {
        // A null or empty value gives null instead of a body.
        if(val != null && !"".equals(val)){
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), val);
            return body;
        }else{
            return null;
        }
    }

    /**
     * Runs on the calling thread and blocks until the whole body is written, so callers must not
     * invoke it on the main thread. It always writes to the same file name, replacing any earlier
     * download.
     */
    public static void makeApk(ResponseBody responseBody,MakeApkCallBack callBack) {

        //得到软件存放的路径
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/";

        //获取sd卡路径，创建软件存储的目录
        File dir = new File(dirPath);
        //没有目录，创建
        if(!dir.exists()){
            // mkdir makes only the last directory level and its result is not checked; a failure
            // shows up as an exception when the file is opened, which reaches faild.
            dir.mkdir();
        }
        //软件存放的名字
        File file = new File(dirPath, "智能检查.apk");

        // 开始拼接文件
        InputStream is = null;

        // The body is copied in 1024-byte chunks, and progress is reported after each one.
        byte[] buf = new byte[1024];
        int len = 0;
        FileOutputStream fos = null;

        try {
            is = responseBody.byteStream();
            // 拿到输入流之后，就要开始文件下载了 这里要知道下载的进度
            // 需要拿到整个文件的大小
            long total = responseBody.contentLength();
            // 定义输出流
            fos = new FileOutputStream(file);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // The percentage uses float division: 512000 of 1024000 bytes gives 50. If the
                // length is unknown (-1) the value comes out negative, and a length of 0 gives
                // Integer.MAX_VALUE.
                final int progressR = (int) (((sum * 1.0f) / total) * 100);
                callBack.getProgress(progressR);
            }
            // 下载完成，发送下载完成的回调
            fos.flush();
            // Reached only when the loop ends with no exception; any error goes to faild instead.
            callBack.success(file);
        } catch (Exception e) {
            e.printStackTrace();
            // 下载出现了异常
            callBack.faild(e.toString());
        } finally {
            // Both streams are closed whatever the outcome, and close errors are ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /***
     * 生成二维码
     * @param text
     * 扫描二维码返回的内容
     * @param widthPix
     * 生成二维码图片的宽
     * @param heightPix
     * 生成二维码图片的高
     * @return
     */
    public static Bitmap createQRcodeImage(String text, int widthPix, int heightPix) {
        try {
            // Null or empty text returns null without encoding.
            if (text == null || "".equals(text) || text.length() < 1) {
                return null;
            }
            //把输入的文本转为二维码(图片矩阵)
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // UTF-8 is set so that non-ASCII text, Chinese included, encodes correctly.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            QRCodeWriter writer = new QRCodeWriter();
            // The writer scales the code matrix to the requested pixel size, margin included, so
            // each matrix cell maps straight to one bitmap pixel.
            BitMatrix encode = writer.encode(text, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (encode.get(x, y)) {
                        // Pixels are stored row by row: with a width of 200, cell (3, 2) goes to
                        // index 2 * 200 + 3 = 403. Set cells are opaque black and the rest opaque
                        // white.
                        pixels[y * widthPix + x] = 0xff000000;

                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }
            // ARGB_8888 matches the packed int colours in the array; an encoding failure returns
            // null, the same as empty text.
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }


}
