/*
 * Fills the notice detail screen's title bar, title and content labels and attachment container
 * from its layout by resource id. unbind clears the same four fields. All four views must be
 * present, because each lookup is required.
 */
package com.fenmevio.pps.ui.notice;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;

public class AfficheDetailsActivity$$ViewBinder<T extends AfficheDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.content, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.fileLinear, "field 'mFileLinear'");
        target.mFileLinear = finder.castView(view, R.id.fileLinear, "field 'mFileLinear'");
    }

    /**
     * Clearing these fields means the activity no longer keeps its views after they are released.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mFileLinear = null;
    }
}
