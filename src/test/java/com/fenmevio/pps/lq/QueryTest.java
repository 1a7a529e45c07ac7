/*
 * Drives the filter screen against the stub server and checks the filter it returns as the result
 * intent's extraModel. Each test logs in, launches the screen with the extras its caller would
 * pass, waits for the server-fed spinners to fill, changes choices, taps search and reads the
 * serialized QueryExtraModel back from the result. The asphalt alarm case checks which rows the
 * lqAlarm flag hides and that choosing another tender reloads its stations. The transport case
 * checks the car spinner and how a refused car list is shown.
 */
package com.fenmevio.pps.lq;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.fenmevio.pps.R;
import com.fenmevio.pps.ServerCase;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.MixTypeEnum;
import com.fenmevio.pps.model.QueryExtraModel;
import com.fenmevio.pps.model.materials.CarModel;
import com.fenmevio.pps.ui.QueryActivity;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The filter screen. */
public class QueryTest extends ServerCase {

    @Test
    public void returnsTheChosenTenderStationDatesAndLevels() throws Exception {
        login("lisi", "654321");
        // The incoming model preselects tender 2 and station 11, and the screen must show these
        // before anything is changed.
        QueryExtraModel current = new QueryExtraModel();
        current.setBdId(2);
        current.setBdName("路面一标段");
        current.setMixId(11);
        current.setMixName("一标沥青拌合站");
        current.setStartTime("2026-11-01");
        current.setEndTime("2026-12-01");
        // as the alarm list starts it
        QueryActivity filter = launch(QueryActivity.class, intent(QueryActivity.class)
                .putExtra("extraModel", current).putExtra("lqAlarm", true).putExtra("mixType", MixTypeEnum.LI_QING));
        // With lqAlarm set these four rows stay hidden, leaving tender, station, the dates and the
        // two level spinners.
        for (int hidden : new int[]{R.id.timeLin, R.id.carNumLin, R.id.carAlarmTypeLin, R.id.carNumberLin2}) {
            assertEquals(View.GONE, filter.findViewById(hidden).getVisibility());
        }
        assertEquals("2026-11-01", text(filter, R.id.start_time));
        Spinner tenders = filter.findViewById(R.id.dbSp);
        Spinner stations = filter.findViewById(R.id.mixSp);
        // Both spinners fill from the server asynchronously, so the test waits until there are two
        // tenders and one station for the preselected tender.
        waitFor(() -> tenders.getCount() == 2 && stations.getCount() == 1);
        assertEquals("一标沥青拌合站", ((MixSelectModel) stations.getSelectedItem()).getName());

        // Selecting the second tender starts a new station load, and the wait ends once its
        // station has replaced the first one.
        tenders.setSelection(1);
        waitFor(() -> "二标沥青拌合站".equals(((MixSelectModel) stations.getSelectedItem()).getName()));
        ((Spinner) filter.findViewById(R.id.alarmLevelSp)).setSelection(3);
        ((Spinner) filter.findViewById(R.id.dealStatusSp)).setSelection(3);
        // The shown month is one above the month argument: 9 shows as the tenth month in the
        // assertion below, so pickDate takes zero-based months.
        pickDate(filter, R.id.start_time, 2026, 9, 5);
        pickDate(filter, R.id.end_time, 2026, 10, 20);
        assertEquals("2026-10-05", text(filter, R.id.start_time));
        click(filter.findViewById(R.id.searchBtn));

        // Search finishes the screen with the choices packed as a serialized QueryExtraModel,
        // under the same extra name the screen was started with.
        QueryExtraModel chosen = (QueryExtraModel) shadowOf(filter).getResultIntent().getSerializableExtra("extraModel");
        assertEquals(3, chosen.getBdId());
        assertEquals("路面二标段", chosen.getBdName());
        assertEquals(13, chosen.getMixId());
        assertEquals("二标沥青拌合站", chosen.getMixName());
        assertEquals("2026-10-05", chosen.getStartTime());
        assertEquals("2026-11-20", chosen.getEndTime());
        // Position 3 of the alarm level spinner gives status 3, but position 3 of the deal spinner
        // gives 2, so the two lists map positions to codes differently.
        assertEquals(3, chosen.getAlarmStatus());
        assertEquals(2, chosen.getDealStatus());
    }

    @Test
    public void carRowListsTheTendersCarsAfterAll() throws Exception {
        login("zhangsan", "123456");
        QueryActivity filter = launch(QueryActivity.class, intent(QueryActivity.class)
                .putExtra("extraModel", new QueryExtraModel()).putExtra("transportMaterials", true));
        Spinner cars = filter.findViewById(R.id.carNumberSp);
        // Three entries: a leading all-cars entry followed by the tender's two cars from the
        // server.
        waitFor(() -> cars.getCount() == 3);
        assertEquals("全部", ((CarModel) cars.getItemAtPosition(0)).getCarNumber());
        cars.setSelection(1);
        // Idling the main looper lets the spinner's selection callback run before search reads the
        // choice.
        shadowOf(Looper.getMainLooper()).idle();
        click(filter.findViewById(R.id.searchBtn));
        QueryExtraModel chosen = (QueryExtraModel) shadowOf(filter).getResultIntent().getSerializableExtra("extraModel");
        assertEquals(21, chosen.getCarId());
        assertEquals("苏A·L1234", chosen.getCarNumber());
    }

    @Test
    public void carRowRefusedShowsTheServersWord() throws Exception {
        login("zhangsan", "123456");
        // The stub server answers this path with a refusal carrying this message, and the screen
        // must show that message as a toast.
        StubServer.refuse("appCar/selectCarList", "车辆列表获取失败");
        launch(QueryActivity.class, intent(QueryActivity.class)
                .putExtra("extraModel", new QueryExtraModel()).putExtra("transportMaterials", true));
        waitFor(() -> "车辆列表获取失败".equals(lastToast()));
    }
}
