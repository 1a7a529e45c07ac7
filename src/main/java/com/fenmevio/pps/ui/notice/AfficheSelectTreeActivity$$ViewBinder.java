/*
 * Looks up the title bar and tree list in the given source by id, casts them and stores them in
 * the activity's fields; unbind sets both fields back to null.
 */
package com.fenmevio.pps.ui.notice;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.fenmevio.pps.widget.TitleBar;

public class AfficheSelectTreeActivity$$ViewBinder<T extends AfficheSelectTreeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when the id is absent, so the layout has to hold both
    // views.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.treeList, "field 'mTreeList'");
    target.mTreeList = finder.castView(view, R.id.treeList, "field 'mTreeList'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mTreeList = null;
  }
}
