/*
 * Exercises the asphalt alarm flow against the StubServer: the month's alarm list with its status
 * badges and filter, the details screen where an alarm is handled with photos, and the review and
 * approval steps taken after a second login. After each action the tests read the StubServer
 * tables directly, so they check what was stored as well as what is shown: dealStatus becomes 1
 * after handling and 2 after review, and each step is appended to the alarm's history array.
 * Within a test the order matters, because the handling writes what the reviewer's screen and the
 * list badge show later.
 */
package com.fenmevio.pps.lq;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.fenmevio.pps.R;
import com.fenmevio.pps.ServerCase;
import com.fenmevio.pps.ui.QueryActivity;
import com.fenmevio.pps.ui.lq.LqAlarmDetailsActivity;
import com.fenmevio.pps.ui.lq.LqAlarmListActivity;
import com.fenmevio.pps.utils.DatetimeUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import stubserver.StubServer;

import static com.fenmevio.pps.lq.LqRealTimeTest.list;
import static com.fenmevio.pps.lq.LqRealTimeTest.pullToRefresh;
import static com.fenmevio.pps.lq.LqRealTimeTest.refusedRefresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The alarm list and its filter; an alarm's details and its handling, review and approval. */
public class LqAlarmTest extends ServerCase {

    /**
     * Computed once when the class loads from the device clock; expected row texts are built as
     * this date plus a fixed time.
     */
    private static final String TODAY = DatetimeUtil.toDateStringYMD(new Date());

    @Test
    public void listShowsTheMonthsAlarmsAndAFilterNarrowsIt() throws Exception {
        login("zhangsan", "123456");
        LqAlarmListActivity screen = launch(LqAlarmListActivity.class, intent(LqAlarmListActivity.class));
        // five alarms in the last month, newest first; the one of 40 days ago is out of the range
        RecyclerView alarms = list(screen, 5);
        View first = row(alarms, 0);
        // The 4.75 sieve at 60.80% against an upper limit of 56.00% is the only failed check, so
        // gradation reads 三级 and the other checks read 合格.
        assertEquals(Arrays.asList(TODAY + " 16:40:10", "PF-AC13C-01", "超标等级", "三级", "油石比", "合格", "级配", "三级",
                "出料温度", "合格", "沥青温度", "合格", "集料温度", "合格", "生产时间", TODAY + " 16:40:10",
                "报警信息", "4.75筛孔通过率60.80%超出上限56.00%;"), texts(first));
        // badge yields the resource id that the status image's background was created from: the
        // newest alarm carries the handling badge and row 4 the completed one.
        assertEquals(R.drawable.deal, badge(first));
        assertEquals(R.drawable.complete, badge(row(alarms, 4)));

        click(action(screen));
        ShadowActivity.IntentForResult query = shadowOf(screen).getNextStartedActivityForResult();
        // The filter is started with request code 1, distinct from the 98 that details use, which
        // the later tests check.
        assertEquals(1, query.requestCode);
        QueryActivity filter = launch(QueryActivity.class, query.intent);
        // The formula spinner reaching one entry is taken as the sign that the filter's data has
        // arrived; the level and status spinners are set only afterwards.
        waitFor(() -> ((Spinner) filter.findViewById(R.id.mixSp)).getCount() == 1);
        ((Spinner) filter.findViewById(R.id.alarmLevelSp)).setSelection(2);
        ((Spinner) filter.findViewById(R.id.dealStatusSp)).setSelection(1);
        // Idling runs the selection listeners before search builds the result intent.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(filter.findViewById(R.id.searchBtn));
        shadowOf(screen).receiveResult(query.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());

        // 二级 and 待处理: only the asphalt temperature alarm of 14:35:20
        RecyclerView narrowed = list(screen, 1);
        assertEquals(TODAY + " 14:35:20", texts(row(narrowed, 0)).get(0));
        // The chosen level and status also show as tags on the list screen.
        assertTrue(texts(screen.findViewById(R.id.tag)).containsAll(Arrays.asList("二级", "待处理")));
    }

