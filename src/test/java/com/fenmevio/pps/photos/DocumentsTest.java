package com.fenmevio.pps.photos;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenmevio.pps.R;
import com.fenmevio.pps.ServerCase;
import com.fenmevio.pps.model.fileBrowse.FileBrowseModule;
import com.fenmevio.pps.model.tree.Node;
import com.fenmevio.pps.model.tree.TreeModule;
import com.fenmevio.pps.ui.fileBrowse.FileBrowseDetailsActivity;
import com.fenmevio.pps.ui.fileBrowse.FileBrowsePdfActivity;
import com.fenmevio.pps.ui.fileBrowse.FileBrowseSelectTreeActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J30 the PDF screen fetches its file, J31 the document screen opens with its record and its selector returns a
 * pick; then a fetch that fails.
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
        FileBrowsePdfActivity pdf = launch(FileBrowsePdfActivity.class,
                intent(FileBrowsePdfActivity.class).putExtra("filePath", "fileBrowse/briefing.pdf"));
        assertTrue(texts(pdf.findViewById(R.id.titleBar)).contains("文件预览"));
        byte[] served = Files.readAllBytes(new File("stubs/server/files/fileBrowse/briefing.pdf").toPath());
        File kept = new File(pdf.getFilesDir(), "briefing.pdf");
        waitFor(() -> kept.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(kept.toPath()));
    }

    @Test
    public void pdfFetchThatFailsShowsItsMessage() throws Exception {
        login("zhangsan", "123456");
        launch(FileBrowsePdfActivity.class, intent(FileBrowsePdfActivity.class).putExtra("filePath", "fileBrowse/none.pdf"));
        waitFor(() -> "服务器异常，请稍后再试".equals(lastToast()));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void documentScreenOpensAndItsSelectorReturnsAPick() throws Exception {
        login("zhangsan", "123456");
        FileBrowseModule document = new FileBrowseModule();
        document.setId(31);
        document.setDocSeq("景路发〔2019〕5号");
        document.setFileName("briefing.pdf");
        document.setSpreadPersonIds("");
        document.setCurrStep(1);
        document.setLoginStep(1);
        FileBrowseDetailsActivity details = launch(FileBrowseDetailsActivity.class,
                intent(FileBrowseDetailsActivity.class).putExtra("fileBrowse", document).putExtra("orgId", 2L));
        assertTrue(texts(details.findViewById(R.id.titleBar)).contains("公文处理"));
        assertEquals("景路发〔2019〕5号", text(details, R.id.num));
        assertEquals("briefing.pdf", text(details, R.id.fileName));
        click(details.findViewById(R.id.secondLeaderBtn));
        ShadowActivity.IntentForResult selector = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(1, selector.requestCode);
        assertTrue(selector.intent.getBooleanExtra("single", false));

        // The screen never loads its people (it names no endpoint), so the selector gets them as the tree it takes.
        List<TreeModule> people = new Gson().fromJson("[{id: 1, parentId: 0, name: '项目办公室', type: 0},"
                + "{id: 5, parentId: 1, name: '王经理', type: 1}, {id: 7, parentId: 1, name: '张三', type: 1}]",
                new TypeToken<List<TreeModule>>() { }.getType());
        selector.intent.putExtra("treeList", (Serializable) people);
        FileBrowseSelectTreeActivity tree = launch(FileBrowseSelectTreeActivity.class, selector.intent);
        assertTrue(texts(tree.findViewById(R.id.titleBar)).contains("人员选择"));
        ListView rows = tree.findViewById(R.id.treeList);
        waitFor(() -> rows.getChildCount() == 2);
        click(rows.getChildAt(0).findViewById(R.id.id_treeNode_check));
        assertEquals("不能选择该节点", lastToast());
        click(rows.getChildAt(1).findViewById(R.id.id_treeNode_check));
        ViewGroup bar = tree.findViewById(R.id.titleBar);
        click(((ViewGroup) bar.getChildAt(2)).getChildAt(0));
        List<Node> picked = (List<Node>) shadowOf(tree).getResultIntent().getSerializableExtra("checkedList");
        assertEquals(1, picked.size());
        assertEquals(5, picked.get(0).getOrgid());
        shadowOf(details).receiveResult(selector.intent, Activity.RESULT_OK, shadowOf(tree).getResultIntent());
        assertEquals("王经理", text(details, R.id.secondLeader));
    }
}
