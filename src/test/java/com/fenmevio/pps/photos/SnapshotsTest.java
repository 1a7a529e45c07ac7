/*
 * Tests the snapshot screens against the stub server: the paged list with its location search and
 * delete, a new post with pictures, a location and visible units, then an edit of it, the detail
 * screen opened from a row or a message, and who may change a post. Screens started for a result
 * are found with forResult, which passes over plain starts, and their result intents are handed
 * back by hand. The picture picker is answered by answerPicker with files from the picture helper.
 * post looks a row up in the stub's snapshots table and returns that same JsonObject, so the test
 * can change what the server will return and read what the app stored.
 */
package com.fenmevio.pps.photos;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.fenmevio.pps.R;
import com.fenmevio.pps.ServerCase;
import com.fenmevio.pps.model.takephotos.SnapshotModel;
import com.fenmevio.pps.retrofit.RetrofitClient;
import com.fenmevio.pps.ui.qultitycheck.ChoiceProjectActivity;
import com.fenmevio.pps.ui.takephotos.TakePhotoActivity;
import com.fenmevio.pps.ui.takephotos.TakePhotoDetailActivity;
import com.fenmevio.pps.ui.takephotos.TakePhotoListActivity;
import com.fenmevio.pps.ui.takephotos.TakePhotoSelectTreeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yuyh.library.imgsel.ImgSelActivity;

import androidx.test.platform.app.InstrumentationRegistry;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The snapshot list, its location search and deleting one's own post; a new post with photos, a location
 * and some units allowed to see it, then edited with one picture more and one less; the detail from the list and from
 * a message; then who may change a post.
 */
public class SnapshotsTest extends ServerCase {

