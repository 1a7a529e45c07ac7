/*
 * Robolectric tests that drive the quality and safety rectification screens against the stub
 * server, from login through to the rows the stub keeps. Each test logs in, then opens screens
 * through the helpers at the bottom of the class. list opens a list of one type and waits for its
 * first page, and detail taps a row of the quality list to reach its detail screen. pickPhoto
 * answers the image picker with a file written to disk. order returns the stub's own row object,
 * so a test that keeps it can read it again after later requests and see the changes the stub made
 * in place.
 */
package com.fenmevio.pps.quality;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.fenmevio.pps.R;
import com.fenmevio.pps.ServerCase;
import com.fenmevio.pps.model.tree.Node;
import com.fenmevio.pps.ui.qultitycheck.AddCheckOrderActivity;
import com.fenmevio.pps.ui.qultitycheck.ChoiceProjectActivity;
import com.fenmevio.pps.ui.qultitycheck.QualityChangeDetailActivity;
import com.fenmevio.pps.ui.qultitycheck.QualityReviewActivity;
import com.fenmevio.pps.ui.qultitycheck.QualitySelectDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order lists, a new order saved then started, the detail with its replies and re-inspection; then
 * the reply button's rules, the tender spinner, deleting a draft's photo and the unit tree.
 */
public class QualityOrdersTest extends ServerCase {

    /**
     * Type 2 gives the quality list and type 1 the safety list, as the title bars show. Rows run
     * newest first.
     */
    @Test
    public void qualityAndSafetyListsOfTenderArePaged() throws Exception {
        login("zhangsan", "123456");
        QualitySelectDetailActivity quality = list(2);
        assertTrue(texts(quality.findViewById(R.id.titleBar)).contains("质量整改"));
        RecyclerView rows = quality.findViewById(R.id.recyclerView);
        // The first page holds ten rows. The two older ones come in a second page without the test
        // scrolling, which is why the count is awaited rather than asserted.
        assertEquals(10, rows.getAdapter().getItemCount());
        List<String> newest = texts(row(rows, 0));
        assertTrue(newest.toString(), newest.contains("调整级配") && newest.contains("2019-05-16")
                && newest.contains("路面一标段") && newest.contains("李四"));
        assertTrue(texts(row(rows, 9)).contains("挖除离析部位重新摊铺"));
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        assertTrue(texts(row(rows, 11)).contains("补压后复测压实度"));
        // Row 8 is a draft: it offers the edit link and carries the not-yet-started icon. The
        // draft test edits this same row as order 4.
        assertTrue(texts(row(rows, 8)).contains("编辑"));
        assertStatusIcon(row(rows, 8), R.drawable.safty_check_undo);
        assertStatusIcon(row(rows, 9), R.drawable.safety_pending_rectification_icon);

        QualitySelectDetailActivity safety = list(1);
        assertTrue(texts(safety.findViewById(R.id.titleBar)).contains("安全整改"));
        RecyclerView safetyRows = safety.findViewById(R.id.recyclerView);
        assertEquals(4, safetyRows.getAdapter().getItemCount());
        assertTrue(texts(row(safetyRows, 0)).contains("更换灭火器"));
        assertStatusIcon(row(safetyRows, 0), R.drawable.safety_adopt_icon);
        assertStatusIcon(row(safetyRows, 1), R.drawable.safety_reply_icon);
    }

