/*
 * Tests the asphalt real-time screen's two tabs, the sieve levels list and the weights list,
 * together with the chart dialog that a row's formula opens, and provides static helpers that the
 * alarm tests reuse. The list helper polls until the fragment's RecyclerView holds an exact row
 * count, which is how every test waits for a server answer or the next page. refusedRefresh and
 * pullToRefresh build on it to check that the rows stay and the spinner stops. leftAtStart drives
 * the screen through its lifecycle while holding the StubServer class lock, then brings it back
 * once its fragment is attached.
 */
package com.fenmevio.pps.lq;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.fenmevio.pps.R;
import com.fenmevio.pps.ServerCase;
import com.fenmevio.pps.adapter.LqWeightAdapter;
import com.fenmevio.pps.model.MixTypeEnum;
import com.fenmevio.pps.ui.lq.LqRealTimeActivity;
import com.fenmevio.pps.ui.lq.LqSettingDialogActivity;
import com.fenmevio.pps.utils.DatetimeUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.xujiaji.happybubble.BubbleDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The real-time tabs and the gradation chart dialog. */
public class LqRealTimeTest extends ServerCase {

    /**
     * Every expected time in these tests falls on this date.
     */
    private static final String TODAY = DatetimeUtil.toDateStringYMD(new Date());

    @Test
    public void bothTabsListTheDaysRecordsAndAnExceededCellShowsItsMessage() throws Exception {
        login("zhangsan", "123456");
        LqRealTimeActivity screen = launch(LqRealTimeActivity.class, intent(LqRealTimeActivity.class));
        // The first page holds 10 batches; the paging test shows the eleventh arriving only after
        // the end of the list is reached.
        RecyclerView levels = list(screen, 10);
        assertTrue(texts(screen.findViewById(R.id.tag)).containsAll(Arrays.asList("路面一标段", "一标沥青拌合站", TODAY)));

        // newest first: 16:40:10 exceeds 4.75 mm (60.8 % against 53 ± 3), the batch before it passes
        View first = row(levels, 0);
        assertEquals(TODAY + " 16:40:10", ((TextView) first.findViewById(R.id.time)).getText().toString());
        TextView formula = first.findViewById(R.id.formula);
        assertEquals("AC-13C上面层", formula.getText().toString());
        // An exceeded batch's formula is red; a passing one uses item_blue, as row 1 shows below.
        assertEquals(screen.getResources().getColor(R.color.red), formula.getCurrentTextColor());
        GridView cells = first.findViewById(R.id.Gv);
        // Each batch has 17 cells; cell 7 is the 4.75 sieve, whose 60.80% exceeds the upper limit
        // 53 + 3 = 56 and is drawn in the alert colour.
        assertEquals(17, cells.getAdapter().getCount());
        View cell = cells.getChildAt(7);
        assertEquals("4.75", ((TextView) cell.findViewById(R.id.cell_name)).getText().toString());
        assertEquals("60.80%", ((TextView) cell.findViewById(R.id.cell_num)).getText().toString());
        assertEquals(Color.parseColor("#da0907"), ((TextView) cell.findViewById(R.id.cell_num)).getCurrentTextColor());

        // Cell 1 has no exceedance, so no bubble opens; only the exceeded cell 7 opens one.
        cells.performItemClick(cells.getChildAt(1), 1, 1);
        assertFalse(ShadowDialog.getLatestDialog() instanceof BubbleDialog);
        cells.performItemClick(cell, 7, 7);
        Dialog bubble = ShadowDialog.getLatestDialog();
        assertTrue(bubble instanceof BubbleDialog && bubble.isShowing());
        // texts returns a list whose toString wraps the bubble's single text in brackets.
        assertEquals("[4.75筛孔通过率60.80%超出上限56.00%]", texts(bubble.getWindow().getDecorView()).toString());
        assertEquals(screen.getResources().getColor(R.color.item_blue),
                ((TextView) row(levels, 1).findViewById(R.id.formula)).getCurrentTextColor());

        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        RecyclerView weights = list(screen, 10);
        assertTrue(weights.getAdapter() instanceof LqWeightAdapter);
        List<String> batch = texts(row(weights, 0));
        // The values add up to the total: 195 + 1,090 + 953 + 782 + 631 + 308 + 202 = 4,161.
        assertEquals(Arrays.asList(TODAY + " 16:40:10", "AC-13C上面层", "沥青", "195", "1#热料仓", "1,090",
                "2#热料仓", "953", "3#热料仓", "782", "4#热料仓", "631", "5#热料仓", "308", "矿粉", "202", "总重", "4,161"), batch);
        // Row 2 has no formula; the paging test clicks it to check that no chart opens.
        assertEquals("无配方", ((TextView) row(weights, 2).findViewById(R.id.formula)).getText().toString());
    }

