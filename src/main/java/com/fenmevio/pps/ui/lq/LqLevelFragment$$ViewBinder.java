/*
 * Connects LqLevelFragment's recyclerView and refreshLayout fields to views in the fragment's root
 * view, and releases them. bind finds and casts each required view by id through the Finder;
 * unbind nulls the same two fields.
 */
package com.fenmevio.pps.ui.lq;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LqLevelFragment$$ViewBinder<T extends LqLevelFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