    /**
     * The form checks its fields in a fixed order, one toast per save attempt: location, check
     * date, completion date, problem, then requirement. Each field is filled just after its toast
     * appears.
     */
    @Test
    public void newOrderIsSavedAsDraftThenEditedAndStarted() throws Exception {
        login("zhangsan", "123456");
        QualitySelectDetailActivity list = list(2);
        click(action(list));
        Intent next = shadowOf(list).getNextStartedActivity();
        AddCheckOrderActivity add = launch(AddCheckOrderActivity.class, next);
        assertTrue(texts(add.findViewById(R.id.titleBar)).contains("新增质量整改"));
        // The checker is filled from the logged-in user. The project arrives later from the
        // server, so it is awaited.
        assertEquals("张三", text(add, R.id.add_check_person));
        waitFor(() -> "路面一标段".equals(text(add, R.id.add_check_project)));

        click(action(add));
        assertEquals("请填写桩号及部位", lastToast());
        ((EditText) add.findViewById(R.id.add_zhuanghao)).setText("K12+100 左幅上面层");
        click(action(add));
        assertEquals("请填写检查日期", lastToast());
        // pickDate's month is zero-based: (2019, 5, 3) shows as 2019-06-03.
        pickDate(add, R.id.layout_date, 2019, 5, 3);
        click(action(add));
        assertEquals("请填写完成日期", lastToast());
        // A completion date of June 1, before the June 3 check date, is refused. June 8 is then
        // accepted, and a check date of June 9, after it, is refused while the field keeps
        // 2019-06-03.
        pickDate(add, R.id.layout_date_complete, 2019, 5, 1);
        assertEquals("完成日期不能小于检查日期", lastToast());
        pickDate(add, R.id.layout_date_complete, 2019, 5, 8);
        pickDate(add, R.id.layout_date, 2019, 5, 9);
        assertEquals("检查日期不能大于完成日期", lastToast());
        assertEquals("2019-06-03", text(add, R.id.add_check_date));
        click(action(add));
        assertEquals("请填写存在问题", lastToast());
        ((EditText) add.findViewById(R.id.check_result_et)).setText("摊铺温度偏低");
        click(action(add));
        assertEquals("请填写整改要求", lastToast());
        ((EditText) add.findViewById(R.id.change_requre)).setText("提高出料温度");

        // The unit chooser is started for a result with request code 3. Its answer is passed back
        // by hand through receiveResult.
        click(add.findViewById(R.id.layout_ccUnitNAME));
        ShadowActivity.IntentForResult chooser = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(3, chooser.requestCode);
        ChoiceProjectActivity tree = launch(ChoiceProjectActivity.class, chooser.intent);
        ListView units = tree.findViewById(R.id.tree_lv);
        waitFor(() -> units.getChildCount() == 3);
        // Ticking tree rows 1 and 2 picks the two tenders. Their names are joined with a comma,
        // and their ids become "2,3" on the saved order.
        click(units.getChildAt(1).findViewById(R.id.id_treeNode_check));
        click(units.getChildAt(2).findViewById(R.id.id_treeNode_check));
        click(action(tree));
        shadowOf(add).receiveResult(chooser.intent, Activity.RESULT_OK, shadowOf(tree).getResultIntent());
        assertEquals("路面一标段,路面二标段", text(add, R.id.add_ccUnitName));

        pickPhoto(add, R.id.add_newcheck_gridView);
        // The save dialog offers two choices. "保存整改" stores a draft, which the stub records with
        // flowStatus 0 under the new id 19.
        click(action(add));
        clickText(ShadowDialog.getLatestDialog(), "保存整改");
        waitFor(add::isFinishing);
        assertEquals("上传成功", lastToast());
        JsonObject order = order(19);
        assertEquals(0, order.get("flowStatus").getAsInt());
        assertEquals("2019-06-03", order.get("checkDate").getAsString());
        assertEquals("2019-06-08", order.get("dateOfCompletion").getAsString());
        assertEquals("2,3", order.get("ccUnitIds").getAsString());
        assertEquals(7, order.get("checkUserId").getAsLong());
        assertEquals(1, order.getAsJsonArray("filesModels").size());

        QualitySelectDetailActivity again = list(2);
        // The new draft is the newest, so it is row 0. Its edit link reopens the add screen filled
        // from the server.
        click(row((RecyclerView) again.findViewById(R.id.recyclerView), 0).findViewById(R.id.changed_tv));
        AddCheckOrderActivity edit = launch(AddCheckOrderActivity.class, shadowOf(again).getNextStartedActivity());
        waitFor(() -> "摊铺温度偏低".equals(text(edit, R.id.check_result_et)));
        assertEquals("路面一标段,路面二标段", text(edit, R.id.add_ccUnitName));
        // Two cells: the one saved photo plus the trailing add cell.
        assertEquals(2, ((AdapterView<?>) edit.findViewById(R.id.add_newcheck_gridView)).getAdapter().getCount());
        ((EditText) edit.findViewById(R.id.check_result_et)).setText("摊铺温度偏低，局部离析");
        click(action(edit));
        // "发起整改" starts the order, so flowStatus goes to 1. The file count stays at 1, so the
        // photo already on the server is not sent again.
        clickText(ShadowDialog.getLatestDialog(), "发起整改");
        waitFor(edit::isFinishing);
        assertEquals("上传成功", lastToast());
        assertEquals(1, order.get("flowStatus").getAsInt());
        assertEquals("摊铺温度偏低，局部离析", order.get("problem").getAsString());
        assertEquals(1, order.getAsJsonArray("filesModels").size());
    }

