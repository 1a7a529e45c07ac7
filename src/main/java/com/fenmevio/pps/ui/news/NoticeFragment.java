/*
 * Shows a paged list of notice messages (msgType 2), optionally narrowed to one module type taken
 * from the "value" argument. onResume sets up the refresh layout and adapter and loads page 1.
 * Pull to refresh restarts from page 1, load more asks for the next page, and newsListSuccess
 * appends the rows of each reply. Tapping a row first marks it read through NewsPresent, and only
 * when that succeeds does it post an unread-count event and open the screen that matches the
 * message's key. isLoadMore, pageNum and newsModel carry state between each request and its reply.
 */
package com.fenmevio.pps.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class NoticeFragment extends BaseFragment<NewsPresent> implements NewsView, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the module filter from the "value" argument, where 0 (no argument, or the 全部 row) is
     * sent as an empty string.
     */
    private int moduleType;

    /**
     * Is set by the caller before each getNewsListNetWork and read again in newsListSuccess, so it
     * must still match the request when the reply arrives.
     */
    private boolean isLoadMore;

    private NewsAdapter newsAdapter;

    private List<NewsModel> newsModelList = new ArrayList<>();

    /**
     * Holds the last page known to have returned rows; load more asks for pageNum + 1, and the
     * value grows only when that page is non-empty.
     */
    private int pageNum = 1;

    /**
     * Holds the row whose read-status request is in flight, and the reply navigates with whichever
     * row was clicked last.
     */
    private NewsModel newsModel;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.fragment_deal_or_notice, null);

        ButterKnife.bind(this, contentView);

        // Without arguments moduleType stays 0, the unfiltered list that NewsFragment puts in by
        // default.
        if (getArguments() != null) {

            moduleType = (Integer) getArguments().get("value");

        }

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Allows load more even when fewer rows than the screen holds are shown, so a short first
        // page can still be extended.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);

        refreshLayout.setOnRefreshLoadmoreListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // Makes a new adapter over the same newsModelList on every resume, after which the list is
        // reloaded from page 1.
        newsAdapter = new NewsAdapter(newsModelList);

        newsAdapter.setOnItemClickListener(this);

        recyclerView.setAdapter(newsAdapter);

        isLoadMore = false;
        getNewsListNetWork();
    }

    public void getNewsListNetWork() {

        // A refresh empties the list and resets the page before the request, so the reply's rows
        // are appended to an empty list.
        if (!isLoadMore) {
            pageNum = 1;
            newsModelList.clear();
            newsAdapter.notifyDataSetChanged();
        }

        Map<String, Object> params = new HashMap<>();
        // For example, after a refresh pageNum is 1, so load more asks for page 2; if that page
        // returns rows pageNum becomes 2 and the next load more asks for 3, while an empty page
        // leaves pageNum at 1 and page 2 is asked for again.
        params.put("page", isLoadMore ? pageNum + 1 : 1);
        params.put("pageSize", 10);
        params.put("userId", PreferencesUtils.getLong(mActivity, "userId"));
        // Sends 2 as the notice type, matching the msgType NewsFragment uses for its notice tab.
        params.put("msgType", 2);
        params.put("moduleType", moduleType == 0 ? "" : moduleType);
        mvpPresenter.getNewsNetWork(params);
    }


    @Override
    protected NewsPresent createPresenter() {
        return new NewsPresent(this);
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
    public void newsListSuccess(BaseModel<NewsStructionModel> result) {

        if (!result.isSuccess()) {

            Utils.toast(mActivity, result.getMsg());

        } else {

            List<NewsModel> models = result.getData().getList();

            for (int i = 0; i < models.size(); i++) {
                Log.i("sssss", "newsListSuccess: name " + models.get(i).getType());
            }

            // Refresh replies leave pageNum at 1, and only a non-empty load-more reply advances
            // it.
            if (isLoadMore) {
                if (models.size() > 0) {
                    pageNum++;
                }
            }

            // Rows are always appended, because a refresh has already cleared the list in
            // getNewsListNetWork.
            newsModelList.addAll(models);

            newsAdapter.notifyDataSetChanged();

        }
        // Both finish calls run whichever gesture started the request and whatever the answer. The
        // null check covers a reply arriving after the views were unbound.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();

        }
    }


    @Override
    public void newsListFail(String error) {

        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();

        }
    }

    /**
     * Categories are fetched by NewsFragment, so this list screen leaves the category callbacks
     * empty.
     */
    @Override
    public void newsTypeSuccess(BaseModel<List<NewsNoticeModel>> result) {

    }

    @Override
    public void newsTypeFail(String error) {

    }


    /**
     * 跳转到相应界面
     */
    public void getMBActivity(NewsModel news) {

        // Chooses the target screen from the message key, and each branch adds the extras that
        // screen is given, including a marker extra whose name and value both equal the key. A
        // null key, an unlisted key, or one of the three unqualified keys leaves intent null, so
        // nothing opens.
        Intent intent = null;
        String type = news.getKey();
        if (type != null) {
            if (type.equals("lqAlarm")) {
                intent = new Intent(mActivity, LqAlarmDetailsActivity.class);
                // Puts the related record (getDataId) in id, while msgid carries the message's own
                // id.
                intent.putExtra("id", news.getDataId());
                intent.putExtra("msgid", news.getId());
                intent.putExtra("lqAlarm", "lqAlarm");
            } else if (type.equals("swAlarm")) {
                intent = new Intent(mActivity, SwAlarmDetailsActivity.class);
                intent.putExtra("id", news.getDataId());
                intent.putExtra("msgid", news.getId());
                intent.putExtra("swAlarm", "swAlarm");
            } else if (type.equals("lqAlarmDeal")) {
                intent = new Intent(mActivity, LqAlarmDetailsActivity.class);
                intent.putExtra("id", news.getDataId());
                intent.putExtra("msgid", news.getId());
                intent.putExtra("lqAlarmDeal", "lqAlarmDeal");
            } else if (type.equals("swAlarmDeal")) {
                intent = new Intent(mActivity, SwAlarmDetailsActivity.class);
                intent.putExtra("id", news.getDataId());
                intent.putExtra("msgid", news.getId());
                intent.putExtra("swAlarmDeal", "swAlarmDeal");
            } else if (type.equals("lqAlarmCount")) {
                intent = new Intent(mActivity, LqOutputCountActivity.class);
                intent.putExtra("orgId", news.getOrgId());
                intent.putExtra("orgName", news.getOrgName());
                // For the count screens id is the message id, and the record id goes out as
                // machineId instead.
                intent.putExtra("id", news.getId());
                intent.putExtra("machineName", news.getMixName());
                intent.putExtra("machineId", news.getDataId());
                intent.putExtra("startTime", news.getStarTime());
                intent.putExtra("endTime", news.getEndTime());
                intent.putExtra("lqAlarmCount", "lqAlarmCount");
            } else if (type.equals("swAlarmCount")) {
                intent = new Intent(mActivity, SwOutputCountActivity.class);
                intent.putExtra("orgId", news.getOrgId());
                intent.putExtra("orgName", news.getOrgName());
                intent.putExtra("id", news.getId());
                intent.putExtra("machineName", news.getMixName());
                intent.putExtra("machineId", news.getDataId());
                intent.putExtra("startTime", news.getStarTime());
                intent.putExtra("endTime", news.getEndTime());
                intent.putExtra("swAlarmCount", "swAlarmCount");
            } else if (type.equals("carAlarmOverspeed")) {
                //超速
                intent = new Intent(mActivity, CarAlarmActivity.class);
                intent.putExtra("orgId", news.getOrgId());
                intent.putExtra("orgName", news.getOrgName());
                intent.putExtra("id", news.getId());
                intent.putExtra("startTime", news.getStarTime());
                intent.putExtra("endTime", news.getEndTime());
                intent.putExtra("carAlarmOverspeed", "carAlarmOverspeed");
            } else if (type.equals("carAlarmOutside")) {
                //越界
                intent = new Intent(mActivity, CarAlarmActivity.class);
                intent.putExtra("orgId", news.getOrgId());
                intent.putExtra("orgName", news.getOrgName());

                intent.putExtra("id", news.getId());
                intent.putExtra("startTime", news.getStarTime());
                intent.putExtra("endTime", news.getEndTime());
                intent.putExtra("carAlarmOutside", "carAlarmOutside");
            } else if (type.equals("notifiction")) {
                //公告
                intent = new Intent(mActivity, AfficheDetailsActivity.class);
                intent.putExtra("notifiction", "notifiction");
                intent.putExtra("notifictionId", String.valueOf(news.getDataId()));
                // 判断到底是什么页面跳转过来的,新消息页面还是公告页面
                intent.putExtra("newsPage", true);
            } else if (type.equals("qualityRectification")) {
                //质量
                intent = new Intent(mActivity, QualityChangeDetailActivity.class);
                intent.putExtra("id", news.getDataId());
                // Both rectification keys share one detail screen and are told apart only by this
                // type extra, 2 here and 1 in the next branch.
                intent.putExtra("type", 2);
            } else if (type.equals("safetyRectification")) {
                //安全
                intent = new Intent(mActivity, QualityChangeDetailActivity.class);
                intent.putExtra("id", news.getDataId());
                intent.putExtra("type", 1);
            } else if (type.equals("phoneCheckIn")) {
                //签到
                intent = new Intent(mActivity, AttendanceActivity.class);
            } else if (type.equals("labDataUnqualified")) {
                //压实不合格
            } else if (type.equals("tpysSpeedUnqualified")) {
                //速度不合格
            } else if (type.equals("tpysVoltageUnqualified")) {
                //电压不合格
            } else if (type.equals("snapshotPush")) {
                //拍照识别
                intent = new Intent(mActivity, TakePhotoDetailActivity.class);
                intent.putExtra("photoid", String.valueOf(news.getDataId()));
            }

        }
        // Starts a screen only for a key that set an intent, and by this point the read status has
        // already been updated.
        if (intent != null) {
            startActivity(intent);
        }

    }


    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

        // Keeps the row in newsModel because the read-status reply does not say which message it
        // was for, and navigation waits for that reply.
        newsModel = newsModelList.get(position);
        mvpPresenter.getReadStatusNetWork(newsModel.getId());

    }


    /**
     * Posts an EventModel of type EVENT_BUS_LEAVE_MSG_COUNT on the default EventBus, and runs only
     * after a read-status update succeeds.
     */
    public void postMessage() {

        EventModel eventModel = new EventModel();

        eventModel.setType(Constant.EVENT_BUS_LEAVE_MSG_COUNT);

        EventBus.getDefault().post(eventModel);

    }


    @Override
    public void updateReadStatusSuccess(BaseModel<Boolean> result) {

        if (!result.isSuccess()) {

            Utils.toast(mActivity, result.getMsg());

        } else {

            // Posts the event before the detail screen starts, and only when the server accepted
            // the update; on a failure the message is shown and neither step happens.
            postMessage();

            getMBActivity(newsModel);
        }

    }


    @Override
    public void updateReadStatusFail(String error) {
        // On a request failure the error is shown and the row is not opened.
        Utils.toast(mActivity, error);
    }
}
