/*
 * Fills the notice list screen's title bar, refresh layout, recycler view and empty-page label
 * from its layout by resource id. unbind clears the same four fields. All four views must exist in
 * the layout, because each lookup is required.
 */
package com.fenmevio.pps.ui.notice;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;

public class AfficheActivity$$ViewBinder<T extends AfficheActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.pageEmpty_tv, "field 'mTvPageEmpty'");
        target.mTvPageEmpty = finder.castView(view, R.id.pageEmpty_tv, "field 'mTvPageEmpty'");
    }

    /**
     * Clearing the fields drops the references to the views. AfficheActivity checks refreshLayout
     * for null before using it.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.mTvPageEmpty = null;
    }
}
