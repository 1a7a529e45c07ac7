/*
 * Connects NoticeFragment's RecyclerView and SmartRefreshLayout fields to the views with the
 * matching ids in a source, casting each to its field type, and unbind nulls both so later
 * callbacks can tell the views are gone.
 */
package com.fenmevio.pps.ui.news;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;

public class NoticeFragment$$ViewBinder<T extends com.fenmevio.pps.ui.news.NoticeFragment> implements ButterKnife.ViewBinder<T> {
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
