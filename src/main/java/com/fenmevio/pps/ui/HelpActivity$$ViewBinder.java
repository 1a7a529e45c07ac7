/*
 * Binds HelpActivity's title bar and three help rows, and sends clicks on those rows, plus a
 * fourth unstored view, to the activity's single OnClick handler.
 */
package com.fenmevio.pps.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmevio.pps.R;
import com.fenmevio.pps.widget.TitleBar;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    // The same view is both stored in a field and given a listener, so the binding message names
    // both.
    view = finder.findRequiredView(source, R.id.setting_help_operate, "field 'operate' and method 'OnClick'");
    target.operate = finder.castView(view, R.id.setting_help_operate, "field 'operate'");
    // Each listener is debounced, so a rapid double tap produces a single OnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_help_download, "field 'download' and method 'OnClick'");
    target.download = finder.castView(view, R.id.setting_help_download, "field 'download'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_help_notice, "field 'notice' and method 'OnClick'");
    target.notice = finder.castView(view, R.id.setting_help_notice, "field 'notice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The deal row is found only to attach the listener; it has no field, which is why unbind does
    // not clear it.
    view = finder.findRequiredView(source, R.id.setting_help_deal, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.operate = null;
    target.download = null;
    target.notice = null;
  }
}
