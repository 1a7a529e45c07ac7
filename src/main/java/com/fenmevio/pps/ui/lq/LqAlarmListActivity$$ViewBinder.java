/*
 * Connects the four view fields of LqAlarmListActivity to views in its layout and releases them
 * again. bind looks up each required view by resource id through the Finder and casts it to the
 * field's type. unbind nulls the same four fields, so the two methods must change together
 * whenever a field is added or removed.
 */
package com.fenmevio.pps.ui.lq;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;

import com.fenmevio.pps.R;
import com.fenmevio.pps.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LqAlarmListActivity$$ViewBinder<T extends LqAlarmListActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The layout id is R.id.tag while the target field is tagLayout; the message string names the
    // field.
    view = finder.findRequiredView(source, R.id.tag, "field 'tagLayout'");
    target.tagLayout = finder.castView(view, R.id.tag, "field 'tagLayout'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tagLayout = null;
  }
}
