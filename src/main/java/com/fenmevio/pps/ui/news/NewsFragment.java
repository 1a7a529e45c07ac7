/*
 * Hosts the message screen with two tabs, to-do (msgType 1) and notice (msgType 2), each showing
 * its list in a child fragment placed in R.id.frameLayout_news. A tap on an unselected tab selects
 * it and puts in an unfiltered child. A tap on the selected tab or on its arrow asks NewsPresent
 * for that tab's categories, which come back through newsTypeSuccess and open a drop-down list
 * under the tab. Picking a category replaces the child with one whose "value" argument holds the
 * category value, with msgType, newsNoticeModels and mPopupWindow carried between these calls.
 */
package com.fenmevio.pps.ui.news;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.news.NoticeTypeAdapter;
import com.fenmevio.pps.base.BaseFragment;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.news.NewsNoticeModel;
import com.fenmevio.pps.model.news.NewsStructionModel;
import com.fenmevio.pps.mvpview.news.NewsView;
import com.fenmevio.pps.presenter.news.NewsPresent;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment<NewsPresent> implements NewsView, View.OnClickListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

    @Bind(R.id.titleBar)
    TitleBar titleBar;

    @Bind(R.id.waiting_deal)
    TextView dealTv;

    @Bind(R.id.notice)
    TextView noticeTv;

    @Bind(R.id.downline_one)
    LinearLayout lineOne;

    @Bind(R.id.downline_two)
    LinearLayout lineTwo;

    @Bind(R.id.waiting_deal_img)
    ImageView waitDealImageView;

    @Bind(R.id.notice_img)
    ImageView noticeImageView;

    private PopupWindow mPopupWindow;

    /**
     * Records which tab the pending or open category list belongs to, 1 for to-do and 2 for
     * notice; it is set just before each getNewsType call and read again by newsTypeSuccess and
     * onItemClick.
     */
    private int msgType;

    private ListView listView;

    /**
     * Holds the category rows shown in the popup, with 全部 (value 0) first, and is refilled in
     * place so the adapter and onItemClick index the same list.
     */
    private List<NewsNoticeModel> newsNoticeModels = new ArrayList<>();

    private NoticeTypeAdapter adapter;

    private FragmentManager mFragmentManager;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.fragment_news, null);

        // The fields must be bound before initData, which sets listeners and text on them.
        ButterKnife.bind(this, contentView);

        initTitleBar(1, "消息", titleBar);

        initData();

        return contentView;
    }


    @Override
    public void initData() {

        dealTv.setOnClickListener(this);

        noticeTv.setOnClickListener(this);

        waitDealImageView.setOnClickListener(this);

        noticeImageView.setOnClickListener(this);

        // Start state is 待办 selected with no filter, matching the WaitingDealFragment put in below
        // (in place of any list restored with this fragment).
        waitDealImageView.setVisibility(View.VISIBLE);

        dealTv.setText("待办 : 全部");

        // The blue underline marks the selected tab and the grey one the other, and onClick swaps
        // these two colours when the tab changes.
        lineOne.setBackgroundColor(Color.parseColor("#00cdff"));

        lineTwo.setBackgroundColor(Color.parseColor("#b2b2b2"));


        // Uses the child manager so the list fragments live, and are replaced, inside this
        // fragment's own container.
        mFragmentManager = getChildFragmentManager();

        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();

        //一开始待办默认选中状态
        mFragmentTransaction.replace(R.id.frameLayout_news, new WaitingDealFragment());

        mFragmentTransaction.commit();

    }


    /**
     * Runs again on every category reply, making a new list, adapter and window over the current
     * newsNoticeModels.
     */
    public void ininPopWindow() {

        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popwindow_list, null);

        listView = (ListView) contentView.findViewById(R.id.news_tittle_list);

        listView.setOnItemClickListener(this);

        adapter = new NoticeTypeAdapter(mActivity, newsNoticeModels);

        listView.setAdapter(adapter);


        mPopupWindow = new PopupWindow(mActivity);


        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Takes the width from the notice label at the moment of the call, so that view must
        // already be laid out, and the same width is used when the list drops down under the to-do
        // label.
        mPopupWindow.setWidth(noticeTv.getWidth());

        mPopupWindow.setOnDismissListener(this);

        mPopupWindow.setContentView(contentView);

        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mPopupWindow.setFocusable(true);

    }


    @Override
    protected NewsPresent createPresenter() {
        return new NewsPresent(this);
    }


    @Override
    public void onClick(View view) {

        // Each tab's arrow image is VISIBLE only while that tab is selected, so its visibility
        // doubles as the selection flag checked below.
        switch (view.getId()) {

            case R.id.waiting_deal:

                noticeTv.setText("通知");

                lineOne.setBackgroundColor(Color.parseColor("#00cdff"));

                lineTwo.setBackgroundColor(Color.parseColor("#b2b2b2"));

                noticeImageView.setVisibility(View.INVISIBLE);

                // For example, with notice selected, a tap on 待办 finds this arrow INVISIBLE, so it
                // selects to-do and shows all items; a second tap finds it VISIBLE and opens the
                // category list instead.
                if (waitDealImageView.getVisibility() == View.INVISIBLE) {

                    waitDealImageView.setVisibility(View.VISIBLE);

                    dealTv.setText("待办 : 全部");

                    mFragmentManager.beginTransaction().replace(R.id.frameLayout_news, new WaitingDealFragment()).commit();


                } else {
                    msgType = 1;

                    mvpPresenter.getNewsType(msgType);
                }
                break;

            case R.id.notice:

                dealTv.setText("待办");

                lineTwo.setBackgroundColor(Color.parseColor("#00cdff"));

                lineOne.setBackgroundColor(Color.parseColor("#b2b2b2"));

                waitDealImageView.setVisibility(View.INVISIBLE);

                if (noticeImageView.getVisibility() == View.INVISIBLE) {

                    noticeImageView.setVisibility(View.VISIBLE);

                    noticeTv.setText("通知 : 全部");

                    mFragmentManager.beginTransaction().replace(R.id.frameLayout_news, new NoticeFragment()).commit();

                } else {
                    msgType = 2;

                    mvpPresenter.getNewsType(msgType);

                }

                break;


            case R.id.waiting_deal_img:

                if (waitDealImageView.getVisibility() == View.VISIBLE) {

                    msgType = 1;

                    mvpPresenter.getNewsType(msgType);

                }

                break;

            case R.id.notice_img:

                if (noticeImageView.getVisibility() == View.VISIBLE) {
                    msgType = 2;

                    mvpPresenter.getNewsType(msgType);
                }

                break;


        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {

        // The popup closes first, and then msgType, left over from the request that opened it,
        // decides which tab's label and child are changed.
        mPopupWindow.dismiss();

        if (msgType == 2) {

            // The position indexes newsNoticeModels, which the popup adapter shows, so position 0
            // is 全部 with value 0.
            noticeTv.setText("通知 : " + newsNoticeModels.get(position).getText());

            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();

            Fragment fragment = new NoticeFragment();

            Bundle bundle = new Bundle();

            // NoticeFragment reads this key as its module type and sends 0 as an empty filter.
            bundle.putInt("value", newsNoticeModels.get(position).getValue());

            fragment.setArguments(bundle);

            fragmentTransaction.replace(R.id.frameLayout_news, fragment).commit();


        }


        if (msgType == 1) {

            dealTv.setText("待办 : " + newsNoticeModels.get(position).getText());

            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();

            // Works like the notice branch, but for the to-do label and a WaitingDealFragment.
            Fragment fragment = new WaitingDealFragment();

            Bundle bundle = new Bundle();

            bundle.putInt("value", newsNoticeModels.get(position).getValue());

            fragment.setArguments(bundle);

            fragmentTransaction.replace(R.id.frameLayout_news, fragment).commit();


        }

    }


    /**
     * This screen only requests categories, so the list and read-status callbacks are left empty.
     */
    @Override
    public void newsListSuccess(BaseModel<NewsStructionModel> result) {

    }


    @Override
    public void newsListFail(String error) {

    }


    @Override
    public void updateReadStatusSuccess(BaseModel<Boolean> result) {

    }

    @Override
    public void updateReadStatusFail(String error) {

    }


    @Override
    public void newsTypeSuccess(BaseModel<List<NewsNoticeModel>> result) {

        // On a failed reply only the server message is shown and no popup opens.
        if (!result.isSuccess()) {

            Utils.toast(mActivity, result.getMsg());

        } else {

            // For example, a reply of [A, B] becomes [全部 (0), A, B], so the first row clears the
            // filter.
            NewsNoticeModel newsNoticeModel = new NewsNoticeModel();

            newsNoticeModel.setText("全部");

            newsNoticeModel.setValue(0);

            List<NewsNoticeModel> newsNoticeModelList = new ArrayList<>();

            newsNoticeModelList.add(newsNoticeModel);

            newsNoticeModelList.addAll(result.getData());

            if (newsNoticeModels != null) {

                newsNoticeModels.clear();
            }

            newsNoticeModels.addAll(newsNoticeModelList);

            // The popup is built only now, after the data is in place, and is opened under
            // whichever label made the request.
            ininPopWindow();

            if (msgType == 1) {

                mPopupWindow.showAsDropDown(dealTv);

            } else if (msgType == 2) {

                mPopupWindow.showAsDropDown(noticeTv);

            }
        }
    }


    @Override
    public void newsTypeFail(String error) {

        // Shows the error text and leaves the popup and the current list as they were.
        Utils.toast(mActivity, error);

    }

    @Override
    public void onDismiss() {

    }
}
