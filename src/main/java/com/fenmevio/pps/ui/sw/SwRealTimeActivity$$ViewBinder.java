/*
 * Finds the title bar, tab strip, fragment container and tag container of the real-time screen by
 * resource id and stores them in the activity's annotated fields. A missing required view makes
 * bind fail, so the layout must be set first. unbind nulls all four fields, dropping the
 * activity's view references.
 */
package com.fenmevio.pps.ui.sw;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;

import com.fenmevio.pps.R;
import com.fenmevio.pps.widget.TitleBar;

public class SwRealTimeActivity$$ViewBinder<T extends SwRealTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    // This FrameLayout is the container whose content SwRealTimeActivity.goFragment replaces on
    // each tab or data change.
    view = finder.findRequiredView(source, R.id.fragment, "field 'fragment'");
    target.fragment = finder.castView(view, R.id.fragment, "field 'fragment'");
    view = finder.findRequiredView(source, R.id.tag, "field 'tagLayout'");
    target.tagLayout = finder.castView(view, R.id.tag, "field 'tagLayout'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.tabLayout = null;
    target.fragment = null;
    target.tagLayout = null;
  }
}
