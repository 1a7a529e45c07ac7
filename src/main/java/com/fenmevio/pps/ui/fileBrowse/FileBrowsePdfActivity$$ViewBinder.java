/*
 * Fills FileBrowsePdfActivity's title bar and PDF view fields from the given source, and unbind
 * nulls both. A missing id makes findRequiredView fail the bind.
 */
package com.fenmevio.pps.ui.fileBrowse;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;

public class FileBrowsePdfActivity$$ViewBinder<T extends FileBrowsePdfActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.pdfView, "field 'mPdfView'");
    target.mPdfView = finder.castView(view, R.id.pdfView, "field 'mPdfView'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mPdfView = null;
  }
}
