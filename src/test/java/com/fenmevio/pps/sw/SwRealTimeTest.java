/*
 * Drives the water-station real-time screen against the stub server after a login. It checks the
 * screen's three tabs of one day's batches (sieve passing rates, material weights and material
 * shares), how values out of limits are coloured and explained in bubbles, and the chart screen
 * that a formula tap opens. It also covers the date filter, refused refreshes and a setting that
 * arrives late. Helpers shared with the asphalt tests fetch each tab's list when given the row
 * count the tab should show. Each tab is therefore selected before its list is fetched.
 */
package com.fenmevio.pps.sw;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fenmevio.pps.R;
import com.fenmevio.pps.ServerCase;
import com.fenmevio.pps.adapter.sw.SwLevelAdapter;
import com.fenmevio.pps.model.MixTypeEnum;
import com.fenmevio.pps.model.QueryExtraModel;
import com.fenmevio.pps.model.sw.SwLevelModel;
import com.fenmevio.pps.ui.lq.LqSettingDialogActivity;
import com.fenmevio.pps.ui.sw.SwRealTimeActivity;
import com.fenmevio.pps.utils.DatetimeUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.xujiaji.happybubble.BubbleDialog;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static com.fenmevio.pps.lq.LqRealTimeTest.data;
import static com.fenmevio.pps.lq.LqRealTimeTest.leftAtStart;
import static com.fenmevio.pps.lq.LqRealTimeTest.list;
import static com.fenmevio.pps.lq.LqRealTimeTest.refusedRefresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The real-time tabs of a water station (gradation, weights, shares) and a batch's gradation chart. */
public class SwRealTimeTest extends ServerCase {

    /**
     * The day the screen opens on by default; the expected row times and the tag text are built
     * from this formatted date.
     */
    private static final String TODAY = DatetimeUtil.toDateStringYMD(new Date());

