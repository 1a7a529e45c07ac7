/*
 * Drives the announcement screens against the stub server: each test logs in, launches an activity
 * under Robolectric, waits on its asynchronous loads, and checks both the views and the rows the
 * stub server keeps in its JSON tables. A screen started by a tap is not run on its own. The test
 * takes the intent from the launching activity's shadow, launches the next screen itself and hands
 * any result back with receiveResult, so the steps follow the user's path in order. Cases are set
 * up by editing the stub tables in place, and an EventBus subscriber counts one type of posted
 * event.
 */
package com.fenmevio.pps.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmevio.pps.R;
import com.fenmevio.pps.ServerCase;
import com.fenmevio.pps.model.notice.EventModel;
import com.fenmevio.pps.ui.fileBrowse.FileBrowsePdfActivity;
import com.fenmevio.pps.ui.notice.AddAfficheActivity;
import com.fenmevio.pps.ui.notice.AfficheActivity;
import com.fenmevio.pps.ui.notice.AfficheDetailsActivity;
import com.fenmevio.pps.ui.notice.AfficheSelectTreeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The announcement list and a tap on one; a new announcement with its checks, two units and the confirm;
 * a pushed announcement's detail with its PDF link; then the other ways in and what goes wrong.
 */
public class AnnouncementsTest extends ServerCase {

    @Test
    public void listShowsTheNewestFirstPagesAndOpensOne() throws Exception {
        login("zhangsan", "123456");
        AfficheActivity list = list();
        assertTrue(texts(list.findViewById(R.id.titleBar)).contains("公告通知"));
        // The page-empty text stays blank once the first page has rows.
        assertEquals("", text(list, R.id.pageEmpty_tv));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The seeded table holds twelve announcements, since the next test's new one is stored at
        // index 12, so the first page shows ten of them.
        assertEquals(10, rows.getAdapter().getItemCount());
        // Row texts come in view order: title, document number, content, author and time, with the
        // newest announcement (id 12, per the pushed-message test) on top.
        assertEquals(Arrays.asList("关于印发路面施工安全交底的通知", "景路项目〔2019〕12号",
                "现将路面施工安全交底印发给你们，请组织全体作业人员学习并签字确认。", "李四", "2019-05-20 09:00:00"),
                texts(row(rows, 0)));
        assertTrue(texts(row(rows, 1)).contains("关于汛期施工安全的通知"));
        // The test relies on reaching the tenth row to fetch the second page, which adds the last
        // two seeded announcements: 10 + 2 = 12.
        row(rows, 9);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        assertTrue(texts(row(rows, 11)).contains("关于开展路面施工技术交底的通知"));

        click(row(rows, 2));
        // The tap only records the start on the list's shadow, so the detail screen is launched
        // from that intent here.
        AfficheDetailsActivity detail = launch(AfficheDetailsActivity.class, shadowOf(list).getNextStartedActivity());
        assertTrue(texts(detail.findViewById(R.id.titleBar)).contains("公告详情"));
        assertEquals("关于上面层摊铺温度控制的通知", text(detail, R.id.title));
        assertEquals("上面层摊铺温度不得低于 150 ℃，低于要求的料车一律退回。", text(detail, R.id.content));
        // This announcement has no attachment, so no link view is added.
        assertEquals(0, ((LinearLayout) detail.findViewById(R.id.fileLinear)).getChildCount());
    }

