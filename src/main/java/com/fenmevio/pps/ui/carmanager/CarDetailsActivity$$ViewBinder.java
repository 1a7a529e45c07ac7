/*
 * Connects the car details screen to its layout: bind looks up eleven views by id, casts them and
 * stores them in the activity's fields. It also gives the position and track buttons click
 * listeners that pass the clicked view to onViewClicked. unbind clears the eleven fields and
 * leaves the button listeners in place.
 */
package com.fenmevio.pps.ui.carmanager;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmevio.pps.R;

public class CarDetailsActivity$$ViewBinder<T extends com.fenmevio.pps.ui.carmanager.CarDetailsActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted field name if the id is missing from the layout set in
    // onCreate.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.carNum, "field 'carNum'");
    target.carNum = finder.castView(view, R.id.carNum, "field 'carNum'");
    view = finder.findRequiredView(source, R.id.carFlag, "field 'carFlag'");
    target.carFlag = finder.castView(view, R.id.carFlag, "field 'carFlag'");
    view = finder.findRequiredView(source, R.id.carType, "field 'carType'");
    target.carType = finder.castView(view, R.id.carType, "field 'carType'");
    view = finder.findRequiredView(source, R.id.rfCarNum, "field 'rfCarNum'");
    target.rfCarNum = finder.castView(view, R.id.rfCarNum, "field 'rfCarNum'");
    view = finder.findRequiredView(source, R.id.gpsCarNum, "field 'gpsCarNum'");
    target.gpsCarNum = finder.castView(view, R.id.gpsCarNum, "field 'gpsCarNum'");
    view = finder.findRequiredView(source, R.id.person, "field 'person'");
    target.person = finder.castView(view, R.id.person, "field 'person'");
    view = finder.findRequiredView(source, R.id.phoneNum, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phoneNum, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.speed, "field 'speed'");
    target.speed = finder.castView(view, R.id.speed, "field 'speed'");
    view = finder.findRequiredView(source, R.id.weight, "field 'weight'");
    target.weight = finder.castView(view, R.id.weight, "field 'weight'");
    view = finder.findRequiredView(source, R.id.createTime, "field 'createTime'");
    target.createTime = finder.castView(view, R.id.createTime, "field 'createTime'");
    // The buttons are looked up but kept in no field; their listeners capture target, which has to
    // be final to be used inside the anonymous class.
    view = finder.findRequiredView(source, R.id.carPositionBtn, "method 'onViewClicked'");
    // DebouncingOnClickListener drops clicks that arrive before an earlier click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.carLocusBtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After this the activity's view fields are null, so any code that touches them must run before
   * unbind.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.carNum = null;
    target.carFlag = null;
    target.carType = null;
    target.rfCarNum = null;
    target.gpsCarNum = null;
    target.person = null;
    target.phoneNum = null;
    target.speed = null;
    target.weight = null;
    target.createTime = null;
  }
}
