/*
 * Robolectric tests of the water-stabilized mix alarm screens against the stub server: the list,
 * its filter screen and the details screen. A handling, review or approval can be submitted from
 * the details screen. The list and refused-refresh helpers are shared with the asphalt real-time
 * tests. waterFlagsOnly removes every asphaltWarning_ permission from a seeded user before login,
 * so which form the details screen opens depends on that user's water permissions alone. alarm
 * reads back the stub's live row to check what a submission changed.
 */
package com.fenmevio.pps.sw;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.fenmevio.pps.R;
import com.fenmevio.pps.ServerCase;
import com.fenmevio.pps.model.MixTypeEnum;
import com.fenmevio.pps.ui.QueryActivity;
import com.fenmevio.pps.ui.lq.LqSettingDialogActivity;
import com.fenmevio.pps.ui.sw.SwAlarmDetailsActivity;
import com.fenmevio.pps.ui.sw.SwAlarmListActivity;
import com.fenmevio.pps.utils.DatetimeUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import stubserver.StubServer;

import static com.fenmevio.pps.lq.LqRealTimeTest.list;
import static com.fenmevio.pps.lq.LqRealTimeTest.refusedRefresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The water alarm list and its filter; an alarm's details and its handling, by users with the water flags only. */
public class SwAlarmTest extends ServerCase {

    /**
     * Set once when the class loads. The stub's alarms dated today are expected to render with
     * this same date string.
     */
    private static final String TODAY = DatetimeUtil.toDateStringYMD(new Date());

    @Test
    public void listShowsTheMonthsAlarmsAndAFilterNarrowsIt() throws Exception {
        login("zhangsan", "123456");
        SwAlarmListActivity screen = launch(SwAlarmListActivity.class, intent(SwAlarmListActivity.class));
        // four water alarms in the last month, newest first; the one of 40 days ago is out of the range
        RecyclerView alarms = list(screen, 4);
        View first = row(alarms, 0);
        // Labels and values alternate in the row's texts. Index 0 is the time, 14 is the "报警内容"
        // label and 15 is the alarm content, which the filtered check reads.
        assertEquals(Arrays.asList(TODAY + " 14:30:00", "水稳基层C-B-1", "偏差等级", "二级", "级配", "二级", "水泥", "合格",
                "水", "合格", "骨料", "二级", "产品时间", TODAY + " 14:30:00",
                "报警内容", "4.75筛孔通过率42.50%超出上限40.00%;骨料3占比19.50%超出上限17.00%;"), texts(first));
        // Badges are compared by resource id: "deal" on an alarm awaiting handling, "complete" on
        // one that is over.
        assertEquals(R.drawable.deal, badge(first));
        assertEquals(R.drawable.complete, badge(row(alarms, 3)));

        click(action(screen));
        ShadowActivity.IntentForResult query = shadowOf(screen).getNextStartedActivityForResult();
        // The filter screen is told the mix type, so it offers only the water mix stations. The
        // single station is awaited before picking.
        assertEquals(MixTypeEnum.SHUI_WEN, query.intent.getSerializableExtra("mixType"));
        QueryActivity filter = launch(QueryActivity.class, query.intent);
        waitFor(() -> ((Spinner) filter.findViewById(R.id.mixSp)).getCount() == 1);
        ((Spinner) filter.findViewById(R.id.alarmLevelSp)).setSelection(2);
        ((Spinner) filter.findViewById(R.id.dealStatusSp)).setSelection(3);
        // Running the main looper lets the spinners' selection listeners act before the search is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        click(filter.findViewById(R.id.searchBtn));
        // The filter's result is handed back to the list by hand. The list then reloads with the
        // narrowed query.
        shadowOf(screen).receiveResult(query.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());

        // 二级 and 待审批: only the water content alarm of two days ago
        RecyclerView narrowed = list(screen, 1);
        assertEquals("含水量6.60%超出上限6.00%;", texts(row(narrowed, 0)).get(15));
        // The tag bar repeats the station and the two chosen filters.
        assertTrue(texts(screen.findViewById(R.id.tag)).containsAll(Arrays.asList("一标水稳拌合站", "二级", "待审批")));
    }

