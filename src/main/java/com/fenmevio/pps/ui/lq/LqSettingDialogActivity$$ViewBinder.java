/*
 * Looks up each widget of the dialog's inflated layout by resource id and stores it into the
 * matching field of LqSettingDialogActivity, then clears those same fields on unbind.
 * ButterKnife.bind(this) in the activity's onCreate runs bind after setContentView, so the views
 * already exist. Every lookup goes through findRequiredView, so a layout lacking one of these ids
 * fails the bind instead of leaving a null field. The fields set here and cleared in unbind must
 * match the activity's @Bind declarations one for one.
 */
package com.fenmevio.pps.ui.lq;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmevio.pps.R;

public class LqSettingDialogActivity$$ViewBinder<T extends LqSettingDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only labels the field in the error ButterKnife raises when the view
    // is absent or castView finds a different widget type.
    view = finder.findRequiredView(source, R.id.lineChart, "field 'lineChart'");
    target.lineChart = finder.<LineChart>castView(view, R.id.lineChart, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.xiaXian, "field 'xiaXian'");
    target.xiaXian = finder.<CheckBox>castView(view, R.id.xiaXian, "field 'xiaXian'");
    view = finder.findRequiredView(source, R.id.muBiao, "field 'muBiao'");
    target.muBiao = finder.<CheckBox>castView(view, R.id.muBiao, "field 'muBiao'");
    view = finder.findRequiredView(source, R.id.dangQian, "field 'dangQian'");
    target.dangQian = finder.<CheckBox>castView(view, R.id.dangQian, "field 'dangQian'");
    view = finder.findRequiredView(source, R.id.shangXian, "field 'shangXian'");
    target.shangXian = finder.<CheckBox>castView(view, R.id.shangXian, "field 'shangXian'");
    view = finder.findRequiredView(source, R.id.peiFang, "field 'peiFang'");
    target.peiFang = finder.<TextView>castView(view, R.id.peiFang, "field 'peiFang'");
    view = finder.findRequiredView(source, R.id.weight, "field 'weight'");
    target.weight = finder.<TextView>castView(view, R.id.weight, "field 'weight'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.<TextView>castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.oilstoneBi, "field 'oilstoneBi'");
    target.oilstoneBi = finder.<TextView>castView(view, R.id.oilstoneBi, "field 'oilstoneBi'");
    // The layout id and the field name differ here, so renaming one does not rename the other, and
    // the string must follow the field.
    view = finder.findRequiredView(source, R.id.oilstoneBIandAsphlTem, "field 'oilstoneANDasphtem'");
    target.oilstoneANDasphtem = finder.<LinearLayout>castView(view, R.id.oilstoneBIandAsphlTem, "field 'oilstoneANDasphtem'");
    view = finder.findRequiredView(source, R.id.asphlTemp, "field 'asphlTemp'");
    target.asphlTemp = finder.<TextView>castView(view, R.id.asphlTemp, "field 'asphlTemp'");
    view = finder.findRequiredView(source, R.id.excessMsg, "field 'excessMsg'");
    target.excessMsg = finder.<TextView>castView(view, R.id.excessMsg, "field 'excessMsg'");
  }

  @Override public void unbind(T target) {
    // Nulling every field lets the views be released after unbinding; any later use of these
    // fields in the activity meets null.
    target.lineChart = null;
    target.xiaXian = null;
    target.muBiao = null;
    target.dangQian = null;
    target.shangXian = null;
    target.peiFang = null;
    target.weight = null;
    target.time = null;
    target.oilstoneBi = null;
    target.oilstoneANDasphtem = null;
    target.asphlTemp = null;
    target.excessMsg = null;
  }
}