    @Test
    public void newAnnouncementIsCheckedSentToTwoUnitsAndListed() throws Exception {
        login("zhangsan", "123456");
        AfficheActivity list = list();
        click(action(list));
        // The form is started for a result with request code 1, and the pair is kept so its result
        // can be handed back to the list at the end.
        ShadowActivity.IntentForResult form = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(1, form.requestCode);
        AddAfficheActivity add = launch(AddAfficheActivity.class, form.intent);
        assertTrue(texts(add.findViewById(R.id.titleBar)).contains("添加公告"));
        // Each submit with one more field filled shows the next missing-field message, so the form
        // checks title, document number, content and recipients in that order.
        click(action(add));
        assertEquals("标题是必填项", lastToast());
        ((EditText) add.findViewById(R.id.affiche_title)).setText("关于沥青面层压实度检测的通知");
        click(action(add));
        assertEquals("发文字号必填项", lastToast());
        ((EditText) add.findViewById(R.id.fzzh)).setText("景路项目〔2019〕13号");
        click(action(add));
        assertEquals("内容是必填项", lastToast());
        ((EditText) add.findViewById(R.id.affiche_content)).setText("请试验室每日报送压实度检测结果。");
        click(action(add));
        assertEquals("请选择通知人", lastToast());

        // Positions 1 and 2 are the second and third rows of the three-row unit tree.
        chooseUnits(add, 1, 2);
        // The label joins the chosen units' names, each followed by a space, including the last.
        assertEquals("路面一标段 路面二标段 ", text(add, R.id.affiche_tv));

        click(action(add));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("您确定要提交该公告吗？"));
        clickText(confirm, "确定");
        // Submitting is asynchronous: the form finishes only after the server answers, and the
        // success toast is checked after that.
        waitFor(add::isFinishing);
        assertEquals("公告新建成功", lastToast());
        // Index 12 is the first row after the twelve seeded announcements.
        JsonObject stored = StubServer.table("announcements").get(12).getAsJsonObject();
        // The two chosen units reach the server as their ids joined by a comma.
        assertEquals("2,3", stored.get("receiveUnits").getAsString());
        // The creator is the logged-in user, id 7.
        assertEquals(7, stored.get("createUserId").getAsLong());
        // zhangsan, of unit 2, has an unread message of it
        JsonArray messages = StubServer.table("messageRecords");
        // The new message record is the last one appended.
        JsonObject message = messages.get(messages.size() - 1).getAsJsonObject();
        // The fields are joined into one string so one assert checks user 7, the key, announcement
        // 13 (the new row's id) and unread state 0.
        assertEquals("7 notifiction 13 0", message.get("userId").getAsString() + " " + message.get("key").getAsString()
                + " " + message.get("dataId").getAsString() + " " + message.get("isRead").getAsString());

