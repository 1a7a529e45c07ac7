/*
 * Connects a QueryActivity's fields to the views of its layout and later releases them. bind runs
 * once per target: for each view ID it asks the Finder for the view under source, casts it to the
 * field's type and stores it on the target. For the time, start time, end time and search button
 * views it also installs a click listener that forwards to target.onViewClicked. unbind clears the
 * same fields, so it must come after bind, and the target must not use those fields afterwards.
 */
package com.fenmevio.pps.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmevio.pps.R;

/**
 * The type bound T lets one binder serve QueryActivity or any subclass, writing its
 * package-visible fields directly.
 */
public class QueryActivity$$ViewBinder<T extends com.fenmevio.pps.ui.QueryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws with the quoted description when the ID is
   * absent under source. castView then throws the same way if the view is not of the field's
   * declared type, so a layout that drops or retypes any of these IDs fails here at bind time
   * rather than with a null field later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener below has to be attached before
    // view is reassigned to the next ID.
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    // The layout ID is dbSp while the field it fills is bdSp; the description string names the
    // field, not the ID.
    view = finder.findRequiredView(source, R.id.dbSp, "field 'bdSp'");
    target.bdSp = finder.castView(view, R.id.dbSp, "field 'bdSp'");
    view = finder.findRequiredView(source, R.id.mixSp, "field 'mixSp'");
    target.mixSp = finder.castView(view, R.id.mixSp, "field 'mixSp'");
    view = finder.findRequiredView(source, R.id.mixLin, "field 'mixLin'");
    target.mixLin = finder.castView(view, R.id.mixLin, "field 'mixLin'");
    view = finder.findRequiredView(source, R.id.carNumLin, "field 'carNumLin'");
    target.carNumLin = finder.castView(view, R.id.carNumLin, "field 'carNumLin'");
    view = finder.findRequiredView(source, R.id.carNumberSp, "field 'carNumberSp'");
    target.carNumberSp = finder.castView(view, R.id.carNumberSp, "field 'carNumberSp'");
    view = finder.findRequiredView(source, R.id.alarmLevelSp, "field 'alarmLevelSp'");
    target.alarmLevelSp = finder.castView(view, R.id.alarmLevelSp, "field 'alarmLevelSp'");
    view = finder.findRequiredView(source, R.id.alarmLevelLin, "field 'alarmLevelLin'");
    target.alarmLevelLin = finder.castView(view, R.id.alarmLevelLin, "field 'alarmLevelLin'");
    view = finder.findRequiredView(source, R.id.dealStatusSp, "field 'dealStatusSp'");
    target.dealStatusSp = finder.castView(view, R.id.dealStatusSp, "field 'dealStatusSp'");
    view = finder.findRequiredView(source, R.id.dealStatusLin, "field 'dealStatusLin'");
    target.dealStatusLin = finder.castView(view, R.id.dealStatusLin, "field 'dealStatusLin'");
    // The description names both the field and the click method because this one view feeds both;
    // the same pattern repeats for start_time, end_time and searchBtn.
    view = finder.findRequiredView(source, R.id.time, "field 'time' and method 'onViewClicked'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    // The debouncing listener suppresses clicks that arrive in quick succession, so a fast double
    // tap opens only one date picker. The final target is captured so the anonymous class can call
    // back long after bind has returned.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.timeLin, "field 'timeLin'");
    target.timeLin = finder.castView(view, R.id.timeLin, "field 'timeLin'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.startTimeLin, "field 'startTimeLin'");
    target.startTimeLin = finder.castView(view, R.id.startTimeLin, "field 'startTimeLin'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onViewClicked'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.endTimeLin, "field 'endTimeLin'");
    target.endTimeLin = finder.castView(view, R.id.endTimeLin, "field 'endTimeLin'");
    view = finder.findRequiredView(source, R.id.searchBtn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = finder.castView(view, R.id.searchBtn, "field 'searchBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.carAlarmTypeSp, "field 'carAlarmTypeSp'");
    target.carAlarmTypeSp = finder.castView(view, R.id.carAlarmTypeSp, "field 'carAlarmTypeSp'");
    view = finder.findRequiredView(source, R.id.carAlarmTypeLin, "field 'carAlarmTypeLin'");
    target.carAlarmTypeLin = finder.castView(view, R.id.carAlarmTypeLin, "field 'carAlarmTypeLin'");
    view = finder.findRequiredView(source, R.id.carNumberLin2, "field 'carNumberLin2'");
    target.carNumberLin2 = finder.castView(view, R.id.carNumberLin2, "field 'carNumberLin2'");
    view = finder.findRequiredView(source, R.id.carNumberEd, "field 'carNumberEd'");
    target.carNumberEd = finder.castView(view, R.id.carNumberEd, "field 'carNumberEd'");
  }

  /**
   * Nulls each of the 21 fields bind assigned, so the activity keeps no references to its views
   * once unbound; any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.bdSp = null;
    target.mixSp = null;
    target.mixLin = null;
    target.carNumLin = null;
    target.carNumberSp = null;
    target.alarmLevelSp = null;
    target.alarmLevelLin = null;
    target.dealStatusSp = null;
    target.dealStatusLin = null;
    target.time = null;
    target.timeLin = null;
    target.startTime = null;
    target.startTimeLin = null;
    target.endTime = null;
    target.endTimeLin = null;
    target.searchBtn = null;
    target.carAlarmTypeSp = null;
    target.carAlarmTypeLin = null;
    target.carNumberLin2 = null;
    target.carNumberEd = null;
  }
}
