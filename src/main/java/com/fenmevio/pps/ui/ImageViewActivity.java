/*
 * Shows a swipeable, zoomable gallery of images whose paths or URLs arrive in the launching
 * Intent, starting at a given index under a "current/total" counter. onCreate binds views, then
 * runs initTitleBar, initData and initView in that order. initData must come before initView
 * because the counter and the adapter read imgUrl and position. MyPagerAdapter builds one
 * PhotoView page per entry. It loads local pictures directly and fetches remote URLs with the
 * saved session cookie attached.
 */
package com.fenmevio.pps.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.fenmevio.pps.MyApplication;
import com.fenmevio.pps.R;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.TitleBar;
import com.fenmevio.pps.widget.ViewPagerFixed;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ImageViewActivity extends BaseActivity {

    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.image)
    ViewPagerFixed viewPager;
    @Bind(R.id.image_num)
    TextView img_num;

    /**
     * Must be supplied through the IMG_URL extra, because initView and getCount both call size()
     * on it.
     */
    private ArrayList<String> imgUrl;
    /**
     * Starting page index taken from the position extra; it is not updated when the user swipes.
     */
    private int position;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        initView();
    }

    public void initTitleBar() {
        mTitleBar.setImmersive(true);
        mTitleBar.setBackgroundColor(Color.parseColor("#0c84d2"));
        mTitleBar.setLeftImageResource(R.drawable.ic_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setTitle("图片详情");
        mTitleBar.setTitleColor(Color.WHITE);
    }

    @Override
    public void initView() {
        // The int sum is formed before the strings join, so position 2 with five images reads
        // "3/5".
        img_num.setText(position+1+"/"+imgUrl.size());
        MyPagerAdapter adapter = new MyPagerAdapter();
        viewPager.setAdapter(adapter);
        // This is set before the listener is added, so onPageSelected does not fire for the
        // starting page, and the counter text above covers it.
        viewPager.setCurrentItem(position,true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Here position is the newly shown page and hides the field of the same name.
            @Override
            public void onPageSelected(int position) {
                img_num.setText(position+1+"/"+imgUrl.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        super.initView();
    }



    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgUrl.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // matches each key to its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //将一个view 添加到viewPager, 并且将这个view返回
            //1. 将一个布局转换成view对象
            View view = LayoutInflater.from(ImageViewActivity.this).inflate(R.layout.item_view_pager, null);

            //2. 找到对应控件, 然后设置相应内容
            PhotoView imageView = (PhotoView) view.findViewById(R.id.item_image);
            //图片路径
            if(Utils.isLocalPicture(imgUrl.get(position))){
                // Pictures that Utils.isLocalPicture accepts are loaded by path with no extra
                // headers.
                Glide.with(ImageViewActivity.this)//上下文
                        .load(imgUrl.get(position))//网址
                        .centerCrop()//图片等比例
                        .into(imageView);
            }else {
                // Remote images are requested with the stored sessionId sent as the cookie header,
                // so each request carries the logged-in session.
                String sessionId = PreferencesUtils.getString(MyApplication.getContext(), "sessionId");
                GlideUrl glideUrl = new GlideUrl(imgUrl.get(position), new LazyHeaders.Builder()
                        .addHeader("cookie", sessionId)
                        .build());
                Glide.with(ImageViewActivity.this)//上下文
                        .load(glideUrl)//网址
                        .centerCrop()//图片等比例
                        .into(imageView);
            }

            // The page must be attached to the container before it is returned as the key;
            // destroyItem later removes this same view.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Each extra is read only when present; a missing position leaves the field at 0, the
        // first image.
        if (intent.getExtras() != null && intent.hasExtra("IMG_URL")){
            imgUrl = intent.getStringArrayListExtra("IMG_URL");
        }
        if (intent.getExtras() != null && intent.hasExtra("position")){
            position = intent.getIntExtra("position",0);
        }
        super.initData();
    }

    /**
     * Returns no presenter, since this screen only displays images.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
