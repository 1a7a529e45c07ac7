/*
 * Connects each annotated view field of the check-order screen to its view in the inflated layout
 * and clears those fields again. bind looks up every view by resource ID, casts it to the field's
 * type and stores it on the target activity. It also wires the picture grid's item clicks to the
 * activity. unbind sets the same fields back to null, so bind must run before the activity touches
 * any of them.
 */
package com.fenmevio.pps.ui.qultitycheck;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.fenmevio.pps.widget.MyGridView;
import com.fenmevio.pps.widget.TitleBar;

public class AddCheckOrderActivity$$ViewBinder<T extends AddCheckOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the quoted field when the ID is absent from
   * source, so a layout missing any of these IDs stops binding at that view instead of leaving a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    // The description names both the field and the click method because this one lookup serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.add_newcheck_gridView, "field 'mGridView' and method 'onItemClick'");
    target.mGridView = finder.castView(view, R.id.add_newcheck_gridView, "field 'mGridView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position is forwarded, which selects the activity's onItemClick(int) overload
          // rather than its four-argument AdapterView listener used by the popup list.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.add_check_project, "field 'tvProject'");
    target.tvProject = finder.castView(view, R.id.add_check_project, "field 'tvProject'");
    view = finder.findRequiredView(source, R.id.add_check_date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.add_check_date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.add_check_person, "field 'mCheckPerson'");
    target.mCheckPerson = finder.castView(view, R.id.add_check_person, "field 'mCheckPerson'");
    view = finder.findRequiredView(source, R.id.add_zhuanghao, "field 'zhuanghaoEt'");
    target.zhuanghaoEt = finder.castView(view, R.id.add_zhuanghao, "field 'zhuanghaoEt'");
    view = finder.findRequiredView(source, R.id.add_ccUnitName, "field 'ccUnitName'");
    target.ccUnitName = finder.castView(view, R.id.add_ccUnitName, "field 'ccUnitName'");
    view = finder.findRequiredView(source, R.id.check_result_et, "field 'mCheckResultEt'");
    target.mCheckResultEt = finder.castView(view, R.id.check_result_et, "field 'mCheckResultEt'");
    view = finder.findRequiredView(source, R.id.add_check_main, "field 'mMainView'");
    target.mMainView = finder.castView(view, R.id.add_check_main, "field 'mMainView'");
    view = finder.findRequiredView(source, R.id.add_data_complete, "field 'completedataTv'");
    target.completedataTv = finder.castView(view, R.id.add_data_complete, "field 'completedataTv'");
    view = finder.findRequiredView(source, R.id.change_requre, "field 'etRequre'");
    target.etRequre = finder.castView(view, R.id.change_requre, "field 'etRequre'");
    view = finder.findRequiredView(source, R.id.layout_date, "field 'lldate'");
    target.lldate = finder.castView(view, R.id.layout_date, "field 'lldate'");
    view = finder.findRequiredView(source, R.id.layout_date_complete, "field 'lldatecomplete'");
    target.lldatecomplete = finder.castView(view, R.id.layout_date_complete, "field 'lldatecomplete'");
    view = finder.findRequiredView(source, R.id.layout_ccUnitNAME, "field 'llccUnit'");
    target.llccUnit = finder.castView(view, R.id.layout_ccUnitNAME, "field 'llccUnit'");
  }

  /**
   * Only the view fields are cleared; the grid's click listener set in bind stays attached to the
   * view.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mGridView = null;
    target.tvProject = null;
    target.mDate = null;
    target.mCheckPerson = null;
    target.zhuanghaoEt = null;
    target.ccUnitName = null;
    target.mCheckResultEt = null;
    target.mMainView = null;
    target.completedataTv = null;
    target.etRequre = null;
    target.lldate = null;
    target.lldatecomplete = null;
    target.llccUnit = null;
  }
}
