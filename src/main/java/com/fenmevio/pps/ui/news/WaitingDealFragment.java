/*
 * Shows a paged list of news messages for one module, loading pages of ten through the presenter
 * and opening a detail screen for a tapped message. The first load in onResume and every
 * pull-to-refresh clear the list and request page one; load-more asks for the page after pageNum,
 * which advances only when a non-empty page arrives. A tap stores the chosen message and asks the
 * presenter to mark it read. Only the read-status success callback posts a count event and opens
 * the screen chosen by the message key. The presenter answers through the NewsView callbacks,
 * which also stop the refresh layout's spinners.
 */
package com.fenmevio.pps.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.news.NewsAdapter;
import com.fenmevio.pps.base.BaseFragment;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.news.NewsModel;
import com.fenmevio.pps.model.news.NewsNoticeModel;
import com.fenmevio.pps.model.news.NewsStructionModel;
import com.fenmevio.pps.model.notice.EventModel;
import com.fenmevio.pps.mvpview.news.NewsView;
import com.fenmevio.pps.presenter.news.NewsPresent;
import com.fenmevio.pps.ui.MainActivity;
import com.fenmevio.pps.ui.attendance.AttendanceActivity;
import com.fenmevio.pps.ui.carmanager.CarAlarmActivity;
import com.fenmevio.pps.ui.lq.LqAlarmDetailsActivity;
import com.fenmevio.pps.ui.lq.LqOutputCountActivity;
import com.fenmevio.pps.ui.notice.AfficheDetailsActivity;
import com.fenmevio.pps.ui.qultitycheck.QualityChangeDetailActivity;
import com.fenmevio.pps.ui.sw.SwAlarmDetailsActivity;
import com.fenmevio.pps.ui.sw.SwOutputCountActivity;
import com.fenmevio.pps.ui.takephotos.TakePhotoDetailActivity;
import com.fenmevio.pps.utils.Constant;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own presenter view, refresh listener and item click listener, so all three flows
 * share isLoadMore, pageNum and newsModel.
 */
