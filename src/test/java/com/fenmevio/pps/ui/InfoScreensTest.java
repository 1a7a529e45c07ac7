/*
 * Checks three informational screens with real decoding and downloads. The About screen and the
 * Download help screen must both show a QR code that decodes to the download page URL, and that
 * page must link the apk when fetched without a session. Each Help row must open a screen titled
 * after it. The manual and the FAQ must be saved to app storage at the size the stub serves, and
 * the notes must be listed one per row. The image viewer must keep a one-based counter as pages
 * change. The shared decode reads a QR code out of an image view's bitmap.
 */
package com.fenmevio.pps.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenmevio.pps.R;
import com.fenmevio.pps.ServerCase;
import com.fenmevio.pps.retrofit.ApiStores;
import com.fenmevio.pps.widget.ViewPagerFixed;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About, Help and the image viewer. */
public class InfoScreensTest extends ServerCase {

    @Test
    public void aboutShowsTextAndQrCodeOfDownloadPage() throws Exception {
        // No login is done here, so About must work without a session.
        AboutActivity about = launch(AboutActivity.class, intent(AboutActivity.class));
        assertEquals(app.getString(R.string.about_content), text(about, R.id.about));
        // The QR code is decoded from the drawn bitmap, so the test covers what is shown and not
        // only the URL passed in.
        assertEquals(ApiStores.CODE_URL, decode(about.findViewById(R.id.image_code)));
        // a phone that scans it has no session, and gets the page, which links the apk
        HttpURLConnection page = (HttpURLConnection) new URL(ApiStores.CODE_URL).openConnection();
        assertEquals(200, page.getResponseCode());
        try (Scanner body = new Scanner(page.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the Scanner return the whole body as one token.
            assertTrue(body.useDelimiter("\\A").next().contains("href=\"/appVersion/pps.apk\""));
        }
    }

    @Test
    public void helpRowsOpenTheirScreensWithTheServersContent() throws Exception {
        login("zhangsan", "123456");
        HelpActivity help = launch(HelpActivity.class, intent(HelpActivity.class));
        // rows and titles are parallel arrays, so row i must open a screen titled titles[i].
        int[] rows = {R.id.setting_help_operate, R.id.setting_help_deal, R.id.setting_help_notice, R.id.setting_help_download};
        String[] titles = {"操作手册", "常见问题及处理", "注意事项", "下载"};
        android.app.Activity[] screens = new android.app.Activity[rows.length];
        for (int i = 0; i < rows.length; i++) {
            click(help.findViewById(rows[i]));
            Intent next = shadowOf(help).getNextStartedActivity();
            // The started intent is only recorded, so the screen class it names is loaded and
            // launched by hand.
            android.app.Activity screen = launch(Class.forName(next.getComponent().getClassName())
                    .asSubclass(android.app.Activity.class), next);
            // The expected title is the assertion message, so a failure names the row that failed.
            assertTrue(titles[i], texts(screen.findViewById(R.id.titleBar)).contains(titles[i]));
            screens[i] = screen;
        }
        // the manual and the FAQ are fetched into the app's storage, the notes listed one to a row
        for (String pdf : new String[]{"manual.pdf", "faq.pdf"}) {
            // The size of the stub server's copy is the target size for the download.
            long served = new File("stubs/server/files/help/" + pdf).length();
            // The download is done when the stored copy has the same length, so a partly written
            // file keeps the wait going.
            waitFor(() -> new File(app.getFilesDir(), pdf).length() == served);
        }
        ListView notes = screens[2].findViewById(R.id.setting_help_listview);
        // The notes arrive asynchronously, so the test waits for the adapter to exist and to hold
        // three items.
        waitFor(() -> notes.getAdapter() != null && notes.getAdapter().getCount() == 3);
        assertEquals("拍照上传前请打开定位", notes.getAdapter().getItem(1));
        // The Download help screen shows the same code as About.
        assertEquals(ApiStores.CODE_URL, decode(screens[3].findViewById(R.id.image_code)));
    }

    @Test
    public void imageViewerPagesWithCounter() throws Exception {
        login("zhangsan", "123456");
        // One local path on external storage is followed by two server pictures, mixing both
        // sources in one pager.
        String local = new File(Environment.getExternalStorageDirectory(), "DCIM/a.png").getAbsolutePath();
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(local,
                ApiStores.BASE_PIC_URL + "b.png", ApiStores.BASE_PIC_URL + "c.png"));
        // Position 1 is zero-based, so the viewer opens on the second image and shows 2/3.
        ImageViewActivity viewer = launch(ImageViewActivity.class,
                intent(ImageViewActivity.class).putStringArrayListExtra("IMG_URL", urls).putExtra("position", 1));
        ViewPagerFixed pager = viewer.findViewById(R.id.image);
        assertEquals("2/3", text(viewer, R.id.image_num));
        assertEquals(3, pager.getAdapter().getCount());
        // The counter follows each page change: index 2 shows 3/3 and index 0 shows 1/3.
        pager.setCurrentItem(2);
        assertEquals("3/3", text(viewer, R.id.image_num));
        pager.setCurrentItem(0);
        assertEquals("1/3", text(viewer, R.id.image_num));
    }

    /** Reads the QR code an image view shows. */
    static String decode(ImageView view) throws Exception {
        // Assumes the view holds a BitmapDrawable, which is how the QR image is set.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Each pixel is one packed ARGB int, which is the form RGBLuminanceSource expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // The ZXing reader throws when no code is found, so a missing code fails the test instead
        // of returning null.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
