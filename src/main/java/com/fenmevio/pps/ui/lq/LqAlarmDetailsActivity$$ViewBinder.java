/*
 * Connects the thirteen view fields of the alarm details activity to their layout views and
 * attaches the activity's two event handlers. Each view is looked up as required, so bind stops
 * with an error naming the field if the layout lacks it, and is then cast to the field's type. The
 * picture grid and the deal button also get listeners that forward to the activity.
 */
package com.fenmevio.pps.ui.lq;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmevio.pps.R;

public class LqAlarmDetailsActivity$$ViewBinder<T extends com.fenmevio.pps.ui.lq.LqAlarmDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.alarmTime, "field 'alarmTime'");
    target.alarmTime = finder.castView(view, R.id.alarmTime, "field 'alarmTime'");
    view = finder.findRequiredView(source, R.id.alarmContent, "field 'alarmContent'");
    target.alarmContent = finder.castView(view, R.id.alarmContent, "field 'alarmContent'");
    view = finder.findRequiredView(source, R.id.historyListView, "field 'historyListView'");
    target.historyListView = finder.castView(view, R.id.historyListView, "field 'historyListView'");
    view = finder.findRequiredView(source, R.id.historyLin, "field 'historyLin'");
    target.historyLin = finder.castView(view, R.id.historyLin, "field 'historyLin'");
    view = finder.findRequiredView(source, R.id.titleMsg, "field 'titleMsg'");
    target.titleMsg = finder.castView(view, R.id.titleMsg, "field 'titleMsg'");
    view = finder.findRequiredView(source, R.id.dealSuggestion, "field 'dealSuggestion'");
    target.dealSuggestion = finder.castView(view, R.id.dealSuggestion, "field 'dealSuggestion'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    // Item taps on the picture grid pass only the tapped position (p2) on to onItemClick; the
    // other listener arguments are dropped.
    view = finder.findRequiredView(source, R.id.picGv, "field 'picGv' and method 'onItemClick'");
    target.picGv = finder.castView(view, R.id.picGv, "field 'picGv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p2);
        }
      });
    // The deal button uses ButterKnife's debouncing listener, so rapid repeat taps are dropped
    // instead of each reaching onViewClicked.
    view = finder.findRequiredView(source, R.id.alarmDealBtn, "field 'alarmDealBtn' and method 'onViewClicked'");
    target.alarmDealBtn = finder.castView(view, R.id.alarmDealBtn, "field 'alarmDealBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.dealLin, "field 'dealLin'");
    target.dealLin = finder.castView(view, R.id.dealLin, "field 'dealLin'");
    view = finder.findRequiredView(source, R.id.alarmLevel, "field 'alarmLevel'");
    target.alarmLevel = finder.castView(view, R.id.alarmLevel, "field 'alarmLevel'");
    // The view with id dealT is stored in the field named dealtext.
    view = finder.findRequiredView(source, R.id.dealT, "field 'dealtext'");
    target.dealtext = finder.castView(view, R.id.dealT, "field 'dealtext'");
  }

  /**
   * Clears only the field references; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.alarmTime = null;
    target.alarmContent = null;
    target.historyListView = null;
    target.historyLin = null;
    target.titleMsg = null;
    target.dealSuggestion = null;
    target.remark = null;
    target.picGv = null;
    target.alarmDealBtn = null;
    target.dealLin = null;
    target.alarmLevel = null;
    target.dealtext = null;
  }
}
