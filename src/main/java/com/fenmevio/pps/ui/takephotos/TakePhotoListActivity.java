/*
 * Lists snapshot reports ten at a time. The user can search them by location, pull to refresh,
 * pull up for more, delete a row after confirming, open a row's details, or pick up to nine photos
 * to start a new report. Every fetch goes through getListFromNet. isLoadMore tells both the
 * request and takePhotosListSucceed whether to ask for the next page and append, or to ask for
 * page 1 and replace. mInfoList is the same list the adapter draws from, so it is changed in place
 * and followed by notifyDataSetChanged.
 */
package com.fenmevio.pps.ui.takephotos;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.takephotos.TakePhotoAdapter;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.takephotos.SnapshotModel;
import com.fenmevio.pps.model.takephotos.SnapshotStructionModel;
import com.fenmevio.pps.mvpview.takephotos.TakePhotosView;
import com.fenmevio.pps.presenter.takephotos.TakePhotosPresent;
import com.fenmevio.pps.utils.Constant;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.CustomDialog;
import com.fenmevio.pps.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakePhotoListActivity extends BaseActivity<TakePhotosPresent> implements TakePhotosView, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener, TakePhotoAdapter.OnClickDelete {
    @Bind(R.id.titleBar)
    com.fenmevio.pps.widget.TitleBar mTitleBar;

    @Bind(R.id.take_photo_et_search)
    EditText mSearchEt;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private TakePhotoAdapter mAdapter;
    /**
     * Must not be reassigned, because the adapter keeps this exact instance.
     */
    private List<SnapshotModel> mInfoList = new ArrayList<>();
    /**
     * Last page appended so far; a load-more request asks for pageNum + 1, and success moves it
     * forward.
     */
    private int pageNum = 1;
    private boolean isLoadMore;
    private String locationName;
    private List<String> mImgPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo_list);
        ButterKnife.bind(this);
        initTitleBar(0, "随手拍", mTitleBar);
        mTitleBar.addAction(new TitleBar.ImageAction(R.mipmap.pat_carmer_icon) {
            @Override
            public void performAction(View view) {
                selectPhoto();
            }
        });
        initView();
    }


    @Override
    protected void onResume() {
        // Reloads page 1 every time the screen comes to the front, including right after onCreate,
        // so the list is current after returning from other screens.
        super.onResume();
        isLoadMore = false;
        getListFromNet();
    }

    @Override
    public void initView() {

        // Lets a pull-up ask for the next page even when the rows do not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new TakePhotoAdapter(this, mInfoList);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnClickDelete(this);
        recyclerView.setAdapter(mAdapter);

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Only non-blank text starts a search, one request per change: typing ab sends a
                // search for a, then one for ab. Clearing the box sends nothing, but locationName
                // becomes empty, so the next refresh lists everything again.
                if (charSequence != null) {
                    locationName = charSequence.toString().trim();
                    if (locationName.length() > 0) {
                        isLoadMore = false;
                        getListFromNet();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void delete(final long dataId, final int position) {
        // The row is deleted only from the confirm button; cancel just closes the dialog.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        String message = "您确定要删除吗？";
        builder.setTitle(R.string.dialog_title).setMessage(message)
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteItem(dataId, position);
                    }
                });
        CustomDialog customDialog = builder.create();
        customDialog.show();
    }

    /**
     * Row index kept from deleteItem until deleteTakePhotosSucceed removes that row.
     */
    private int deletePosition;

    public void deleteItem(long id, int position) {
        deletePosition = position;
        mvpPresenter.deleteTakePhotos(id);
    }

    @Override
    protected TakePhotosPresent createPresenter() {
        return new TakePhotosPresent(this);
    }

    private void getAddPermission() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(PreferencesUtils.getLong(this, "userId")));
    }

    private void getListFromNet() {
        if (!isLoadMore) {
            // A refresh or new search starts again from page 1; its answer replaces the loaded rows.
            pageNum = 1;
        }

        HashMap<String, Object> map = new HashMap<>();
        // Example: after the first page pageNum is 1, so a load-more asks for page 2; when it
        // succeeds pageNum becomes 2 and the next load-more asks for page 3.
        map.put("page", isLoadMore ? pageNum + 1 : 1);
        map.put("pageSize", 10);
        // A search term that was never set is sent as an empty string.
        map.put("locationName", locationName == null ? "" : locationName);
        mvpPresenter.takePhotosList(map);
    }

    @Override
    public void takePhotosListSucceed(BaseModel<SnapshotStructionModel> model) {
        // A reply the server marks unsuccessful keeps the current rows and only shows its message.
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            if (isLoadMore) {
                // pageNum advances only when rows were already shown, and this is checked before
                // the new page is appended.
                if (mInfoList.size() > 0) {
                    pageNum++;
                }
            } else mInfoList.clear();
            mInfoList.addAll(model.getData().getList());
            mAdapter.notifyDataSetChanged();
        }
        // Both indicators are stopped after any reply, whichever pull started the request.
        // refreshLayout is null once the views are unbound.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void takePhotosListFail(String msg) {
        Utils.toast(mActivity, msg);
        // On failure the loaded rows and pageNum stay as they were, so the same page is asked for
        // again next time.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    private void selectPhoto() {
        // A fresh list for each pick, so paths from an earlier pick are not sent again;
        // onActivityResult fills it.
        mImgPath =new ArrayList<>();
        Utils.selectPhoto(this, 9);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == Constant.SELECT_PHOTO_LIST_CODE && data != null) {

                List<String> tempList = data.getStringArrayListExtra("result");

                for (String s : tempList) {
                    if (tempList.size() > 9) {
                        break;
                    } else {
                        mImgPath.add(s);
                    }
                }
                // The chosen paths go to TakePhotoActivity under ImgList. The cast holds because
                // selectPhoto creates mImgPath as an ArrayList.
                Intent intent = new Intent(this, TakePhotoActivity.class);
                intent.putStringArrayListExtra("ImgList", (ArrayList<String>) mImgPath);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        isLoadMore = true;
        getListFromNet();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isLoadMore = false;
        getListFromNet();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The whole row model is passed as DetailData, so TakePhotoDetailActivity shows it without
        // a network request.
        SnapshotModel model = mInfoList.get(position);
        Intent intent = new Intent(this, TakePhotoDetailActivity.class);
        intent.putExtra("DetailData", model);
        startActivity(intent);
    }

    @Override
    public void deleteTakePhotosSucceed(BaseModel model) {
        if (!model.isSuccess()) {
            Utils.toast(this, model.getMsg());
        } else {
            Utils.toast(this, "删除成功");
            // Removes the row remembered by deleteItem rather than reloading the page.
            mInfoList.remove(deletePosition);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteTakePhotosFail(String msg) {
        Utils.toast(this, msg);
    }
}
