package com.fenmevio.pps.ui.fileBrowse;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.mvpview.DownLoadView;
import com.fenmevio.pps.presenter.DownLoadPresent;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.TitleBar;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 文件预览: fetches the PDF named by the "filePath" extra (a path on the server, or a full address), keeps it in
 * the app's storage under its own name and shows it in the PDF view. A failed fetch shows its message.
 */
public class FileBrowsePdfActivity extends BaseActivity<DownLoadPresent> implements DownLoadView {
    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.pdfView)
    PDFView mPdfView;

    private File mFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filebrowse_pdf);
        ButterKnife.bind(this);
        initTitleBar(0, "文件预览", mTitleBar);
        initData();
    }

    @Override
    public void initData() {
        String filePath = getIntent().getStringExtra("filePath");
        mFile = new File(getFilesDir(), new File(filePath).getName());
        mvpPresenter.downLoad(filePath);
    }

    @Override
    protected DownLoadPresent createPresenter() {
        return new DownLoadPresent(this);
    }

    @Override
    public void downLoadSucceed(ResponseBody responseBody) {
        showPdf(this, responseBody, mFile, mPdfView, this);
    }

    /**
     * Keeps the body in the file and shows it in the PDF view. The body streams from the network, so it is written out
     * on a thread of its own; the view is handed the file back on the main thread, a failed write its message.
     */
    public static void showPdf(final Activity activity, final ResponseBody responseBody, final File file,
                               final PDFView pdfView, final DownLoadView view) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = responseBody.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } catch (final IOException e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.downLoadFailed(e.getMessage());
                        }
                    });
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pdfView.fromFile(file).load();
                    }
                });
            }
        }).start();
    }

    @Override
    public void downLoadFailed(String msg) {
        Utils.toast(this, msg);
    }
}
