/*
 * Shows a paged list of news items of one of four types, picked by tabs, and opens a tapped item's
 * url in WebPageActivity. Tabs, pull-to-refresh and load-more all set mType or isLoadMore and then
 * call requestNewsList, which sends the type, the page and a page size of 10 to the presenter. The
 * presenter answers through projectNewsListSucceed or projectNewsListFail. Both of these first
 * pass through askedAgain, which drops an answer overtaken by a newer request and sends the newer
 * one. newsLists is the list the adapter draws, so each change to it is followed by
 * notifyDataSetChanged.
 */
package com.fenmevio.pps.ui.projectnews;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.news.ProjectNewsAdapter;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.notice.ProjectNewsModel;
import com.fenmevio.pps.mvpview.news.ProjectNewsView;
import com.fenmevio.pps.presenter.news.ProjectNewsPresent;
import com.fenmevio.pps.ui.WebPageActivity;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectNewsActivity extends BaseActivity<ProjectNewsPresent> implements ProjectNewsView, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.title_sheet_one)
    TextView mTitleOne;
    @Bind(R.id.title_sheet_two)
    TextView mTitleTwo;
    @Bind(R.id.title_sheet_three)
    TextView mTitleThree;
    @Bind(R.id.title_sheet_four)
    TextView mTitleFour;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * page is the last page appended, 1 after a restart; mType, 1 to 4, is sent as newsType.
     */
    private int page, mType;
    /**
     * When true, the next request asks for the page after page and appends it; when false, it
     * restarts at page 1 with an emptied list.
     */
    private boolean isLoadMore;
    // One request at a time: one asked for while another is on its way goes out in its place
    // when that one is answered.
    private boolean asking, askAgain;
    private List<ProjectNewsModel> newsLists = new ArrayList<>();
    private ProjectNewsAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_news);
        ButterKnife.bind(this);
        initTitleBar(0, "新闻", mTitleBar);
        initView();
    }

    @Override
    protected ProjectNewsPresent createPresenter() {
        return new ProjectNewsPresent(this);
    }

    @Override
    public void initView() {
        // Load-more may start even when the items do not fill the screen, so a short first page
        // can still be extended.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new ProjectNewsAdapter(newsLists);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        mType = 1;
        requestNewsList();
    }

    /**
     * Sets mType from the tapped tab's id and lets setTitleBg redraw the tabs and reload; tapping
     * the tab already shown reloads it too.
     */
    @OnClick({R.id.title_sheet_one, R.id.title_sheet_two, R.id.title_sheet_three, R.id.title_sheet_four})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_sheet_one:
                mType = 1;
                break;
            case R.id.title_sheet_two:
                mType = 2;
                break;
            case R.id.title_sheet_three:
                mType = 3;
                break;
            case R.id.title_sheet_four:
                mType = 4;
                break;
            default:
                break;
        }
        // a new tab always starts from its first page
        isLoadMore = false;
        setTitleBg();
    }

    /**
     * Colours the tab matching mType blue with white text and the other three plain with black
     * text, then reloads, so each tab change fetches that type's first page. A value outside 1 to
     * 4 leaves the colours as they are but still reloads.
     */
    private void setTitleBg() {
        switch (mType) {
            case 1:
                mTitleOne.setBackgroundResource(R.color.blue);
                mTitleOne.setTextColor(getResources().getColor(R.color.white));
                mTitleTwo.setBackgroundResource(R.color.title_sheet_bg);
                mTitleTwo.setTextColor(getResources().getColor(R.color.black));
                mTitleThree.setBackgroundResource(R.color.title_sheet_bg);
                mTitleThree.setTextColor(getResources().getColor(R.color.black));
                mTitleFour.setBackgroundResource(R.color.title_sheet_bg);
                mTitleFour.setTextColor(getResources().getColor(R.color.black));
                break;
            case 2:
                mTitleOne.setBackgroundResource(R.color.title_sheet_bg);
                mTitleOne.setTextColor(getResources().getColor(R.color.black));
                mTitleTwo.setBackgroundResource(R.color.blue);
                mTitleTwo.setTextColor(getResources().getColor(R.color.white));
                mTitleThree.setBackgroundResource(R.color.title_sheet_bg);
                mTitleThree.setTextColor(getResources().getColor(R.color.black));
                mTitleFour.setBackgroundResource(R.color.title_sheet_bg);
                mTitleFour.setTextColor(getResources().getColor(R.color.black));
                break;
            case 3:
                mTitleOne.setBackgroundResource(R.color.title_sheet_bg);
                mTitleOne.setTextColor(getResources().getColor(R.color.black));
                mTitleTwo.setBackgroundResource(R.color.title_sheet_bg);
                mTitleTwo.setTextColor(getResources().getColor(R.color.black));
                mTitleThree.setBackgroundResource(R.color.blue);
                mTitleThree.setTextColor(getResources().getColor(R.color.white));
                mTitleFour.setBackgroundResource(R.color.title_sheet_bg);
                mTitleFour.setTextColor(getResources().getColor(R.color.black));
                break;
            case 4:
                mTitleOne.setBackgroundResource(R.color.title_sheet_bg);
                mTitleOne.setTextColor(getResources().getColor(R.color.black));
                mTitleTwo.setBackgroundResource(R.color.title_sheet_bg);
                mTitleTwo.setTextColor(getResources().getColor(R.color.black));
                mTitleThree.setBackgroundResource(R.color.title_sheet_bg);
                mTitleThree.setTextColor(getResources().getColor(R.color.black));
                mTitleFour.setBackgroundResource(R.color.blue);
                mTitleFour.setTextColor(getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
        requestNewsList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent it = new Intent(this, WebPageActivity.class);
        // position indexes newsLists, the same list the adapter shows, so it points at the tapped
        // item.
        it.putExtra("newsUrl", newsLists.get(position).getUrl());
        startActivity(it);
    }

    /**
     * 请求网络，获取新闻数据
     */
    public void requestNewsList() {
        // The reset happens before the busy check, so a restart empties the screen at once even
        // when its request has to wait.
        if ( !isLoadMore ) {
            page = 1;
            newsLists.clear();
            adapter.notifyDataSetChanged();
        }
        // Calls made while a request is out collapse into one flag, and askedAgain later resends
        // with mType and isLoadMore as they stand at that moment. For example, tapping tab 2 and
        // then tab 3 during a tab 1 request sends only one more request, for tab 3.
        if (asking) {
            askAgain = true;
            return;
        }
        asking = true;
        Map<String, Object> params = new HashMap<>();
        params.put("newsType", mType);
        // Load-more asks for page + 1, but page itself moves only on success, so a failed
        // load-more retries the same page; with page 2 loaded it asks for 3.
        params.put("page", isLoadMore ? page + 1 : 1 );
        params.put("pageSize", 10);
        mvpPresenter.getProjectNewsListNetWork(params);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        isLoadMore = true;
        requestNewsList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isLoadMore = false;
        requestNewsList();
    }

    @Override
    public void projectNewsListSucceed(BaseModel<List<ProjectNewsModel>> model) {
        // An overtaken answer leaves the list and the spinners alone; the resent request's answer
        // stops the spinners.
        if (askedAgain()) {
            return;
        }
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            // page advances only for a successful load-more onto a non-empty list; a restart has
            // already set it to 1 and emptied newsLists, so addAll fills the list afresh.
            if (isLoadMore && newsLists.size() > 0) {
                page++;
            }
            newsLists.addAll(model.getData());
            adapter.notifyDataSetChanged();
        }
        // refreshLayout is null after the view binder's unbind, so a late answer skips stopping
        // the spinners; both spinners are stopped because either refresh or load-more may have
        // started this request.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void projectNewsListFail(String msg) {
        if (askedAgain()) {
            return;
        }
        Utils.toast(mActivity, msg);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Ends the request on its way. When another was asked for meanwhile, this answer is stale:
     * the other is sent and true is returned.
     */
    private boolean askedAgain() {
        // Both flags are cleared before the resend; with asking still true, requestNewsList would
        // only set askAgain and return.
        boolean again = askAgain;
        asking = askAgain = false;
        if (again) {
            requestNewsList();
        }
        return again;
    }
}
