/*
 * Handles JPush broadcasts. For the notification-opened action, it parses the JSON string under
 * "cn.jpush.android.EXTRA" into a string map, reads its "key" entry, and builds an explicit Intent
 * for the matching screen, copying ids and fields from the map into extras. getAppStatus picks one
 * of two launch routes. If a running task has this app on top, the screen is started alone.
 * Otherwise it is started through startActivities above a fresh MainActivity. Both routes hold
 * their own copy of the same key-to-screen table, so a new key or extra has to be added to both.
 */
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
     * Each branch that reads "dataId" as a number writes it here and then reads it straight back
     * into the extra in the same call. Nothing else in this class reads it.
     */
    private long dataId;

    @Override
    public void onReceive(Context context, Intent intent) {

        // The broadcast must carry extras, because the bundle is used without a null check. A
        // missing "cn.jpush.android.EXTRA" entry gives a null string, which Gson turns into a null
        // map.
        Bundle bundle = intent.getExtras();
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Gson gson = new Gson();
        // Every JSON value is taken as a String, which is why the numeric ids are parsed below
        // with Long.parseLong. For example, {"key":"lqAlarm","id":"12","dataId":"34"} yields key
        // "lqAlarm" with entries "12" and "34".
        Map<String, String> map = gson.fromJson(extras, new TypeToken<Map<String, String>>() {
        }.getType());
        // key stays null when the map is null or has no "key" entry.
        String key = null;
        if (map != null) {
            key = map.get("key");
        }
        // Only the notification-opened action starts anything. Any other action still goes through
        // the parse above and then ends here.
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            // true means some running task has this package on top (see getAppStatus). In that
            // case the screen is started directly on top of that task, with no extra MainActivity
            // beneath it.
            if (getAppStatus(context, context.getPackageName())) {//前台
                Intent target = new Intent(context, MainActivity.class);
                //这里自己根据bundle的数据跳转到不同的页面
                Log.i("onReceive", "onReceive: key " + key);
                // With a null key, nothing opens. An unknown key, or one of the three empty
                // branches below, leaves target pointing at MainActivity, and MainActivity is
                // what opens.
                if (key != null) {
                    // For the example payload, this branch builds LqAlarmDetailsActivity with
                    // id=12L, dataId=34L and the marker extra "lqAlarm"="lqAlarm". lqAlarmDeal
                    // opens the same activity with the same two ids and differs only in its marker
                    // extra, which is how the opened screen can tell the two cases apart.
                    if (key.equals("lqAlarm")) {
                        target = new Intent(context, LqAlarmDetailsActivity.class);
                        // Long.parseLong throws NumberFormatException when the entry is missing
                        // (null) or is not a decimal long, such as "12a". Nothing here catches it,
                        // so the exception leaves onReceive and no activity starts. The same holds
                        // for every parseLong below.
                        long id = Long.parseLong(map.get("id"));
                        dataId = Long.parseLong(map.get("dataId"));
                        // id and dataId go in as long extras, so the receiving activity has to
                        // read them with getLongExtra. A read as int or String finds a type
                        // mismatch and gets its default value.
                        target.putExtra("id", id);
                        target.putExtra("dataId", dataId);
                        target.putExtra("lqAlarm", "lqAlarm");

                    } else if (key.equals("swAlarm")) {
                        // swAlarm mirrors lqAlarm for SwAlarmDetailsActivity. swAlarmDeal below
                        // opens the same activity and differs only in its marker extra.
                        target = new Intent(context, SwAlarmDetailsActivity.class);
                        long id = Long.parseLong(map.get("id"));
                        dataId = Long.parseLong(map.get("dataId"));
                        target.putExtra("id", id);
                        target.putExtra("dataId", dataId);
                        target.putExtra("swAlarm", "swAlarm");
                    } else if (key.equals("lqAlarmDeal")) {
                        target = new Intent(context, LqAlarmDetailsActivity.class);
                        long id = Long.parseLong(map.get("id"));
                        dataId = Long.parseLong(map.get("dataId"));
                        target.putExtra("id", id);
                        target.putExtra("dataId", dataId);
                        target.putExtra("lqAlarmDeal", "lqAlarmDeal");
                    } else if (key.equals("swAlarmDeal")) {
                        target = new Intent(context, SwAlarmDetailsActivity.class);
                        long id = Long.parseLong(map.get("id"));
                        dataId = Long.parseLong(map.get("dataId"));
                        target.putExtra("id", id);
                        target.putExtra("dataId", dataId);
                        target.putExtra("swAlarmDeal", "swAlarmDeal");
                    } else if (key.equals("lqAlarmCount")) {
                        // orgId, machineId and dataId are parsed to long. orgName, machineName,
                        // type, startTime and endTime pass through as strings, which are null when
                        // absent. Here type is a String extra, unlike the int "type" of the
                        // rectification branches.
                        target = new Intent(context, LqOutputCountActivity.class);
                        long orgId = Long.parseLong(map.get("orgId"));
                        String orgName = map.get("orgName");
                        long machineId = Long.parseLong(map.get("machineId"));
                        String machineName = map.get("machineName");
                        dataId = Long.parseLong(map.get("dataId"));
                        String type = map.get("type");
                        String startTime = map.get("startTime");
                        String endTime = map.get("endTime");
                        target.putExtra("orgId", orgId);
                        target.putExtra("orgName", orgName);
                        target.putExtra("machineId", machineId);
                        target.putExtra("machineName", machineName);
                        target.putExtra("dataId", dataId);
                        target.putExtra("type", type);
                        target.putExtra("startTime", startTime);
                        target.putExtra("endTime", endTime);
                        target.putExtra("lqAlarmCount", "lqAlarmCount");
                    } else if (key.equals("swAlarmCount")) {
                        // Same fields as lqAlarmCount except type, sent to SwOutputCountActivity.
                        target = new Intent(context, SwOutputCountActivity.class);
                        long orgId = Long.parseLong(map.get("orgId"));
                        String orgName = map.get("orgName");
                        long machineId = Long.parseLong(map.get("machineId"));
                        String machineName = map.get("machineName");
                        dataId = Long.parseLong(map.get("dataId"));
                        String startTime = map.get("startTime");
                        String endTime = map.get("endTime");
                        target.putExtra("orgId", orgId);
                        target.putExtra("orgName", orgName);
                        target.putExtra("machineId", machineId);
                        target.putExtra("machineName", machineName);
                        target.putExtra("dataId", dataId);
                        target.putExtra("startTime", startTime);
                        target.putExtra("endTime", endTime);
                        target.putExtra("swAlarmCount", "swAlarmCount");
                    } else if (key.equals("carAlarmOverspeed")) {
                        // The two car alarm keys open the same activity with identical extras.
                        // Only the marker extra named after the key tells overspeed and outside
                        // apart.
                        target = new Intent(context, CarAlarmActivity.class);
                        long orgId = Long.parseLong(map.get("orgId"));
                        String orgName = map.get("orgName");
                        dataId = Long.parseLong(map.get("dataId"));
                        String startTime = map.get("startTime");
                        String endTime = map.get("endTime");
                        target.putExtra("orgId", orgId);
                        target.putExtra("orgName", orgName);
                        target.putExtra("dataId", dataId);
                        target.putExtra("startTime", startTime);
                        target.putExtra("endTime", endTime);
                        target.putExtra("carAlarmOverspeed", "carAlarmOverspeed");
                    } else if (key.equals("carAlarmOutside")) {
                        target = new Intent(context, CarAlarmActivity.class);
                        long orgId = Long.parseLong(map.get("orgId"));
                        String orgName = map.get("orgName");
                        dataId = Long.parseLong(map.get("dataId"));
                        String startTime = map.get("startTime");
                        String endTime = map.get("endTime");
                        target.putExtra("orgId", orgId);
                        target.putExtra("orgName", orgName);
                        target.putExtra("dataId", dataId);
                        target.putExtra("startTime", startTime);
                        target.putExtra("endTime", endTime);
                        target.putExtra("carAlarmOutside", "carAlarmOutside");
                    } else if (key.equals("notifiction")) {
                        // dataId is passed unparsed as the String extra "notifictionId", so only
                        // msgId has to be numeric here. The receiving screen must read
                        // "notifictionId" as a String.
                        target = new Intent(context, AfficheDetailsActivity.class);
                        String notifictionId = map.get("dataId");
                        long msgId = Long.parseLong(map.get("msgId"));
                        target.putExtra("notifictionId", notifictionId);
                        target.putExtra("msgId", msgId);
                        target.putExtra("notifiction", "notifiction");
                    } else if (key.equals("qualityRectification")) {

                        // Quality and safety rectification share one detail screen. id comes from
                        // dataId, and the int extra "type" selects the variant: 2 here and 1 in
                        // the safety branch.
                        target = new Intent(context, QualityChangeDetailActivity.class);
                        long id = Long.parseLong(map.get("dataId"));
                        long msgId = Long.parseLong(map.get("msgId"));
                        target.putExtra("id", id);
                        target.putExtra("msgId", msgId);
                        target.putExtra("type", 2);
                    } else if (key.equals("safetyRectification")) {
                        target = new Intent(context, QualityChangeDetailActivity.class);
                        long id = Long.parseLong(map.get("dataId"));
                        long msgId = Long.parseLong(map.get("msgId"));
                        target.putExtra("id", id);
                        target.putExtra("type", 1);
                        target.putExtra("msgId", msgId);
                    } else if (key.equals("phoneCheckIn")) {
                        // Only msgId is forwarded. Any other payload field is ignored for check-in
                        // pushes.
                        target = new Intent(context, AttendanceActivity.class);
                        long msgId = Long.parseLong(map.get("msgId"));
                        target.putExtra("msgId", msgId);
                    } else if (key.equals("labDataUnqualified")) {

                    } else if (key.equals("tpysSpeedUnqualified")) {

                    } else if (key.equals("tpysVoltageUnqualified")) {

                    } else if (key.equals("snapshotPush")) {
                        // dataId goes out unparsed as the String extra "photoid", with a lowercase
                        // i. That exact key has to be used to read it back.
                        target = new Intent(context, TakePhotoDetailActivity.class);
                        String photoId = map.get("dataId");
                        long msgId = Long.parseLong(map.get("msgId"));
                        target.putExtra("photoid", photoId);
                        target.putExtra("msgId", msgId);
                    }

                    // target is assigned on every path above, so any non-null key starts an
                    // activity.
                    if (target != null) {
                        // NEW_TASK is required because this context is not an Activity. CLEAR_TOP
                        // means that if the target activity already runs in the task, the
                        // activities above it are closed rather than another copy being stacked on
                        // top.
                        target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        // This is reached only after every parse in the chosen branch has
                        // succeeded, so a screen never opens with half-filled extras.
                        context.startActivity(target);
                    }
                }
            } else { //后台
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // MainActivity is first in the array passed to startActivities below, so it sits
                // beneath the detail screen and Back returns to it. NEW_TASK on this first intent
                // is what lets a non-Activity context start the pair.
                Intent intentmain = new Intent(context, MainActivity.class);
                intentmain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This default has the same meaning as in the foreground route. For unknown keys
                // and the three empty branches, the array below holds MainActivity twice.
                Intent target = new Intent(context, MainActivity.class);
                if (key != null) {
                    // This table matches the foreground one key for key, including extra names and
                    // types. A change to one must be copied into the other.
                    if (key.equals("lqAlarm")) {
                        target = new Intent(context, LqAlarmDetailsActivity.class);
                        long id = Long.parseLong(map.get("id"));
                        dataId = Long.parseLong(map.get("dataId"));
                        target.putExtra("id", id);
                        target.putExtra("dataId", dataId);
                        target.putExtra("lqAlarm", "lqAlarm");

                    } else if (key.equals("swAlarm")) {
                        target = new Intent(context, SwAlarmDetailsActivity.class);
                        long id = Long.parseLong(map.get("id"));
                        dataId = Long.parseLong(map.get("dataId"));
                        target.putExtra("id", id);
                        target.putExtra("dataId", dataId);
                        target.putExtra("swAlarm", "swAlarm");
                    } else if (key.equals("lqAlarmDeal")) {
                        target = new Intent(context, LqAlarmDetailsActivity.class);
                        long id = Long.parseLong(map.get("id"));
                        dataId = Long.parseLong(map.get("dataId"));
                        target.putExtra("id", id);
                        target.putExtra("dataId", dataId);
                        target.putExtra("lqAlarmDeal", "lqAlarmDeal");
                    } else if (key.equals("swAlarmDeal")) {
                        target = new Intent(context, SwAlarmDetailsActivity.class);
                        long id = Long.parseLong(map.get("id"));
                        dataId = Long.parseLong(map.get("dataId"));
                        target.putExtra("id", id);
                        target.putExtra("dataId", dataId);
                        target.putExtra("swAlarmDeal", "swAlarmDeal");
                    } else if (key.equals("lqAlarmCount")) {
                        target = new Intent(context, LqOutputCountActivity.class);
                        long orgId = Long.parseLong(map.get("orgId"));
                        String orgName = map.get("orgName");
                        long machineId = Long.parseLong(map.get("machineId"));
                        String machineName = map.get("machineName");
                        dataId = Long.parseLong(map.get("dataId"));
                        String type = map.get("type");
                        String startTime = map.get("startTime");
                        String endTime = map.get("endTime");
                        target.putExtra("orgId", orgId);
                        target.putExtra("orgName", orgName);
                        target.putExtra("machineId", machineId);
                        target.putExtra("machineName", machineName);
                        target.putExtra("dataId", dataId);
                        target.putExtra("type", type);
                        target.putExtra("startTime", startTime);
                        target.putExtra("endTime", endTime);
                        target.putExtra("lqAlarmCount", "lqAlarmCount");
                    } else if (key.equals("swAlarmCount")) {
                        target = new Intent(context, SwOutputCountActivity.class);
                        long orgId = Long.parseLong(map.get("orgId"));
                        String orgName = map.get("orgName");
                        long machineId = Long.parseLong(map.get("machineId"));
                        String machineName = map.get("machineName");
                        dataId = Long.parseLong(map.get("dataId"));
                        String startTime = map.get("startTime");
                        String endTime = map.get("endTime");
                        target.putExtra("orgId", orgId);
                        target.putExtra("orgName", orgName);
                        target.putExtra("machineId", machineId);
                        target.putExtra("machineName", machineName);
                        target.putExtra("dataId", dataId);
                        target.putExtra("startTime", startTime);
                        target.putExtra("endTime", endTime);
                        target.putExtra("swAlarmCount", "swAlarmCount");
                    } else if (key.equals("carAlarmOverspeed")) {
                        target = new Intent(context, CarAlarmActivity.class);
                        long orgId = Long.parseLong(map.get("orgId"));
                        String orgName = map.get("orgName");
                        dataId = Long.parseLong(map.get("dataId"));
                        String startTime = map.get("startTime");
                        String endTime = map.get("endTime");
                        target.putExtra("orgId", orgId);
                        target.putExtra("orgName", orgName);
                        target.putExtra("dataId", dataId);
                        target.putExtra("startTime", startTime);
                        target.putExtra("endTime", endTime);
                        target.putExtra("carAlarmOverspeed", "carAlarmOverspeed");
                    } else if (key.equals("carAlarmOutside")) {
                        target = new Intent(context, CarAlarmActivity.class);
                        long orgId = Long.parseLong(map.get("orgId"));
                        String orgName = map.get("orgName");
                        dataId = Long.parseLong(map.get("dataId"));
                        String startTime = map.get("startTime");
                        String endTime = map.get("endTime");
                        target.putExtra("orgId", orgId);
                        target.putExtra("orgName", orgName);
                        target.putExtra("dataId", dataId);
                        target.putExtra("startTime", startTime);
                        target.putExtra("endTime", endTime);
                        target.putExtra("carAlarmOutside", "carAlarmOutside");
                    } else if (key.equals("notifiction")) {
                        target = new Intent(context, AfficheDetailsActivity.class);
                        String notifictionId = map.get("dataId");
                        long msgId = Long.parseLong(map.get("msgId"));
                        target.putExtra("notifictionId", notifictionId);
                        target.putExtra("msgId", msgId);
                        target.putExtra("notifiction", "notifiction");
                    } else if (key.equals("qualityRectification")) {
                        target = new Intent(context, QualityChangeDetailActivity.class);
                        long id = Long.parseLong(map.get("dataId"));
                        long msgId = Long.parseLong(map.get("msgId"));
                        target.putExtra("id", id);
                        target.putExtra("msgId", msgId);
                        target.putExtra("type", 2);
                    } else if (key.equals("safetyRectification")) {
                        target = new Intent(context, QualityChangeDetailActivity.class);
                        long id = Long.parseLong(map.get("dataId"));
                        long msgId = Long.parseLong(map.get("msgId"));
                        target.putExtra("id", id);
                        target.putExtra("type", 1);
                        target.putExtra("msgId", msgId);
                    } else if (key.equals("phoneCheckIn")) {
                        target = new Intent(context, AttendanceActivity.class);
                        long msgId = Long.parseLong(map.get("msgId"));
                        target.putExtra("msgId", msgId);
                    } else if (key.equals("labDataUnqualified")) {

                    } else if (key.equals("tpysSpeedUnqualified")) {

                    } else if (key.equals("tpysVoltageUnqualified")) {

                    } else if (key.equals("snapshotPush")) {
                        target = new Intent(context, TakePhotoDetailActivity.class);
                        String photoId = map.get("dataId");
                        long msgId = Long.parseLong(map.get("msgId"));
                        target.putExtra("photoid", photoId);
                        target.putExtra("msgId", msgId);
                    }

                    if (target != null) {
                        // startActivities builds the back stack from the array in order, with the
                        // last element, target, on top.
                        Intent[] starts = {intentmain, target};
                        context.startActivities(starts);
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
        // The list holds at most 20 tasks, most recently active first, so index 0 is the task the
        // user used last.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(20);
        // No running task at all counts as background. If another app's task is on top, this still
        // returns true when any listed task has this package on top. So "foreground" here means
        // "has a running task", not "is visible".
        if (list.isEmpty() || !list.get(0).topActivity.getPackageName().equals(packageName)) {
            // This fallback scan runs when the newest task belongs to another package. Any listed
            // task topped by this package still counts as foreground.
            for (ActivityManager.RunningTaskInfo taskInfo : list) {
                if (taskInfo.topActivity.getPackageName().equals(packageName)) {
                    return true;
                }
            }
            return false;
        }
        // The newest task has this package on top.
        return true;//前台
    }
}
