/*
 * Connects the fragment's annotated fields to views in the inflated layout. bind looks up the
 * recycler view and the refresh layout by id, fails if either is absent, and casts each into the
 * target. unbind clears both fields so the target no longer holds those views.
 */
package com.fenmevio.pps.ui.sw;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SwWeightFragment$$ViewBinder<T extends com.fenmevio.pps.ui.sw.SwWeightFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