    /**
     * Row 9 of the quality list is order 3. It arrives with two replies, the second stamped as not
     * passed.
     */
    @Test
    public void rectificationReplyGoesToReinspectionAndFailedReinspectionSendsItBack() throws Exception {
        login("zhangsan", "123456");
        QualityChangeDetailActivity detail = detail(9);
        assertTrue(texts(detail.findViewById(R.id.titleBar)).contains("质量整改详情"));
        assertEquals("K5+600 右幅下面层", text(detail, R.id.zhuanghao));
        assertEquals("2019-04-15", text(detail, R.id.quality_change_date));
        assertEquals("2019-04-20", text(detail, R.id.completeData));
        assertEquals("路面二标段", text(detail, R.id.ccUnit));
        assertEquals("局部离析", text(detail, R.id.quality_change_problem));
        assertEquals(1, ((AdapterView<?>) detail.findViewById(R.id.quality_change_gridView)).getAdapter().getCount());
        ListView replies = detail.findViewById(R.id.list_details);
        assertEquals(2, replies.getAdapter().getCount());
        View first = replies.getAdapter().getView(0, null, replies);
        assertTrue(texts(first).contains("整改内容：离析部位已处理"));
        assertEquals(1, ((AdapterView<?>) first.findViewById(R.id.gridview_item)).getAdapter().getCount());
        assertStamp(replies.getAdapter().getView(1, null, replies), R.drawable.reply_untg);

        assertEquals("整改回复", text(detail, R.id.sure_tv));
        click(detail.findViewById(R.id.sure_tv));
        QualityReviewActivity reply = launch(QualityReviewActivity.class, shadowOf(detail).getNextStartedActivity());
        assertTrue(texts(reply.findViewById(R.id.titleBar)).contains("整改回复"));
        // The pass/fail choice is hidden for a rectification reply. It only appears for
        // re-inspection, as the second half of this test shows.
        assertEquals(View.GONE, reply.findViewById(R.id.review_layout_bottom).getVisibility());
        click(action(reply));
        assertEquals("请输入回复内容", lastToast());
        ((EditText) reply.findViewById(R.id.review_content_tv)).setText("已挖除重铺");
        pickPhoto(reply, R.id.review_gridView);
        click(action(reply));
        clickText(ShadowDialog.getLatestDialog(), "提交");
        waitFor(reply::isFinishing);
        assertEquals("提交成功", lastToast());
        JsonObject order = order(3);
        // A reply moves the order to flowStatus 2 and appends a third history entry, at index 2,
        // carrying the uploaded photo.
        assertEquals(2, order.get("flowStatus").getAsInt());
        JsonArray history = order.getAsJsonArray("qualitySafetyReplyModels");
        assertEquals(1, history.get(2).getAsJsonObject().getAsJsonArray("filesModelList").size());

        // The other user sees the new reply and gets the re-inspection button for the same order.
        login("lisi", "654321");
        QualityChangeDetailActivity review = detail(9);
        assertEquals(3, ((ListView) review.findViewById(R.id.list_details)).getAdapter().getCount());
        assertEquals("复检回复", text(review, R.id.sure_tv));
        click(review.findViewById(R.id.sure_tv));
        QualityReviewActivity fail = launch(QualityReviewActivity.class, shadowOf(review).getNextStartedActivity());
        ((EditText) fail.findViewById(R.id.review_content_tv)).setText("边部仍有离析");
        click(action(fail));
        // A re-inspection with text but no pass/fail choice is refused.
        assertEquals("请选择复检结果", lastToast());
        click(fail.findViewById(R.id.review_no_pass_rl));
        click(action(fail));
        clickText(ShadowDialog.getLatestDialog(), "提交");
        waitFor(fail::isFinishing);
        assertEquals("提交成功", lastToast());
        // A failed re-inspection sends the order back to flowStatus 1 and appends a fourth entry
        // whose ispass is 1.
        assertEquals(1, order.get("flowStatus").getAsInt());
        assertEquals(1, history.get(3).getAsJsonObject().get("ispass").getAsInt());
    }

