/*
 * Connects MainActivity's three tab labels and its unread-count label to the views of the given
 * source and sends clicks on each tab to onTabClicked. bind looks each id up with
 * findRequiredView, which fails the bind if the id is missing, casts the view into the matching
 * field and then attaches a click listener. unbind nulls the same four fields.
 */
package com.fenmevio.pps.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmevio.pps.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_tab_home, "field 'homeTab' and method 'onTabClicked'");
    target.homeTab = finder.castView(view, R.id.main_tab_home, "field 'homeTab'");
    // DebouncingOnClickListener drops a click that comes right after one it has just passed on, so
    // a quick double tap runs onTabClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_tab_news, "field 'newsTab' and method 'onTabClicked'");
    target.newsTab = finder.castView(view, R.id.main_tab_news, "field 'newsTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_tab_mine, "field 'mineTab' and method 'onTabClicked'");
    target.mineTab = finder.castView(view, R.id.main_tab_mine, "field 'mineTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    // The count label gets only a field and no listener.
    view = finder.findRequiredView(source, R.id.main_news_count, "field 'newsCount'");
    target.newsCount = finder.castView(view, R.id.main_news_count, "field 'newsCount'");
  }

  /**
   * Called through ButterKnife.unbind in onDestroy; the listeners stay on the views, and only the
   * activity's references are cleared.
   */
  @Override public void unbind(T target) {
    target.homeTab = null;
    target.newsTab = null;
    target.mineTab = null;
    target.newsCount = null;
  }
}
