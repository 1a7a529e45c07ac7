/*
 * Connects CarListActivity's annotated fields to views in its layout: bind looks up each view by
 * id in the given source, casts it to the field's type and stores it on the target, and unbind
 * clears those same six fields.
 */
package com.fenmevio.pps.ui.carmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.fenmevio.pps.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CarListActivity$$ViewBinder<T extends CarListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent, and the quoted string names the field in that
   * error message; carTypeSp is bound from the carType id, not from an id matching its field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.dbSp, "field 'dbSp'");
    target.dbSp = finder.castView(view, R.id.dbSp, "field 'dbSp'");
    view = finder.findRequiredView(source, R.id.carType, "field 'carTypeSp'");
    target.carTypeSp = finder.castView(view, R.id.carType, "field 'carTypeSp'");
    view = finder.findRequiredView(source, R.id.carNumber, "field 'carNumber'");
    target.carNumber = finder.castView(view, R.id.carNumber, "field 'carNumber'");
  }

  /**
   * Setting every bound field back to null drops the target's references to its views once they
   * are no longer in use.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.dbSp = null;
    target.carTypeSp = null;
    target.carNumber = null;
  }
}