    /**
     * The reply button depends on both the order and the user. Row 1 hides it for the first user,
     * row 2 hides it for the second user, and row 1 shows it for the second user.
     */
    @Test
    public void replyButtonFollowsStatusUnitAndCheckerAndPassClosesOrder() throws Exception {
        login("zhangsan", "123456");
        assertEquals(View.GONE, detail(1).findViewById(R.id.sure_tv).getVisibility());
        login("lisi", "654321");
        assertEquals(View.GONE, detail(2).findViewById(R.id.sure_tv).getVisibility());
        QualityChangeDetailActivity detail = detail(1);
        click(detail.findViewById(R.id.sure_tv));
        QualityReviewActivity pass = launch(QualityReviewActivity.class, shadowOf(detail).getNextStartedActivity());
        ((EditText) pass.findViewById(R.id.review_content_tv)).setText("复测合格");
        pickPhoto(pass, R.id.review_gridView, cardPicture());
        click(pass.findViewById(R.id.review_pass_rl));
        click(action(pass));
        clickText(ShadowDialog.getLatestDialog(), "提交");
        waitFor(pass::isFinishing);
        assertEquals("提交成功", lastToast());
        // Passing closes order 11 with flowStatus 3. Its reply is read at index 0 and carries the
        // photo from the memory card.
        assertEquals(3, order(11).get("flowStatus").getAsInt());
        assertEquals(1, order(11).getAsJsonArray("qualitySafetyReplyModels").get(0).getAsJsonObject()
                .getAsJsonArray("filesModelList").size());
        QualityChangeDetailActivity closed = detail(1);
        // A closed order shows no button, and its reply carries the passed stamp.
        assertEquals(View.GONE, closed.findViewById(R.id.sure_tv).getVisibility());
        ListView replies = closed.findViewById(R.id.list_details);
        assertStamp(replies.getAdapter().getView(0, null, replies), R.drawable.reply_tg);
    }

    @Test
    public void pickedTenderReplacesTheList() throws Exception {
        login("lisi", "654321");
        QualitySelectDetailActivity list = list(2);
        Spinner tenders = list.findViewById(R.id.dbSp);
        // This user has two tenders in the spinner, and selection 1 is the second.
        assertEquals(2, tenders.getAdapter().getCount());
        tenders.setSelection(1);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // the spinner may report the pick twice, each a reload of its own: every row shown is the picked tender's
        waitFor(() -> rows.getChildCount() > 0 && texts(rows).stream().noneMatch("路面一标段"::equals));
        assertTrue(texts(row(rows, 0)).contains("路面二标段"));
    }

