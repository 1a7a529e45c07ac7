/*
 * Wires a TakePhotoActivity to its views. bind looks up each required view by id in the source and
 * casts it into the matching field of the target. It then attaches listeners that forward taps to
 * the target's onClick and onItemClick. unbind clears those same fields so the activity stops
 * holding its views.
 */
package com.fenmevio.pps.ui.takephotos;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmevio.pps.R;

public class TakePhotoActivity$$ViewBinder<T extends TakePhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is not found in the source, so
    // every one of these views has to exist in the layout.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.take_photo_title, "field 'mTitleEt'");
    target.mTitleEt = finder.castView(view, R.id.take_photo_title, "field 'mTitleEt'");
    view = finder.findRequiredView(source, R.id.take_photo_content_et, "field 'mContentEt'");
    target.mContentEt = finder.castView(view, R.id.take_photo_content_et, "field 'mContentEt'");
    view = finder.findRequiredView(source, R.id.take_photo_location_tv, "field 'mLocationTv'");
    target.mLocationTv = finder.castView(view, R.id.take_photo_location_tv, "field 'mLocationTv'");
    view = finder.findRequiredView(source, R.id.take_photo_power_tv, "field 'mPowerTv'");
    target.mPowerTv = finder.castView(view, R.id.take_photo_power_tv, "field 'mPowerTv'");
    view = finder.findRequiredView(source, R.id.take_photo_location, "field 'mLocationView' and method 'onClick'");
    target.mLocationView = finder.castView(view, R.id.take_photo_location, "field 'mLocationView'");
    // A DebouncingOnClickListener ignores a click that arrives before the main thread has moved on
    // from an earlier one, so a quick double tap on the location row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The power row shares the same onClick(View) as the location row; the target tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.take_photo_power, "field 'mPowerView' and method 'onClick'");
    target.mPowerView = finder.castView(view, R.id.take_photo_power, "field 'mPowerView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.take_photo_gridView, "field 'mGridView' and method 'onItemClick'");
    target.mGridView = finder.castView(view, R.id.take_photo_gridView, "field 'mGridView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is reset here, so a view the activity no longer shows can be
    // garbage collected.
    target.mTitleBar = null;
    target.mTitleEt = null;
    target.mContentEt = null;
    target.mLocationTv = null;
    target.mPowerTv = null;
    target.mLocationView = null;
    target.mPowerView = null;
    target.mGridView = null;
  }
}
