/*
 * Fills the alarm screen's four view fields from its content: bind looks up each id in source,
 * casts it to the field's type and assigns it, and unbind sets the same four fields back to null.
 */
package com.fenmevio.pps.ui.carmanager;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;

public class CarAlarmActivity$$ViewBinder<T extends com.fenmevio.pps.ui.carmanager.CarAlarmActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name, so a layout error shows
    // up at bind time.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tag, "field 'tagLayout'");
    target.tagLayout = finder.castView(view, R.id.tag, "field 'tagLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tagLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
