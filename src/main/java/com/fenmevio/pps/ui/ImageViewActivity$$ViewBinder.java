/*
 * Connects ImageViewActivity's annotated fields to views found by id in the given source. bind
 * looks up each id, fails with the quoted field description if the view is absent, and casts it to
 * the field's type. unbind sets the same three fields back to null.
 */
package com.fenmevio.pps.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.fenmevio.pps.widget.TitleBar;
import com.fenmevio.pps.widget.ViewPagerFixed;

public class ImageViewActivity$$ViewBinder<T extends ImageViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.image, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.image, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.image_num, "field 'img_num'");
    target.img_num = finder.castView(view, R.id.image_num, "field 'img_num'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.viewPager = null;
    target.img_num = null;
  }
}
