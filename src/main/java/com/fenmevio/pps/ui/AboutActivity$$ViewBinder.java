/*
 * Connects AboutActivity's title bar, about-text view and code image fields to views found in the
 * source by id, and clears those three fields again on unbind.
 */
package com.fenmevio.pps.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.fenmevio.pps.widget.TitleBar;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing view fails the bind; castView then assigns the view to
   * the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.about, "field 'mTvAbout'");
    target.mTvAbout = finder.castView(view, R.id.about, "field 'mTvAbout'");
    view = finder.findRequiredView(source, R.id.image_code, "field 'code_image'");
    target.code_image = finder.castView(view, R.id.image_code, "field 'code_image'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvAbout = null;
    target.code_image = null;
  }
}
