/*
 * Tests the scan flow started from the main screen: the picked picture is searched for a QR code,
 * which either opens a page screen or is reported with a toast. pick launches the scan screen,
 * checks that it asked the image selector for a result, and hands back one file path as if the
 * user had chosen it. picture turns a bitmap into such a path.
 */
package com.fenmevio.pps.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenmevio.pps.R;
import com.fenmevio.pps.ServerCase;
import com.fenmevio.pps.ui.MainActivity;
import com.fenmevio.pps.ui.ScanActivity;
import com.fenmevio.pps.ui.carmanager.CarMapActivity;
import com.fenmevio.pps.utils.Utils;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's scan: a picture of a QR code opens the page it names. */
public class ScanTest extends ServerCase {

    private static final String PAGE = "http://203.0.113.10:8000/news/1.html";

    @Test
    public void pictureOfAQrCodeOpensItsPage() throws Exception {
        MainActivity main = launch(MainActivity.class, login("zhangsan", "123456"));
        click(action(main));
        // The main screen's action control starts the scan screen.
        assertStarted(main, ScanActivity.class);

        // The QR image comes from the app's own encoder, so decoding it must give back exactly the
        // same text.
        ScanActivity scan = pick(picture("qr.png", Utils.createQRcodeImage(PAGE, 300, 300)));
        Intent opened = shadowOf(scan).getNextStartedActivity();
        // The decoded text goes to the map screen under the barcode extra, and the scan screen
        // then finishes.
        assertEquals(CarMapActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(PAGE, opened.getStringExtra("barcode"));
        assertTrue(scan.isFinishing());

        CarMapActivity page = launch(CarMapActivity.class, opened);
        assertTrue(texts(page.findViewById(R.id.titleBar)).contains("随手拍详情"));
        // The web view sits two levels deep inside the webLin container, so it is reached by child
        // index.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) page.findViewById(R.id.webLin)).getChildAt(0)).getChildAt(0);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pictureWithoutACodeIsToldOf() throws Exception {
        login("zhangsan", "123456");
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // An all-white bitmap holds no code to find.
        blank.eraseColor(0xffffffff);
        ScanActivity scan = pick(picture("blank.png", blank));
        assertEquals("未识别到二维码", lastToast());
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertTrue(scan.isFinishing());
    }

    /** Opens the scan screen, which asks the photo picker for one picture, and answers the picker with it. */
    private ScanActivity pick(String path) {
        ScanActivity scan = launch(ScanActivity.class, intent(ScanActivity.class));
        // The scan screen starts the picker for a result as soon as it is launched.
        ShadowActivity.IntentForResult picker = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(ImgSelActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The queue is cleared so that the test later sees only what the scan screen starts after
        // the result.
        shadowOf(scan).clearNextStartedActivities();
        // The picker's result holds the chosen paths as a string list under result; one path is
        // given.
        shadowOf(scan).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(path))));
        return scan;
    }
}
