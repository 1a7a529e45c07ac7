/*
 * Connects TakePhotoListActivity's title bar, search box, refresh layout and list to their layout
 * views, casting each to its field type, and clears all four in unbind.
 */
package com.fenmevio.pps.ui.takephotos;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;

public class TakePhotoListActivity$$ViewBinder<T extends com.fenmevio.pps.ui.takephotos.TakePhotoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.take_photo_et_search, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.take_photo_et_search, "field 'mSearchEt'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mSearchEt = null;
    // After this runs refreshLayout is null, which the activity's network callbacks check for
    // before stopping the indicators.
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
