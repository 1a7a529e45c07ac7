/*
 * Attaches HelpNoticeActivity's title bar and notice list to their views by id and nulls both on
 * unbind; no click handlers are set up.
 */
package com.fenmevio.pps.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.fenmevio.pps.widget.MyListView;
import com.fenmevio.pps.widget.TitleBar;

public class HelpNoticeActivity$$ViewBinder<T extends HelpNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    // The view is cast to the list widget type the activity declares, so a layout holding a
    // different view type fails here.
    view = finder.findRequiredView(source, R.id.setting_help_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.setting_help_listview, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mListView = null;
  }
}
