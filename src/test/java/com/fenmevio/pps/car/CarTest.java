/*
 * Exercises the car screens against StubServer: the alarm list with its filter screen and its
 * push-opened form, the car list with search by number and type, a car's details, and the map
 * screen's web pages. The static helpers here are shared with AttendanceTest: day gives a date
 * relative to today, seeded finds a server row by id, settle lets late answers in, and list waits
 * for a screen's request to finish with an expected row count. Results that Robolectric does not
 * route on its own, such as the filter's result, are handed back with receiveResult.
 */
package com.fenmevio.pps.car;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.fenmevio.pps.R;
import com.fenmevio.pps.ServerCase;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.model.car.CarManagerModel;
import com.fenmevio.pps.retrofit.ApiStores;
import com.fenmevio.pps.ui.QueryActivity;
import com.fenmevio.pps.ui.carmanager.CarAlarmActivity;
import com.fenmevio.pps.ui.carmanager.CarDetailsActivity;
import com.fenmevio.pps.ui.carmanager.CarListActivity;
import com.fenmevio.pps.ui.carmanager.CarMapActivity;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car alarm list and its filter, the car list and a car's details, the map pages. */
public class CarTest extends ServerCase {

    static String day(int daysAgo) {
        // LocalDate.toString gives yyyy-MM-dd, the form the screens show and the form the expected
        // times begin with.
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    /** Waits until the screen's request is answered (its progress dialog gone) and its list holds that many rows. */
    static RecyclerView list(BaseActivity<?> screen, int rows) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // hud being null means no progress dialog shows; a count that never reaches rows, 0
        // included, fails after waitFor's 15 seconds.
        waitFor(() -> screen.hud == null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** The row of the stand-in's table with that id. */
    static JsonObject seeded(String table, long id) {
        // Scans the live table, so rows the app changed since reset are seen; returns null when no
        // row has the id, and callers then fail on their next get.
        for (JsonElement e : StubServer.table(table)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Runs the main looper for a second, so that answers still awaited arrive. */
    static void settle() throws Exception {
        long until = System.currentTimeMillis() + 1000;
        // The condition only turns true after a second; until then waitFor keeps idling the main
        // looper in 20 ms steps.
        waitFor(() -> System.currentTimeMillis() > until);
    }

    @Test
    public void alarmListShowsTheTendersOutsideAlarmsAndAFilterByTypeAndCarNarrowsIt() throws Exception {
        login("zhangsan", "123456");
        CarAlarmActivity screen = launch(CarAlarmActivity.class, intent(CarAlarmActivity.class));
        // 出栏报警 of 路面一标段 in the last month, newest first
        RecyclerView alarms = list(screen, 2);
        // Row texts in view order: the plate, the alarm type, then label and value pairs.
        assertEquals(Arrays.asList("苏A·L5678", "出栏报警", "报警时间", day(2) + " 15:20:00", "速度", "0", "载重", "28",
                "联系人", "刘军", "电话", "13800000022"), texts(row(alarms, 0)));
        assertEquals(day(5) + " 07:40:00", texts(row(alarms, 1)).get(3));
        // The tag strip names the current filter: the tender and the alarm type.
        assertTrue(texts(screen.findViewById(R.id.tag)).containsAll(Arrays.asList("路面一标段", "出栏报警")));

        // The first title-bar action starts the filter screen for a result; the test launches that
        // intent itself.
        click(action(screen));
        ShadowActivity.IntentForResult query = shadowOf(screen).getNextStartedActivityForResult();
        QueryActivity filter = launch(QueryActivity.class, query.intent);
        // Waits until the tender spinner holds its one entry from the server before choosing.
        waitFor(() -> ((Spinner) filter.findViewById(R.id.dbSp)).getCount() == 1);
        ((Spinner) filter.findViewById(R.id.carAlarmTypeSp)).setSelection(0);
        ((EditText) filter.findViewById(R.id.carNumberEd)).setText("L1234");
        // Lets the text change be handled before the search.
        shadowOf(Looper.getMainLooper()).idle();
        click(filter.findViewById(R.id.searchBtn));
        // Robolectric does not pass the filter's result back to the screen that opened it, so the
        // filter's result intent is delivered here as RESULT_OK.
        shadowOf(screen).receiveResult(query.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());

        // 超速报警 of 苏A·L1234: not 苏A·L5678's of three days ago
        RecyclerView narrowed = list(screen, 1);
        assertEquals(Arrays.asList("苏A·L1234", "超速报警", "报警时间", day(1) + " 10:15:00", "速度", "86"),
                texts(row(narrowed, 0)).subList(0, 6));
        assertTrue(texts(screen.findViewById(R.id.tag)).containsAll(Arrays.asList("超速报警", "L1234")));
    }

    @Test
    public void alarmOpenedFromAPushMarksItsMessageReadFirstAndAnUnknownOneLoadsNothing() throws Exception {
        login("zhangsan", "123456");
        // The extras of a push: the tender, message id 303, the alarm's start and end time and the
        // overspeed marker.
        Intent push = intent(CarAlarmActivity.class).putExtra("orgId", 2L).putExtra("orgName", "路面一标段")
                .putExtra("dataId", 303L).putExtra("startTime", day(1) + " 10:15:00")
                .putExtra("endTime", day(1) + " 10:15:00").putExtra("carAlarmOverspeed", "carAlarmOverspeed");
        CarAlarmActivity screen = launch(CarAlarmActivity.class, push);
        // the whole day of the alarm, overspeed only
        assertEquals("苏A·L1234", texts(row(list(screen, 1), 0)).get(0));
        assertTrue(texts(screen.findViewById(R.id.tag)).contains(day(1) + " 00:00:00 至 " + day(1) + " 23:59:59"));
        assertEquals(1, seeded("messageRecords", 303).get("isRead").getAsInt());

        // putExtra changes push itself, so this is the same push with an id the server does not
        // know.
        CarAlarmActivity unknown = launch(CarAlarmActivity.class, push.putExtra("dataId", 999L));
        waitFor(() -> "消息不存在".equals(lastToast()));
        // With 0, list waits until the progress dialog is gone and no row is shown.
        assertEquals(0, list(unknown, 0).getAdapter().getItemCount());
    }

    @Test
    public void carListByTenderAndTypeNarrowsAsANumberIsTypedAndATapShowsTheDetails() throws Exception {
        login("zhangsan", "123456");
        CarListActivity screen = launch(CarListActivity.class, intent(CarListActivity.class));
        RecyclerView cars = list(screen, 2);
        assertEquals(Arrays.asList("苏A·L1234", "标识", "101", "类型", "运输车辆", "联系人", "王强"), texts(row(cars, 0)));

        // a request made while another is awaited: its progress dialog takes the place of the one showing
        screen.showDialog();
        // Two shows and then one dismiss: the second dialog replaces the first, so a single
        // dismiss leaves none showing.
        screen.showDialog();
        screen.dismissDialog();
        // Checks every dialog shown so far, not only the latest.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        ((EditText) screen.findViewById(R.id.carNumber)).setText("5678");
        // The typed number narrows the list to one row, which list awaits before the row is
        // tapped.
        click(row(list(screen, 1), 0));
        // The tap starts the details screen, whose intent the test then launches itself.
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(CarDetailsActivity.class.getName(), details.getComponent().getClassName());
        CarDetailsActivity car = launch(CarDetailsActivity.class, details);
        // All texts of the details window in order, starting with the title bar's.
        assertEquals(Arrays.asList("车辆详情", "车牌", "苏A·L5678", "标识", "102", "类型", "运输车辆", "RF卡号", "RF-0022",
                "GPS卡号", "GPS-0022", "联系人", "刘军", "电话", "13800000022", "速度", "47", "载重", "32",
                "创建时间", "2024-03-02 10:30:00", "车辆位置", "车辆轨迹"), texts(car.getWindow().getDecorView()));

        // 路面一标段 has no 作业车辆
        ((Spinner) screen.findViewById(R.id.carType)).setSelection(1);
        // Picking the second car type reloads the list, and waiting for 0 rows checks the result.
        list(screen, 0);
    }

    @Test
    public void quickTypingShowsEachCarOnceAndARefusedRefreshKeepsTheRowsOfTheAlarmAndCarLists() throws Exception {
        login("zhangsan", "123456");
        CarListActivity screen = launch(CarListActivity.class, intent(CarListActivity.class));
        RecyclerView cars = list(screen, 2);
        // Lets the first load's answers finish, so none of them mixes with the typed searches.
        settle();
        // three requests at once, all answered before the screen takes the first answer
        EditText number = screen.findViewById(R.id.carNumber);
        // Each change of the text starts its own request.
        for (String typed : new String[]{"5", "56", "567"}) {
            number.setText(typed);
        }
        // Sleeps without running the main looper, so all three answers are waiting before the
        // screen handles any of them.
        Thread.sleep(1000);
        list(screen, 1);
        settle();
        // A further second later the count is still 1, so no answer added its rows a second time.
        assertEquals(1, cars.getAdapter().getItemCount());
        // The server refuses the list's path during the pull; the toast must carry the refusal
        // message.
        refreshRefused(screen.findViewById(R.id.refreshLayout), "appCar/carPagingList", "刷新失败");
        // The rows from before the refusal still show.
        assertEquals("苏A·L5678", texts(row(cars, 0)).get(0));

        CarAlarmActivity alarmScreen = launch(CarAlarmActivity.class, intent(CarAlarmActivity.class));
        RecyclerView alarms = list(alarmScreen, 2);
        refreshRefused(alarmScreen.findViewById(R.id.refreshLayout), "appCarAlarm/alarmList", "刷新失败");
        // The alarm list likewise keeps both rows after its refused refresh.
        assertEquals(2, alarms.getAdapter().getItemCount());
        assertEquals("苏A·L5678", texts(row(alarms, 0)).get(0));
    }

    @Test
    public void eachMapModeLoadsItsPageWithTheSessionCookie() throws Exception {
        login("zhangsan", "123456");
        CarManagerModel model = new CarManagerModel();
        // Id 21 and type 1 come back as carId and carType in the page addresses below.
        model.setId(21);
        model.setCarType(1);
        CarDetailsActivity details = launch(CarDetailsActivity.class, intent(CarDetailsActivity.class)
                .putExtra("carModel", model));

        // Each button starts the map screen with its own mode; the test launches the intent it
        // started.
        click(details.findViewById(R.id.carPositionBtn));
        assertEquals(ApiStores.BASE_URL + "appView/location.html?carId=21&carType=1",
                page(launch(CarMapActivity.class, shadowOf(details).getNextStartedActivity()), "车辆定位"));
        click(details.findViewById(R.id.carLocusBtn));
        assertEquals(ApiStores.BASE_URL + "appView/locus.html?carId=21&carType=1",
                page(launch(CarMapActivity.class, shadowOf(details).getNextStartedActivity()), "轨迹回放"));

        // as a finished transport's track link starts it: from receiving to the end of output
        String from = day(1) + " 08:00:00";
        String to = day(1) + " 09:20:00";
        // The transport mode puts the times into the address as given, spaces included.
        assertEquals(ApiStores.BASE_URL + "appView/transportLocus.html?carId=21&startTime=" + from + "&endTime=" + to,
                page(launch(CarMapActivity.class, intent(CarMapActivity.class).putExtra("carId", 21L)
                        .putExtra("startTime", from).putExtra("endTime", to).putExtra("carLocationTransportM", true)), "轨迹回放"));

        // as the home menu starts it: the positions of the user's tender
        assertEquals(ApiStores.BASE_URL + "appView/currentPosition.html?userId=7", page(launch(CarMapActivity.class,
                intent(CarMapActivity.class).putExtra("currentLocation", true)), "实时位置"));
    }

    /** The address the screen's web view loaded, once its title and the session cookie it holds for it are checked. */
    private String page(CarMapActivity map, String title) {
        assertTrue(texts(map.findViewById(R.id.titleBar)).contains(title));
        // The web view is the first child of the first child of webLin; a different nesting breaks
        // these casts.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) map.findViewById(R.id.webLin)).getChildAt(0)).getChildAt(0);
        // Robolectric's shadow records the last address loaded instead of fetching it.
        String url = shadowOf(web).getLastLoadedUrl();
        // The cookie held for this address must equal the session id saved at login.
        assertEquals(PreferencesUtils.getString(app, "sessionId"), CookieManager.getInstance().getCookie(url));
        return url;
    }
}
