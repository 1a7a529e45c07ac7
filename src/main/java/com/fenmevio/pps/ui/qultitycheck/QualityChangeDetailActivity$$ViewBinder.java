/*
 * Binds the twelve views of QualityChangeDetailActivity. These are the title bar, the text fields
 * for project, dates, people, station, copy unit, problem and requirement, the image grid, the
 * reply list and the reply button. bind finds each view by id in the source and casts it to the
 * field's declared type. unbind nulls every field so the views are released once the activity is
 * torn down.
 */
package com.fenmevio.pps.ui.qultitycheck;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.fenmevio.pps.widget.MyGridView;
import com.fenmevio.pps.widget.MyListView;
import com.fenmevio.pps.widget.TitleBar;

public class QualityChangeDetailActivity$$ViewBinder<T extends QualityChangeDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: the quoted field description is the text ButterKnife puts in its
   * error when an id is missing from the inflated layout. The same local view variable is reused
   * for every lookup and cast.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.quality_change_project, "field 'mProject'");
    target.mProject = finder.castView(view, R.id.quality_change_project, "field 'mProject'");
    view = finder.findRequiredView(source, R.id.quality_change_date, "field 'mCheckDate'");
    target.mCheckDate = finder.castView(view, R.id.quality_change_date, "field 'mCheckDate'");
    view = finder.findRequiredView(source, R.id.quality_change_person, "field 'mCheckPerson'");
    target.mCheckPerson = finder.castView(view, R.id.quality_change_person, "field 'mCheckPerson'");
    view = finder.findRequiredView(source, R.id.zhuanghao, "field 'zhuanghaoTv'");
    target.zhuanghaoTv = finder.castView(view, R.id.zhuanghao, "field 'zhuanghaoTv'");
    view = finder.findRequiredView(source, R.id.completeData, "field 'completeDataTv'");
    target.completeDataTv = finder.castView(view, R.id.completeData, "field 'completeDataTv'");
    view = finder.findRequiredView(source, R.id.ccUnit, "field 'ccUnitTv'");
    target.ccUnitTv = finder.castView(view, R.id.ccUnit, "field 'ccUnitTv'");
    view = finder.findRequiredView(source, R.id.quality_change_problem, "field 'mCheckProblem'");
    target.mCheckProblem = finder.castView(view, R.id.quality_change_problem, "field 'mCheckProblem'");
    view = finder.findRequiredView(source, R.id.quality_change_requre, "field 'mCheckRequre'");
    target.mCheckRequre = finder.castView(view, R.id.quality_change_requre, "field 'mCheckRequre'");
    view = finder.findRequiredView(source, R.id.quality_change_gridView, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.quality_change_gridView, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.list_details, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.list_details, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.sure_tv, "field 'sureTv'");
    target.sureTv = finder.castView(view, R.id.sure_tv, "field 'sureTv'");
  }

  /**
   * Nulls exactly the fields bind assigned, so nothing set in bind stays referenced after unbind.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mProject = null;
    target.mCheckDate = null;
    target.mCheckPerson = null;
    target.zhuanghaoTv = null;
    target.completeDataTv = null;
    target.ccUnitTv = null;
    target.mCheckProblem = null;
    target.mCheckRequre = null;
    target.mGridView = null;
    target.myListView = null;
    target.sureTv = null;
  }
}