    @Test
    public void listPagesSearchesByLocationAndDeletesOwnPost() throws Exception {
        login("zhangsan", "123456");
        // the newest post has lost its only picture: its row shows the placeholder
        post(14).add("picsList", new JsonArray());
        TakePhotoListActivity list = list();
        assertTrue(texts(list.findViewById(R.id.titleBar)).contains("随手拍"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The first page holds ten of the posts and the second adds two more, matching the
        // 10-to-12 wait below.
        assertEquals(10, rows.getAdapter().getItemCount());
        List<String> newest = texts(row(rows, 0));
        // The row's texts are passed as the failure message so a miss shows what the row held.
        assertTrue(newest.toString(), newest.contains("拌和站排水沟堵塞") && newest.contains("张三")
                && newest.contains("拌和站") && newest.contains("2019-05-15 09:30:00") && newest.contains("公开"));
        Object shown = row(rows, 0).findViewById(R.id.item_take_photo_pic).getTag();
        // The picture view's tag carries an object whose private model field names what it loads.
        // Read by reflection, that field must be the placeholder image's resource id.
        assertEquals((Object) R.mipmap.pat_photo, ReflectionHelpers.getField(shown, "model"));
        // Reaching the tenth row fetches the second page, taking the count from 10 to 12.
        row(rows, 9);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);

        ((EditText) list.findViewById(R.id.take_photo_et_search)).setText("桥头");
        // Typing a location filters the list to the three posts whose location matches.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertTrue(texts(row(rows, 0)).contains("桥头标志缺失"));
        // The second match is a private post, so it shows the edit and delete actions.
        assertTrue(texts(row(rows, 1)).containsAll(Arrays.asList("桥头搭板裂缝", "私密", "编辑", "删除")));
        assertTrue(texts(row(rows, 2)).contains("桥头跳车"));
        click(row(rows, 1).findViewById(R.id.item_take_photo_delete));
        clickText(ShadowDialog.getLatestDialog(), "确定");
        waitFor(() -> "删除成功".equals(lastToast()));
        // The deleted row leaves the adapter, from 3 to 2 rows.
        assertEquals(2, rows.getAdapter().getItemCount());
        // The deleted row was post 6, and it is gone from the stub table.
        assertNull(post(6));
    }

    @Test
    public void quickTypingAndAReturnAfterLoadingMoreShowEachPostOnce() throws Exception {
        login("zhangsan", "123456");
        TakePhotoListActivity list = list();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Both pages are loaded first, so the return must replace the twelve rows rather than add
        // to them.
        row(rows, 9);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        // back from a post's detail, the list shows page 1 as the server has it now
        post(14).addProperty("title", "排水沟已疏通");
        // Pausing and resuming stands in for coming back from the detail screen, which makes the
        // list fetch page 1 again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        waitFor(() -> texts(row(rows, 0)).contains("排水沟已疏通"));

        EditText search = list.findViewById(R.id.take_photo_et_search);
        // Two edits in quick order, the second with a trailing space, may start two searches for
        // the same matches.
        search.setText("桥头");
        search.setText("桥头 ");
        // Three rows and no running call mean every search answer has been handled.
        waitFor(() -> rows.getAdapter().getItemCount() == 3 && idleNetwork());
        // A short sleep and a main-looper idle let any answer already handed over be handled
        // before the count is checked again.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        // Still three, so no second answer added its rows again.
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void newPostWithPhotosLocationAndUnitsThenEditedWithOnePictureMoreAndOneLess() throws Exception {
        login("zhangsan", "123456");
        TakePhotoListActivity list = list();
        click(action(list));
        // The list's action opens the picture picker first, and the add screen is then started
        // plainly with the picked picture.
        answerPicker(list, "site_0.png");
        TakePhotoActivity add = launch(TakePhotoActivity.class, shadowOf(list).getNextStartedActivity());
        AdapterView<?> grid = add.findViewById(R.id.take_photo_gridView);
        // The grid shows each picture plus one add cell, so one picture gives a count of 2.
        assertEquals(2, grid.getAdapter().getCount());

        click(action(add));
        assertEquals("请填写标题", lastToast());
        ((EditText) add.findViewById(R.id.take_photo_title)).setText("上面层压实不足");
        click(action(add));
        assertEquals("请输入内容", lastToast());
        ((EditText) add.findViewById(R.id.take_photo_content_et)).setText("桥头处压实度检测 95%，需补压。");
        // Deleting the only picture leaves just the add cell, so the next submit asks for a
        // picture.
        click(grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_del));
        click(action(add));
        assertEquals("请选择图片", lastToast());
        // Position 0 is now the add cell, so tapping it reopens the picker. Two picked pictures
        // make the count 2 + 1 = 3.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        answerPicker(add, "site_1.png", "site_2.png");
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        // Tapping a picture starts a viewer with that picture's position, here 1.
        assertEquals(1, shadowOf(add).getNextStartedActivity().getIntExtra("position", 0));
        click(action(add));
        assertEquals("请选择位置", lastToast());

        click(add.findViewById(R.id.take_photo_location));
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The location tree is started for a result with request code 5 only after a delay, so the
        // start is polled for.
        waitFor(() -> (started[0] = forResult(add)) != null);
        ShadowActivity.IntentForResult picker = started[0];
        assertEquals(5, picker.requestCode);
        TakePhotoSelectTreeActivity places = launch(TakePhotoSelectTreeActivity.class, picker.intent);
        ListView nodes = places.findViewById(R.id.treeList);
        // The location tree shows six nodes once loaded. Node 1's name becomes the location label.
        waitFor(() -> nodes.getChildCount() == 6);
        click(nodes.getChildAt(1).findViewById(R.id.id_treeNode_check));
        click(action(places));
        shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(places).getResultIntent());
        assertEquals("K3+200 桥头", text(add, R.id.take_photo_location_tv));

        click(add.findViewById(R.id.take_photo_power));
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The third choice of the visibility dialog opens the unit chooser for a result with
        // request code 6.
        choices.performItemClick(choices.getAdapter().getView(2, null, choices), 2, 2);
        ShadowActivity.IntentForResult chooser = forResult(add);
        assertEquals(6, chooser.requestCode);
        ChoiceProjectActivity units = launch(ChoiceProjectActivity.class, chooser.intent);
        ListView unitRows = units.findViewById(R.id.tree_lv);
        waitFor(() -> unitRows.getChildCount() == 3);
        // Rows 0 and 2 of the three units are ticked.
        click(unitRows.getChildAt(0).findViewById(R.id.id_treeNode_check));
        click(unitRows.getChildAt(2).findViewById(R.id.id_treeNode_check));
        click(action(units));
        shadowOf(add).receiveResult(chooser.intent, Activity.RESULT_OK, shadowOf(units).getResultIntent());
        // The chosen unit names are joined by a comma with no space.
        assertEquals("景中路面项目部,路面二标段", text(add, R.id.take_photo_power_tv));

        click(action(add));
        clickText(ShadowDialog.getLatestDialog(), "确定");
        waitFor(add::isFinishing);
        assertEquals("添加成功", lastToast());
        // The new post takes id 15, the next after the newest seeded post, 14.
        JsonObject post = post(15);
        assertEquals(7, post.get("userId").getAsLong());
        // 12 is the id of the location node picked in the tree.
        assertEquals(12, post.get("locationOrgId").getAsLong());
        // The third dialog choice is stored as visibility 2.
        assertEquals(2, post.get("isPublic").getAsInt());
        // The ticked rows 0 and 2 are stored as unit ids 1 and 3, joined by a comma.
        assertEquals("1,3", post.get("checkOrgId").getAsString());
        // Both pictures left on the form were uploaded.
        assertEquals(2, post.getAsJsonArray("picsList").size());

        // The list offers editing only for one's private posts; this one is edited as that row's edit would start it.
        TakePhotoListActivity again = list();
        View first = row((RecyclerView) again.findViewById(R.id.recyclerView), 0);
        // The new post is not private, so its row hides the edit action.
        assertEquals(View.GONE, first.findViewById(R.id.item_take_photo_edit).getVisibility());
        click(first);
        // The post model the list passes to the detail screen is reused as the edit screen's Data
        // extra.
        SnapshotModel shown = (SnapshotModel) shadowOf(again).getNextStartedActivity().getSerializableExtra("DetailData");
        TakePhotoActivity edit = launch(TakePhotoActivity.class, intent(TakePhotoActivity.class).putExtra("Data", shown));
        assertEquals("景中路面项目部,路面二标段", text(edit, R.id.take_photo_power_tv));
        AdapterView<?> pictures = edit.findViewById(R.id.take_photo_gridView);
        // Two stored pictures plus the add cell give a count of 3.
        assertEquals(3, pictures.getAdapter().getCount());
        pictures.performItemClick(pictures.getAdapter().getView(1, null, pictures), 1, 1);
        // The name of the second stored picture is kept: it is the one that stays after the first
        // is deleted below.
        String kept = post.getAsJsonArray("picsList").get(1).getAsJsonObject().get("imgName").getAsString();
        Intent viewer = shadowOf(edit).getNextStartedActivity();
        // Stored pictures are viewed through URLs ending in the snapshot path and the picture's
        // name.
        assertTrue(viewer.getStringArrayListExtra("IMG_URL").get(1).endsWith("/snapshot/" + kept));
        assertEquals(1, viewer.getIntExtra("position", 0));
        // Position 2 is the add cell, so one more picture makes the count 4.
        pictures.performItemClick(pictures.getAdapter().getView(2, null, pictures), 2, 2);
        answerPicker(edit, "site_3.png");
        assertEquals(4, pictures.getAdapter().getCount());
        click(pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.img_del));
        // In edit mode, deleting a stored picture removes it on the server at once, before any
        // submit, leaving one stored picture.
        waitFor(() -> post.getAsJsonArray("picsList").size() == 1);
        // One picture fewer takes the count from 4 to 3.
        assertEquals(3, pictures.getAdapter().getCount());
        ((EditText) edit.findViewById(R.id.take_photo_content_et)).setText("已补压，复测 97%。");
        click(action(edit));
        clickText(ShadowDialog.getLatestDialog(), "确定");
        waitFor(edit::isFinishing);
        assertEquals("添加成功", lastToast());
        assertEquals("已补压，复测 97%。", post.get("content").getAsString());
        // The units were not changed, so the same ids are sent again.
        assertEquals("1,3", post.get("checkOrgId").getAsString());
        // The kept picture is now first, and the new upload follows it: 1 + 1 = 2.
        assertEquals(kept, post.getAsJsonArray("picsList").get(0).getAsJsonObject().get("imgName").getAsString());
        assertEquals(2, post.getAsJsonArray("picsList").size());
    }

    @Test
    public void detailOpensFromListRowAndFromMessage() throws Exception {
        login("zhangsan", "123456");
        TakePhotoListActivity list = list();
        // Row 0 is the newest post, which has one picture.
        click(row((RecyclerView) list.findViewById(R.id.recyclerView), 0));
        TakePhotoDetailActivity detail = launch(TakePhotoDetailActivity.class, shadowOf(list).getNextStartedActivity());
        assertTrue(texts(detail.findViewById(R.id.titleBar)).contains("随手拍详情"));
        assertEquals("拌和站排水沟堵塞", text(detail, R.id.take_photo_detail_title));
        assertEquals("雨后排水沟堵塞，场地积水。", text(detail, R.id.take_photo_detail_content));
        assertEquals("张三", text(detail, R.id.take_photo_detail_per));
        assertEquals("拌和站", text(detail, R.id.take_photo_detail_location));
        assertEquals("公开", text(detail, R.id.take_photo_detail_power));
        assertEquals(1, ((AdapterView<?>) detail.findViewById(R.id.take_photo_detail_gridView)).getAdapter().getCount());

        StubServer.table("messageRecords").add(new JsonParser()
                .parse("{\"id\": 303, \"userId\": 7, \"key\": \"snapshotPush\", \"dataId\": 4, \"isRead\": 0}"));
        TakePhotoDetailActivity pushed = launch(TakePhotoDetailActivity.class,
                intent(TakePhotoDetailActivity.class).putExtra("photoid", "4").putExtra("msgId", 303L));
        waitFor(() -> !text(pushed, R.id.take_photo_detail_title).isEmpty());
        assertEquals("水泥罐漏灰", text(pushed, R.id.take_photo_detail_title));
        assertEquals("水稳拌和站", text(pushed, R.id.take_photo_detail_location));
        assertEquals("路面一标段", text(pushed, R.id.take_photo_detail_power));
        // The seeded message is at index 2, after the two records the table already had, and it is
        // now marked read.
        assertEquals(1, StubServer.table("messageRecords").get(2).getAsJsonObject().get("isRead").getAsInt());
    }

    @Test
    public void aPostForUnitsWhoseIdsAreMissingOpensForEditing() throws Exception {
        login("lisi", "654321");
        // The row is deep-copied so changes made for this case never reach the stub table.
        JsonObject stored = post(4).deepCopy();
        stored.remove("checkOrgId");
        // With the unit ids removed, the label must come from the names string alone.
        stored.addProperty("checkOrgIdStr", "路面一标段");
        TakePhotoActivity edit = launch(TakePhotoActivity.class, intent(TakePhotoActivity.class)
                .putExtra("Data", new Gson().fromJson(stored, SnapshotModel.class)));
        assertEquals("路面一标段", text(edit, R.id.take_photo_power_tv));
    }

    @Test
    public void onlyOwnPrivatePostsChange() throws Exception {
        login("lisi", "654321");
        // The logged-in user's own private post offers edit and delete.
        RecyclerView culvert = search("涵洞", 1);
        assertTrue(texts(row(culvert, 0)).containsAll(Arrays.asList("涵洞台背积水", "编辑", "删除")));
        RecyclerView station = search("1号沥青拌和站", 3);
        // None of the three posts at that location lets this user delete it.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, row(station, i).findViewById(R.id.item_take_photo_delete).getVisibility());
        }
    }

    // ---- helpers

    /** Opens the list as the home menu does (no extras) and waits for its first page. */
    private TakePhotoListActivity list() throws Exception {
        TakePhotoListActivity list = launch(TakePhotoListActivity.class, intent(TakePhotoListActivity.class));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        return list;
    }

    private RecyclerView search(String location, int found) throws Exception {
        TakePhotoListActivity list = list();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        ((EditText) list.findViewById(R.id.take_photo_et_search)).setText(location);
        // The wait ends on the expected number of matches for the typed location.
        waitFor(() -> rows.getAdapter().getItemCount() == found);
        return rows;
    }

    /** Answers the picture picker the screen opened with pictures written on the phone's storage. */
    private static void answerPicker(Activity activity, String... names) throws Exception {
        ShadowActivity.IntentForResult picker = forResult(activity);
        assertEquals(ImgSelActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker's request code is 4, and its answer carries the file paths under the result
        // key.
        assertEquals(4, picker.requestCode);
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            paths.add(picture(name));
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", paths));
    }

    /** The next screen started for a result, passing over those started without one. */
    private static ShadowActivity.IntentForResult forResult(Activity activity) {
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(activity).getNextStartedActivityForResult();
        } while (next != null && next.requestCode == -1);
        return next;
    }

    /** Whether no call of the app is on the network, all its answers handed to the main thread. */
    private static boolean idleNetwork() {
        // The cast expects Retrofit's call factory to be an OkHttpClient. Only calls already
        // running are counted, not queued ones.
        return ((OkHttpClient) RetrofitClient.getRetrofit().callFactory()).dispatcher().runningCallsCount() == 0;
    }

    private static JsonObject post(long id) {
        // A linear scan by id over the live table; the returned object is the stored row itself,
        // and null means no row has that id.
        for (int i = 0; i < StubServer.table("snapshots").size(); i++) {
            JsonObject post = StubServer.table("snapshots").get(i).getAsJsonObject();
            if (post.get("id").getAsLong() == id) {
                return post;
            }
        }
        return null;
    }
}