    @Test
    public void alarmIsHandledWithAPhotoByAUserWithTheWaterFlagsOnly() throws Exception {
        // Done before logging in, so the session starts without the asphalt flags.
        waterFlagsOnly(7);
        login("zhangsan", "123456");
        // as the push receiver opens it: the message is marked read, then the alarm shows with the handling form
        SwAlarmDetailsActivity deal = launch(SwAlarmDetailsActivity.class, intent(SwAlarmDetailsActivity.class)
                .putExtra("id", 211L).putExtra("dataId", 305L).putExtra("swAlarm", "swAlarm"));
        waitFor(() -> text(deal, R.id.alarmLevel_sw).length() > 0);
        assertEquals(1, StubServer.table("messageRecords").get(4).getAsJsonObject().get("isRead").getAsInt());
        assertEquals(Arrays.asList(TODAY + " 14:30:00", "二级", "4.75筛孔通过率42.50%超出上限40.00%;骨料3占比19.50%超出上限17.00%;"),
                Arrays.asList(text(deal, R.id.alarmTime), text(deal, R.id.alarmLevel_sw), text(deal, R.id.alarmContent)));
        // A new alarm has no handling history yet, so the history block is hidden.
        assertEquals(View.GONE, deal.findViewById(R.id.historyLin).getVisibility());
        assertEquals("处理", text(deal, R.id.titleMsg));

        click(deal.findViewById(R.id.alarmDealBtn));
        // Submitting with an empty suggestion is refused before any request is made.
        assertEquals("请输入处理意见", lastToast());

        GridView pictures = deal.findViewById(R.id.picGv);
        // Cell 0 is the add cell. After one pick, the grid shows the photo plus the add cell.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult picker = shadowOf(deal).getNextStartedActivityForResult();
        shadowOf(deal).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(picture("sw.png")))));
        waitFor(() -> pictures.getChildCount() == 2);
        ((EditText) deal.findViewById(R.id.dealSuggestion)).setText("已更换4.75筛网");
        click(deal.findViewById(R.id.alarmDealBtn));
        waitFor(deal::isFinishing);
        assertEquals("操作成功", lastToast());
        assertEquals(Activity.RESULT_OK, shadowOf(deal).getResultCode());
        JsonObject alarm = alarm(211);
        assertEquals(1, alarm.get("dealStatus").getAsInt());
        JsonObject step = alarm.getAsJsonArray("history").get(0).getAsJsonObject();
        assertEquals("已更换4.75筛网", step.get("suggestion").getAsString());
        JsonObject file = StubServer.table("alarmFiles").get(0).getAsJsonObject();
        // With one uploaded file, annexIds is exactly that file's id.
        assertEquals(file.get("id").getAsString(), step.get("annexIds").getAsString());
    }

    @Test
    public void aFormulaWithoutGradationHasNoChartAndTheFormOpensForTheStepTheWaterFlagsAllow() throws Exception {
        waterFlagsOnly(8);
        login("lisi", "654321");
        // 211 awaits handling, which lisi may not do; 213 awaits approval; 214 is over
        assertEquals(View.GONE, details(211).findViewById(R.id.dealLin).getVisibility());
        SwAlarmDetailsActivity approval = details(213);
        assertEquals(Arrays.asList("审批", "审批意见:"),
                Arrays.asList(text(approval, R.id.titleMsg), text(approval, R.id.dealtext)));
        assertEquals(View.GONE, details(214).findViewById(R.id.dealLin).getVisibility());

        SwAlarmListActivity screen = launch(SwAlarmListActivity.class, intent(SwAlarmListActivity.class));
        RecyclerView alarms = list(screen, 4);
        // the sub-base alarm's formula sets no gradation; the others open the chart of their batch
        click(row(alarms, 3).findViewById(R.id.formula));
        assertEquals("暂未配置级配信息!", lastToast());
        // No chart screen is started when the formula has no gradation.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        click(row(alarms, 0).findViewById(R.id.formula));
        Intent chart = shadowOf(screen).getNextStartedActivity();
        assertEquals(LqSettingDialogActivity.class.getName(), chart.getComponent().getClassName());
        // The chart opens for the batch's formula id, 405 for the newest alarm.
        assertEquals(405L, chart.getLongExtra("id", 0));

        // 212 awaits review: opened from the list, reviewed, and the list shows it awaiting approval
        click(row(alarms, 1));
        ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        // The list opens details for a result with request code 98. Receiving RESULT_OK makes it
        // reload, which turns row 1's badge to awaiting approval.
        assertEquals(98, open.requestCode);
        SwAlarmDetailsActivity review = launch(SwAlarmDetailsActivity.class, open.intent);
        waitFor(() -> review.findViewById(R.id.dealLin).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("审核", "审核意见:"),
                Arrays.asList(text(review, R.id.titleMsg), text(review, R.id.dealtext)));
        // The earlier handling is listed in the history above the review form.
        assertTrue(texts(review.findViewById(R.id.historyListView)).containsAll(Arrays.asList("张三", "处理意见:已校准水泥秤")));
        ((EditText) review.findViewById(R.id.dealSuggestion)).setText("同意");
        click(review.findViewById(R.id.alarmDealBtn));
        waitFor(review::isFinishing);
        assertEquals(2, alarm(212).get("dealStatus").getAsInt());
        shadowOf(screen).receiveResult(open.intent, Activity.RESULT_OK, null);
        waitFor(() -> badge(((RecyclerView) screen.findViewById(R.id.recyclerView))
                .findViewHolderForAdapterPosition(1).itemView) == R.drawable.shen_pi);
    }

    @Test
    public void aRefusedRefreshStopsItsSpinnerAndKeepsTheRowsToOpen() throws Exception {
        login("zhangsan", "123456");
        SwAlarmListActivity screen = launch(SwAlarmListActivity.class, intent(SwAlarmListActivity.class));
        // The refresh is refused at the list endpoint while the four rows stay. Row 0 still opens
        // its details for a result with code 98.
        click(row(refusedRefresh(screen, "appAlarmWarning/warningList", 4), 0));
        assertEquals(98, shadowOf(screen).getNextStartedActivityForResult().requestCode);
    }

    /** Takes the asphalt alarm flags from a seeded user, so that only the water flags decide. */
    private static void waterFlagsOnly(long userId) {
        for (JsonElement user : StubServer.table("users")) {
            if (user.getAsJsonObject().get("id").getAsLong() == userId) {
                JsonArray flags = user.getAsJsonObject().getAsJsonArray("permissions");
                // The loop runs backwards so that removing an element does not shift the next one
                // into an index already passed.
                for (int i = flags.size() - 1; i >= 0; i--) {
                    if (flags.get(i).getAsString().startsWith("asphaltWarning_")) {
                        flags.remove(i);
                    }
                }
            }
        }
    }

    /**
     * Scans the stub's alarms table and returns the live row, or null when no id matches.
     */
    private static JsonObject alarm(long id) {
        for (JsonElement alarm : StubServer.table("alarms")) {
            if (alarm.getAsJsonObject().get("id").getAsLong() == id) {
                return alarm.getAsJsonObject();
            }
        }
        return null;
    }

    /** The details screen as the list opens it, once its answer is shown. */
    private SwAlarmDetailsActivity details(long id) throws Exception {
        // Opened with a level extra of 2. The screen counts as loaded once the level text is
        // filled.
        SwAlarmDetailsActivity screen = launch(SwAlarmDetailsActivity.class,
                intent(SwAlarmDetailsActivity.class).putExtra("id", id).putExtra("level", 2));
        waitFor(() -> text(screen, R.id.alarmLevel_sw).length() > 0);
        return screen;
    }

    private static int badge(View row) {
        // Unlike the quality tests' icons, this badge is the view's background, so that drawable
        // is the one checked.
        return shadowOf(((ImageView) row.findViewById(R.id.alarmstatus_sw)).getBackground()).getCreatedFromResId();
    }
}
