/*
 * Shows one snapshot report: title, text, publisher, place, time, visibility and a grid of its
 * pictures. initData picks one of three ways to get the data. A whole SnapshotModel passed from
 * the list screen is shown at once. A message id first makes the presenter mark the message read,
 * and only a true answer leads to a details request. Otherwise the photo id extra is sent as a
 * details request. Both network paths end in the TakePhotoView callbacks, where success feeds
 * setData just as the direct path does.
 */
package com.fenmevio.pps.ui.takephotos;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.takephotos.TakePhotoImgsAdapter;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.takephotos.SnapshotModel;
import com.fenmevio.pps.mvpview.TakePhotoView;
import com.fenmevio.pps.presenter.TakePhotoDetailsPersenter;
import com.fenmevio.pps.widget.MyGridView;
import com.fenmevio.pps.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TakePhotoDetailActivity extends BaseActivity<TakePhotoDetailsPersenter> implements TakePhotoView {

    @Bind(R.id.titleBar)
    TitleBar mTitleBar;

    @Bind(R.id.take_photo_detail_title)
    TextView mTitleTv;

    @Bind(R.id.take_photo_detail_content)
    TextView mContentTv;

    @Bind(R.id.take_photo_detail_per)
    TextView mPersonTv;

    @Bind(R.id.take_photo_detail_location)
    TextView mLocationTv;

    @Bind(R.id.take_photo_detail_time)
    TextView mTimeTv;

    @Bind(R.id.take_photo_detail_power)
    TextView mPowerTv;

    @Bind(R.id.take_photo_detail_gridView)
    MyGridView mDetailGridView;

    private TakePhotoDetailsPersenter persenter;
    private String photoid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo_detail);
        ButterKnife.bind(this);

        initTitleBar(0, "随手拍详情", mTitleBar);
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // Read on every path, but only getDetails sends it, as the form field id.
        photoid = intent.getStringExtra("photoid");

        //数据来源于  随手拍信息列表界面传递过来的的数据
        if (intent.hasExtra("DetailData") && intent.getSerializableExtra("DetailData") != null) {
            SnapshotModel mData = (SnapshotModel) intent.getSerializableExtra("DetailData");
            setData(mData);
        } else if (intent.hasExtra("msgId")) {
            //先更新消息已读状态，成功后再请求详情
            msgId = intent.getLongExtra("msgId", 0l);
            // The details request waits for updateReadStatusSuccess, so a message opened here is
            // marked read before it is shown.
            mvpPresenter.getReadStatusNetWork(msgId);
        } else {
            getDetails();
        }

    }

    private long msgId;

    public void getDetails() {

        HashMap<String, RequestBody> map = new HashMap<>();

        // The photo id goes as one multipart form part keyed id. persenter is set only in
        // createPresenter, which must have run before this.
        RequestBody listId = RequestBody.create(MediaType.parse("multipart/form-data"), photoid);
        map.put("id", listId);
        persenter.getTakePhotoDetail(map);
    }

    @Override
    protected TakePhotoDetailsPersenter createPresenter() {
        // Creates the presenter once and returns the same instance on later calls, so the
        // persenter field and the returned presenter stay the same object.
        if (persenter == null) {
            persenter = new TakePhotoDetailsPersenter(this);
        }
        return persenter;
    }


    //显示布局界面数据
    private void setData(SnapshotModel mData) {
        //标题
        mTitleTv.setText(mData.getTitle() != null ? mData.getTitle() : "");
        //内容
        mContentTv.setText(mData.getContent() != null ? mData.getContent() : "");
        //发布人
        mPersonTv.setText(mData.getReleasePerson() != null ? mData.getReleasePerson() : "");
        //发布位置
        mLocationTv.setText(mData.getLocationName() != null ? mData.getLocationName() : "");
        //发布时间
        mTimeTv.setText(mData.getReleaseTime() != null ? mData.getReleaseTime() : "");
        //可见权限
        if (mData.getIsPublic() == 0) {
            mPowerTv.setText("公开");
        } else if (1 == mData.getIsPublic()) {
            mPowerTv.setText("私密");
        } else {
            // Any visibility value other than 0 and 1 shows the organisation text instead, or
            // nothing when it is null. Example: 0 gives 公开, 1 gives 私密, and 2 gives the text of
            // getCheckOrgIdStr().
            mPowerTv.setText(mData.getCheckOrgIdStr() != null ? mData.getCheckOrgIdStr() : "");
        }

        //显示图片
        if (mData.getPicsList() != null) {
            // Only image names are passed to the adapter, in list order; when the list is null the
            // grid gets no adapter and stays empty.
            List<String> imgsData = new ArrayList<>();
            for (int i = 0; i < mData.getPicsList().size(); i++) {
                imgsData.add(mData.getPicsList().get(i).getImgName());
            }
            TakePhotoImgsAdapter adapter = new TakePhotoImgsAdapter(this, imgsData);
            mDetailGridView.setAdapter(adapter);
        }
    }


    @Override
    public void success(BaseModel<SnapshotModel> model) {
        SnapshotModel data = model.getData();
        //设置数据
        setData(data);

    }

    @Override
    public void faild(String msg) {

        Toast.makeText(mActivity, "请求错误" + msg, Toast.LENGTH_SHORT).show();
        Log.i("TakePhotoDetailActivity", "fail: " + msg);

    }

    @Override
    public void updateReadStatusSuccess(BaseModel<Boolean> model) {
        // A false answer leaves the screen unfilled, because no details request is made.
        if (model.getData()) {
            getDetails();
        }
    }

    @Override
    public void updateReadStatusFail(String msg) {

    }
}
