/*
 * Connects QualitySelectDetailActivity's four annotated view fields to views found in the given
 * source, and clears them again. bind looks up each view by ID through the finder, which fails
 * with the quoted field description when the view is missing, then casts the view to the field's
 * type. unbind nulls the same four fields.
 */
package com.fenmevio.pps.ui.qultitycheck;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.fenmevio.pps.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QualitySelectDetailActivity$$ViewBinder<T extends QualitySelectDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.dbSp, "field 'dbSp'");
    target.dbSp = finder.castView(view, R.id.dbSp, "field 'dbSp'");
  }

  @Override
  public void unbind(T target) {
    // After this, the activity's null checks on refreshLayout are what stop its reply callbacks
    // from touching the view.
    target.mTitleBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.dbSp = null;
  }
}
