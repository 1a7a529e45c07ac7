/*
 * Binds the news screen's views from a source by id into the activity's fields: the title bar, the
 * refresh layout, the list and four tab labels. Each tab label also gets a click listener that
 * forwards to the activity's onClick, so all four tabs share one handler that tells them apart by
 * view id. unbind clears the seven fields but leaves the listeners on the views.
 */
package com.fenmevio.pps.ui.projectnews;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmevio.pps.R;
import com.fenmevio.pps.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectNewsActivity$$ViewBinder<T extends ProjectNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The description names both the field and the method because this view serves both;
    // findRequiredView throws with that description when the id is missing.
    view = finder.findRequiredView(source, R.id.title_sheet_one, "field 'mTitleOne' and method 'onClick'");
    target.mTitleOne = finder.castView(view, R.id.title_sheet_one, "field 'mTitleOne'");
    // ButterKnife's debouncing listener drops further clicks until its posted re-enable runs, so
    // two quick taps on these tabs do not both reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_sheet_two, "field 'mTitleTwo' and method 'onClick'");
    target.mTitleTwo = finder.castView(view, R.id.title_sheet_two, "field 'mTitleTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_sheet_three, "field 'mTitleThree' and method 'onClick'");
    target.mTitleThree = finder.castView(view, R.id.title_sheet_three, "field 'mTitleThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_sheet_four, "field 'mTitleFour' and method 'onClick'");
    target.mTitleFour = finder.castView(view, R.id.title_sheet_four, "field 'mTitleFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the tab listeners set in bind still point at the target.
    target.mTitleBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.mTitleOne = null;
    target.mTitleTwo = null;
    target.mTitleThree = null;
    target.mTitleFour = null;
  }
}
