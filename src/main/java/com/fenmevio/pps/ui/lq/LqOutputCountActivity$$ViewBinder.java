/*
 * Binds and releases the three views of LqOutputCountActivity for ButterKnife: bind looks up each
 * required id in the source, casts it to the field's type and stores it on the target, and unbind
 * sets the same fields back to null so the activity no longer holds them.
 */
package com.fenmevio.pps.ui.lq;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;

import com.fenmevio.pps.R;
import com.fenmevio.pps.widget.TitleBar;

public class LqOutputCountActivity$$ViewBinder<T extends LqOutputCountActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, with the quoted field name in its message, when the layout lacks
        // the id.
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.tag, "field 'tagLayout'");
        target.tagLayout = finder.castView(view, R.id.tag, "field 'tagLayout'");
        view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
        target.contentView = finder.castView(view, R.id.contentView, "field 'contentView'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.tagLayout = null;
        target.contentView = null;
    }

}