    @Test
    public void draftEditShowsTheTappedPhotoAndDeletesEachServerPhoto() throws Exception {
        login("zhangsan", "123456");
        // A null unit list on the stored draft must not break the edit screen. After saving, it
        // comes back as an empty string.
        order(4).add("ccUnitIds", JsonNull.INSTANCE);
        QualitySelectDetailActivity list = list(2);
        click(row((RecyclerView) list.findViewById(R.id.recyclerView), 8).findViewById(R.id.changed_tv));
        AddCheckOrderActivity edit = launch(AddCheckOrderActivity.class, shadowOf(list).getNextStartedActivity());
        AdapterView<?> photos = edit.findViewById(R.id.add_newcheck_gridView);
        // Three cells: two photos from the server plus the add cell.
        waitFor(() -> photos.getAdapter().getCount() == 3);
        photos.performItemClick(photos.getAdapter().getView(1, null, photos), 1, 1);
        // Tapping a photo starts a viewer with that photo's index as "position".
        assertEquals(1, shadowOf(edit).getNextStartedActivity().getIntExtra("position", 0));

        // the second photo moves into the first one's place, and goes too
        JsonArray files = order(4).getAsJsonArray("filesModels");
        for (int left = 1; left >= 0; left--) {
            // The toast is cleared so that each pass waits for its own delete answer rather than
            // the previous one. count is a copy because the lambda needs an effectively final
            // value.
            ShadowToast.reset();
            click(photos.getAdapter().getView(0, null, photos).findViewById(R.id.img_del));
            int count = left;
            waitFor(() -> files.size() == count && "删除成功".equals(lastToast()));
        }
        assertEquals(1, photos.getAdapter().getCount());

        // a picture of a memory card is a local one: dropped, then picked again and uploaded with the draft
        pickPhoto(edit, R.id.add_newcheck_gridView, cardPicture());
        // A local photo is removed without a server call, so only the add cell remains at once.
        click(photos.getAdapter().getView(0, null, photos).findViewById(R.id.img_del));
        assertEquals(1, photos.getAdapter().getCount());
        pickPhoto(edit, R.id.add_newcheck_gridView, cardPicture());
        click(action(edit));
        clickText(ShadowDialog.getLatestDialog(), "保存整改");
        waitFor(edit::isFinishing);
        // The re-picked card photo is uploaded with the draft, leaving one file on order 4.
        assertEquals(1, files.size());
        assertEquals("", order(4).get("ccUnitIds").getAsString());

        // the project is tapped before the units have come
        StubServer.refuse("app/getManagedTender", "标段获取失败");
        // With the tender request refused, the add screen shows the error toast. The tap on the
        // project field has no assertion, so the test passes as long as the tap throws nothing.
        AddCheckOrderActivity add = launch(AddCheckOrderActivity.class, intent(AddCheckOrderActivity.class));
        waitFor(() -> "标段获取失败".equals(lastToast()));
        click(add.findViewById(R.id.add_check_project));
    }

    /**
     * A null flowStatus hides the reply button. A reply with a null replyType is still listed with
     * its time.
     */
    @Test
    public void anOrderWithoutAStatusAndAReplyWithoutATypeAreShown() throws Exception {
        login("zhangsan", "123456");
        JsonObject order = order(3);
        order.add("flowStatus", JsonNull.INSTANCE);
        order.getAsJsonArray("qualitySafetyReplyModels").get(0).getAsJsonObject().add("replyType", JsonNull.INSTANCE);
        QualityChangeDetailActivity detail = detail(9);
        assertEquals(View.GONE, detail.findViewById(R.id.sure_tv).getVisibility());
        ListView replies = detail.findViewById(R.id.list_details);
        assertTrue(texts(replies.getAdapter().getView(0, null, replies)).contains("2019-04-17 14:00:00"));
    }

    @Test
    public void aRefusedRefreshKeepsTheOrders() throws Exception {
        login("zhangsan", "123456");
        QualitySelectDetailActivity list = list(2);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // refreshRefused makes the stub refuse the list request for a pull-to-refresh and expects
        // the given toast.
        refreshRefused(list.findViewById(R.id.refreshLayout), "qualitySafetyRectification/qualitySafetyRectificationApp", "刷新失败");
        // The rows already loaded stay: at least the first page, with the newest order still on
        // top.
        assertTrue(rows.getAdapter().getItemCount() >= 10);
        assertTrue(texts(row(rows, 0)).contains("调整级配"));
    }

