/*
 * Tests the document-handling screen and the PDF screen it opens, both served by the stub server.
 * The helper details launches the handling screen with the first row of the documents table,
 * converted by Gson into FileBrowseModule, plus organisation 2, and waits until the first leader's
 * name appears. The commit test picks a second leader from a four-row tree, sends an instruction
 * and a read, then checks what the stub stored. The last test seeds a leader id in the table
 * before launch, which lets a commit go through without picking one.
 */
package com.fenmevio.pps.photos;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.fenmevio.pps.R;
import com.fenmevio.pps.ServerCase;
import com.fenmevio.pps.model.fileBrowse.FileBrowseModule;
import com.fenmevio.pps.ui.fileBrowse.FileBrowseDetailsActivity;
import com.fenmevio.pps.ui.fileBrowse.FileBrowsePdfActivity;
import com.fenmevio.pps.ui.fileBrowse.FileBrowseSelectTreeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The PDF screen fetches the file the document screen names, and the document screen as a caller launches it:
 * the tree's names, a leader picked, 提交 and 阅读 sent; then a fetch that fails.
 */
public class DocumentsTest extends ServerCase {

    /**
     * The file is fetched and kept in the app's storage. Its pages are not checked: under Robolectric the
     * PdfRenderer the view hands them to cannot open a file (its native runtime has no PDF library), so the view
     * logs the failure and shows nothing.
     */
    @Test
    public void pdfScreenFetchesTheFileIntoAppStorage() throws Exception {
        login("zhangsan", "123456");
        FileBrowseDetailsActivity details = details();
        click(details.findViewById(R.id.fileBrowse));
        Intent next = shadowOf(details).getNextStartedActivity();
        FileBrowsePdfActivity pdf = launch(FileBrowsePdfActivity.class, next);
        assertTrue(texts(pdf.findViewById(R.id.titleBar)).contains("文件预览"));
        // The expected bytes come from the stub server's own copy of the file.
        byte[] served = Files.readAllBytes(new File("stubs/server/files/fileBrowse/briefing.pdf").toPath());
        File kept = new File(pdf.getFilesDir(), "briefing.pdf");
        // The file is written asynchronously, so the length is awaited first and the full bytes
        // compared after.
        waitFor(() -> kept.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(kept.toPath()));
    }

    @Test
    public void pdfFetchThatFailsShowsItsMessage() throws Exception {
        login("zhangsan", "123456");
        // The path names no file among the stub's files, so the fetch fails and its message is
        // shown as a toast.
        launch(FileBrowsePdfActivity.class, intent(FileBrowsePdfActivity.class).putExtra("filePath", "fileBrowse/none.pdf"));
        waitFor(() -> "服务器异常，请稍后再试".equals(lastToast()));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void documentScreenCommitsTheInstructionAndReads() throws Exception {
        login("zhangsan", "123456");
        FileBrowseDetailsActivity details = details();
        assertTrue(texts(details.findViewById(R.id.titleBar)).contains("公文处理"));
        assertEquals("景路收〔2019〕5号", text(details, R.id.num));
        // The leader name is trimmed because the view may hold surrounding spaces.
        assertEquals("王经理", text(details, R.id.firstLeader).trim());
        click(details.findViewById(R.id.instructions_btn));
        // Committing without an instruction shows a message.
        assertEquals("请填写批示", lastToast());

        click(details.findViewById(R.id.secondLeaderBtn));
        ShadowActivity.IntentForResult selector = shadowOf(details).getNextStartedActivityForResult();
        // The leader tree is started for a result with request code 1.
        assertEquals(1, selector.requestCode);
        FileBrowseSelectTreeActivity tree = launch(FileBrowseSelectTreeActivity.class, selector.intent);
        ListView rows = tree.findViewById(R.id.treeList);
        // The tree shows four rows once loaded.
        waitFor(() -> rows.getChildCount() == 4);
        click(rows.getChildAt(2).findViewById(R.id.id_treeNode_check));
        // The third row cannot be selected, and trying shows a message.
        assertEquals("不能选择该节点", lastToast());
        click(rows.getChildAt(3).findViewById(R.id.id_treeNode_check));
        ViewGroup bar = tree.findViewById(R.id.titleBar);
        // The confirm action is the first child of the title bar's third child.
        click(((ViewGroup) bar.getChildAt(2)).getChildAt(0));
        shadowOf(details).receiveResult(selector.intent, Activity.RESULT_OK, shadowOf(tree).getResultIntent());
        assertEquals("赵工", text(details, R.id.secondLeader));

        ((EditText) details.findViewById(R.id.instructions)).setText("请赵工落实");
        click(details.findViewById(R.id.instructions_btn));
        waitFor(() -> "操作成功".equals(lastToast()));
        JsonObject stored = StubServer.table("documents").get(0).getAsJsonObject();
        assertEquals("请赵工落实", stored.get("instructions").getAsString());
        // The chosen leader's id is stored as the string "9".
        assertEquals("9", stored.get("secondHandleLeaderId").getAsString());
        // A commit with an instruction moves the document to step 2.
        assertEquals(2, stored.get("currStep").getAsInt());

        click(details.findViewById(R.id.read_btn));
        // The read button is hidden once the server accepts the read, so it marks that the read
        // has been handled.
        waitFor(() -> details.findViewById(R.id.read_btn).getVisibility() == View.GONE);
        // The reader recorded is the logged-in user, id 7.
        assertEquals(7, stored.getAsJsonArray("readers").get(0).getAsLong());
        details.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Leaving with the back key sets RESULT_OK for the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    @Test
    public void aLeaderStoredBeforeCommitsWithoutBeingPickedAgain() throws Exception {
        login("zhangsan", "123456");
        JsonObject stored = StubServer.table("documents").get(0).getAsJsonObject();
        // The id is seeded before details() runs, because that helper reads the table row when it
        // builds the screen's extra.
        stored.addProperty("secondHandleLeaderId", 9);
        FileBrowseDetailsActivity details = details();
        assertEquals("赵工", text(details, R.id.secondLeader).trim());
        ((EditText) details.findViewById(R.id.instructions)).setText("请赵工落实");
        click(details.findViewById(R.id.instructions_btn));
        waitFor(() -> "操作成功".equals(lastToast()));
        // The stored leader counts as chosen, so the commit reaches step 2 without the tree being
        // opened.
        assertEquals(2, stored.get("currStep").getAsInt());
    }

    /** The document screen as a caller launches it, with the seeded document and its organisation, its tree loaded. */
    private FileBrowseDetailsActivity details() throws Exception {
        JsonObject document = StubServer.table("documents").get(0).getAsJsonObject();
        FileBrowseDetailsActivity details = launch(FileBrowseDetailsActivity.class, intent(FileBrowseDetailsActivity.class)
                .putExtra("fileBrowse", new Gson().fromJson(document, FileBrowseModule.class)).putExtra("orgId", 2L));
        // The first leader's name appears only after the screen's load, which marks the point
        // where it is ready.
        waitFor(() -> !text(details, R.id.firstLeader).isEmpty());
        return details;
    }
}
