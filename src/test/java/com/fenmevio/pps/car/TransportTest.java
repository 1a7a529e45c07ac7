/*
 * Drives the transport screens against the StubServer under Robolectric: the transport list, its
 * car filter run through QueryActivity, the track link to CarMapActivity and the batch details in
 * MaterialsInfoActivity. Each test logs in, launches a screen and calls the list helper from
 * CarTest to wait for an exact row count, so assertions only run once the server's answer is
 * bound. The filter round trip needs a fixed order: start the query for a result, select a spinner
 * entry, idle the main looper, tap search, then hand the filter's result intent back to the list
 * screen.
 */
package com.fenmevio.pps.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.fenmevio.pps.R;
import com.fenmevio.pps.ServerCase;
import com.fenmevio.pps.ui.QueryActivity;
import com.fenmevio.pps.ui.carmanager.CarMapActivity;
import com.fenmevio.pps.ui.materialstransportation.MaterialsInfoActivity;
import com.fenmevio.pps.ui.materialstransportation.TansporteMaterialsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static com.fenmevio.pps.car.CarTest.day;
import static com.fenmevio.pps.car.CarTest.list;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The transport list, its filter and a transport's details. */
public class TransportTest extends ServerCase {

    @Test
    public void listShowsTheTendersTransportsAFilterByCarNarrowsItAndATapShowsTheBatches() throws Exception {
        login("zhangsan", "123456");
        TansporteMaterialsActivity screen = launch(TansporteMaterialsActivity.class,
                intent(TansporteMaterialsActivity.class));
        // 路面一标段's transports of the last month, newest first
        RecyclerView transports = list(screen, 3);
        // Row 0 is the newest transport and only its plate is checked; row 1 is compared in full,
        // labels and values interleaved. Its durations match the times shown: loading 08:00:00 to
        // 08:20:30 is 20.5 minutes, shown as 21, and transport from loading end to unloading
        // start, 08:20:30 to 09:05:00, is 44.5 minutes, shown as 45.
        assertEquals("苏A·L5678", texts(row(transports, 0)).get(0));
        assertEquals(Arrays.asList("苏A·L1234", "车辆轨迹", "拌合站", "一标沥青拌合站", "方量", "33", "拌合站类型", "沥青拌合站",
                "接料开始", day(1) + " 08:00:00", "接料结束", day(1) + " 08:20:30", "接料时长(分)", "21", "摊铺机", "1号摊铺机",
                "状态", "结束", "下料开始", day(1) + " 09:05:00", "下料结束", day(1) + " 09:20:00", "下料时长(分)", "15",
                "运输时长(分)", "45"), texts(row(transports, 1)));
        // an unfinished one: no weight, no track link, no output
        assertEquals(Arrays.asList("苏A·L1234", "拌合站", "一标沥青拌合站", "方量", "--"), texts(row(transports, 2)).subList(0, 5));
        // The track button is hidden for the unfinished transport, so the narrowed list's row 0,
        // whose button is clicked below, must be a finished one.
        assertEquals(View.GONE, row(transports, 2).findViewById(R.id.carGuiJi).getVisibility());

        // The action starts QueryActivity for a result; Robolectric only records the started
        // intent, so the test launches that intent itself.
        click(action(screen));
        ShadowActivity.IntentForResult query = shadowOf(screen).getNextStartedActivityForResult();
        QueryActivity filter = launch(QueryActivity.class, query.intent);
        Spinner cars = filter.findViewById(R.id.carNumberSp);
        // The car spinner fills from the server, so waiting for its three entries keeps
        // setSelection(1) from acting on an empty spinner.
        waitFor(() -> cars.getCount() == 3);
        cars.setSelection(1);
        // Idling the main looper delivers the selection callback before search reads the chosen
        // car.
        shadowOf(Looper.getMainLooper()).idle();
        click(filter.findViewById(R.id.searchBtn));
        // Returning the filter's result under the original request intent makes the list reload;
        // the narrowed list holds 2 of the 3 transports.
        shadowOf(screen).receiveResult(query.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        RecyclerView narrowed = list(screen, 2);

        click(row(narrowed, 0).findViewById(R.id.carGuiJi));
        Intent track = shadowOf(screen).getNextStartedActivity();
        assertEquals(CarMapActivity.class.getName(), track.getComponent().getClassName());
        // The track intent carries the car id and the transport's unloading end as endTime, the
        // same 09:20:00 as the finished row of the unfiltered list.
        assertEquals(21L, track.getLongExtra("carId", 0));
        assertEquals(day(1) + " 09:20:00", track.getStringExtra("endTime"));

        // A tap on the plate opens the batch details; row 0 is batch 1 and row 2 shows batch
        // number 3.
        click(row(narrowed, 0).findViewById(R.id.carNumber));
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(MaterialsInfoActivity.class.getName(), details.getComponent().getClassName());
        MaterialsInfoActivity batches = launch(MaterialsInfoActivity.class, details);
        RecyclerView rows = list(batches, 3);
        assertEquals(Arrays.asList("1", "拌合时间", day(1) + " 08:02:10", "拌合机", "1号拌合机", "重量", "4,012", "搅拌时长", "45",
                "配方", "AC-13C", "层位", "上面层", "备注", "正常"), texts(row(rows, 0)));
        assertEquals("3", texts(row(rows, 2)).get(0));
    }

    @Test
    public void aRefusedRefreshKeepsTheTransportsAndTheBatches() throws Exception {
        login("zhangsan", "123456");
        TansporteMaterialsActivity screen = launch(TansporteMaterialsActivity.class,
                intent(TansporteMaterialsActivity.class));
        RecyclerView transports = list(screen, 3);
        // A refused refresh must leave the adapter at its 3 transports.
        refreshRefused(screen.findViewById(R.id.refreshLayout), "appTransport/transportList", "刷新失败");
        assertEquals(3, transports.getAdapter().getItemCount());

        // Launched directly with the id and the materialsInfo flag, so the details screen is
        // tested without going through the list.
        MaterialsInfoActivity batches = launch(MaterialsInfoActivity.class, intent(MaterialsInfoActivity.class)
                .putExtra("id", 502L).putExtra("materialsInfo", true));
        RecyclerView rows = list(batches, 2);
        refreshRefused(batches.findViewById(R.id.refreshLayout), "appTransport/getTransportDetails", "刷新失败");
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void batchesShowTheirLayerOrDashesAndAnUnknownTransportIsToldOf() throws Exception {
        login("zhangsan", "123456");
        MaterialsInfoActivity batches = launch(MaterialsInfoActivity.class, intent(MaterialsInfoActivity.class)
                .putExtra("id", 502L).putExtra("materialsInfo", true));
        RecyclerView rows = list(batches, 2);
        // Index 12 is the layer value: after the batch number come six label/value pairs, with the
        // layer label at 11.
        assertEquals("底面层", texts(row(rows, 0)).get(12));
        assertEquals("--", texts(row(rows, 1)).get(12));

        // without the materialsInfo extra the id is not read
        launch(MaterialsInfoActivity.class, intent(MaterialsInfoActivity.class).putExtra("id", 502L));
        // The wait ends only when the server's not-found text has reached the toast; no row count
        // is awaited for this screen.
        waitFor(() -> "运料记录不存在".equals(lastToast()));
    }
}
