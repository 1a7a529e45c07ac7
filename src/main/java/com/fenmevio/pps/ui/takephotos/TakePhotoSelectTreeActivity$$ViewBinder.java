/*
 * Binds TakePhotoSelectTreeActivity's title bar and tree list to their layout views by id, casting
 * each to its field type, and clears both in unbind.
 */
package com.fenmevio.pps.ui.takephotos;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;

public class TakePhotoSelectTreeActivity$$ViewBinder<T extends com.fenmevio.pps.ui.takephotos.TakePhotoSelectTreeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.treeList, "field 'mTreeList'");
    target.mTreeList = finder.castView(view, R.id.treeList, "field 'mTreeList'");
  }

  /**
   * Leaves the activity without view references once called.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mTreeList = null;
  }
}
