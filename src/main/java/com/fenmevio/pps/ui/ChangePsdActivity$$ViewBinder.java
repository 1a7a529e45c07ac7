/*
 * Wires ChangePsdActivity's title bar and three password fields to their views, and routes clicks
 * on the change-password button to the activity's onClick.
 */
package com.fenmevio.pps.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmevio.pps.R;
import com.fenmevio.pps.widget.TitleBar;

public class ChangePsdActivity$$ViewBinder<T extends ChangePsdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.oldPsw, "field 'mEtOldPsw'");
    target.mEtOldPsw = finder.castView(view, R.id.oldPsw, "field 'mEtOldPsw'");
    view = finder.findRequiredView(source, R.id.newPsw, "field 'mEtNewPsw'");
    target.mEtNewPsw = finder.castView(view, R.id.newPsw, "field 'mEtNewPsw'");
    view = finder.findRequiredView(source, R.id.confirmPsw, "field 'mEtConfirmPsw'");
    target.mEtConfirmPsw = finder.castView(view, R.id.confirmPsw, "field 'mEtConfirmPsw'");
    // The button is looked up only to attach its listener, so unbind has no field to clear for it;
    // the debouncing listener turns a rapid double tap into a single onClick call.
    view = finder.findRequiredView(source, R.id.changePsw_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the four bound fields; the button's listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mEtOldPsw = null;
    target.mEtNewPsw = null;
    target.mEtConfirmPsw = null;
  }
}
