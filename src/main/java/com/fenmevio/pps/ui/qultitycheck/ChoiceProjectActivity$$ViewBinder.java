/*
 * Binds the two views of ChoiceProjectActivity. bind looks up each required id in the source,
 * casts it to the field's type and stores it on the target. unbind sets both fields back to null
 * so the activity stops holding its views.
 */
package com.fenmevio.pps.ui.qultitycheck;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.fenmevio.pps.widget.TitleBar;

public class ChoiceProjectActivity$$ViewBinder<T extends ChoiceProjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tree_lv, "field 'mTreeList'");
    target.mTreeList = finder.castView(view, R.id.tree_lv, "field 'mTreeList'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mTreeList = null;
  }
}
