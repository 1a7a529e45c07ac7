/*
 * Screen for writing a rectification or re-inspection reply to an order, with optional photos and,
 * for re-inspection, a pass or fail choice. onCreate binds the views, then initTitleBar reads
 * orderId and replyType from the intent and sets the labels, and initView sets up the photo grid.
 * The title bar's confirm action validates the input and builds a ReviewModel, and a confirmation
 * dialog then calls upLoadFiles. If photos exist they are sent first, and addFilesSucceed attaches
 * the returned file records before sending the reply. Otherwise the reply goes out directly, and
 * addReplySucceed closes the screen on success.
 */
package com.fenmevio.pps.ui.qultitycheck;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.qualityAndSafty.PicGridViewAdapter;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.qultity.ChangeOrderModel;
import com.fenmevio.pps.model.qultity.ChangeOrderStructionModel;
import com.fenmevio.pps.model.qultity.ChangedetailsModel;
import com.fenmevio.pps.model.qultity.QualityImgModel;
import com.fenmevio.pps.model.qultity.ReviewModel;
import com.fenmevio.pps.mvpview.qultityAndSafty.QultityAndSaftyView;
import com.fenmevio.pps.presenter.qultityAndSafty.QultityAndSaftyPresent;
import com.fenmevio.pps.utils.BitmapUtils;
import com.fenmevio.pps.utils.Constant;
import com.fenmevio.pps.utils.ImageLoader;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.CustomDialog;
import com.fenmevio.pps.widget.MyGridView;
import com.fenmevio.pps.widget.TitleBar;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class QualityReviewActivity extends BaseActivity<QultityAndSaftyPresent> implements QultityAndSaftyView, PicGridViewAdapter.OnDelete {

    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.review_gridView)
    MyGridView mGridView;
    @Bind(R.id.review_pass_tv)
    TextView mPassTv;
    @Bind(R.id.review_change_tv)
    TextView mChangeTv;
    /**
     * Holds the picked picture paths, capped at nine by onActivityResult. The same list is handed
     * to the grid adapter, which is refreshed after each addition.
     */
    private List<String> mPathList = new ArrayList<String>();
    private PicGridViewAdapter mGridViewAdapter;
    @Bind(R.id.review_layout_bottom)
    LinearLayout mBottomView;
    @Bind(R.id.review_content_tv)
    TextView mContentTv;
    @Bind(R.id.review_person_type_tv)
    TextView mPersonTypeTv;
    @Bind(R.id.review_person_tv)
    TextView mPersonTv;
    @Bind(R.id.review_pass_rl)
    RelativeLayout mReviewpassRl;
    @Bind(R.id.review_no_pass_rl)
    RelativeLayout mReviewNopassRl;
    private Integer mStatues = -1;//-1未选择（整改），0通过，1不通过
    private int replyType; //1：整改人、2：复检人
    /**
     * Built by getRequestReview and read again by upLoadFiles and addFilesSucceed, so the upload
     * path depends on submission having passed validation first.
     */
    private ReviewModel module;
    private long orderId;
    @Bind(R.id.text_type)
    TextView textViewTYPE;
    private ChangeOrderModel mData;
    /**
     * Formats the reply time with a 24-hour clock, so a reply made at 2:05 p.m. gets the time part
     * 14:05:00.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_review);
        // Views must be bound before initTitleBar and initView, because both write to bound
        // fields.
        ButterKnife.bind(this);
        initTitleBar();
        initView();
    }

    protected void initTitleBar() {
        // A missing extra gives orderId 0 and replyType 0. With replyType 0 neither branch below
        // runs, so the title and labels keep their layout defaults.
        orderId = getIntent().getLongExtra("orderId", 0);
        replyType = getIntent().getIntExtra("replyType", 0);
        String personStr = PreferencesUtils.getString(this, "usernameStr", "");
        mPersonTv.setText(personStr);
        if (replyType == 2) {
            initTitleBar(0, "复检回复", mTitleBar);
            // Only re-inspection shows the pass/fail panel, and getRequestReview uses its
            // visibility to decide whether a result is required.
            mBottomView.setVisibility(View.VISIBLE);
            mPersonTypeTv.setText("复检人：");
            textViewTYPE.setText("复检回复：");
        } else if (replyType == 1) {
            initTitleBar(0, "整改回复", mTitleBar);
            mPersonTypeTv.setText("整改人：");
            textViewTYPE.setText("整改回复：");
            mBottomView.setVisibility(View.GONE);
        }
        // The confirm action in the title bar is the only path into submission.
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.title_btn_ok_normal) {
            @Override
            public void performAction(View view) {
                getRequestReview();
            }
        });
    }

    @Override
    public void initView() {
        if (mStatues == 2)
            mStatues = 0;
        // Neither choice is highlighted, as mStatues stays -1 until the user taps one.
        mReviewpassRl.setBackgroundResource(R.color.gray);
        mReviewNopassRl.setBackgroundResource(R.color.gray);
        mGridViewAdapter = new PicGridViewAdapter(this, mPathList, 1, this);
        mGridView.setAdapter(mGridViewAdapter);
    }

    @Override
    protected QultityAndSaftyPresent createPresenter() {
        return new QultityAndSaftyPresent(this);
    }

    @OnItemClick({R.id.review_gridView})
    public void onItemClick(int position) {
        // Only a tap on the position just past the last path opens the picker, e.g. position 3
        // when three paths are held; taps on existing pictures do nothing here.
        if (position == mPathList.size()) {
            goPictureSelector();
        }
    }

    /**
     * 提交数据
     */
    private void getRequestReview() {
        // Checks run in order: blank content first, then a missing pass/fail choice, which only
        // matters while the bottom panel is visible during re-inspection.
        if (mContentTv.getText().toString().trim().equals("")) {
            com.fenmevio.pps.utils.Utils.toast(this, "请输入回复内容");
        } else if (mBottomView.getVisibility() == View.VISIBLE &&
                mStatues == -1) {
            com.fenmevio.pps.utils.Utils.toast(this, "请选择复检结果");
        } else {
            module = new ReviewModel();
            // For rectification replies mStatues stays -1, so ispass is left unset rather than
            // sent as -1.
            if (mStatues != -1)
                module.setIspass(mStatues);
            module.setReplyContent(mContentTv.getText().toString().trim());
            module.setReplyUserName(PreferencesUtils.getString(this, "usernameStr"));
            module.setReplyType(replyType);
            module.setOrderId(orderId);
            module.setReplyTime(sf.format(new Date()));
            // Nothing is sent yet; only the dialog's positive button starts the upload.
            showConfirmDialog(module);
        }
    }
    /**
     * 回复确认弹框
     */
    private void showConfirmDialog(final ReviewModel model) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("提示").setMessage("提交内容确认").
                setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling sends nothing, and a later confirm rebuilds module from the
                        // current inputs.
                        dialog.dismiss();
                    }
                }).setPositiveButton("提交", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                upLoadFiles();
            }
        });
        CustomDialog customDialog = builder.create();
        customDialog.show();
    }


    public void upLoadFiles() {
        // With photos, the reply is sent only after addFilesSucceed returns their server records;
        // with none, it goes out directly with no file list.
        if (mPathList != null && mPathList.size() > 0) {
            List<MultipartBody.Part> imgs = new ArrayList<>();
            for (String path : mPathList) {
                // Only local paths, not server addresses (http...), are compressed and uploaded;
                // others are skipped.
                if (com.fenmevio.pps.utils.Utils.isLocalPicture(path)) {
                    File file = BitmapUtils.compress(path);
                    // Each part uses the form field name file and is labelled image/png, whatever
                    // the compressed file's actual format.
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                            RequestBody.create(MediaType.parse("image/png"), file));
                    imgs.add(part);
                }
            }
            // If every path was non-local, the list is empty but still goes through AddFiles, so
            // the reply waits for that call's result.
            mvpPresenter.AddFiles(imgs);
        } else {
            mvpPresenter.AddReply(module);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any successful return carrying data is treated as a
        // picker result.
        switch (resultCode) {
            case RESULT_OK:
                if (data != null) {
                    List<String> tempList = data.getStringArrayListExtra("result");
                    for (String path : tempList) {
                        // Adding stops once nine paths are held; e.g. with seven already chosen
                        // and four returned, only the first two are kept.
                        if (mPathList.size() >= 9) {
                            break;
                        } else {
                            mPathList.add(path);
                        }
                    }
                    mGridViewAdapter.notifyDataSetChanged();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void ondelete(int position, String url) {

    }

    public void goPictureSelector() {
        ImageLoader loader = new ImageLoader();
        // The picker allows multi-select up to nine per visit, offers the camera, skips cropping
        // and forgets earlier selections each time. The total is capped again in onActivityResult.
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                .multiSelect(true)
                .rememberSelected(false)
                .btnBgColor(Color.GRAY)
                .btnTextColor(Color.BLACK)
                .statusBarColor(Color.parseColor("#64b4ff"))
                .backResId(R.drawable.ic_back)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#64b4ff"))
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                .needCamera(true)
                .maxNum(9)
                .build();
        // The result comes back through onActivityResult under Constant.SELECT_PHOTO_CODE.
        ImgSelActivity.startActivity(this, config, Constant.SELECT_PHOTO_CODE);
    }

    @OnClick({R.id.review_no_pass_rl, R.id.review_pass_rl})
    public void onClick(View view) {
        // Stores the choice that getRequestReview sends as ispass, 1 for no pass and 0 for pass,
        // after recolouring both panels.
        switch (view.getId()) {
            case R.id.review_no_pass_rl:
                changeBg(3);
                mStatues = 1;
                break;
            case R.id.review_pass_rl:
                changeBg(1);
                mStatues = 0;
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the field and only recolours. Code 1 highlights pass and greys fail,
     * code 3 does the reverse, and any other code changes nothing.
     */
    private void changeBg(int mStatues) {
        switch (mStatues) {
            case 1:
                mReviewpassRl.setBackgroundColor(Color.parseColor("#5cb108"));
                mReviewNopassRl.setBackgroundResource(R.color.gray);
                break;
            case 3:
                mReviewpassRl.setBackgroundResource(R.color.gray);
                mReviewNopassRl.setBackgroundColor(Color.parseColor("#d12801"));
                break;
        }
    }

    @Override
    public void addReplySucceed(BaseModel baseModel) {
        // A failed response only shows a toast, and the screen stays open with its inputs so the
        // user can submit again.
        if (!baseModel.isSuccess()) {
            com.fenmevio.pps.utils.Utils.toast(this, "提交失败");
            return;
        }
        com.fenmevio.pps.utils.Utils.toast(this, "提交成功");
        finish();
    }

    @Override
    public void addReplyFail(String msg) {
        com.fenmevio.pps.utils.Utils.toast(this, msg);
    }

    @Override
    public void getListSucceed(BaseModel<ChangeOrderStructionModel> model) {

    }

    @Override
    public void getListFail(String msg) {

    }

    @Override
    public void getDetailsSucceed(BaseModel<ChangedetailsModel> model) {

    }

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
    public void addFilesSucceed(BaseModel<List<QualityImgModel>> baseModel) {
        if (!baseModel.isSuccess()) {
            com.fenmevio.pps.utils.Utils.toast(this, "上传照片失败");
            return;
        }
        // The server's file records are attached to the same module built at submission, and then
        // the reply itself is sent.
        List<QualityImgModel> imgModels = baseModel.getData();
        module.setFilesModelList(imgModels);
        mvpPresenter.AddReply(module);
    }

    @Override
    public void addFilesFail(String msg) {
        // Upload and reply failures both show the message and keep the screen open.
        com.fenmevio.pps.utils.Utils.toast(this, msg);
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

    }

    @Override
    public void updateReadStatusFail(String msg) {

    }
}
