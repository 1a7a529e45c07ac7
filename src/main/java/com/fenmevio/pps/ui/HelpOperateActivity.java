/*
 * Downloads and displays a help PDF using two presenter requests. First it asks the presenter for
 * the file's path, sending the saved user id and the type. helpSucceed then picks a local file in
 * app storage named after the last path segment and asks the presenter to download that path.
 * downLoadSucceed passes the body, the target file and the PDF view to
 * FileBrowsePdfActivity.showPdf.
 */
package com.fenmevio.pps.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.fenmevio.pps.R;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.mvpview.HelpView;
import com.fenmevio.pps.presenter.HelpPresent;
import com.fenmevio.pps.ui.fileBrowse.FileBrowsePdfActivity;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.TitleBar;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class HelpOperateActivity extends BaseActivity<HelpPresent> implements HelpView {
    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.pdfView)
    PDFView mPdfView;
    /**
     * The value is read from the intent extra and defaults to 0 when the extra is absent; it
     * selects both the title and the document requested.
     */
    private int type = 0;  //0 表示操作手册  1表示常见问题及处理
    private File mFile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_operate);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type",0);
        initTitleBar(0,type == 0?"操作手册":"常见问题及处理",mTitleBar);
        initDatas();
    }

    protected void initTitleBar() {
        type = getIntent().getIntExtra("type",0);
        mTitleBar.setBackgroundColor(Color.parseColor("#0c84d2"));
        mTitleBar.setTitle(type== 0?"操作手册":"常见问题及处理");
        mTitleBar.setTitleColor(Color.WHITE);
        mTitleBar.setLeftImageResource(R.drawable.ic_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpOperateActivity.this.finish();
            }
        });
    }

    protected void initDatas() {
        getPdfViewPath();
    }

    @Override
    protected HelpPresent createPresenter() {
        return new HelpPresent(this);
    }

    /*
    *  @_Params
    *     1.操作手册路径
     */
    private void getPdfViewPath() {
        long userId = PreferencesUtils.getLong(this,"userId");
        Map<String,String> params = new HashMap<>();
        params.put("userId",String.valueOf(userId));
        // The type is sent as "0" or "1", so the same call fetches the path of either document.
        params.put("type",String.valueOf(type));
        mvpPresenter.getHelpFile(params);
    }
    private void getPDFView(String operateManual) {
        // mFile must be set before the download starts, because downLoadSucceed reads it; for
        // example, a path ending in /docs/manual.pdf maps to manual.pdf in getFilesDir().
        mFile = new File(getFilesDir(), new File(operateManual).getName());
        mvpPresenter.downLoad(operateManual);
}

    @Override
    public void helpSucceed(String path) {
        getPDFView(path);
    }

    @Override
    public void downLoadSucceed(ResponseBody responseBody) {
        FileBrowsePdfActivity.showPdf(this, responseBody, mFile, mPdfView, this);
    }

    @Override
    public void downLoadFailed(String msg) {
        Utils.toast(this, msg);
    }
}
