/*
 * Exercises the message centre on the main screen's messages tab against the stub server's
 * messageRecords table. Tests open the tab, wait for the pending or notice RecyclerView to fill,
 * and check each row's module title and unread tag. They then tap rows and check both the started
 * intent and the record's isRead field on the server. The third test drives the screen through an
 * ActivityController to pause, resume and recreate it, checking refreshes, a row tapped while a
 * refresh runs, and that one list remains after recreation. Helpers read row modules, find the
 * latest popup and look up a server record by id.
 */
package com.fenmevio.pps.main;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenmevio.pps.R;
import com.fenmevio.pps.ServerCase;
import com.fenmevio.pps.model.news.NewsNoticeModel;
import com.fenmevio.pps.ui.MainActivity;
import com.fenmevio.pps.ui.carmanager.CarAlarmActivity;
import com.fenmevio.pps.ui.lq.LqAlarmDetailsActivity;
import com.fenmevio.pps.ui.lq.LqOutputCountActivity;
import com.fenmevio.pps.ui.news.NoticeFragment;
import com.fenmevio.pps.ui.news.WaitingDealFragment;
import com.fenmevio.pps.ui.notice.AfficheDetailsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static com.fenmevio.pps.lq.LqRealTimeTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre: the pending list and its type filter, the notices, a tap that reads and opens. */
public class MessagesTest extends ServerCase {

    /**
     * Row times are compared against the current day, so the date is taken from the clock at run
     * time rather than fixed.
     */
    private static final String TODAY = LocalDate.now().toString();

    @Test
    public void pendingListFiltersByTypeAndATapMarksReadAndOpensTheAlarm() throws Exception {
        MainActivity main = launch(MainActivity.class, login("zhangsan", "123456"));
        click(main.findViewById(R.id.main_tab_news));
        // zhangsan's five pending messages, the newest first; the last one is read already
        RecyclerView rows = list(main, 5);
        // The first row's texts in order: module, message type, time and content.
        assertEquals(Arrays.asList("沥青报警", "沥青超标报警", TODAY + " 16:41:00", "一标沥青拌合站出料级配三级超标，请及时处理。"),
                texts(row(rows, 0)));
        assertEquals(Arrays.asList("沥青报警", "水稳报警", "质量整改", "安全整改", "沥青报警"), modules(rows));
        // The unread tag shows on an unread message and is hidden on the last message, which is
        // already read.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.news_tag).getVisibility());
        assertEquals(View.GONE, row(rows, 4).findViewById(R.id.news_tag).getVisibility());

        click(main.findViewById(R.id.waiting_deal));
        // The type filter opens as a popup window, so the test waits for the latest popup to be
        // showing.
        waitFor(() -> popup() != null && popup().isShowing());
        ListView types = popup().getContentView().findViewById(R.id.news_tittle_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < types.getCount(); i++) {
            names.add(((NewsNoticeModel) types.getItemAtPosition(i)).getText());
        }
        // The filter offers an all entry followed by each module once, even though the asphalt
        // module appears twice in the list.
        assertEquals(Arrays.asList("全部", "沥青报警", "水稳报警", "质量整改", "安全整改"), names);
        // Position 1 picks the asphalt alarms; the header then names that filter and the list
        // reloads with just those two rows.
        types.performItemClick(null, 1, 1);
        assertEquals("待办 : 沥青报警", text(main, R.id.waiting_deal));
        RecyclerView asphalt = list(main, 2);

        click(row(asphalt, 0));
        // A one-element array lets the lambda store the intent it polled for.
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(LqAlarmDetailsActivity.class.getName(), opened[0].getComponent().getClassName());
        // id is the alarm record and msgid is the message record, two different ids passed to the
        // details screen.
        assertEquals(201L, opened[0].getLongExtra("id", 0));
        assertEquals(301L, opened[0].getLongExtra("msgid", 0));
        // The tap marked the message read on the server, so the badge count drops from ten to
        // nine.
        assertEquals(1, message(301).get("isRead").getAsInt());
        TextView count = main.findViewById(R.id.main_news_count);
        waitFor(() -> "9".equals(count.getText().toString()));
        // Launching the details screen with that very intent checks that it carries enough to load
        // the alarm.
        LqAlarmDetailsActivity alarm = launch(LqAlarmDetailsActivity.class, opened[0]);
        waitFor(() -> "三级".equals(text(alarm, R.id.alarmLevel)));
    }

