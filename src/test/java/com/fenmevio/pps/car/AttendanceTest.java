/*
 * Drives the attendance screen against StubServer under Robolectric, faking the phone's position
 * through the location manager's last known fix and faking address look-ups through the
 * AddressGeocoder shadow registered in @Config. The first test follows a successful punch into the
 * server's table and the screen's record list, switches the day through the date picker, and
 * checks that a screen destroyed during a look-up ignores the late address. The second test walks
 * through the punch refusals one at a time, restoring each condition before the next, and checks
 * that no refused punch was stored.
 */
package com.fenmevio.pps.car;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import com.fenmevio.pps.R;
import com.fenmevio.pps.ServerCase;
import com.fenmevio.pps.ui.attendance.AttendanceActivity;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static com.fenmevio.pps.car.CarTest.day;
import static com.fenmevio.pps.car.CarTest.seeded;
import static com.fenmevio.pps.car.CarTest.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Attendance: the location, a punch and its refusals, the records of a day picked. */
@Config(shadows = AttendanceTest.AddressGeocoder.class)
public class AttendanceTest extends ServerCase {

    /** Robolectric's Geocoder shadow keeps its addresses per instance; this one answers the address set here to any. */
    @Implements(Geocoder.class)
    public static class AddressGeocoder {
        /**
         * Static, so it outlives a test; the test that uses it clears it before filling it.
         */
        static final List<Address> addresses = new ArrayList<>();
        /** When set, a look-up waits until it opens. */
        static CountDownLatch gate;

        /**
         * Makes Geocoder.isPresent report a geocoder, so the screen goes on to look up an address.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws Exception {
            // The 5-second timeout bounds the wait if the latch is never counted down; the list is
            // returned either way.
            if (gate != null) {
                gate.await(5, TimeUnit.SECONDS);
            }
            return addresses;
        }
    }

    @Test
    public void showsTheLocationPunchesAndListsTheRecordsOfADayPicked() throws Exception {
        login("zhangsan", "123456");
        // Only this test grants location; the second test relies on it being absent.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(32.0415);
        fix.setLongitude(118.7842);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("江苏省");
        address.setLocality("南京市");
        address.setSubLocality("玄武区");
        address.setThoroughfare("珠江路");
        // The four parts set on the address are what the screen is expected to join, with no
        // separators, into the location text.
        AddressGeocoder.addresses.clear();
        AddressGeocoder.addresses.add(address);

        AttendanceActivity screen = launch(AttendanceActivity.class, intent(AttendanceActivity.class));
        waitFor(() -> "JZ007".equals(text(screen, R.id.username))
                && "江苏省南京市玄武区珠江路".equals(text(screen, R.id.location)));
        assertEquals("张三", text(screen, R.id.userNameStr));
        ListView records = screen.findViewById(R.id.checkOnWorkList);
        // No records for the current day before the punch.
        assertEquals(0, records.getAdapter().getCount());

        click(screen.findViewById(R.id.attendanceBtn));
        waitFor(() -> "打卡成功".equals(lastToast()));
        // The punch's row is found by id 605 in the server's table; its user and longitude must
        // match the login and the fix.
        JsonObject punch = seeded("atteRecords", 605);
        assertEquals("zhangsan", punch.get("userId").getAsString());
        assertEquals("118.7842", punch.get("longitude").getAsString());
        assertEquals(Arrays.asList(punch.get("atteTime").getAsString(), "江苏省南京市玄武区珠江路"),
                texts(records.getAdapter().getView(0, null, records)));

        click(screen.findViewById(R.id.timeSelectBtn));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // DatePickerDialog counts months from 0 while LocalDate counts from 1, so a month value of
        // 3 is passed as 2.
        picker.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper after the tap lets the picker's callback reach the screen, as
        // click() would.
        shadowOf(Looper.getMainLooper()).idle();
        // The button shows the picked day as yyyy-MM-dd, the same form that day() builds.
        assertEquals(day(1), text(screen, R.id.timeSelectBtn));
        // zhangsan's two of that day, newest first; not lisi's
        waitFor(() -> records.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList(day(1) + " 17:35:40", "江苏省南京市秦淮区龙蟠中路"),
                texts(records.getAdapter().getView(0, null, records)));

        // a screen closed before its location is found: the location reaches it no more
        AddressGeocoder.gate = new CountDownLatch(1);
        // The gate is set before setup, so the screen's address look-up blocks inside
        // getFromLocation while the screen is destroyed.
        ActivityController<AttendanceActivity> closed = Robolectric.buildActivity(AttendanceActivity.class,
                intent(AttendanceActivity.class)).setup();
        // Whatever the location view shows before the look-up ends.
        String shown = text(closed.get(), R.id.location);
        closed.pause().stop().destroy();
        AddressGeocoder.gate.countDown();
        // Cleared so that later look-ups do not block.
        AddressGeocoder.gate = null;
        // Gives the released look-up's answer a second to reach the main looper before the check.
        settle();
        assertEquals(shown, text(closed.get(), R.id.location));
    }

    @Test
    public void punchIsRefusedWithoutThePerformFlagFromAnotherPhoneWithoutALocationAndWhileClosed() throws Exception {
        login("zhangsan", "123456");
        AttendanceActivity screen = launch(AttendanceActivity.class, intent(AttendanceActivity.class));
        // ServerCase grants only the phone-state permission, so without a location permission the
        // screen shows its refusal text.
        waitFor(() -> "JZ007".equals(text(screen, R.id.username))
                && "应用没有被授权定位权限，请允许后重试".equals(text(screen, R.id.location)));

        // Each refusal is set up, checked and undone before the next, so only one reason applies
        // per tap; the location stays ungranted throughout, so these toasts show that the flag and
        // device checks come before the location check.
        PreferencesUtils.putBoolean(app, "whether_to_perform", false);
        click(screen.findViewById(R.id.attendanceBtn));
        assertEquals("该用户尚未在履约人员设置中添加，请联系管理员进行处理！", lastToast());
        PreferencesUtils.putBoolean(app, "whether_to_perform", true);

        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A device id different from IMEI.
        shadowOf(phone).setDeviceId("865000000000002");
        click(screen.findViewById(R.id.attendanceBtn));
        assertEquals("登录手机与绑定手机不符，请联系管理员", lastToast());
        shadowOf(phone).setDeviceId(IMEI);

        click(screen.findViewById(R.id.attendanceBtn));
        assertEquals("应用没有被授权定位权限，请允许后重试", lastToast());

        // a window that never holds the server's clock; opened from the punch reminder, which is marked read first
        JsonObject window = StubServer.db().getAsJsonObject("atteWindow");
        // A start later than the end, so no time of day falls inside the window; StubServer.reset
        // puts the table back before the next test.
        window.addProperty("start", "23:59:59");
        window.addProperty("end", "00:00:00");
        // The msgId extra makes the screen mark message 304 read while it loads.
        AttendanceActivity closed = launch(AttendanceActivity.class, new Intent(app, AttendanceActivity.class)
                .putExtra("msgId", 304L));
        waitFor(() -> "JZ007".equals(text(closed, R.id.username)));
        assertEquals(1, seeded("messageRecords", 304).get("isRead").getAsInt());
        click(closed.findViewById(R.id.attendanceBtn));
        // The window refusal shows even though the location is still not granted.
        assertEquals("当前不能考勤打卡", lastToast());
        // A refused punch that still stored a record would change this count.
        assertEquals(4, StubServer.table("atteRecords").size());
    }
}
