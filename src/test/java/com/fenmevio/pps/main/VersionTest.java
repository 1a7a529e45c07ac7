/*
 * Tests the update check on the main screen against versions added to the stub server's
 * appVersions table. offer adds a version row with its apk path, offered finds the update dialog
 * on show, and button finds a control in that dialog by its text. The tests wait for the dialog
 * and tap its update button, then check either the downloaded file and the installer intent, or
 * the toasts for an up-to-date version and for a failed download.
 */
package com.fenmevio.pps.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.fenmevio.pps.R;
import com.fenmevio.pps.ServerCase;
import com.fenmevio.pps.ui.MainActivity;
import com.fenmevio.pps.widget.CustomDialog;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check: a newer version on the server is offered, downloaded to a file and handed to the installer. */
public class VersionTest extends ServerCase {

    @Test
    public void newerVersionIsOfferedAndDownloadedToAFile() throws Exception {
        offer("1.1", "appVersion/pps.apk");
        // the phone's shared storage has its Android folder, where the app saves the download
        new File(Environment.getExternalStorageDirectory(), "Android").mkdirs();
        MainActivity main = launch(MainActivity.class, login("zhangsan", "123456"));
        waitFor(() -> offered() != null);
        // The dialog shows the offered version number and the version info text.
        assertTrue(texts(offered().getWindow().getDecorView()).containsAll(Arrays.asList("发现新版本 1.1", "修复若干问题")));

        click(button(offered(), "立即更新"));
        Intent[] installer = new Intent[1];
        // The download finishes asynchronously, so the test waits for the installer intent.
        waitFor(() -> (installer[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        // The app saves the download under a fixed name in Android/data of shared storage, and
        // that file must match the stub's apk byte for byte.
        File apk = new File(Environment.getExternalStorageDirectory(), "Android/data/智能检查.apk");
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/appVersion/pps.apk").toPath()),
                Files.readAllBytes(apk.toPath()));
        // The installer gets a content URI rather than a file path.
        assertEquals("content", installer[0].getData().getScheme());
    }

    @Test
    public void currentVersionIsNotOfferedTheMineRowSaysSoAndAFailedDownloadIsTold() throws Exception {
        new File(Environment.getExternalStorageDirectory(), "Android").mkdirs();
        MainActivity main = launch(MainActivity.class, login("zhangsan", "123456"));
        // Tapping the version row runs the same check on demand; with no newer version, only a
        // toast appears.
        click(main.findViewById(R.id.setting_version));
        waitFor(() -> "已是最新版本".equals(lastToast()));
        assertNull(offered());

        // Version 2.0 is newer, but its apk is absent from the stub's files, so the download
        // fails.
        offer("2.0", "appVersion/missing.apk");
        click(main.findViewById(R.id.setting_version));
        waitFor(() -> offered() != null);
        click(button(offered(), "立即更新"));
        // String.valueOf turns a null toast into the text null, so startsWith does not throw
        // before any toast has appeared.
        waitFor(() -> String.valueOf(lastToast()).startsWith("下载失败"));
        // A failed download starts no installer.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static void offer(String version, String apk) {
        // The row is appended to the live table, so the next check within the same test sees it.
        StubServer.table("appVersions").add(new JsonParser().parse("{\"platform\": 1, \"version\": \"" + version
                + "\", \"downloadPath\": \"" + apk + "\", \"versionInfo\": \"修复若干问题\"}"));
    }

    /** The update offer on show, if any. */
    private static Dialog offered() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only a CustomDialog that is still showing counts, since dismissed dialogs remain in
            // the shown list.
            if (dialog instanceof CustomDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    private static View button(Dialog dialog, String text) {
        // find searches the dialog's view tree for a view with the given text.
        return find(dialog.getWindow().getDecorView(), text);
    }
}