    @Test
    public void threeTabsListTheDaysBatchesWithTheExceededMarkedAndAFormulaOpensItsChart() throws Exception {
        login("zhangsan", "123456");
        SwRealTimeActivity screen = launch(SwRealTimeActivity.class, intent(SwRealTimeActivity.class));
        // the day's 4 batches of the formula with a gradation, newest first; 14:30 passes 42.5 % at 4.75 mm (36 ± 4)
        RecyclerView levels = list(screen, 4);
        // The tag row names the organisation, the station and the shown day.
        assertTrue(texts(screen.findViewById(R.id.tag)).containsAll(Arrays.asList("路面一标段", "一标水稳拌合站", TODAY)));
        // The newest batch is within limits, so its formula keeps the normal blue colour.
        assertEquals(color(screen, R.color.item_blue), formulaColor(row(levels, 0)));
        // Row 1 is the 14:30 batch, because the list is newest first.
        View exceeded = row(levels, 1);
        assertEquals(TODAY + " 14:30:00", ((TextView) exceeded.findViewById(R.id.time)).getText().toString());
        assertEquals("水稳基层C-B-1", ((TextView) exceeded.findViewById(R.id.formula)).getText().toString());
        assertEquals(color(screen, R.color.red), formulaColor(exceeded));
        GridView sieves = exceeded.findViewById(R.id.Gv);
        // There is one grid cell per sieve, and the record carries sieve1 to sieve13.
        assertEquals(13, sieves.getAdapter().getCount());
        // Index 6 is the seventh sieve, 4.75 mm, whose 42.5 is shown with two decimals and a
        // percent sign.
        assertEquals(Arrays.asList("4.75", "42.50%"), texts(sieves.getChildAt(6)));
        TextView level2 = sieves.getChildAt(6).findViewById(R.id.cell_num);
        // The exceeded cell's number takes this fixed colour rather than the default text colour.
        assertEquals(Color.parseColor("#301dd2"), level2.getCurrentTextColor());
        // The bubble text is the dialog's text list in List.toString form, so the brackets come
        // from the list and not from the screen.
        assertEquals("[4.75筛孔通过率42.50%超出上限40.00%;]", bubble(sieves, 6));

        click(exceeded.findViewById(R.id.formula));
        // A formula tap only records the started intent under Robolectric, so the chart screen is
        // launched by hand from it.
        Intent started = shadowOf(screen).getNextStartedActivity();
        // 405 is the server id of the 14:30 batch, and the chart screen loads that batch by this
        // id.
        assertEquals(405L, started.getLongExtra("id", 0));
        assertEquals(MixTypeEnum.SHUI_WEN, started.getSerializableExtra("mixType"));
        // The chart screen lives under the asphalt package and is told which mix to show by the
        // mixType extra.
        LqSettingDialogActivity chart = launch(LqSettingDialogActivity.class, started);
        // The batch details load asynchronously, so the test waits until the formula label is
        // filled.
        waitFor(() -> text(chart, R.id.peiFang).length() > 0);
        // Each label ends in a full-width semicolon, and the excess message joins every exceeded
        // value of the batch, gradation and shares alike.
        assertEquals(Arrays.asList("SW-JC-01；", "2.20吨；", TODAY + " 14:30:00；",
                "4.75筛孔通过率42.50%超出上限40.00%;骨料3占比19.50%超出上限17.00%;"), Arrays.asList(text(chart, R.id.peiFang),
                text(chart, R.id.weight), text(chart, R.id.time), text(chart, R.id.excessMsg)));
        List<ILineDataSet> lines = data((LineChart) chart.findViewById(R.id.lineChart));
        // Data set 2 holds the batch's passing rates, so entry 6 is the 42.5 at the 4.75 sieve.
        assertEquals(42.5f, lines.get(2).getEntryForIndex(6).getY(), 0.001f);
        // Data set 3 holds 40 at the same sieve, which is the upper limit named in the message.
        assertEquals(40f, lines.get(3).getEntryForIndex(6).getY(), 0.001f);

        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        // The weights tab lists 6 rows, more than the 4 of the gradation tab, because it also
        // includes batches without a gradation.
        RecyclerView weights = list(screen, 6);
        // Rows alternate label and value; the total is the sum 90 + 111 + 570 + 470 + 390 + 570 =
        // 2201, shown with a thousands separator.
        assertEquals(Arrays.asList(TODAY + " 14:30:00", "水稳基层C-B-1", "水泥", "90", "水", "111", "1#料仓", "570",
                "2#料仓", "470", "3#料仓", "390", "4#料仓", "570", "总重", "2,201"), texts(row(weights, 1)));
        // The weights row is also red, because the batch is judged as a whole.
        assertEquals(color(screen, R.color.red), formulaColor(row(weights, 1)));
        // The row at index 2 has no formula and shows this placeholder in place of a formula name.
        assertEquals("无配方", ((TextView) row(weights, 2).findViewById(R.id.formula)).getText().toString());

        tabs.getTabAt(2).select();
        RecyclerView shares = list(screen, 6);
        // Row 1 is the 14:30 batch again, and its grid holds six label/value pairs.
        GridView cells = row(shares, 1).findViewById(R.id.Gv);
        assertEquals(Arrays.asList("水泥", "4.50%", "水", "5.55%", "骨料1", "28.50%", "骨料2", "23.50%", "骨料3", "19.50%",
                "骨料4", "28.50%"), texts(cells));
        // Position 4 is the aggregate 3 label cell, and its bubble names only that share's excess.
        assertEquals("[骨料3占比19.50%超出上限17.00%]", bubble(cells, 4));
    }

