/*
 * Shows the app's about screen. After inflating the layout and binding views, it sets up the title
 * bar through the base class, fills in the about text and renders a QR code image that points to a
 * download page.
 */
package com.fenmevio.pps.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.TitleBar;

public class AboutActivity extends BaseActivity {
    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.about)
    TextView mTvAbout;
    @Bind(R.id.image_code)
    ImageView code_image;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView so the views exist; the title bar setup and initData
        // below both use the bound fields.
        ButterKnife.bind(this);
        initTitleBar(0,"关于应用",mTitleBar);
        initData();
    }

    protected void initTitleBar() {
        mTitleBar.setBackgroundColor(Color.parseColor("#0c84d2"));
        mTitleBar.setTitle("关于应用");
        mTitleBar.setTitleColor(Color.WHITE);
        mTitleBar.setDividerColor(Color.GRAY);
        mTitleBar.setLeftImageResource(R.drawable.ic_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.this.finish();
            }
        });
    }

    @Override
    public void initData() {
        mTvAbout.setText(R.string.about_content);
        Bitmap bitmap = Utils.createQRcodeImage("http://203.0.113.10:8000/appView/download.html",200,200);
        // The QR bitmap is 200 by 200 pixels; when the helper returns null, the image view is left
        // as the layout defines it.
        if (bitmap != null){
            code_image.setImageBitmap(bitmap);
        }
    }

    /**
     * Returns null because this screen only shows static text and a locally built image.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
