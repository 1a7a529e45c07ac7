/*
 * Screen that shows ApiStores.CODE_URL as a QR code under a title bar, and uses no presenter.
 */
package com.fenmevio.pps.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.retrofit.ApiStores;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.TitleBar;

/**
 * 下载: the app's download page as a QR code.
 */
public class HelpDownLoadActivity extends BaseActivity {

    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.image_code)
    ImageView codeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_download);
        // Must come after setContentView, because binding looks up the views in the layout that
        // was just set.
        ButterKnife.bind(this);
        initTitleBar(0, "下载", mTitleBar);
        initData();
    }

    @Override
    public void initData() {
        // Draws a 200 by 200 image; if Utils returns null, the image view keeps whatever the
        // layout gave it.
        Bitmap bitmap = Utils.createQRcodeImage(ApiStores.CODE_URL, 200, 200);
        if (bitmap != null) {
            codeImage.setImageBitmap(bitmap);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null, so this screen runs without a presenter.
        return null;
    }
}
