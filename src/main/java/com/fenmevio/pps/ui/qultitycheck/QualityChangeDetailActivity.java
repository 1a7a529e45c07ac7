/*
 * Shows one safety or quality rectification order and, when the user may act on it, offers a reply
 * button. initTitleBar reads the order id and type from the intent. onResume either marks a
 * message as read first, with details loaded from updateReadStatusSuccess, or loads the details
 * straight away. getDetailsSucceed stores the model, and setView fills the fields and chooses
 * replyType. Tapping the button opens QualityReviewActivity with replyType and the order id, then
 * closes this screen.
 */
package com.fenmevio.pps.ui.qultitycheck;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.qualityAndSafty.ReviewListAdapter;
import com.fenmevio.pps.adapter.qualityAndSafty.SafetyImgsAdapter;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.qultity.ChangeOrderStructionModel;
import com.fenmevio.pps.model.qultity.ChangedetailsModel;
import com.fenmevio.pps.model.qultity.QualityImgModel;
import com.fenmevio.pps.model.tree.Node;
import com.fenmevio.pps.mvpview.qultityAndSafty.QultityAndSaftyView;
import com.fenmevio.pps.presenter.qultityAndSafty.QultityAndSaftyPresent;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.MyGridView;
import com.fenmevio.pps.widget.MyListView;
import com.fenmevio.pps.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class QualityChangeDetailActivity extends BaseActivity<QultityAndSaftyPresent> implements QultityAndSaftyView, View.OnClickListener {
    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.quality_change_project)
    TextView mProject;
    @Bind(R.id.quality_change_date)
    TextView mCheckDate;
    @Bind(R.id.quality_change_person)
    TextView mCheckPerson;
    @Bind(R.id.quality_change_problem)
    TextView mCheckProblem;
    @Bind(R.id.quality_change_requre)
    TextView mCheckRequre;
    @Bind(R.id.quality_change_gridView)
    MyGridView mGridView;
    @Bind(R.id.list_details)
    MyListView myListView;
    @Bind(R.id.sure_tv)
    TextView sureTv;
    @Bind(R.id.completeData)
    TextView completeDataTv;
    @Bind(R.id.ccUnit)
    TextView ccUnitTv;
    @Bind(R.id.zhuanghao)
    TextView zhuanghaoTv;


    private ChangedetailsModel detailsModel;
    private long orderId;
    /**
     * 1 for a rectification reply, 2 for a review reply, left 0 when no reply is offered. It is
     * passed on to QualityReviewActivity.
     */
    private int replyType;
    public static List<Node> nodeListChange;
    private long msgId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_change_detail);
        ButterKnife.bind(this);
        // Must run before onResume, since it sets the orderId that getDetails uses there.
        initTitleBar();
    }

    @Override
    protected QultityAndSaftyPresent createPresenter() {
        return new QultityAndSaftyPresent(QualityChangeDetailActivity.this);
    }

    protected void initTitleBar() {
        Intent intent = getIntent();
        // Defaults to 0 when the "id" extra is absent.
        orderId = intent.getLongExtra("id", 0);
        Log.i("sss", "initTitleBar: id " + orderId);
        // Type 1 gives the safety title and type 2 the quality title. Any other value leaves the
        // title as set by the layout.
        if (intent.getIntExtra("type", 0) == 1) {
            initTitleBar(0, "安全整改详情", mTitleBar);
        } else if (intent.getIntExtra("type", 0) == 2) {
            initTitleBar(0, "质量整改详情", mTitleBar);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs on every return to this screen, so the order is reloaded each time. With a
        // msgId, the read-status call comes first.
        if(getIntent().hasExtra("msgId")){
            msgId = getIntent().getLongExtra("msgId",0);
            mvpPresenter.getReadStatusNetWork(msgId);
        }else {
            mvpPresenter.getDetails(orderId);
        }
    }

    @Override
    public void getDetailsSucceed(BaseModel<ChangedetailsModel> model) {
        detailsModel = model.getData();
        setView();
    }

    public void setView() {

        // The stored user and org ids are compared with the order's check user and rectification
        // unit to decide who may reply.
        long userID = PreferencesUtils.getLong(this, "userId");
        long orgId = PreferencesUtils.getLong(this, "orgId");

       long checkpersonId = detailsModel.getCheckUserId();
        long unitid = detailsModel.getRectificationUnit();


        // A null status or status 3 offers no reply. Status 1 needs either correctionReply flag
        // and the user's org matching the rectification unit. Status 2 needs either reviewReply
        // flag and the user being the check user. Example: status 2, safety_reviewReply true,
        // checkUserId 42 and userId 42 give replyType 2 and the "复检回复" button.
        if (detailsModel.getFlowStatus() == null) {
        } else if (detailsModel.getFlowStatus() == 3) {

        } else if ((detailsModel.getFlowStatus() == 1 && PreferencesUtils.getBoolean(this, "quality_correctionReply")) || (detailsModel.getFlowStatus() == 1 && PreferencesUtils.getBoolean(this, "safety_correctionReply"))) {

          if(unitid == orgId){
              replyType = 1;
              sureTv.setVisibility(View.VISIBLE);
              sureTv.setText("整改回复");
          }
        } else if ((detailsModel.getFlowStatus() == 2 && PreferencesUtils.getBoolean(this, "quality_reviewReply")) || (detailsModel.getFlowStatus() == 2 && PreferencesUtils.getBoolean(this, "safety_reviewReply"))) {

           if(checkpersonId==userID){
               replyType = 2;
               sureTv.setVisibility(View.VISIBLE);
               sureTv.setText("复检回复");
           }
        }

        // The listener is attached whatever the button's visibility. onClick relies on
        // detailsModel being set, which holds once setView has run.
        sureTv.setOnClickListener(this);
        mProject.setText(detailsModel.getRectificationUnitName());
        zhuanghaoTv.setText(detailsModel.getStationAndLocation());
        mCheckPerson.setText(detailsModel.getCheckUserName());
        // Trims, then keeps the first ten characters, so a "yyyy-MM-dd HH:mm:ss" value shows as
        // "yyyy-MM-dd". A trimmed value shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        mCheckDate.setText(detailsModel.getCheckDate().trim().substring(0, 10));
        completeDataTv.setText(detailsModel.getDateOfCompletion().trim().substring(0, 10));
        ccUnitTv.setText(detailsModel.getCcUnitName());
        mCheckProblem.setText(detailsModel.getProblem());
        mCheckRequre.setText(detailsModel.getRectificationRequirements());
        List<String> datas = new ArrayList<>();
        // A null file list leaves the image grid empty; otherwise each file path becomes one grid
        // item.
        if (detailsModel.getFilesModels() != null) {
            for (QualityImgModel imgModel : detailsModel.getFilesModels()) {
                datas.add(imgModel.getFilePath());
            }
        }
        SafetyImgsAdapter imgsAdapter = new SafetyImgsAdapter(this, datas, true);
        mGridView.setAdapter(imgsAdapter);

        // The review list shows the order's reply records as returned in the details model.
        ReviewListAdapter reviewListAdapter = new ReviewListAdapter(this, detailsModel.getQualitySafetyReplyModels());
        myListView.setAdapter(reviewListAdapter);
    }

    /**
     * These callbacks come from the shared view interface for requests this screen never makes, so
     * they are left empty.
     */
    @Override
    public void addReplySucceed(BaseModel model) {

    }

    @Override
    public void addReplyFail(String msg) {

    }

    @Override
    public void onClick(View v) {

        // The order id is taken from the loaded model, not from the intent's orderId. finish
        // closes this screen so it is not left behind the reply screen.
        Intent intent = new Intent(QualityChangeDetailActivity.this, QualityReviewActivity.class);
        intent.putExtra("replyType", replyType);
        intent.putExtra("orderId", detailsModel.getId());

        startActivity(intent);
        finish();

    }


    @Override
    public void getListSucceed(BaseModel<ChangeOrderStructionModel> model) {

    }

    @Override
    public void getListFail(String msg) {

    }

    /**
     * Empty, so a failed detail load shows no message and leaves every field blank.
     */
    @Override
    public void getDetailsFail(String msg) {

    }

    @Override
    public void addJsonSucceed(BaseModel model) {

    }

    @Override
    public void addJsonFail(String msg) {

    }

    @Override
    public void addFilesSucceed(BaseModel model) {

    }

    @Override
    public void addFilesFail(String msg) {

    }

    @Override
    public void deleteFilesSucceed(BaseModel model) {

    }

    @Override
    public void deleteFilesFail(String msg) {

    }

    @Override
    public void dbSelectSuccess(BaseModel<List<MixSelectModel>> model) {

    }

    @Override
    public void dbSelectFail(String msg) {

    }

    @Override
    public void updateReadStatusSuccess(BaseModel<Boolean> model) {
       // Details load only when the update reports true. A false result, or a failure, which is
       // told, leaves the fields unfilled.
       if(!model.isSuccess()){
           Utils.toast(mActivity, model.getMsg());
       }else if(model.getData()){
           mvpPresenter.getDetails(orderId);
       }
    }

    @Override
    public void updateReadStatusFail(String msg) {
        // Shows the failure text; the details are not loaded in this case.
        Utils.toast(mActivity, msg);
    }
}
