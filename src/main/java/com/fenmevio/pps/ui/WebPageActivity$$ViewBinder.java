/*
 * Fills WebPageActivity's title bar and web container fields from the views of the given source,
 * and unbind nulls them again. findRequiredView fails the bind if either id is missing from the
 * layout.
 */
package com.fenmevio.pps.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.fenmevio.pps.widget.TitleBar;

public class WebPageActivity$$ViewBinder<T extends WebPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.webLin, "field 'webLin'");
    target.webLin = finder.castView(view, R.id.webLin, "field 'webLin'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.webLin = null;
  }
}