public class WaitingDealFragment extends BaseFragment<NewsPresent> implements NewsView,
        OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * True while the pending request is a load-more; newsListSuccess reads it to decide whether to
     * advance pageNum.
     */
    private boolean isLoadMore;
    /**
     * Last page merged into the list; reset to 1 by every refresh-style load.
     */
    private int pageNum = 1;
    /**
     * Read from the "value" argument; it stays 0 when there are no arguments, and 0 is sent as no
     * module filter.
     */
    private int moduleType;
    private NewsAdapter newsAdapter;
    /**
     * Backing list given to the adapter, so it is cleared and appended in place rather than
     * replaced.
     */
    private List<NewsModel> newsModelList = new ArrayList<>();
    /**
     * Message tapped last, kept until the read-status reply arrives so it can be opened then.
     */
    private NewsModel newsModel;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deal_or_notice, null);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // When arguments exist, "value" must hold an Integer, because the cast unboxes it and
            // a missing key fails here.
            moduleType = (int) getArguments().get("value");
        }
        return view;
    }

    @Override
    public void onResume() {
        // Setup happens here rather than in onCreateView, so each return to the fragment builds a
        // fresh adapter over the same list and reloads from page one.
        super.onResume();
        // Lets load-more fire even when the first page does not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        newsAdapter = new NewsAdapter(newsModelList);
        newsAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(newsAdapter);
        // Forcing a refresh-style load resets pageNum and clears items left from the previous
        // visit.
        isLoadMore = false;
        getNewsListNetWork();
    }

    public void getNewsListNetWork() {
        // A refresh empties the list before the request so that the reply replaces old items
        // instead of extending them; the adapter is notified at once so it never shows removed
        // rows.
        if (!isLoadMore) {
            pageNum = 1;
            newsModelList.clear();
            newsAdapter.notifyDataSetChanged();
        }
        Map<String, Object> params = new HashMap<>();
        // Example: after two merged pages pageNum is 2, so load-more asks for page 3, while a
        // refresh always sends 1.
        params.put("page", isLoadMore ? pageNum + 1 : 1);
        params.put("pageSize", 10);
        params.put("userId", PreferencesUtils.getLong(mActivity, "userId"));
        params.put("msgType", 1);
        // moduleType 0 is sent as an empty string, any other value as the number.
        params.put("moduleType",moduleType==0?"":moduleType);
        // The reply comes back through newsListSuccess or newsListFail.
        mvpPresenter.getNewsNetWork(params);
    }


    @Override
    protected NewsPresent createPresenter() {
        return new NewsPresent(WaitingDealFragment.this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        isLoadMore = true;
        getNewsListNetWork();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isLoadMore = false;
        getNewsListNetWork();
    }

    @Override
    public void newsListSuccess(BaseModel<NewsStructionModel> newsStructionModel) {
        // A reply the server marks unsuccessful shows its message and leaves the list unchanged.
        if (!newsStructionModel.isSuccess()) {
            Utils.toast(mActivity, newsStructionModel.getMsg());
        } else {
            List<NewsModel> newsModels = newsStructionModel.getData().getList();
            // pageNum moves only for a non-empty load-more page; an empty page leaves it as it
            // was, so the next load-more asks for the same page again.
            if (isLoadMore) {
                if (newsModels.size() > 0)
                    pageNum = pageNum + 1;
            }
            // Items are appended in both modes; for a refresh the list was already cleared in
            // getNewsListNetWork.
            newsModelList.addAll(newsModels);
            newsAdapter.notifyDataSetChanged();
        }
        // Both spinners are stopped whichever one started; the null check covers a reply that
        // arrives after unbind has cleared the field.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void newsListFail(String errorMsg) {
        // A failed request leaves the list as it was and only stops the spinners, with no message
        // shown.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * This list makes no use of notice-type results.
     */
    @Override
    public void newsTypeSuccess(BaseModel<List<NewsNoticeModel>> newsNoticeModelList) {
    }

    @Override
    public void newsTypeFail(String errorMsg) {

    }

    /**
     * Navigation happens only after the server confirms the message as read. A server-side failure
     * shows its message, and so does a network failure.
     */
    @Override
    public void updateReadStatusSuccess(BaseModel<Boolean> readStatusModel) {
        if (!readStatusModel.isSuccess()) {
            Utils.toast(mActivity, readStatusModel.getMsg());
        } else {
            // The count event goes out before navigation, and the message opened is the one stored
            // by the last tap.
            postMessage();
            getMBActivity(newsModel);
        }
    }


    @Override
    public void updateReadStatusFail(String errorMsg) {
        // No navigation follows, so the message is not opened.
        Utils.toast(mActivity, errorMsg);
    }

    /**
     * Starts from MainActivity, which is what opens when the key is null or matches no known key;
     * each matched key swaps in its own screen and extras, usually adding an extra whose name and
     * value both equal the key. The parameter shadows the field of the same name.
     */
    public void getMBActivity(NewsModel newsModel) {
        Intent intent = new Intent(mActivity, MainActivity.class);
        String key = newsModel.getKey();
        if (key != null) {
            if (key.equals("lqAlarm")) {
                intent = new Intent(mActivity, LqAlarmDetailsActivity.class);
                intent.putExtra("id", newsModel.getDataId());
                intent.putExtra("msgid", newsModel.getId());
                intent.putExtra("lqAlarm", "lqAlarm");
            } else if (key.equals("swAlarm")) {
                intent = new Intent(mActivity, SwAlarmDetailsActivity.class);
                intent.putExtra("id", newsModel.getDataId());
                intent.putExtra("msgid", newsModel.getId());
                intent.putExtra("swAlarm", "swAlarm");
            } else if (key.equals("lqAlarmDeal")) {
                intent = new Intent(mActivity, LqAlarmDetailsActivity.class);
                intent.putExtra("id", newsModel.getDataId());
                intent.putExtra("msgid", newsModel.getId());
                intent.putExtra("lqAlarmDeal", "lqAlarmDeal");
            } else if (key.equals("swAlarmDeal")) {
                intent = new Intent(mActivity, SwAlarmDetailsActivity.class);
                intent.putExtra("id", newsModel.getDataId());
                intent.putExtra("msgid", newsModel.getId());
                intent.putExtra("swAlarmDeal", "swAlarmDeal");
            } else if (key.equals("lqAlarmCount")) {
                intent = new Intent(mActivity, LqOutputCountActivity.class);
                intent.putExtra("orgId", newsModel.getOrgId());
                intent.putExtra("orgName", newsModel.getOrgName());
                intent.putExtra("id", newsModel.getId());
                intent.putExtra("machineName", newsModel.getMixName());
                intent.putExtra("machineId", newsModel.getDataId());
                intent.putExtra("startTime", newsModel.getStarTime());
                intent.putExtra("endTime", newsModel.getEndTime());
                intent.putExtra("lqAlarmCount", "lqAlarmCount");
            } else if (key.equals("swAlarmCount")) {
                intent = new Intent(mActivity, SwOutputCountActivity.class);
                intent.putExtra("orgId", newsModel.getOrgId());
                intent.putExtra("orgName", newsModel.getOrgName());
                intent.putExtra("id", newsModel.getId());
                intent.putExtra("machineName", newsModel.getMixName());
                intent.putExtra("machineId", newsModel.getDataId());
                intent.putExtra("startTime", newsModel.getStarTime());
                intent.putExtra("endTime", newsModel.getEndTime());
                intent.putExtra("swAlarmCount", "swAlarmCount");
            } else if (key.equals("carAlarmOverspeed")) {
                intent = new Intent(mActivity, CarAlarmActivity.class);
                intent.putExtra("orgId", newsModel.getOrgId());
                intent.putExtra("orgName", newsModel.getOrgName());
                intent.putExtra("id", newsModel.getId());
                intent.putExtra("startTime", newsModel.getStarTime());
                intent.putExtra("endTime", newsModel.getEndTime());
                intent.putExtra("carAlarmOverspeed", "carAlarmOverspeed");
            } else if (key.equals("carAlarmOutside")) {
                intent = new Intent(mActivity, CarAlarmActivity.class);
                intent.putExtra("orgId", newsModel.getOrgId());
                intent.putExtra("orgName", newsModel.getOrgName());
                intent.putExtra("id", newsModel.getId());
                intent.putExtra("startTime", newsModel.getStarTime());
                intent.putExtra("endTime", newsModel.getEndTime());
                intent.putExtra("carAlarmOutside", "carAlarmOutside");
            } else if (key.equals("notifiction")) {
                intent = new Intent(mActivity, AfficheDetailsActivity.class);
                intent.putExtra("notifiction", "notifiction");
                // The notice id is passed as a String here, unlike the id extras of the alarm
                // branches.
                intent.putExtra("notifictionId", String.valueOf(newsModel.getDataId()));
                intent.putExtra("newsPage", true);
            } else if (key.equals("qualityRectification")) {
                // Quality and safety rectifications share one detail screen and are told apart by
                // type 2 and type 1.
                intent = new Intent(mActivity, QualityChangeDetailActivity.class);
                intent.putExtra("id", newsModel.getDataId());
                intent.putExtra("type", 2);
            } else if (key.equals("safetyRectification")) {
                intent = new Intent(mActivity, QualityChangeDetailActivity.class);
                intent.putExtra("id", newsModel.getDataId());
                intent.putExtra("type", 1);
            } else if (key.equals("phoneDailyStatistical")) {
                // Only the screen is chosen here; no extras are passed.
                intent = new Intent(mActivity, AttendanceActivity.class);
            } else if (key.equals("labDataUnqualified")) {
                // These three keys open MainActivity, the same as the default.
                intent = new Intent(mActivity, MainActivity.class);
            } else if (key.equals("tpysSpeedUnqualified")) {
                intent = new Intent(mActivity, MainActivity.class);
            } else if (key.equals("tpysVoltageUnqualified")) {
                intent = new Intent(mActivity, MainActivity.class);
            } else if (key.equals("snapshotPush")) {
                intent = new Intent(mActivity, TakePhotoDetailActivity.class);
                // The photo id is passed as a String under "photoid".
                intent.putExtra("photoid", String.valueOf(newsModel.getDataId()));
            }
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes newsModelList directly, which matches the rows because the adapter was
        // built on that same list.
        newsModel = newsModelList.get(position);
        // Navigation waits for the read-status reply in updateReadStatusSuccess.
        mvpPresenter.getReadStatusNetWork(newsModel.getId());
    }


    public void postMessage() {
        // Posts, on the default EventBus, an event whose only field set here is its type,
        // EVENT_BUS_LEAVE_MSG_COUNT.
        EventModel eventModel = new EventModel();
        eventModel.setType(Constant.EVENT_BUS_LEAVE_MSG_COUNT);
        EventBus.getDefault().post(eventModel);
    }

}
