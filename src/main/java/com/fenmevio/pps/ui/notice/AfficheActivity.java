/*
 * Shows a paged list of notices. initData sets up the recycler view over the shared mList and
 * loads page 1. Pull-to-refresh and load-more set isLoadMore and call AfficheListNetWork, which
 * asks NoticePresent for a page of 10. AfficheListSucceed then appends the rows, advances page and
 * stops both spinners. The add action opens AddAfficheActivity with request 1, and its RESULT_OK
 * triggers a fresh load. Tapping a row opens AfficheDetailsActivity with that row's model.
 */
package com.fenmevio.pps.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.notice.AfficheAdapter;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.notice.AfficheModule;
import com.fenmevio.pps.mvpview.notice.NoticeView;
import com.fenmevio.pps.presenter.notice.NoticePresent;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AfficheActivity extends BaseActivity<NoticePresent> implements
		NoticeView,
		OnRefreshLoadmoreListener,
		BaseQuickAdapter.OnItemClickListener {

	@Bind(R.id.titleBar)
	TitleBar mTitleBar;
	@Bind(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@Bind(R.id.recyclerView)
	RecyclerView recyclerView;
	@Bind(R.id.pageEmpty_tv)
	TextView mTvPageEmpty;
	private AfficheAdapter mAdapter;
	private List<AfficheModule> mList = new ArrayList<>();
	/**
	 * Number of the last page appended. It is reset to 1 on every fresh load.
	 */
	private int page;
	/**
	 * Tells the next request and its response whether to fetch and append the following page
	 * instead of restarting at page 1.
	 */
	private boolean isLoadMore;


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_affiche);
		ButterKnife.bind(this);
		initTitleBar(0, "公告通知", mTitleBar);
		mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add) {
			@Override
			public void performAction(View view) {
				goAddPage();
			}
		});
		initData();
	}

	private void goAddPage() {
		Intent intent = new Intent(this, AddAfficheActivity.class);
		startActivityForResult(intent, 1);

	}

	@Override
	public void initData() {
		// Load-more stays available even when fewer rows than fit on screen have arrived.
		refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
		refreshLayout.setOnRefreshLoadmoreListener(this);
		recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
		recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		mAdapter = new AfficheAdapter(mList);
		mAdapter.setOnItemClickListener(this);
		recyclerView.setAdapter(mAdapter);
		AfficheListNetWork();
	}

	@Override
	protected NoticePresent createPresenter() {
		return new NoticePresent(this);
	}

	/**
	 * A fresh load clears the rows before sending, so old entries never mix with new ones.
	 * Load-more asks for page + 1, but page itself only advances when the reply succeeds. For
	 * example, with page 2 loaded, load-more requests 3. If that request fails, page stays 2 and
	 * the next try asks for 3 again.
	 */
	private void AfficheListNetWork() {
		if (!isLoadMore) {
			page = 1;
			mList.clear();
			mAdapter.notifyDataSetChanged();
		}
		Map<String, Object> params = new HashMap<>();
		params.put("page", isLoadMore ? page + 1 : 1);
		params.put("pageSize", 10);
		mvpPresenter.noticeList(params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1:
					isLoadMore = false;
					AfficheListNetWork();
					break;
			}
		}
	}


	@Override
	public void AfficheListSucceed(BaseModel<List<AfficheModule>> model) {
		if (!model.isSuccess()) {
			Utils.toast(this, model.getMsg());
		} else {
			// The count advances only on a load-more reply while rows are already shown. A fresh
			// load leaves page at 1.
			if (isLoadMore && mList.size() > 0) {
				page++;
			}
			List<AfficheModule> list = model.getData();
			// An empty page adds nothing and leaves the empty label untouched. The label is
			// cleared only when rows arrive.
			if (list.size() > 0) {
				mTvPageEmpty.setText("");
				mList.addAll(list);
				mAdapter.notifyDataSetChanged();
			}
		}
		// Both spinners are stopped whichever kind of load was running. The null check covers a
		// reply that arrives after the views are released.
		if (refreshLayout != null) {
			refreshLayout.finishRefresh();
			refreshLayout.finishLoadmore();
		}
	}

	@Override
	public void AfficheListFail(String msg) {
		Utils.toast(this, msg);
		if (refreshLayout != null) {
			refreshLayout.finishRefresh();
			refreshLayout.finishLoadmore();
		}
	}

	@Override
	public void AfficheSubmitSucceed(BaseModel<AfficheModule> model) {

	}

	@Override
	public void AfficheSubmitFail(String msg) {

	}

	@Override
	public void updateReadStatusSuccess(BaseModel<Boolean> model) {

	}

	@Override
	public void updateReadStatusFail(String msg) {

	}

	@Override
	public void onLoadmore(RefreshLayout refreshlayout) {
		isLoadMore = true;
		AfficheListNetWork();
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		isLoadMore = false;
		AfficheListNetWork();
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		Intent it = new Intent(this, AfficheDetailsActivity.class);
		// position indexes mList, the same list the adapter displays, so the row and the model
		// match.
		it.putExtra("detailsAffiche", mList.get(position));
		startActivity(it);
	}
}
