/*
 * Wires LoginActivity's username, password, loginBtn and checkBox fields to their views by id,
 * failing with the quoted description if a view is missing. It also routes loginBtn clicks to
 * onViewClicked. unbind nulls the four fields but leaves the click listener on the button.
 */
package com.fenmevio.pps.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmevio.pps.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = finder.castView(view, R.id.loginBtn, "field 'loginBtn'");
    // The debouncing listener drops a click that arrives while an earlier bound click is still
    // being handled, which limits repeated login requests from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.remember, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.remember, "field 'checkBox'");
  }

  @Override public void unbind(T target) {
    target.username = null;
    target.password = null;
    target.loginBtn = null;
    target.checkBox = null;
  }
}