    @Test
    public void noticesListTheirKindAndOpenTheRecordsTheyPointAt() throws Exception {
        MainActivity main = launch(MainActivity.class, login("zhangsan", "123456"));
        click(main.findViewById(R.id.main_tab_news));
        // Waiting for the pending list first makes sure its load has finished before switching to
        // the notices.
        list(main, 5);
        click(main.findViewById(R.id.notice));
        RecyclerView rows = list(main, 6);
        assertEquals(Arrays.asList("水稳统计", "沥青统计", "人员考勤", "车辆报警", "公告通知", "随手拍"), modules(rows));

        // the statistics of its station's day up to the moment sent
        Intent count = open(main, rows, 1, LqOutputCountActivity.class);
        // The asphalt statistics notice carries its tender and station ids and names, and a range
        // from the day's midnight to the time the notice was sent.
        assertEquals(2L, count.getLongExtra("orgId", 0));
        assertEquals("路面一标段", count.getStringExtra("orgName"));
        assertEquals(11L, count.getLongExtra("machineId", 0));
        assertEquals("一标沥青拌合站", count.getStringExtra("machineName"));
        assertEquals(TODAY + " 00:00:00", count.getStringExtra("startTime"));
        assertEquals(TODAY + " 18:00:00", count.getStringExtra("endTime"));
        // the car alarm's moment, for the alarm list of its day
        Intent car = open(main, rows, 3, CarAlarmActivity.class);
        // The car alarm notice is from the day before, and its time becomes the start of the alarm
        // list.
        assertEquals(LocalDate.now().minusDays(1) + " 10:15:00", car.getStringExtra("startTime"));
        assertEquals(303L, car.getLongExtra("id", 0));
        // the announcement, fetched by its id
        Intent notice = open(main, rows, 4, AfficheDetailsActivity.class);
        // The announcement id travels as a string extra, and the details screen then fetches the
        // announcement by it.
        assertEquals("12", notice.getStringExtra("notifictionId"));
        assertTrue(notice.getBooleanExtra("newsPage", false));
        AfficheDetailsActivity detail = launch(AfficheDetailsActivity.class, notice);
        waitFor(() -> "关于印发路面施工安全交底的通知".equals(text(detail, R.id.title)));
    }

    @Test
    public void listsReloadOnReturnStopSpinningWhenRefusedAndStayOneAfterARecreation() throws Exception {
        // The activity is built through a controller rather than launched, so the test can pause,
        // resume and recreate the same activity and tear it down in finally.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, login("zhangsan", "123456"));
        try {
            click(screen.setup().get().findViewById(R.id.main_tab_news));
            reloadsAndKeepsItsRows(screen, 5, 301);
            click(screen.get().findViewById(R.id.notice));
            reloadsAndKeepsItsRows(screen, 6, 306);
            // After the notice list, a refused refresh of the message records must still stop the
            // spinner.
            refreshRefused(screen.get().findViewById(R.id.refreshLayout), "appMessageRecord/getMsgDatas", "查询失败");

            // recreated, as on a rotation: one list again, the pending one, kept by the messages tab alone
            screen.recreate();
            // Idling lets the recreated activity restore its fragments before they are counted.
            shadowOf(Looper.getMainLooper()).idle();
            MainActivity main = screen.get();
            // One child in the news frame means the restored state did not add a second list.
            assertEquals(1, ((ViewGroup) main.findViewById(R.id.frameLayout_news)).getChildCount());
            // Neither list fragment may sit in the activity's own fragment manager, because the
            // messages tab alone holds them.
            for (Fragment held : main.getSupportFragmentManager().getFragments()) {
                assertFalse(held instanceof WaitingDealFragment || held instanceof NoticeFragment);
            }
            // After recreation the screen shows the pending list with the filter back at all.
            assertEquals("待办 : 全部", text(main, R.id.waiting_deal));
            SmartRefreshLayout pending = main.findViewById(R.id.refreshLayout);
            pull(pending);
            waitFor(() -> !spinning(pending));
        } finally {
            // Tearing down the controller ends the activity's lifecycle even when an assertion has
            // failed.
            screen.pause().stop().destroy();
        }
    }

    /**
     * Reads the list shown to its end and marks its first message read on the server: a return to the screen shows it
     * read. A row tapped as a refresh starts is gone and opens nothing; the rows come back.
     */
    private static void reloadsAndKeepsItsRows(ActivityController<MainActivity> screen, int rows, long first) throws Exception {
        // rows is the full count the server holds for this list, and first is the id of its first
        // message.
        RecyclerView list = list(screen.get(), rows);
        SmartRefreshLayout layout = screen.get().findViewById(R.id.refreshLayout);
        row(list, rows - 1);
        // loadmoreItemCount is a private field of the refresh layout, read by reflection; once it
        // equals the row count every row has loaded and nothing more is being fetched.
        waitFor(() -> (int) ReflectionHelpers.getField(layout, "loadmoreItemCount") == rows && !spinning(layout));
        // The server record is edited directly, so only a reload can show the row as read.
        message(first).addProperty("isRead", 1);
        // Pausing and resuming stands for returning to the screen, which must reload the list.
        screen.pause().resume();
        waitFor(() -> row(list, 0).findViewById(R.id.news_tag).getVisibility() == View.GONE && !spinning(layout));
        // The row view is kept from before the refresh, so the click lands on a row that the
        // refresh is replacing.
        View tapped = row(list, 0);
        pull(layout);
        click(tapped);
        // A row tapped as the refresh starts must open nothing.
        assertEquals(null, shadowOf(screen.get()).getNextStartedActivity());
        // Once refreshing stops, the list must hold all rows again, with none missing and none
        // doubled.
        waitFor(() -> !spinning(layout) && list.getAdapter().getItemCount() == rows);
    }

    /** Taps a row and answers the screen it opened once the message is marked read. */
    private static Intent open(MainActivity main, RecyclerView rows, int position, Class<?> screen) throws Exception {
        click(row(rows, position));
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), opened[0].getComponent().getClassName());
        return opened[0];
    }

    private static List<String> modules(RecyclerView rows) throws Exception {
        List<String> modules = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            modules.add(texts(row(rows, i)).get(0));
        }
        return modules;
    }

    private static PopupWindow popup() {
        // Popups are tracked on the application's shadow, so this returns whichever popup the
        // screen showed last.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static JsonObject message(long id) {
        // Returns the live record object from the stub server's table, so reads see the server's
        // current state and writes change it; returns null when no record has that id.
        for (JsonElement e : StubServer.table("messageRecords")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
