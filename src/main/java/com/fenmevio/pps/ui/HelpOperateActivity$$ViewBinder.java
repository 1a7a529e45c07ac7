/*
 * Attaches HelpOperateActivity's title bar and PDF view to their views by id and clears both on
 * unbind.
 */
package com.fenmevio.pps.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.fenmevio.pps.R;
import com.fenmevio.pps.widget.TitleBar;

public class HelpOperateActivity$$ViewBinder<T extends HelpOperateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    // This lookup is required, so a layout without this id fails the bind before the activity
    // starts its requests.
    view = finder.findRequiredView(source, R.id.pdfView, "field 'mPdfView'");
    target.mPdfView = finder.castView(view, R.id.pdfView, "field 'mPdfView'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mPdfView = null;
  }
}
