/*
 * Fills the add-notice screen's view fields from its layout. bind looks up each view by resource
 * id through the Finder, casts it to the field's type and stores it on the target. unbind later
 * clears the same six fields. Because every lookup is required, bind only works once the layout
 * holding all six ids is in place.
 */
package com.fenmevio.pps.ui.notice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmevio.pps.R;

public class AddAfficheActivity$$ViewBinder<T extends AddAfficheActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.affiche_title, "field 'mEtTitle'");
        target.mEtTitle = finder.castView(view, R.id.affiche_title, "field 'mEtTitle'");
        view = finder.findRequiredView(source, R.id.affiche_content, "field 'mEtContent'");
        target.mEtContent = finder.castView(view, R.id.affiche_content, "field 'mEtContent'");
        // The send row is the only view here that both fills a field and gets a click handler, so
        // its description names the field and onClick.
        view = finder.findRequiredView(source, R.id.affiche_sendBtn, "field 'mSendBtn' and method 'onClick'");
        target.mSendBtn = finder.castView(view, R.id.affiche_sendBtn, "field 'mSendBtn'");
        // The debouncing listener forwards a tap to the activity's onClick, which starts the
        // recipient picker, and ignores further taps until that one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.affiche_tv, "field 'mTvPerson'");
        target.mTvPerson = finder.castView(view, R.id.affiche_tv, "field 'mTvPerson'");
        view = finder.findRequiredView(source, R.id.fzzh, "field 'mEtzh'");
        target.mEtzh = finder.castView(view, R.id.fzzh, "field 'mEtzh'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the activity stop holding its views once they are released.
        target.mTitleBar = null;
        target.mEtTitle = null;
        target.mEtContent = null;
        target.mSendBtn = null;
        target.mTvPerson = null;
        target.mEtzh = null;
    }
}
