/*
 * Attaches a MineFragment's view fields and click handlers to a view tree. bind looks up each
 * required view by resource id through the Finder and casts it into the matching field on the
 * target. For six of those views it also attaches a listener that forwards the click to the
 * target's single onClick. unbind clears the same nine fields, so bind must run before any field
 * is read and unbind after the views are gone.
 */
package com.fenmevio.pps.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmevio.pps.R;
import com.fenmevio.pps.widget.TitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment$$ViewBinder<T extends com.fenmevio.pps.ui.MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target rather than view, so
    // reassigning view later does not change which method a click reaches.
    View view;
    // findRequiredView throws with the given description when the id is absent, so a layout
    // missing any of these ids fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.setting_head_iv, "field 'mHeadImage' and method 'onClick'");
    target.mHeadImage = finder.castView(view, R.id.setting_head_iv, "field 'mHeadImage'");
    // The debouncing listener drops rapid repeat clicks, so a double tap on the portrait starts
    // the photo picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_head_name, "field 'mHeadName'");
    target.mHeadName = finder.castView(view, R.id.setting_head_name, "field 'mHeadName'");
    view = finder.findRequiredView(source, R.id.setting_userInfo, "field 'mUserInfoBtn' and method 'onClick'");
    target.mUserInfoBtn = finder.castView(view, R.id.setting_userInfo, "field 'mUserInfoBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_version, "field 'mVersionBtn' and method 'onClick'");
    target.mVersionBtn = finder.castView(view, R.id.setting_version, "field 'mVersionBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_versionCode, "field 'mVersionCode'");
    target.mVersionCode = finder.castView(view, R.id.setting_versionCode, "field 'mVersionCode'");
    view = finder.findRequiredView(source, R.id.setting_about, "field 'mAboutBtn' and method 'onClick'");
    target.mAboutBtn = finder.castView(view, R.id.setting_about, "field 'mAboutBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_help, "field 'mHelpBtn' and method 'onClick'");
    target.mHelpBtn = finder.castView(view, R.id.setting_help, "field 'mHelpBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The logout button is bound last but follows the same find, cast and listener pattern as the
    // other clickable rows.
    view = finder.findRequiredView(source, R.id.outLoginBtn, "field 'outLoginBtn' and method 'onClick'");
    target.outLoginBtn = finder.castView(view, R.id.outLoginBtn, "field 'outLoginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The listeners stay on the views and still hold target until those
   * views are released.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.mHeadImage = null;
    target.mHeadName = null;
    target.mUserInfoBtn = null;
    target.mVersionBtn = null;
    target.mVersionCode = null;
    target.mAboutBtn = null;
    target.mHelpBtn = null;
    target.outLoginBtn = null;
  }
}