    @Test
    public void chartDialogShowsTheRecordAndASeriesToggleRedraws() throws Exception {
        login("zhangsan", "123456");
        LqRealTimeActivity screen = launch(LqRealTimeActivity.class, intent(LqRealTimeActivity.class));
        // The formula click starts the chart dialog with record id 112 and the asphalt mix type as
        // extras.
        click(row(list(screen, 10), 0).findViewById(R.id.formula));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(112L, started.getLongExtra("id", 0));
        assertEquals(MixTypeEnum.LI_QING, started.getSerializableExtra("mixType"));

        LqSettingDialogActivity dialog = launch(LqSettingDialogActivity.class, started);
        waitFor(() -> text(dialog, R.id.peiFang).length() > 0);
        assertEquals("PF-AC13C-01；", text(dialog, R.id.peiFang));
        // The batch total of 4,161 shows here as 4.16 with two decimals.
        assertEquals("4.16吨；", text(dialog, R.id.weight));
        assertEquals(TODAY + " 16:40:10；", text(dialog, R.id.time));
        assertEquals("4.75筛孔通过率60.80%超出上限56.00%;", text(dialog, R.id.excessMsg));
        assertEquals("油  石  比:4.92%", text(dialog, R.id.oilstoneBi));
        LineChart chart = dialog.findViewById(R.id.lineChart);
        List<ILineDataSet> sets = data(chart);
        // The series at index 2 carries the record, 60.8 at point 6, and the series at index 3
        // carries the limit 56 at that point.
        assertEquals(4, sets.size());
        assertEquals(60.8f, sets.get(2).getEntryForIndex(6).getY(), 0.001f);
        assertEquals(56f, sets.get(3).getEntryForIndex(6).getY(), 0.001f);

        // Unchecking the box drops the record's series, leaving 3 with no 60.8 at point 6;
        // checking it again restores four.
        click(dialog.findViewById(R.id.dangQian));
        assertEquals(3, data(chart).size());
        for (ILineDataSet set : data(chart)) {
            assertTrue(set.getEntryForIndex(6).getY() != 60.8f);
        }
        click(dialog.findViewById(R.id.dangQian));
        assertTrue(((CheckBox) dialog.findViewById(R.id.dangQian)).isChecked());
        assertEquals(4, data(chart).size());
    }

