/*
 * Attaches SwAggFragment's recyclerView and refreshLayout fields to the views with matching IDs
 * inside source. It fails with the quoted field name if either view is missing or cannot be cast,
 * and unbind sets both fields back to null.
 */
package com.fenmevio.pps.ui.sw;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SwAggFragment$$ViewBinder<T extends SwAggFragment> implements ButterKnife.ViewBinder<T> {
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
