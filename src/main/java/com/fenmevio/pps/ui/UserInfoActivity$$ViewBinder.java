/*
 * Connects UserInfoActivity's view fields to its layout. bind looks up each required view by id in
 * source, casts it to the field's type and stores it on target. It also routes taps on the
 * password-change row through a debouncing listener to target.onClick. unbind clears the same four
 * fields, so bind has to run after the layout is set.
 */
package com.fenmevio.pps.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmevio.pps.R;
import com.fenmevio.pps.widget.TitleBar;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.username, "field 'mTvUsername'");
    target.mTvUsername = finder.castView(view, R.id.username, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.dept, "field 'mTvDept'");
    target.mTvDept = finder.castView(view, R.id.dept, "field 'mTvDept'");
    // This description names both the field and the click method. ButterKnife puts it in the error
    // it throws when the id is missing.
    view = finder.findRequiredView(source, R.id.changePsw, "field 'mChangePswBtn' and method 'onClick'");
    target.mChangePswBtn = finder.castView(view, R.id.changePsw, "field 'mChangePswBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvUsername = null;
    target.mTvDept = null;
    target.mChangePswBtn = null;
  }
}