    /**
     * The unchecked cast is for the serialized result list of Node.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void unitTreeFoldsAndTogglesChoices() throws Exception {
        login("zhangsan", "123456");
        ChoiceProjectActivity tree = launch(ChoiceProjectActivity.class, intent(ChoiceProjectActivity.class)
                .putExtra("NodeData", new ArrayList<Node>()).putExtra("type", 3));
        ListView units = tree.findViewById(R.id.tree_lv);
        waitFor(() -> units.getChildCount() == 3);
        // Tapping the root folds the tree down to its single row, and tapping it again unfolds all
        // three.
        units.performItemClick(units.getChildAt(0), 0, 0);
        waitFor(() -> units.getChildCount() == 1);
        units.performItemClick(units.getChildAt(0), 0, 0);
        waitFor(() -> units.getChildCount() == 3);
        click(units.getChildAt(1).findViewById(R.id.id_treeNode_check));
        click(units.getChildAt(2).findViewById(R.id.id_treeNode_check));
        // A second tick on row 1 removes that choice, so only row 2's tender (orgid 3) is returned
        // under "data".
        click(units.getChildAt(1).findViewById(R.id.id_treeNode_check));
        click(action(tree));
        List<Node> chosen = (List<Node>) shadowOf(tree).getResultIntent().getSerializableExtra("data");
        assertEquals(1, chosen.size());
        assertEquals(3, chosen.get(0).getOrgid());
        assertEquals("路面二标段", chosen.get(0).getName());
    }

    // ---- helpers

    /** Opens the list screen as the home menu does and waits for the first page of the first tender. */
    private QualitySelectDetailActivity list(int type) throws Exception {
        // The type extra selects quality (2) or safety (1). The wait ends once the adapter exists
        // and holds at least one row.
        QualitySelectDetailActivity list = launch(QualitySelectDetailActivity.class,
                intent(QualitySelectDetailActivity.class).putExtra("TYPE", type));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Opens the detail of the quality order at a row of the first tender's list. */
    private QualityChangeDetailActivity detail(int position) throws Exception {
        QualitySelectDetailActivity list = list(2);
        // position is an adapter row of the quality list. Its detail counts as open once the
        // project text is non-empty.
        click(row((RecyclerView) list.findViewById(R.id.recyclerView), position));
        QualityChangeDetailActivity detail = launch(QualityChangeDetailActivity.class,
                shadowOf(list).getNextStartedActivity());
        waitFor(() -> !text(detail, R.id.quality_change_project).isEmpty());
        return detail;
    }

    /** Taps the grid's add cell and answers the picker with a picture written on the phone's storage. */
    private static void pickPhoto(Activity activity, int grid) throws Exception {
        pickPhoto(activity, grid, picture("site.png"));
    }

    /** A picture on a memory card, a storage other than the phone's own: its path. */
    private static String cardPicture() throws Exception {
        // Written under target/sdcard1, a path outside the emulated phone storage. It is a 40×40
        // PNG, and its absolute path is returned.
        File picture = new File("target/sdcard1/DCIM/card.png").getAbsoluteFile();
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture.getPath();
    }

    /** Taps the grid's add cell and answers the picker with the picture at that path. */
    private static void pickPhoto(Activity activity, int grid, String path) throws Exception {
        AdapterView<?> cells = activity.findViewById(grid);
        // The add cell is the last one in the grid, so a grid with one photo taps index 1.
        int add = cells.getAdapter().getCount() - 1;
        cells.performItemClick(cells.getAdapter().getView(add, null, cells), add, add);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImgSelActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker must be the image selector, started with request code 1. Its answer lists the
        // chosen paths under "result".
        assertEquals(1, picker.requestCode);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", paths));
    }

    private static void assertStatusIcon(View row, int drawable) {
        ImageView icon = row.findViewById(R.id.item_change_statues_img);
        // The icon is identified by the resource id it was created from, as recorded by the
        // Robolectric shadow.
        assertEquals(drawable, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    private static void assertStamp(View reply, int drawable) {
        ImageView stamp = reply.findViewById(R.id.image_status);
        assertEquals(drawable, shadowOf(stamp.getDrawable()).getCreatedFromResId());
    }

    /**
     * Scans the stub's qualityOrders table and returns the live object, or null when no id
     * matches.
     */
    private static JsonObject order(long id) {
        for (int i = 0; i < StubServer.table("qualityOrders").size(); i++) {
            JsonObject order = StubServer.table("qualityOrders").get(i).getAsJsonObject();
            if (order.get("id").getAsLong() == id) {
                return order;
            }
        }
        return null;
    }
}
