/*
 * Connects the alarm details activity's thirteen view fields to views looked up by id in the given
 * source, and wires two of those views to the activity's handlers. bind fills every field in one
 * pass and must run before the activity touches them. unbind sets the same fields back to null, so
 * the activity no longer holds the views.
 */
package com.fenmevio.pps.ui.sw;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmevio.pps.R;
import com.fenmevio.pps.widget.MyGridView;
import com.fenmevio.pps.widget.MyListView;
import com.fenmevio.pps.widget.TitleBar;

/**
 * Typed on T so the same binding serves the activity or any subclass of it. Every field it assigns
 * is a package-visible field of SwAlarmDetailsActivity.
 */
public class SwAlarmDetailsActivity$$ViewBinder<T extends SwAlarmDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps. findRequiredView locates the view by id, and the quoted text
    // names the field in the error raised when the id is absent. castView then converts the view
    // to the field's declared type.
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
    // The grid passes only the clicked position (p2) to onItemClick; the clicked view and the row
    // id are ignored.
    view = finder.findRequiredView(source, R.id.picGv, "field 'picGv' and method 'onItemClick'");
    target.picGv = finder.castView(view, R.id.picGv, "field 'picGv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.alarmDealBtn, "field 'alarmDealBtn' and method 'onViewClicked'");
    target.alarmDealBtn = finder.castView(view, R.id.alarmDealBtn, "field 'alarmDealBtn'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on the deal
    // button calls onViewClicked once instead of submitting twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.dealLin, "field 'dealLin'");
    target.dealLin = finder.castView(view, R.id.dealLin, "field 'dealLin'");
    // Field names and ids differ here: alarmLevel is bound from alarmLevel_sw and dealText from
    // dealtext.
    view = finder.findRequiredView(source, R.id.alarmLevel_sw, "field 'alarmLevel'");
    target.alarmLevel = finder.castView(view, R.id.alarmLevel_sw, "field 'alarmLevel'");
    view = finder.findRequiredView(source, R.id.dealtext, "field 'dealText'");
    target.dealText = finder.castView(view, R.id.dealtext, "field 'dealText'");
  }

  @Override
  public void unbind(T target) {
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
    target.dealText = null;
  }
}
