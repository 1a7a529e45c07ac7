/*
 * Binds the title bar and the QR image view of HelpDownLoadActivity by id into its fields, and
 * clears them again on unbind.
 */
package com.fenmevio.pps.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;

public class HelpDownLoadActivity$$ViewBinder<T extends HelpDownLoadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the layout has no view with that id.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.image_code, "field 'codeImage'");
    target.codeImage = finder.castView(view, R.id.image_code, "field 'codeImage'");
  }

  /**
   * Nulls both fields so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.codeImage = null;
  }
}