    @Test
    public void alarmIsHandledWithAPhotoThenReviewed() throws Exception {
        login("zhangsan", "123456");
        // as the push receiver opens it: the message is marked read, then the alarm shows with the handling form
        LqAlarmDetailsActivity deal = launch(LqAlarmDetailsActivity.class, intent(LqAlarmDetailsActivity.class)
                .putExtra("id", 201L).putExtra("dataId", 301L).putExtra("lqAlarm", "lqAlarm"));
        // A non-empty level text shows the details answer is bound; by then the message record's
        // isRead is already 1.
        waitFor(() -> text(deal, R.id.alarmLevel).length() > 0);
        assertEquals(1, StubServer.table("messageRecords").get(0).getAsJsonObject().get("isRead").getAsInt());
        assertEquals(TODAY + " 16:40:10", text(deal, R.id.alarmTime));
        assertEquals("三级", text(deal, R.id.alarmLevel));
        assertEquals("4.75筛孔通过率60.80%超出上限56.00%;", text(deal, R.id.alarmContent));
        // With no history yet the history block is hidden and the form is titled for handling.
        assertEquals(View.GONE, deal.findViewById(R.id.historyLin).getVisibility());
        assertEquals("处理", text(deal, R.id.titleMsg));

        click(deal.findViewById(R.id.alarmDealBtn));
        // Submitting with an empty suggestion is stopped by a toast.
        assertEquals("请输入处理意见", lastToast());

        GridView pictures = deal.findViewById(R.id.picGv);
        // Position 0 of the picture grid opens ImgSelActivity for a result; the test returns two
        // picked paths under the extra named result.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult picker = shadowOf(deal).getNextStartedActivityForResult();
        assertEquals(ImgSelActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(deal).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(picture("a.png"), picture("b.png")))));
        // Two pictures and the grid's extra cell make three children; deleting the first picture
        // leaves two, so only b.png is uploaded.
        waitFor(() -> pictures.getChildCount() == 3);
        click(pictures.getChildAt(0).findViewById(R.id.alarm_pic_del));
        waitFor(() -> pictures.getChildCount() == 2);

        ((EditText) deal.findViewById(R.id.dealSuggestion)).setText("已停机检查筛网");
        ((EditText) deal.findViewById(R.id.remark)).setText("更换4.75筛网");
        click(deal.findViewById(R.id.alarmDealBtn));
        // The stored alarm is read only after the screen finishes, which happens once the submit
        // has gone through.
        waitFor(deal::isFinishing);
        assertEquals("操作成功", lastToast());
        assertEquals(Activity.RESULT_OK, shadowOf(deal).getResultCode());
        JsonObject alarm = StubServer.table("alarms").get(0).getAsJsonObject();
        assertEquals(1, alarm.get("dealStatus").getAsInt());
        JsonObject step = alarm.getAsJsonArray("history").get(0).getAsJsonObject();
        assertEquals("已停机检查筛网", step.get("suggestion").getAsString());
        JsonArray files = StubServer.table("alarmFiles");
        assertEquals(1, files.size());
        // The history step refers to the single uploaded file by that file's id.
        assertEquals(files.get(0).getAsJsonObject().get("id").getAsString(), step.get("annexIds").getAsString());
        assertTrue(files.get(0).getAsJsonObject().get("fileName").getAsString().endsWith("b.png"));

        // lisi, who may review, opens it from the list, reviews it, and the list shows it awaiting approval
        login("lisi", "654321");
        LqAlarmListActivity screen = launch(LqAlarmListActivity.class, intent(LqAlarmListActivity.class));
        RecyclerView alarms = list(screen, 5);
        assertEquals(R.drawable.shen_he, badge(row(alarms, 0)));
        click(row(alarms, 0));
        ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        // Details opened from the list use request code 98, the code the final receiveResult
        // answers.
        assertEquals(98, open.requestCode);
        LqAlarmDetailsActivity review = launch(LqAlarmDetailsActivity.class, open.intent);
        // Waiting for the form to become visible ensures the step check is done; the labels then
        // read as review, and the history list shows the earlier handling with its suggestion and
        // remark.
        waitFor(() -> review.findViewById(R.id.dealLin).getVisibility() == View.VISIBLE);
        assertEquals("审核", text(review, R.id.titleMsg));
        assertEquals("审核意见:", text(review, R.id.dealT));
        assertTrue(texts(review.findViewById(R.id.historyListView)).containsAll(
                Arrays.asList("处理", "张三", "处理意见:已停机检查筛网", "备注:更换4.75筛网")));
        ((EditText) review.findViewById(R.id.dealSuggestion)).setText("同意");
        click(review.findViewById(R.id.alarmDealBtn));
        waitFor(review::isFinishing);
        // alarm is the object read before the review, so this check relies on the table's objects
        // being updated in place.
        assertEquals(2, alarm.get("dealStatus").getAsInt());
        assertEquals("李四", alarm.getAsJsonArray("history").get(1).getAsJsonObject().get("dealPersonName").getAsString());

        // Returning OK with no data under request 98 leads the list to reload, after which row 0
        // shows the approval badge.
        shadowOf(screen).receiveResult(open.intent, Activity.RESULT_OK, null);
        waitFor(() -> badge(((RecyclerView) screen.findViewById(R.id.recyclerView))
                .findViewHolderForAdapterPosition(0).itemView) == R.drawable.shen_pi);
    }

    @Test
    public void formOpensOnlyForTheNextStepTheUserMayTakeAndAStaleStepIsRefused() throws Exception {
        login("lisi", "654321");
        // 201 awaits handling, which lisi may not do; 203 awaits approval, which lisi may; 204 is over
        assertEquals(View.GONE, details(201).findViewById(R.id.dealLin).getVisibility());
        LqAlarmDetailsActivity approval = details(203);
        assertEquals(View.VISIBLE, approval.findViewById(R.id.dealLin).getVisibility());
        assertEquals("审批", text(approval, R.id.titleMsg));
        // Alarm 203 carries two history entries before its approval.
        assertEquals(2, ((ListView) approval.findViewById(R.id.historyListView)).getAdapter().getCount());
        assertEquals(View.GONE, details(204).findViewById(R.id.dealLin).getVisibility());

        login("zhangsan", "123456");
        // 202 was handled and awaits review: zhangsan sees its history, no form
        LqAlarmDetailsActivity reviewed = details(202);
        assertEquals(View.VISIBLE, reviewed.findViewById(R.id.historyLin).getVisibility());
        assertEquals(View.GONE, reviewed.findViewById(R.id.dealLin).getVisibility());

        // two screens of one alarm: the second handling finds it handled already
        LqAlarmDetailsActivity one = details(206);
        // Both screens load before either submits, so both show the handling form; the second
        // submit is refused by the server, the screen stays open and the history keeps one entry.
        LqAlarmDetailsActivity two = details(206);
        ((EditText) one.findViewById(R.id.dealSuggestion)).setText("已调整");
        click(one.findViewById(R.id.alarmDealBtn));
        waitFor(one::isFinishing);
        ((EditText) two.findViewById(R.id.dealSuggestion)).setText("已调整");
        click(two.findViewById(R.id.alarmDealBtn));
        waitFor(() -> "该报警已处理,请刷新后重试".equals(lastToast()));
        assertTrue(!two.isFinishing());
        assertEquals(1, StubServer.table("alarms").get(5).getAsJsonObject().getAsJsonArray("history").size());
    }

    @Test
    public void aRefreshBeforeTheStationSettingOrARefusedOneKeepsTheScreenWorking() throws Exception {
        login("zhangsan", "123456");
        // Refusing the station info call starts the list without its station setting, and the
        // refusal message appears as a toast.
        StubServer.refuse("appAsphalt/getAsphaltInfo", "拌合站不存在");
        LqAlarmListActivity unset = launch(LqAlarmListActivity.class, intent(LqAlarmListActivity.class));
        waitFor(() -> "拌合站不存在".equals(lastToast()));
        // no row can show before the setting, but the alarms' answer to a pull ends it
        pullToRefresh(unset);

        // After reset the test logs in again, so the second screen starts with a new session.
        StubServer.reset();
        login("zhangsan", "123456");
        LqAlarmListActivity screen = launch(LqAlarmListActivity.class, intent(LqAlarmListActivity.class));
        // After a refused refresh the 5 rows stay and still respond: a tap opens details with
        // request code 98.
        click(row(refusedRefresh(screen, "appAlarmWarning/warningList", 5), 0));
        assertEquals(98, shadowOf(screen).getNextStartedActivityForResult().requestCode);
    }

    /** The details screen as the list opens it, once its answer is shown. */
    private LqAlarmDetailsActivity details(long id) throws Exception {
        // The extras are the id and level that the list passes; waiting on the level text means
        // visibility checks run only after the answer is shown.
        LqAlarmDetailsActivity screen = launch(LqAlarmDetailsActivity.class,
                intent(LqAlarmDetailsActivity.class).putExtra("id", id).putExtra("level", 1));
        waitFor(() -> text(screen, R.id.alarmLevel).length() > 0);
        return screen;
    }

    private static int badge(View row) {
        // Statuses are compared by the drawable resource id, which Robolectric's shadow records
        // when the background is created.
        return shadowOf(((ImageView) row.findViewById(R.id.alarmstatus_lq)).getBackground()).getCreatedFromResId();
    }
}
