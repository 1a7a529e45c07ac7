/*
 * Binds the quality-review screen's views to the activity's fields and wires up their listeners.
 * bind looks up each view by id in source, casts it to the field's type and stores it on target.
 * It also forwards the grid's item clicks and both result layouts' clicks to the activity. unbind
 * clears every field that bind set, so bind must run before the activity touches these views.
 */
package com.fenmevio.pps.ui.qultitycheck;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmevio.pps.R;
import com.fenmevio.pps.widget.MyGridView;
import com.fenmevio.pps.widget.TitleBar;

public class QualityReviewActivity$$ViewBinder<T extends QualityReviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so a missing view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.review_gridView, "field 'mGridView' and method 'onItemClick'");
    target.mGridView = finder.castView(view, R.id.review_gridView, "field 'mGridView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          target.onItemClick(p2
          );
        }
      });
    view = finder.findRequiredView(source, R.id.review_pass_tv, "field 'mPassTv'");
    target.mPassTv = finder.castView(view, R.id.review_pass_tv, "field 'mPassTv'");
    view = finder.findRequiredView(source, R.id.review_change_tv, "field 'mChangeTv'");
    target.mChangeTv = finder.castView(view, R.id.review_change_tv, "field 'mChangeTv'");
    view = finder.findRequiredView(source, R.id.review_layout_bottom, "field 'mBottomView'");
    target.mBottomView = finder.castView(view, R.id.review_layout_bottom, "field 'mBottomView'");
    view = finder.findRequiredView(source, R.id.review_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.review_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.review_person_type_tv, "field 'mPersonTypeTv'");
    target.mPersonTypeTv = finder.castView(view, R.id.review_person_type_tv, "field 'mPersonTypeTv'");
    view = finder.findRequiredView(source, R.id.review_person_tv, "field 'mPersonTv'");
    target.mPersonTv = finder.castView(view, R.id.review_person_tv, "field 'mPersonTv'");
    view = finder.findRequiredView(source, R.id.review_pass_rl, "field 'mReviewpassRl' and method 'onClick'");
    target.mReviewpassRl = finder.castView(view, R.id.review_pass_rl, "field 'mReviewpassRl'");
    // The debouncing listener drops taps that arrive in quick succession, so one press does not
    // run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.review_no_pass_rl, "field 'mReviewNopassRl' and method 'onClick'");
    target.mReviewNopassRl = finder.castView(view, R.id.review_no_pass_rl, "field 'mReviewNopassRl'");
    // This shares target.onClick with the pass layout, and the activity tells the two apart by
    // view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.text_type, "field 'textViewTYPE'");
    target.textViewTYPE = finder.castView(view, R.id.text_type, "field 'textViewTYPE'");
  }

  @Override
  public void unbind(T target) {
    // The listeners set in bind stay on the views; only the field references are released here.
    target.mTitleBar = null;
    target.mGridView = null;
    target.mPassTv = null;
    target.mChangeTv = null;
    target.mBottomView = null;
    target.mContentTv = null;
    target.mPersonTypeTv = null;
    target.mPersonTv = null;
    target.mReviewpassRl = null;
    target.mReviewNopassRl = null;
    target.textViewTYPE = null;
  }
}
