/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout by id in the view passed to
 * ButterKnife.bind(this, view), failing if either is missing, and nulls both on unbind, which
 * LqWeightFragment triggers from onDestroyView so its later null checks see the views gone.
 */
package com.fenmevio.pps.ui.lq;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LqWeightFragment$$ViewBinder<T extends LqWeightFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.<SmartRefreshLayout>castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