    @Test
    public void aBatchWithoutGradationHasNoChartAndTheFilterShowsAnotherDay() throws Exception {
        login("zhangsan", "123456");
        SwRealTimeActivity screen = launch(SwRealTimeActivity.class, intent(SwRealTimeActivity.class));
        list(screen, 4);
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        RecyclerView weights = list(screen, 6);
        // 10:20 is of the formula without a gradation: its chart is refused, the batch of 16:15 opens its own
        click(row(weights, 3).findViewById(R.id.formula));
        // The refusal arrives asynchronously as a toast, and only then can it be checked that
        // nothing was started.
        waitFor(() -> "请求失败".equals(lastToast()));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        click(row(weights, 0).findViewById(R.id.formula));
        // peek waits without consuming the intent, so the following get still returns it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // 406 is the 16:15 batch, whose own chart is allowed.
        assertEquals(406L, shadowOf(screen).getNextStartedActivity().getLongExtra("id", 0));

        // the batch without formula shows its shares unjudged: a tap shows nothing
        tabs.getTabAt(2).select();
        // Row 2 of the shares tab is the batch without a formula, the same one as row 2 of the
        // weights tab.
        View unjudged = row(list(screen, 6), 2);
        assertEquals("无配方", ((TextView) unjudged.findViewById(R.id.formula)).getText().toString());
        // The latest dialog is captured before the tap, so an unchanged value after the tap shows
        // that no bubble opened.
        Dialog before = ShadowDialog.getLatestDialog();
        GridView cells = unjudged.findViewById(R.id.Gv);
        cells.performItemClick(cells.getChildAt(4), 4, 4);
        assertEquals(before, ShadowDialog.getLatestDialog());

        // the filter's answer names the day two days ago: the tab shows that day's batch
        click(action(screen));
        // The filter screen is started for a result, so the test reads its request and answers it
        // in place of the user.
        ShadowActivity.IntentForResult query = shadowOf(screen).getNextStartedActivityForResult();
        // The same extra flag as the asphalt real-time filter is set, and the extraModel it
        // carries is edited and sent back.
        assertTrue(query.intent.getBooleanExtra("lqRealTime", false));
        QueryExtraModel day = (QueryExtraModel) query.intent.getSerializableExtra("extraModel");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -2);
        // Only the day of the query model is changed, to the date two days back.
        day.setTime(DatetimeUtil.toDateStringYMD(calendar.getTime()));
        shadowOf(screen).receiveResult(query.intent, Activity.RESULT_OK, new Intent().putExtra("extraModel", day));
        // That day has a single batch at 13:20.
        RecyclerView other = list(screen, 1);
        assertEquals(day.getTime() + " 13:20:00", texts(row(other, 0)).get(0));
        // After the filter the tag row shows the new day.
        assertTrue(texts(screen.findViewById(R.id.tag)).contains(day.getTime()));
    }

    @Test
    public void aRefusedRefreshStopsItsSpinnerAndKeepsTheRowsOfEachTab() throws Exception {
        login("zhangsan", "123456");
        SwRealTimeActivity screen = launch(SwRealTimeActivity.class, intent(SwRealTimeActivity.class));
        // The helper refuses the gradation refresh and expects the 4 rows to stay.
        refusedRefresh(screen, "appWater/getSieveList", 4);
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        // The kept weight rows still act: row 0 opens the chart of batch 406.
        click(row(refusedRefresh(screen, "appWater/getWeightList", 6), 0).findViewById(R.id.formula));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(406L, shadowOf(screen).getNextStartedActivity().getLongExtra("id", 0));
        tabs.getTabAt(2).select();
        refusedRefresh(screen, "appWater/getAggregateList", 6);
    }

    @Test
    public void theSettingArrivingAfterTheScreenWasLeftShowsItsListOnReturn() throws Exception {
        login("zhangsan", "123456");
        // The helper starts the screen but leaves it before the setting arrives, and the list
        // appears once the screen is back.
        ActivityController<SwRealTimeActivity> controller = leftAtStart(SwRealTimeActivity.class);
        list(controller.get(), 4);
        // The screen is torn down explicitly so its lifecycle ends within the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void aRecordWithoutFormulaShowsAndItsFlaggedCellWithoutMessageOpensAnEmptyBubble() throws Exception {
        login("zhangsan", "123456");
        SwRealTimeActivity screen = launch(SwRealTimeActivity.class, intent(SwRealTimeActivity.class));
        JsonObject record = new JsonObject();
        // Each sieve i gets the value 7 * i, so sieve 7 holds 49.
        for (int i = 1; i <= 13; i++) {
            record.addProperty("sieve" + i, 7 * i);
        }
        // State 2 flags the seventh sieve, but the record has no message to go with it.
        record.addProperty("sieve7State", 2);
        // The real list is waited for first, so the replacement adapter is set on a laid-out view.
        RecyclerView levels = list(screen, 4);
        // The record has no formula field, so its row shows the no-formula placeholder.
        levels.setAdapter(new SwLevelAdapter(new ArrayList<>(Arrays.asList(new Gson().fromJson(record, SwLevelModel.class)))));
        View row = row(levels, 0);
        assertEquals("无配方", ((TextView) row.findViewById(R.id.formula)).getText().toString());
        // The flagged cell still opens a bubble, and the bubble is empty.
        assertEquals("[]", bubble(row.findViewById(R.id.Gv), 6));
    }

    private static int color(Activity screen, int id) {
        // Resolves a colour resource through the activity's resources so it can be compared with a
        // text colour.
        return screen.getResources().getColor(id);
    }

    /**
     * Reads the formula label's colour, which marks whether the batch exceeded its limits.
     */
    private static int formulaColor(View row) {
        return ((TextView) row.findViewById(R.id.formula)).getCurrentTextColor();
    }

    /** Taps a grid cell and answers the text of the bubble it opens. */
    private static String bubble(GridView cells, int position) {
        // getChildAt needs the grid already laid out, and the position is passed as both position
        // and id.
        cells.performItemClick(cells.getChildAt(position), position, position);
        Dialog bubble = ShadowDialog.getLatestDialog();
        // Fails unless the tap opened a bubble dialog that is showing.
        assertTrue(bubble instanceof BubbleDialog && bubble.isShowing());
        return texts(bubble.getWindow().getDecorView()).toString();
    }
}
