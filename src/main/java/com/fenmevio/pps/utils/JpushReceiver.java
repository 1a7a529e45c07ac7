package com.fenmevio.pps.utils;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenmevio.pps.ui.MainActivity;
import com.fenmevio.pps.ui.attendance.AttendanceActivity;
import com.fenmevio.pps.ui.carmanager.CarAlarmActivity;
import com.fenmevio.pps.ui.lq.LqAlarmDetailsActivity;
import com.fenmevio.pps.ui.lq.LqOutputCountActivity;
import com.fenmevio.pps.ui.notice.AfficheDetailsActivity;
import com.fenmevio.pps.ui.qultitycheck.QualityChangeDetailActivity;
import com.fenmevio.pps.ui.sw.SwAlarmDetailsActivity;
import com.fenmevio.pps.ui.sw.SwOutputCountActivity;
import com.fenmevio.pps.ui.takephotos.TakePhotoDetailActivity;

import java.util.List;
import java.util.Map;

public class JpushReceiver extends BroadcastReceiver {
    /**
     * Overwritten by every branch that parses dataId, and read right after being set in that same
     * branch.
     */
    private long dataId;

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        // The push extras are a JSON object whose values are all strings. If the extra is absent,
        // Gson returns null, key stays null and nothing is started.
        String str = bundle.getString("cn.jpush.android.EXTRA");
        Gson gson = new Gson();
        Map<String, String> map = gson.fromJson(str, new TypeToken<Map<String, String>>() {
        }.getType());
        String key = null;
        if (map != null) {
            key = map.get("key");
        }
        // Only a tap on a notification acts. Every other push broadcast is parsed and then
        // ignored.
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            // In the foreground the detail screen is started on its own. In the background
            // MainActivity is put under it, so Back lands on the main screen instead of leaving
            // the app.
            if (getAppStatus(context, context.getPackageName())) {//前台
                Intent intent1 = new Intent(context, MainActivity.class);
                //这里自己根据bundle的数据跳转到不同的页面
                Log.i("onReceive", "onReceive: key " + key);
                // With a null key, nothing opens. An unknown key, or one of the three empty
                // branches below, leaves intent1 pointing at MainActivity, and MainActivity is
                // what opens.
                if (key != null) {
                    if (key.equals("lqAlarm")) {
                        intent1 = new Intent(context, LqAlarmDetailsActivity.class);
                        // id and dataId must be decimal long strings. A missing or non-numeric
                        // value makes Long.parseLong throw, and onReceive ends before any activity
                        // starts.
                        long id = Long.parseLong(map.get("id"));
                        dataId = Long.parseLong(map.get("dataId"));
                        intent1.putExtra("id", id);
                        intent1.putExtra("dataId", dataId);
                        // lqAlarm and lqAlarmDeal open the same screen with the same ids. This
                        // marker extra, named and valued after the push key, is the only thing
                        // that tells them apart.
                        intent1.putExtra("lqAlarm", "lqAlarm");

                    } else if (key.equals("swAlarm")) {
                        intent1 = new Intent(context, SwAlarmDetailsActivity.class);
                        long id = Long.parseLong(map.get("id"));
                        dataId = Long.parseLong(map.get("dataId"));
                        intent1.putExtra("id", id);
                        intent1.putExtra("dataId", dataId);
                        // Same as the lq branch: swAlarm and swAlarmDeal differ only by this
                        // marker extra.
                        intent1.putExtra("swAlarm", "swAlarm");
                    } else if (key.equals("lqAlarmDeal")) {
                        intent1 = new Intent(context, LqAlarmDetailsActivity.class);
                        long id = Long.parseLong(map.get("id"));
                        dataId = Long.parseLong(map.get("dataId"));
                        intent1.putExtra("id", id);
                        intent1.putExtra("dataId", dataId);
                        intent1.putExtra("lqAlarmDeal", "lqAlarmDeal");
                    } else if (key.equals("swAlarmDeal")) {
                        intent1 = new Intent(context, SwAlarmDetailsActivity.class);
                        long id = Long.parseLong(map.get("id"));
                        dataId = Long.parseLong(map.get("dataId"));
                        intent1.putExtra("id", id);
                        intent1.putExtra("dataId", dataId);
                        intent1.putExtra("swAlarmDeal", "swAlarmDeal");
                    } else if (key.equals("lqAlarmCount")) {
                        intent1 = new Intent(context, LqOutputCountActivity.class);
                        long orgId = Long.parseLong(map.get("orgId"));
                        String orgName = map.get("orgName");
                        // orgId, machineId and dataId must all parse as long. orgName, machineName
                        // and the times pass through as given, and may be null.
                        long machineId = Long.parseLong(map.get("machineId"));
                        String machineName = map.get("machineName");
                        dataId = Long.parseLong(map.get("dataId"));
                        // Only the lq count screen gets "type", and it gets it as a String. The
                        // rectification branches below send an int under the same key.
                        String type = map.get("type");
                        String startTime = map.get("startTime");
                        String endTime = map.get("endTime");
                        intent1.putExtra("orgId", orgId);
                        intent1.putExtra("orgName", orgName);
                        intent1.putExtra("machineId", machineId);
                        intent1.putExtra("machineName", machineName);
                        intent1.putExtra("dataId", dataId);
                        intent1.putExtra("type", type);
                        intent1.putExtra("startTime", startTime);
                        intent1.putExtra("endTime", endTime);
                        intent1.putExtra("lqAlarmCount", "lqAlarmCount");
                    } else if (key.equals("swAlarmCount")) {
                        intent1 = new Intent(context, SwOutputCountActivity.class);
                        long orgId = Long.parseLong(map.get("orgId"));
                        String orgName = map.get("orgName");
                        long machineId = Long.parseLong(map.get("machineId"));
                        String machineName = map.get("machineName");
                        dataId = Long.parseLong(map.get("dataId"));
                        String startTime = map.get("startTime");
                        String endTime = map.get("endTime");
                        intent1.putExtra("orgId", orgId);
                        intent1.putExtra("orgName", orgName);
                        intent1.putExtra("machineId", machineId);
                        intent1.putExtra("machineName", machineName);
                        intent1.putExtra("dataId", dataId);
                        intent1.putExtra("startTime", startTime);
                        intent1.putExtra("endTime", endTime);
                        intent1.putExtra("swAlarmCount", "swAlarmCount");
                    } else if (key.equals("carAlarmOverspeed")) {
                        intent1 = new Intent(context, CarAlarmActivity.class);
                        long orgId = Long.parseLong(map.get("orgId"));
                        String orgName = map.get("orgName");
                        dataId = Long.parseLong(map.get("dataId"));
                        String startTime = map.get("startTime");
                        String endTime = map.get("endTime");
                        intent1.putExtra("orgId", orgId);
                        intent1.putExtra("orgName", orgName);
                        intent1.putExtra("dataId", dataId);
                        intent1.putExtra("startTime", startTime);
                        intent1.putExtra("endTime", endTime);
                        intent1.putExtra("carAlarmOverspeed", "carAlarmOverspeed");
                    } else if (key.equals("carAlarmOutside")) {
                        intent1 = new Intent(context, CarAlarmActivity.class);
                        long orgId = Long.parseLong(map.get("orgId"));
                        String orgName = map.get("orgName");
                        dataId = Long.parseLong(map.get("dataId"));
                        String startTime = map.get("startTime");
                        String endTime = map.get("endTime");
                        intent1.putExtra("orgId", orgId);
                        intent1.putExtra("orgName", orgName);
                        intent1.putExtra("dataId", dataId);
                        intent1.putExtra("startTime", startTime);
                        intent1.putExtra("endTime", endTime);
                        intent1.putExtra("carAlarmOutside", "carAlarmOutside");
                    } else if (key.equals("notifiction")) {
                        intent1 = new Intent(context, AfficheDetailsActivity.class);
                        // dataId is passed as the raw string under "notifictionId" without
                        // parsing. Only msgId has to be numeric.
                        String notifictionId = map.get("dataId");
                        long msgId = Long.parseLong(map.get("msgId"));
                        intent1.putExtra("notifictionId", notifictionId);
                        intent1.putExtra("msgId", msgId);
                        intent1.putExtra("notifiction", "notifiction");
                    } else if (key.equals("qualityRectification")) {

                        intent1 = new Intent(context, QualityChangeDetailActivity.class);
                        // For rectifications, dataId holds the record id and is passed as "id".
                        long id = Long.parseLong(map.get("dataId"));
                        long msgId = Long.parseLong(map.get("msgId"));
                        intent1.putExtra("id", id);
                        intent1.putExtra("msgId", msgId);
                        // Quality and safety rectifications share one screen. They differ only by
                        // this int: 2 for quality, 1 for safety.
                        intent1.putExtra("type", 2);
                    } else if (key.equals("safetyRectification")) {
                        intent1 = new Intent(context, QualityChangeDetailActivity.class);
                        long id = Long.parseLong(map.get("dataId"));
                        long msgId = Long.parseLong(map.get("msgId"));
                        intent1.putExtra("id", id);
                        // 1 marks safety, against 2 for quality above.
                        intent1.putExtra("type", 1);
                        intent1.putExtra("msgId", msgId);
                    } else if (key.equals("phoneCheckIn")) {
                        intent1 = new Intent(context, AttendanceActivity.class);
                        // Attendance receives only msgId. dataId is not read for this key.
                        long msgId = Long.parseLong(map.get("msgId"));
                        intent1.putExtra("msgId", msgId);
                    } else if (key.equals("labDataUnqualified")) {

                    } else if (key.equals("tpysSpeedUnqualified")) {

                    } else if (key.equals("tpysVoltageUnqualified")) {

                    } else if (key.equals("snapshotPush")) {
                        intent1 = new Intent(context, TakePhotoDetailActivity.class);
                        String notifictionId = map.get("dataId");
                        long msgId = Long.parseLong(map.get("msgId"));
                        // The photo screen reads dataId as a string under "photoid".
                        intent1.putExtra("photoid", notifictionId);
                        intent1.putExtra("msgId", msgId);
                    }

                    // intent1 is assigned on every path above, so any non-null key starts an
                    // activity.
                    if (intent1 != null) {
                        // NEW_TASK is required when starting from a receiver Context. With
                        // CLEAR_TOP, if the target is already in the task, the screens above it
                        // are finished and that instance is reused.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    }
                }
            } else { //后台
                Intent intent2 = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // Bottom of the back stack built for the background case.
                Intent intentmain = new Intent(context, MainActivity.class);
                intentmain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Default target when the key matches no branch that opens a screen.
                Intent intent1 = new Intent(context, MainActivity.class);
                if (key != null) {
                    if (key.equals("lqAlarm")) {
                        // The branches below mirror the foreground ones. The payload rules are the
                        // same, but the intents are started with MainActivity beneath them.
                        intent1 = new Intent(context, LqAlarmDetailsActivity.class);
                        long id = Long.parseLong(map.get("id"));
                        dataId = Long.parseLong(map.get("dataId"));
                        intent1.putExtra("id", id);
                        intent1.putExtra("dataId", dataId);
                        intent1.putExtra("lqAlarm", "lqAlarm");

                    } else if (key.equals("swAlarm")) {
                        intent1 = new Intent(context, SwAlarmDetailsActivity.class);
                        long id = Long.parseLong(map.get("id"));
                        dataId = Long.parseLong(map.get("dataId"));
                        intent1.putExtra("id", id);
                        intent1.putExtra("dataId", dataId);
                        intent1.putExtra("swAlarm", "swAlarm");
                    } else if (key.equals("lqAlarmDeal")) {
                        intent1 = new Intent(context, LqAlarmDetailsActivity.class);
                        long id = Long.parseLong(map.get("id"));
                        dataId = Long.parseLong(map.get("dataId"));
                        intent1.putExtra("id", id);
                        intent1.putExtra("dataId", dataId);
                        intent1.putExtra("lqAlarmDeal", "lqAlarmDeal");
                    } else if (key.equals("swAlarmDeal")) {
                        intent1 = new Intent(context, SwAlarmDetailsActivity.class);
                        long id = Long.parseLong(map.get("id"));
                        dataId = Long.parseLong(map.get("dataId"));
                        intent1.putExtra("id", id);
                        intent1.putExtra("dataId", dataId);
                        intent1.putExtra("swAlarmDeal", "swAlarmDeal");
                    } else if (key.equals("lqAlarmCount")) {
                        intent1 = new Intent(context, LqOutputCountActivity.class);
                        long orgId = Long.parseLong(map.get("orgId"));
                        String orgName = map.get("orgName");
                        long machineId = Long.parseLong(map.get("machineId"));
                        String machineName = map.get("machineName");
                        dataId = Long.parseLong(map.get("dataId"));
                        String type = map.get("type");
                        String startTime = map.get("startTime");
                        String endTime = map.get("endTime");
                        intent1.putExtra("orgId", orgId);
                        intent1.putExtra("orgName", orgName);
                        intent1.putExtra("machineId", machineId);
                        intent1.putExtra("machineName", machineName);
                        intent1.putExtra("dataId", dataId);
                        intent1.putExtra("type", type);
                        intent1.putExtra("startTime", startTime);
                        intent1.putExtra("endTime", endTime);
                        intent1.putExtra("lqAlarmCount", "lqAlarmCount");
                    } else if (key.equals("swAlarmCount")) {
                        intent1 = new Intent(context, SwOutputCountActivity.class);
                        long orgId = Long.parseLong(map.get("orgId"));
                        String orgName = map.get("orgName");
                        long machineId = Long.parseLong(map.get("machineId"));
                        String machineName = map.get("machineName");
                        dataId = Long.parseLong(map.get("dataId"));
                        String startTime = map.get("startTime");
                        String endTime = map.get("endTime");
                        intent1.putExtra("orgId", orgId);
                        intent1.putExtra("orgName", orgName);
                        intent1.putExtra("machineId", machineId);
                        intent1.putExtra("machineName", machineName);
                        intent1.putExtra("dataId", dataId);
                        intent1.putExtra("startTime", startTime);
                        intent1.putExtra("endTime", endTime);
                        intent1.putExtra("swAlarmCount", "swAlarmCount");
                    } else if (key.equals("carAlarmOverspeed")) {
                        intent1 = new Intent(context, CarAlarmActivity.class);
                        long orgId = Long.parseLong(map.get("orgId"));
                        String orgName = map.get("orgName");
                        dataId = Long.parseLong(map.get("dataId"));
                        String startTime = map.get("startTime");
                        String endTime = map.get("endTime");
                        intent1.putExtra("orgId", orgId);
                        intent1.putExtra("orgName", orgName);
                        intent1.putExtra("dataId", dataId);
                        intent1.putExtra("startTime", startTime);
                        intent1.putExtra("endTime", endTime);
                        intent1.putExtra("carAlarmOverspeed", "carAlarmOverspeed");
                    } else if (key.equals("carAlarmOutside")) {
                        intent1 = new Intent(context, CarAlarmActivity.class);
                        long orgId = Long.parseLong(map.get("orgId"));
                        String orgName = map.get("orgName");
                        dataId = Long.parseLong(map.get("dataId"));
                        String startTime = map.get("startTime");
                        String endTime = map.get("endTime");
                        intent1.putExtra("orgId", orgId);
                        intent1.putExtra("orgName", orgName);
                        intent1.putExtra("dataId", dataId);
                        intent1.putExtra("startTime", startTime);
                        intent1.putExtra("endTime", endTime);
                        intent1.putExtra("carAlarmOutside", "carAlarmOutside");
                    } else if (key.equals("notifiction")) {
                        intent1 = new Intent(context, AfficheDetailsActivity.class);
                        String notifictionId = map.get("dataId");
                        long msgId = Long.parseLong(map.get("msgId"));
                        intent1.putExtra("notifictionId", notifictionId);
                        intent1.putExtra("msgId", msgId);
                        intent1.putExtra("notifiction", "notifiction");
                    } else if (key.equals("qualityRectification")) {
                        intent1 = new Intent(context, QualityChangeDetailActivity.class);
                        long id = Long.parseLong(map.get("dataId"));
                        long msgId = Long.parseLong(map.get("msgId"));
                        intent1.putExtra("id", id);
                        intent1.putExtra("msgId", msgId);
                        intent1.putExtra("type", 2);
                    } else if (key.equals("safetyRectification")) {
                        intent1 = new Intent(context, QualityChangeDetailActivity.class);
                        long id = Long.parseLong(map.get("dataId"));
                        long msgId = Long.parseLong(map.get("msgId"));
                        intent1.putExtra("id", id);
                        intent1.putExtra("type", 1);
                        intent1.putExtra("msgId", msgId);
                    } else if (key.equals("phoneCheckIn")) {
                        intent1 = new Intent(context, AttendanceActivity.class);
                        long msgId = Long.parseLong(map.get("msgId"));
                        intent1.putExtra("msgId", msgId);
                    } else if (key.equals("labDataUnqualified")) {

                    } else if (key.equals("tpysSpeedUnqualified")) {

                    } else if (key.equals("tpysVoltageUnqualified")) {

                    } else if (key.equals("snapshotPush")) {
                        intent1 = new Intent(context, TakePhotoDetailActivity.class);
                        String notifictionId = map.get("dataId");
                        long msgId = Long.parseLong(map.get("msgId"));
                        intent1.putExtra("photoid", notifictionId);
                        intent1.putExtra("msgId", msgId);
                    }

                    if (intent1 != null) {
                        // startActivities shows the last intent and keeps intentmain beneath it in
                        // the back stack. intentmain carries NEW_TASK because a receiver Context
                        // is not an Activity.
                        Intent[] starts1 = {intentmain, intent1};
                        context.startActivities(starts1);
                    }
                }
            }
        }
    }

    /**
     * 判断App的状态
     *
     * @return true 前台  false  后台
     */
    public boolean getAppStatus(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 20 running tasks. Since Android 5.0 this call returns only the caller's
        // own tasks, plus possibly home.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(20);
        // No running task at all counts as background. If another app's task is on top, this still
        // returns true when any listed task has this package on top. So "foreground" here means
        // "has a running task", not "is visible".
        if (list.isEmpty() || !list.get(0).topActivity.getPackageName().equals(packageName)) {
            for (ActivityManager.RunningTaskInfo taskInfo : list) {
                if (taskInfo.topActivity.getPackageName().equals(packageName)) {
                    return true;
                }
            }
            // Reached only when none of the listed tasks has this package on top.
            return false;
        }
        return true;//前台
    }
}
