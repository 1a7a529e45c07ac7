/*
 * Connects AttendanceActivity's ten view fields to its layout. bind finds each required view by id
 * in source, casts it to the field's declared type and assigns it to target. The date text and the
 * clock-in button also get debouncing click listeners. Both listeners forward to
 * target.onViewClicked, which tells them apart by view id. unbind nulls every field that bind set.
 */
package com.fenmevio.pps.ui.attendance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmevio.pps.R;
import com.fenmevio.pps.widget.MyListView;
import com.fenmevio.pps.widget.TitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class AttendanceActivity$$ViewBinder<T extends AttendanceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView throw with the quoted description, so the layout must
   * contain all ten ids before bind is called.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.location, "field 'locationTv'");
    target.locationTv = finder.castView(view, R.id.location, "field 'locationTv'");
    view = finder.findRequiredView(source, R.id.checkOnWorkList, "field 'checkOnWorkList'");
    target.checkOnWorkList = finder.castView(view, R.id.checkOnWorkList, "field 'checkOnWorkList'");
    view = finder.findRequiredView(source, R.id.timeSelectBtn, "field 'timeSelect' and method 'onViewClicked'");
    target.timeSelect = finder.castView(view, R.id.timeSelectBtn, "field 'timeSelect'");
    // The debouncing listener ignores taps that come in quick succession, which limits repeated
    // pickers or submissions from a single double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.attendanceBtn, "field 'attendanceBtn' and method 'onViewClicked'");
    target.attendanceBtn = finder.castView(view, R.id.attendanceBtn, "field 'attendanceBtn'");
    // Shares onViewClicked with the date button; the switch there keys on R.id.attendanceBtn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.attendanceLin, "field 'attendanceLin'");
    target.attendanceLin = finder.castView(view, R.id.attendanceLin, "field 'attendanceLin'");
    view = finder.findRequiredView(source, R.id.historyLin, "field 'historyLin'");
    target.historyLin = finder.castView(view, R.id.historyLin, "field 'historyLin'");
    view = finder.findRequiredView(source, R.id.userNameStr, "field 'userNameStrTv'");
    target.userNameStrTv = finder.castView(view, R.id.userNameStr, "field 'userNameStrTv'");
    view = finder.findRequiredView(source, R.id.username, "field 'usernameTv'");
    target.usernameTv = finder.castView(view, R.id.username, "field 'usernameTv'");
    view = finder.findRequiredView(source, R.id.person_iv, "field 'personIv'");
    target.personIv = finder.castView(view, R.id.person_iv, "field 'personIv'");
  }

  /**
   * Only the references on target are cleared; the listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.locationTv = null;
    target.checkOnWorkList = null;
    target.timeSelect = null;
    target.attendanceBtn = null;
    target.attendanceLin = null;
    target.historyLin = null;
    target.userNameStrTv = null;
    target.usernameTv = null;
    target.personIv = null;
  }
}
