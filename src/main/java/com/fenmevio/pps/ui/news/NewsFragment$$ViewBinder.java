/*
 * Connects the seven view fields of NewsFragment to views in an inflated layout and later releases
 * them. bind looks each one up by its resource id in the given source and casts it to the field's
 * declared type, and unbind sets the same seven fields back to null, so the two calls are meant to
 * alternate.
 */
package com.fenmevio.pps.ui.news;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmevio.pps.R;

public class NewsFragment$$ViewBinder<T extends com.fenmevio.pps.ui.news.NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a missing id fails here with the quoted field name in the
    // message rather than leaving a null field to fail later in initData.
    View view;
    view = finder.findRequiredView(source, R.id.waiting_deal, "field 'dealTv'");
    target.dealTv = finder.castView(view, R.id.waiting_deal, "field 'dealTv'");
    view = finder.findRequiredView(source, R.id.notice, "field 'noticeTv'");
    target.noticeTv = finder.castView(view, R.id.notice, "field 'noticeTv'");
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.downline_one, "field 'lineOne'");
    target.lineOne = finder.castView(view, R.id.downline_one, "field 'lineOne'");
    view = finder.findRequiredView(source, R.id.downline_two, "field 'lineTwo'");
    target.lineTwo = finder.castView(view, R.id.downline_two, "field 'lineTwo'");
    view = finder.findRequiredView(source, R.id.waiting_deal_img, "field 'waitDealImageView'");
    target.waitDealImageView = finder.castView(view, R.id.waiting_deal_img, "field 'waitDealImageView'");
    view = finder.findRequiredView(source, R.id.notice_img, "field 'noticeImageView'");
    target.noticeImageView = finder.castView(view, R.id.notice_img, "field 'noticeImageView'");
  }

  @Override
  public void unbind(T target) {
    target.dealTv = null;
    target.noticeTv = null;
    target.titleBar = null;
    target.lineOne = null;
    target.lineTwo = null;
    target.waitDealImageView = null;
    target.noticeImageView = null;
  }
}
