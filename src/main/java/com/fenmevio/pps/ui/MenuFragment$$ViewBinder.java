/*
 * Finds the title bar, expandable list and banner by id in a MenuFragment's inflated view and
 * stores them in its package-visible fields; ButterKnife.bind runs bind and ButterKnife.unbind
 * runs unbind.
 */
package com.fenmevio.pps.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.fenmevio.pps.widget.MyExpandaleListView;
import com.fenmevio.pps.widget.TitleBar;
import com.youth.banner.Banner;

public class MenuFragment$$ViewBinder<T extends MenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.expandableListView, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.expandableListView, "field 'expandableListView'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops references to the destroyed view tree until bind runs again.
    target.titleBar = null;
    target.expandableListView = null;
    target.banner = null;
  }
}
