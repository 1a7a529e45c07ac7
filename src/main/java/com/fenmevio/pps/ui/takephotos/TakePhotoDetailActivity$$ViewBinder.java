/*
 * Connects TakePhotoDetailActivity's view fields to its layout and back. bind finds each required
 * view by id in the given source, casts it to the field's declared type and assigns it. unbind
 * clears the same eight fields, so the activity's views are usable after bind and dropped after
 * unbind.
 */
package com.fenmevio.pps.ui.takephotos;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;

public class TakePhotoDetailActivity$$ViewBinder<T extends com.fenmevio.pps.ui.takephotos.TakePhotoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused, and each lookup is followed at once by its cast, so each field's
    // pair of lines must stay together. The quoted field text is what the finder reports when a
    // view id is missing from the layout or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.take_photo_detail_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.take_photo_detail_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.take_photo_detail_content, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.take_photo_detail_content, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.take_photo_detail_per, "field 'mPersonTv'");
    target.mPersonTv = finder.castView(view, R.id.take_photo_detail_per, "field 'mPersonTv'");
    view = finder.findRequiredView(source, R.id.take_photo_detail_location, "field 'mLocationTv'");
    target.mLocationTv = finder.castView(view, R.id.take_photo_detail_location, "field 'mLocationTv'");
    view = finder.findRequiredView(source, R.id.take_photo_detail_time, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.take_photo_detail_time, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.take_photo_detail_power, "field 'mPowerTv'");
    target.mPowerTv = finder.castView(view, R.id.take_photo_detail_power, "field 'mPowerTv'");
    view = finder.findRequiredView(source, R.id.take_photo_detail_gridView, "field 'mDetailGridView'");
    target.mDetailGridView = finder.castView(view, R.id.take_photo_detail_gridView, "field 'mDetailGridView'");
  }

  /**
   * Sets every field bound above to null so the activity no longer holds its views; a field added
   * to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mTitleTv = null;
    target.mContentTv = null;
    target.mPersonTv = null;
    target.mLocationTv = null;
    target.mTimeTv = null;
    target.mPowerTv = null;
    target.mDetailGridView = null;
  }
}
