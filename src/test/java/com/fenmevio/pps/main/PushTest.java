/*
 * Simulates taps on push notifications by sending the push library's notification-opened
 * broadcast, and checks which screens the app's receiver starts. topTask sets the phone's running
 * tasks so the receiver sees the app either in front or in the background. tap clears the queue of
 * started activities, sends the broadcast with a JSON extras string, idles the main looper and
 * returns the first activity started. Depending on the key and on whether the app is in front, the
 * receiver starts the matching details screen, the main screen together with it, the main screen
 * alone, or nothing.
 */
package com.fenmevio.pps.main;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fenmevio.pps.R;
import com.fenmevio.pps.ServerCase;
import com.fenmevio.pps.ui.MainActivity;
import com.fenmevio.pps.ui.lq.LqAlarmDetailsActivity;
import com.fenmevio.pps.ui.notice.AfficheDetailsActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tapped push notification opens its screen. */
public class PushTest extends ServerCase {

    @Test
    public void tappedAlarmNotificationOpensItsDetails() throws Exception {
        login("zhangsan", "123456");

        topTask(app.getPackageName());
        // lqAlarm carries the alarm id in id and the message id in dataId, both as strings that
        // arrive as long extras.
        Intent opened = tap("{\"key\": \"lqAlarm\", \"id\": \"201\", \"dataId\": \"301\"}");
        assertEquals(LqAlarmDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(201L, opened.getLongExtra("id", 0));
        assertEquals(301L, opened.getLongExtra("dataId", 0));
        // The intent is started from a receiver rather than an activity, so it carries
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        LqAlarmDetailsActivity alarm = launch(LqAlarmDetailsActivity.class, opened);
        waitFor(() -> "三级".equals(text(alarm, R.id.alarmLevel)));
        // Opening the alarm details marks message 301 read on the server.
        assertEquals(1, MessagesTest.message(301).get("isRead").getAsInt());
    }

    @Test
    public void inTheBackgroundTheMainScreenOpensWithItAndAnUnknownKeyOpensTheMainScreen() throws Exception {
        login("zhangsan", "123456");
        // A launcher package on top means the app is in the background.
        topTask("com.android.launcher");
        Map<String, Intent> started = new HashMap<>();
        // In the background the receiver starts more than one activity, so the loop drains the
        // queue and keys each intent by class, which makes the check independent of order.
        for (Intent intent = tap("{\"key\": \"notifiction\", \"dataId\": \"12\", \"msgId\": \"313\"}"); intent != null;
             intent = shadowOf(app).getNextStartedActivity()) {
            started.put(intent.getComponent().getClassName(), intent);
        }
        assertEquals(new HashSet<>(Arrays.asList(MainActivity.class.getName(), AfficheDetailsActivity.class.getName())),
                started.keySet());
        Intent notice = started.get(AfficheDetailsActivity.class.getName());
        assertEquals("12", notice.getStringExtra("notifictionId"));
        assertEquals(313L, notice.getLongExtra("msgId", 0));

        // with no running task at all, the app is in the background too
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
        // An empty task list also counts as the background, and the first screen started is still
        // the notice.
        assertEquals(AfficheDetailsActivity.class.getName(),
                tap("{\"key\": \"notifiction\", \"dataId\": \"12\", \"msgId\": \"313\"}").getComponent().getClassName());

        topTask(app.getPackageName());
        // A key with no screen of its own opens the main screen.
        assertEquals(MainActivity.class.getName(), tap("{\"key\": \"labDataUnqualified\"}").getComponent().getClassName());
        // Extras without a key start nothing at all.
        tap("{}");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The task on top of the phone's running tasks, whose package tells the receiver whether the app is in front. */
    private void topTask(String packageName) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Only the top activity's package is checked; the class name is simply built from it.
        task.topActivity = new ComponentName(packageName, packageName + ".Top");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** The push library's broadcast for a tapped notification with these extras; answers the first screen started. */
    private Intent tap(String extras) {
        // The queue is cleared first so that the returned intent comes from this broadcast and not
        // from an earlier one.
        shadowOf(app).clearNextStartedActivities();
        // The extras go in as a single JSON string under the library's extra key.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extras));
        // Broadcasts are delivered on the main looper, so idling runs the receiver before the
        // queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }
}
