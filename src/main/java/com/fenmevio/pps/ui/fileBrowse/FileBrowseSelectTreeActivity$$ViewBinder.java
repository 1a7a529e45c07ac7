/*
 * Connects the activity's title bar and tree list fields to the views with ids titleBar and
 * treeList. Both are looked up as required views, so bind stops with an error naming the field if
 * either is missing.
 */
package com.fenmevio.pps.ui.fileBrowse;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;

public class FileBrowseSelectTreeActivity$$ViewBinder<T extends com.fenmevio.pps.ui.fileBrowse.FileBrowseSelectTreeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.treeList, "field 'mTreeList'");
    target.mTreeList = finder.castView(view, R.id.treeList, "field 'mTreeList'");
  }

  /**
   * Clears both view references so the activity keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTreeList = null;
  }
}
