/*
 * Binds each view field of a FileBrowseDetailsActivity to its layout view, routes clicks on seven
 * of them to the activity's onClick, and clears the fields again on unbind. bind looks every id up
 * through the Butter Knife Finder, casts the view to the field's type, and attaches a debouncing
 * listener to each view that also drives a method. unbind sets every bound field back to null.
 * bind has to run before anything reads these fields, and after unbind they stay null until bind
 * runs again.
 */
package com.fenmevio.pps.ui.fileBrowse;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmevio.pps.R;

/**
 * T only needs the fields and the onClick method declared on FileBrowseDetailsActivity, so any
 * subclass of that activity can be bound by this same class.
 */
public class FileBrowseDetailsActivity$$ViewBinder<T extends FileBrowseDetailsActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed long enough to cast
    // it and, for buttons, to attach a listener.
    View view;
    // findRequiredView throws rather than returning null when the id is absent from source, and
    // the quoted text names the field in that error message.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    // castView casts the found view to the field's declared type, and a mismatch fails with the
    // same field description.
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.receivedDate, "field 'mTvReceiveDate'");
    target.mTvReceiveDate = finder.castView(view, R.id.receivedDate, "field 'mTvReceiveDate'");
    view = finder.findRequiredView(source, R.id.num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.unifiedNum, "field 'mTvUnifiedNum'");
    target.mTvUnifiedNum = finder.castView(view, R.id.unifiedNum, "field 'mTvUnifiedNum'");
    view = finder.findRequiredView(source, R.id.suggestions, "field 'mTvSuggestions'");
    target.mTvSuggestions = finder.castView(view, R.id.suggestions, "field 'mTvSuggestions'");
    view = finder.findRequiredView(source, R.id.firstLeader, "field 'mTvFirstLeader'");
    target.mTvFirstLeader = finder.castView(view, R.id.firstLeader, "field 'mTvFirstLeader'");
    view = finder.findRequiredView(source, R.id.instructions, "field 'mEtInstructions'");
    target.mEtInstructions = finder.castView(view, R.id.instructions, "field 'mEtInstructions'");
    // The description names both the field and the method, because this one view fills
    // mSecondLeaderBtn and also triggers onClick.
    view = finder.findRequiredView(source, R.id.secondLeaderBtn, "field 'mSecondLeaderBtn' and method 'onClick'");
    target.mSecondLeaderBtn = finder.castView(view, R.id.secondLeaderBtn, "field 'mSecondLeaderBtn'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not start two selection screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // All seven click listeners call the same target.onClick, which tells the buttons apart
          // by the id of the clicked view.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.secondLeader, "field 'mTvSecondLeader'");
    target.mTvSecondLeader = finder.castView(view, R.id.secondLeader, "field 'mTvSecondLeader'");
    view = finder.findRequiredView(source, R.id.undertakeDeptBtn, "field 'mUndertakeBtn' and method 'onClick'");
    target.mUndertakeBtn = finder.castView(view, R.id.undertakeDeptBtn, "field 'mUndertakeBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.undertakeDept, "field 'mTvUndertake'");
    target.mTvUndertake = finder.castView(view, R.id.undertakeDept, "field 'mTvUndertake'");
    view = finder.findRequiredView(source, R.id.undertakeDeptSuggest, "field 'mEtUndertakeSuggest'");
    target.mEtUndertakeSuggest = finder.castView(view, R.id.undertakeDeptSuggest, "field 'mEtUndertakeSuggest'");
    view = finder.findRequiredView(source, R.id.undertakePersonBtn, "field 'mUndertakePersonBtn' and method 'onClick'");
    target.mUndertakePersonBtn = finder.castView(view, R.id.undertakePersonBtn, "field 'mUndertakePersonBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.undertakePerson, "field 'mTvUndertakePerson'");
    target.mTvUndertakePerson = finder.castView(view, R.id.undertakePerson, "field 'mTvUndertakePerson'");
    view = finder.findRequiredView(source, R.id.undertakePersonSuggest, "field 'mEtUndertakePersonSuggest'");
    target.mEtUndertakePersonSuggest = finder.castView(view, R.id.undertakePersonSuggest, "field 'mEtUndertakePersonSuggest'");
    view = finder.findRequiredView(source, R.id.readDeptBtn, "field 'mReadBtn' and method 'onClick'");
    target.mReadBtn = finder.castView(view, R.id.readDeptBtn, "field 'mReadBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.readDept, "field 'mTvRead'");
    target.mTvRead = finder.castView(view, R.id.readDept, "field 'mTvRead'");
    view = finder.findRequiredView(source, R.id.readSuggestMark, "field 'mTvSuggestMark'");
    target.mTvSuggestMark = finder.castView(view, R.id.readSuggestMark, "field 'mTvSuggestMark'");
    view = finder.findRequiredView(source, R.id.readSuggest, "field 'mEtReadSuggest'");
    target.mEtReadSuggest = finder.castView(view, R.id.readSuggest, "field 'mEtReadSuggest'");
    view = finder.findRequiredView(source, R.id.dealBtn, "field 'mDealBtn' and method 'onClick'");
    target.mDealBtn = finder.castView(view, R.id.dealBtn, "field 'mDealBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.deal, "field 'mTvDeal'");
    target.mTvDeal = finder.castView(view, R.id.deal, "field 'mTvDeal'");
    view = finder.findRequiredView(source, R.id.dealResult, "field 'mEtDealResult'");
    target.mEtDealResult = finder.castView(view, R.id.dealResult, "field 'mEtDealResult'");
    view = finder.findRequiredView(source, R.id.instructions_btn, "field 'mInstructionsBtn' and method 'onClick'");
    target.mInstructionsBtn = finder.castView(view, R.id.instructions_btn, "field 'mInstructionsBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.read_btn, "field 'mInstructionsReadBtn' and method 'onClick'");
    target.mInstructionsReadBtn = finder.castView(view, R.id.read_btn, "field 'mInstructionsReadBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // fileBrowse gets no listener here, because the activity attaches its own click listener to it
    // in initData.
    view = finder.findRequiredView(source, R.id.fileBrowse, "field 'mFileBrowseBtn'");
    target.mFileBrowseBtn = finder.castView(view, R.id.fileBrowse, "field 'mFileBrowseBtn'");
    view = finder.findRequiredView(source, R.id.fileName, "field 'mTvFileName'");
    target.mTvFileName = finder.castView(view, R.id.fileName, "field 'mTvFileName'");
    view = finder.findRequiredView(source, R.id.secondImg, "field 'mSecondImg'");
    target.mSecondImg = finder.castView(view, R.id.secondImg, "field 'mSecondImg'");
    view = finder.findRequiredView(source, R.id.undertakeImg, "field 'mUndertakeImg'");
    target.mUndertakeImg = finder.castView(view, R.id.undertakeImg, "field 'mUndertakeImg'");
    view = finder.findRequiredView(source, R.id.readImg, "field 'mReadImg'");
    target.mReadImg = finder.castView(view, R.id.readImg, "field 'mReadImg'");
    view = finder.findRequiredView(source, R.id.undertakePersonImg, "field 'mUndertakePersonImg'");
    target.mUndertakePersonImg = finder.castView(view, R.id.undertakePersonImg, "field 'mUndertakePersonImg'");
    view = finder.findRequiredView(source, R.id.dealImg, "field 'mDealImg'");
    target.mDealImg = finder.castView(view, R.id.dealImg, "field 'mDealImg'");
    // Only the group and its two radio buttons are bound here; the activity registers its own
    // check-change listener on the group.
    view = finder.findRequiredView(source, R.id.rg, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.rg, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.normal, "field 'mNormalRb'");
    target.mNormalRb = finder.castView(view, R.id.normal, "field 'mNormalRb'");
    view = finder.findRequiredView(source, R.id.sample, "field 'mSimpleRb'");
    target.mSimpleRb = finder.castView(view, R.id.sample, "field 'mSimpleRb'");
    view = finder.findRequiredView(source, R.id.undertake_Linear, "field 'mUndertakeLinear'");
    target.mUndertakeLinear = finder.castView(view, R.id.undertake_Linear, "field 'mUndertakeLinear'");
    view = finder.findRequiredView(source, R.id.undertakePerson_Linear, "field 'mUndertakePersonLinear'");
    target.mUndertakePersonLinear = finder.castView(view, R.id.undertakePerson_Linear, "field 'mUndertakePersonLinear'");
  }

  /**
   * Nulls the same fields that bind assigned and in the same order; the click listeners attached
   * in bind are not removed from their views here.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvReceiveDate = null;
    target.mTvNum = null;
    target.mTvUnifiedNum = null;
    target.mTvSuggestions = null;
    target.mTvFirstLeader = null;
    target.mEtInstructions = null;
    target.mSecondLeaderBtn = null;
    target.mTvSecondLeader = null;
    target.mUndertakeBtn = null;
    target.mTvUndertake = null;
    target.mEtUndertakeSuggest = null;
    target.mUndertakePersonBtn = null;
    target.mTvUndertakePerson = null;
    target.mEtUndertakePersonSuggest = null;
    target.mReadBtn = null;
    target.mTvRead = null;
    target.mTvSuggestMark = null;
    target.mEtReadSuggest = null;
    target.mDealBtn = null;
    target.mTvDeal = null;
    target.mEtDealResult = null;
    target.mInstructionsBtn = null;
    target.mInstructionsReadBtn = null;
    target.mFileBrowseBtn = null;
    target.mTvFileName = null;
    target.mSecondImg = null;
    target.mUndertakeImg = null;
    target.mReadImg = null;
    target.mUndertakePersonImg = null;
    target.mDealImg = null;
    target.mRadioGroup = null;
    target.mNormalRb = null;
    target.mSimpleRb = null;
    target.mUndertakeLinear = null;
    target.mUndertakePersonLinear = null;
  }
}
