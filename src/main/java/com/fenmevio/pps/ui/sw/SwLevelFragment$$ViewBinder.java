/*
 * Binds SwLevelFragment's list and refresh layout fields to the views with those ids inside the
 * fragment's inflated view, throwing through findRequiredView if either is absent. unbind, which
 * the fragment calls from onDestroyView, sets both fields back to null.
 */
package com.fenmevio.pps.ui.sw;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SwLevelFragment$$ViewBinder<T extends SwLevelFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