    @Test
    public void listLoadsItsNextPageAtTheEndAndABatchWithoutFormulaHasNoChart() throws Exception {
        login("zhangsan", "123456");
        LqRealTimeActivity screen = launch(LqRealTimeActivity.class, intent(LqRealTimeActivity.class));
        RecyclerView levels = list(screen, 10);
        // 11 of the day's 12 batches have a formula: the end of page 1 brings the last one, and the empty page 3 no more
        row(levels, 9);
        // Reaching row 9 loads the next page, which adds only the day's earliest batch at
        // 07:35:10.
        list(screen, 11);
        assertEquals(TODAY + " 07:35:10", ((TextView) row(levels, 10).findViewById(R.id.time)).getText().toString());

        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView weights = list(screen, 10);
        click(row(weights, 2).findViewById(R.id.formula));
        // The row with no formula gets a failure toast on click and starts no activity.
        waitFor(() -> "请求失败".equals(lastToast()));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aRefusedRefreshStopsItsSpinnerAndKeepsTheRowsOfBothTabs() throws Exception {
        login("zhangsan", "123456");
        LqRealTimeActivity screen = launch(LqRealTimeActivity.class, intent(LqRealTimeActivity.class));
        // Each tab refreshes through its own path, so each tab is refused separately.
        RecyclerView levels = refusedRefresh(screen, "appAsphalt/getSieveList", 10);
        assertEquals(TODAY + " 16:40:10", ((TextView) row(levels, 0).findViewById(R.id.time)).getText().toString());

        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView weights = refusedRefresh(screen, "appAsphalt/getWeightList", 10);
        click(row(weights, 0).findViewById(R.id.formula));
        // Even after the refused refresh, a tap still opens the chart for record 112, the top row
        // of both tabs.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(112L, shadowOf(screen).getNextStartedActivity().getLongExtra("id", 0));
    }

    @Test
    public void theSettingArrivingAfterTheScreenWasLeftShowsItsListOnReturn() throws Exception {
        login("zhangsan", "123456");
        ActivityController<LqRealTimeActivity> controller = leftAtStart(LqRealTimeActivity.class);
        // The list fills to 10 even though its answer came while the screen was stopped; the
        // controller is then taken through pause, stop and destroy to end the lifecycle.
        list(controller.get(), 10);
        controller.pause().stop().destroy();
    }

    /** The screen, left (its state saved) before its first answer, then come back to once its tab's fragment is in. */
    public static <T extends FragmentActivity> ActivityController<T> leftAtStart(Class<T> type) throws Exception {
        // Built with an explicit intent instead of launch, so that each lifecycle step can be
        // driven one at a time.
        ActivityController<T> controller = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type));
        // the stand-in answers nothing while its lock is held
        synchronized (StubServer.class) {
            // setup runs create, start and resume; the state is saved before stop, as when a
            // screen is left.
            controller.setup().pause().saveInstanceState(new Bundle()).stop();
        }
        // Once the lock is released the answer is handled; the screen is started and resumed only
        // after the fragment is attached.
        waitFor(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment) != null);
        return controller.start().resume();
    }

    /** Pulls the shown list down while the server refuses its path: the spinner stops, the rows stay. */
    public static RecyclerView refusedRefresh(Activity screen, String path, int rows) throws Exception {
        RecyclerView list = list(screen, rows);
        // The given path is refused with its message while the pull runs, and the row count must
        // stay the same.
        refreshRefused(screen.findViewById(R.id.refreshLayout), path, "服务器繁忙");
        assertEquals(rows, list.getAdapter().getItemCount());
        return list;
    }

    /** Pulls the screen's list down and lets go, once no spinner runs, and waits until the refresh has ended. */
    public static void pullToRefresh(Activity screen) throws Exception {
        View layout = screen.findViewById(R.id.refreshLayout);
        // Waiting before the pull keeps it from overlapping a load that is still spinning, and
        // waiting after ensures the refresh has ended.
        waitFor(() -> !spinning(layout));
        pull(layout);
        waitFor(() -> !spinning(layout));
    }

    /** The fragment's list, once it holds the given number of rows. */
    public static RecyclerView list(Activity screen, int rows) throws Exception {
        waitFor(() -> {
            RecyclerView list = screen.findViewById(R.id.recyclerView);
            // The null checks cover a fragment not yet inflated and an adapter not yet set; the
            // count must match exactly, so a wait for 11 cannot pass while 10 rows show.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
        });
        // The list is looked up again because the lambda's local variable is out of scope here.
        return screen.findViewById(R.id.recyclerView);
    }

    public static List<ILineDataSet> data(LineChart chart) {
        // The chart's data is read through reflection on its field named data.
        return ((LineData) ReflectionHelpers.getField(chart, "data")).getDataSets();
    }
}