        // Handing the form's result to the list makes it reload. The first page is still ten rows,
        // now with the new announcement on top.
        shadowOf(list).receiveResult(form.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 10
                && texts(row(rows, 0)).contains("关于沥青面层压实度检测的通知"));
        // The list shows the creator's display name, not the id stored on the row.
        assertTrue(texts(row(rows, 0)).containsAll(Arrays.asList("景路项目〔2019〕13号", "张三")));
    }

    @Test
    public void pushedAnnouncementIsMarkedReadAndItsPdfLinkOpensThePdfScreen() throws Exception {
        login("zhangsan", "123456");
        // An unread message for user 7 that points at announcement 12 is seeded before the detail
        // opens with that message's id.
        StubServer.table("messageRecords").add(new JsonParser()
                .parse("{\"id\": 307, \"userId\": 7, \"key\": \"notifiction\", \"dataId\": 12, \"isRead\": 0}"));
        UnreadCount count = new UnreadCount();
        // Registration covers only the launch and load, so the count holds just the events this
        // screen posts.
        EventBus.getDefault().register(count);
        AfficheDetailsActivity detail;
        try {
            detail = launch(AfficheDetailsActivity.class, intent(AfficheDetailsActivity.class)
                    .putExtra("notifictionId", "12").putExtra("msgId", 307L).putExtra("notifiction", "notifiction"));
            // The single attachment link appears only once the detail has loaded, so it serves as
            // the wait's signal.
            waitFor(() -> ((LinearLayout) detail.findViewById(R.id.fileLinear)).getChildCount() == 1);
        } finally {
            // Unregistering in finally keeps a failed wait from leaving the subscriber on the
            // shared default bus for later tests.
            EventBus.getDefault().unregister(count);
        }
        // Opening a pushed announcement posts exactly one unread-count event.
        assertEquals(1, count.told);
        JsonArray messages = StubServer.table("messageRecords");
        // The seeded record 307 is still the last row, and it is now marked read.
        assertEquals(1, messages.get(messages.size() - 1).getAsJsonObject().get("isRead").getAsInt());
        assertEquals("关于印发路面施工安全交底的通知", text(detail, R.id.title));
        TextView link = (TextView) ((LinearLayout) detail.findViewById(R.id.fileLinear)).getChildAt(0);
        assertEquals("路面施工安全交底.pdf", link.getText().toString());

        click(link);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(FileBrowsePdfActivity.class.getName(), next.getComponent().getClassName());
        // The extra holds the server-relative path of the attachment, not a full URL.
        assertEquals("announcement/pdfFile/safety-briefing.pdf", next.getStringExtra("filePath"));
        FileBrowsePdfActivity pdf = launch(FileBrowsePdfActivity.class, next);
        // The served file's size is the target. The wait ends only when the copy kept in app
        // storage has reached that full length.
        long served = new File("stubs/server/files/announcement/pdfFile/safety-briefing.pdf").length();
        waitFor(() -> new File(pdf.getFilesDir(), "safety-briefing.pdf").length() == served);
    }

    @Test
    public void onlyTheRightMaySubmitAndTheUnitChooserKeepsTheEarlierChoice() throws Exception {
        login("lisi", "654321");
        // The form is launched directly, with no list behind it.
        AddAfficheActivity add = launch(AddAfficheActivity.class, intent(AddAfficheActivity.class));
        // The title bar's third child holds no view for this user, so there is no submit action to
        // tap.
        assertEquals(0, ((ViewGroup) ((ViewGroup) add.findViewById(R.id.titleBar)).getChildAt(2)).getChildCount());
        chooseUnits(add, 1, 2);
        // opened again, the two units come back ticked: a tap on the first takes it off
        chooseUnits(add, 1);
        // Only the second unit is left, still followed by a space.
        assertEquals("路面二标段 ", text(add, R.id.affiche_tv));
    }

    @Test
    public void anEmptyRefreshEmptiesTheListARefusedOneStopsItsSpinnerAndARefusedDetailIsTold() throws Exception {
        login("zhangsan", "123456");
        AfficheActivity list = list();
        SmartRefreshLayout layout = list.findViewById(R.id.refreshLayout);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        JsonArray announcements = StubServer.table("announcements");
        // A deep copy keeps the seeded rows so they can be restored into the same table object.
        JsonArray all = announcements.deepCopy();
        // The table is emptied in place rather than replaced, because the stub server reads this
        // same JsonArray instance.
        while (announcements.size() > 0) {
            announcements.remove(0);
        }
        // A row view is held from before the refresh so it can be tapped after its data is gone.
        View shown = row(rows, 0);
        pull(layout);
        waitFor(() -> !spinning(layout));
        click(shown);
        // The stale row's tap starts nothing once the refresh has emptied the adapter.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
        assertEquals(0, rows.getChildCount());

        // Restoring the rows and pulling again shows the first ten again and stops the spinner.
        announcements.addAll(all);
        pull(layout);
        waitFor(() -> rows.getAdapter().getItemCount() == 10 && !spinning(layout));
        // The list endpoint is then made to refuse a refresh, and the expected message is the one
        // passed here.
        refreshRefused(layout, "announcement/getAnnouncementList", "查询失败");

        // a message that is gone, an announcement that is gone
        AfficheDetailsActivity unread = launch(AfficheDetailsActivity.class, intent(AfficheDetailsActivity.class)
                .putExtra("notifictionId", "12").putExtra("msgId", 999L).putExtra("notifiction", "notifiction"));
        // Message 999 does not exist, so marking it read fails with the server's message and the
        // title is never filled.
        waitFor(() -> "请求错误消息不存在".equals(lastToast()));
        assertEquals("", text(unread, R.id.title));
        // Announcement 99 does not exist, and no message id is passed, so the detail request
        // itself is refused.
        launch(AfficheDetailsActivity.class, intent(AfficheDetailsActivity.class)
                .putExtra("notifictionId", "99").putExtra("newsPage", true).putExtra("notifiction", "notifiction"));
        waitFor(() -> "请求错误公告不存在".equals(lastToast()));
    }

    // ---- helpers

    /** Counts the "unread count changed" events (1001) that are posted. */
    public static class UnreadCount {
        /**
         * Package-private so the test reads it directly; it is only changed on the thread EventBus
         * delivers on.
         */
        int told;

        @Subscribe
        public void on(EventModel event) {
            if (event.getType() == 1001) {
                told++;
            }
        }
    }

    /** Opens the unit chooser from the form, taps the boxes of the rows at the given positions, then its OK. */
    private static void chooseUnits(AddAfficheActivity add, int... positions) throws Exception {
        // The form's send button opens the unit chooser for a result with request code 1.
        click(add.findViewById(R.id.affiche_sendBtn));
        ShadowActivity.IntentForResult chooser = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        AfficheSelectTreeActivity tree = launch(AfficheSelectTreeActivity.class, chooser.intent);
        assertTrue(texts(tree.findViewById(R.id.titleBar)).contains("选择"));
        ListView units = tree.findViewById(R.id.treeList);
        // The tree loads asynchronously. Positions index its visible child views, so they hold
        // only while all three rows are laid out.
        waitFor(() -> units.getChildCount() == 3);
        for (int position : positions) {
            // Each tap toggles a box, so a unit already ticked from an earlier choice is unticked.
            click(units.getChildAt(position).findViewById(R.id.id_treeNode_check));
        }
        click(action(tree));
        // The chooser's result intent is handed back to the form by hand, as Robolectric does not
        // deliver it itself.
        shadowOf(add).receiveResult(chooser.intent, Activity.RESULT_OK, shadowOf(tree).getResultIntent());
    }

    /** Opens the list as the home menu does (no extras) and waits for its first page. */
    private AfficheActivity list() throws Exception {
        AfficheActivity list = launch(AfficheActivity.class, intent(AfficheActivity.class));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waiting for any row is enough: callers then read the first page's ten rows.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        return list;
    }
}
