/*
 * Shows one alarm and lets the user submit a handling, review or approval opinion, with optional
 * pictures. Opened with a "swAlarm" or "swAlarmDeal" extra, it first marks the message read and
 * loads the details only after that succeeds; otherwise it loads them at once. The details
 * response picks the stage held in status from the last history entry and the user's permission
 * flags. Submitting uploads any local pictures first, then sends the opinion with the returned
 * file ids and closes on success. The status, id and fileList fields carry state across these
 * asynchronous callbacks.
 */
package com.fenmevio.pps.ui.sw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.AlarmHistoryAdapter;
import com.fenmevio.pps.adapter.AlarmPicGridViewAdapter;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.lq.AlarmDetailsModel;
import com.fenmevio.pps.model.lq.AlarmFileModel;
import com.fenmevio.pps.model.lq.AlarmHistoryModel;
import com.fenmevio.pps.model.notice.EventModel;
import com.fenmevio.pps.mvpview.lq.LqAlarmDetailsView;
import com.fenmevio.pps.presenter.lq.LqAlarmDetailsPresenter;
import com.fenmevio.pps.ui.ImageViewActivity;
import com.fenmevio.pps.utils.Constant;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.MyGridView;
import com.fenmevio.pps.widget.MyListView;
import com.fenmevio.pps.widget.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class SwAlarmDetailsActivity extends BaseActivity<LqAlarmDetailsPresenter> implements LqAlarmDetailsView, AlarmPicGridViewAdapter.OnPicDelListener {

    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.alarmTime)
    TextView alarmTime;
    @Bind(R.id.alarmContent)
    TextView alarmContent;
    @Bind(R.id.historyListView)
    MyListView historyListView;
    @Bind(R.id.historyLin)
    LinearLayout historyLin;
    @Bind(R.id.titleMsg)
    TextView titleMsg;
    @Bind(R.id.dealSuggestion)
    EditText dealSuggestion;
    @Bind(R.id.remark)
    EditText remark;
    @Bind(R.id.picGv)
    MyGridView picGv;
    @Bind(R.id.alarmDealBtn)
    Button alarmDealBtn;
    @Bind(R.id.dealLin)
    LinearLayout dealLin;
    @Bind(R.id.alarmLevel_sw)
    TextView alarmLevel;
    @Bind(R.id.dealtext)
    TextView dealText;
    /**
     * Stage being submitted: 1 handle, 2 review, 3 approval. It is set only in alarmDetailsSuccess
     * and stays 0 when no deal section is shown; in that case onViewClicked skips both the
     * empty-text and permission checks.
     */
    private int status;
    /**
     * Pictures shown in the grid, capped at 9 in onActivityResult. Entries with a path are local
     * and not yet uploaded; entries without one are handled through their server id. Each change
     * here is followed by picAdapter.notifyDataSetChanged().
     */
    private List<AlarmFileModel> fileList = new ArrayList<>();
    private AlarmPicGridViewAdapter picAdapter;
    /**
     * Alarm id used both to fetch the details and as msgId when the opinion is submitted.
     */
    private long id;
    private long dataId;
    private Integer level;
    private AlarmDetailsModel detailsModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sw_alarm_details);
        // Must run before initView, which reads the bound views.
        ButterKnife.bind(this);
        initTitleBar(0, "报警详情", titleBar);
        initView();

    }

    @Override
    public void initView() {
        historyListView.setFocusable(false);
        picAdapter = new AlarmPicGridViewAdapter(mActivity, fileList, true);
        picGv.setAdapter(picAdapter);
        picAdapter.setOnPicDelListener(this);
        // The "swAlarm" and "swAlarmDeal" branches do the same thing. They mark the message read
        // using dataId when present, else msgid (0 if absent), and load the details later, from
        // updateReadStatusSuccess.
        if (getIntent().hasExtra("swAlarm")) {
            id = getIntent().getLongExtra("id", 0);
            if (getIntent().hasExtra("dataId")) {
                dataId = getIntent().getLongExtra("dataId", 0);
                mvpPresenter.getReadStatusNetWork(dataId);
            } else {
                long msgid = getIntent().getLongExtra("msgid", 0);
                mvpPresenter.getReadStatusNetWork(msgid);
            }
        } else if (getIntent().hasExtra("swAlarmDeal")) {
            id = getIntent().getLongExtra("id", 0);
            if (getIntent().hasExtra("dataId")) {
                dataId = getIntent().getLongExtra("dataId", 0);
                mvpPresenter.getReadStatusNetWork(dataId);
            } else {
                long msgid = getIntent().getLongExtra("msgid", 0);
                mvpPresenter.getReadStatusNetWork(msgid);
            }
        } else {
            // Without either flag the read status is left alone and the details are fetched
            // straight away.
            id = getIntent().getLongExtra("id", 0);
            getAlarmDetails();
        }
    }

    /**
     * Sends the id with a fixed stationType of 2. The answer arrives in alarmDetailsSuccess or
     * alarmDetailsFail.
     */
    public void getAlarmDetails() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("stationType", 2);
        mvpPresenter.getAlarmDetailsNetwork(params);
    }

    @Override
    protected LqAlarmDetailsPresenter createPresenter() {
        return new LqAlarmDetailsPresenter(this);
    }

    @Override
    public void alarmDetailsSuccess(BaseModel<AlarmDetailsModel> model) {

        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            detailsModel = model.getData();
            level = detailsModel.getAlarmLevel();
            alarmTime.setText(getSubString(detailsModel.getAlarmTime()));
            alarmLevel.setText(getAlarmLevel(level));
            alarmContent.setText(getSubString(detailsModel.getAlarmContent()));
            List<AlarmHistoryModel> history = detailsModel.getHistory();
            if (history.size() > 0) {
                historyLin.setVisibility(View.VISIBLE);
                AlarmHistoryAdapter adapter = new AlarmHistoryAdapter(mActivity, history);
                historyListView.setAdapter(adapter);
                int flag = history.get(history.size() - 1).getStatus();
                if (flag == 1 && PreferencesUtils.getBoolean(mActivity, "waterWarning_review")) {
                    dealLin.setVisibility(View.VISIBLE);
                    status = 2;
                    titleMsg.setText("审核");
                    dealText.setText("审核意见:");
                } else if (flag == 2 && PreferencesUtils.getBoolean(mActivity, "waterWarning_approval")) {
                    dealLin.setVisibility(View.VISIBLE);
                    status = 3;
                    titleMsg.setText("审批");
                    dealText.setText("审批意见:");
                }
            } else {
                if (PreferencesUtils.getBoolean(mActivity, "waterWarning_deal")) {
                    dealLin.setVisibility(View.VISIBLE);
                    status = 1;
                    titleMsg.setText("处理");
                }
            }

        }


    }

    /**
     * Null or empty input gives "". Any other string loses its first and last character, so
     * "[abc]" becomes "abc".
     */
    public String getSubString(String str) {
        if (str == null || str.isEmpty() || str.trim() == null) {
            return "";
        } else {
            return str.substring(1, str.length() - 1);
        }
    }

    /**
     * Maps null to "--", levels 0 to 3 to their labels, and any other number to "==". The initial
     * empty String is always overwritten.
     */
    public String getAlarmLevel(Integer alarmlevel) {
        String lev = new String();
        if (alarmlevel == null) {
            lev = "--";
        } else {
            switch (alarmlevel) {
                case 0:
                    lev = "合格";
                    break;
                case 1:
                    lev = "一级";
                    break;
                case 2:
                    lev = "二级";
                    break;
                case 3:
                    lev = "三级";
                    break;
                default:
                    lev = "==";
                    break;
            }
        }
        return lev;
    }

    @Override
    public void alarmDetailsFail(String msg) {

    }

    @Override
    public void alarmUpLoadPicSuccess(BaseModel<List<AlarmFileModel>> model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            List<AlarmFileModel> fileModels = model.getData();
            commitDeal(fileModels);
        }
    }

    /**
     * A null list leaves annexIds out of the request. Otherwise the ids are joined with commas, so
     * ids 5 and 8 give "5,8" and an empty list gives "". Only pictures uploaded in this submit are
     * listed; fileList entries without a path add no id here.
     */
    private void commitDeal(List<AlarmFileModel> list) {
        Map<String, Object> params = new HashMap<>();
        params.put("msgId", id);
        params.put("suggestion", dealSuggestion.getText().toString().trim());
        params.put("remark", remark.getText().toString().trim());
        params.put("dealPersonId", PreferencesUtils.getLong(mActivity, "userId"));
        params.put("status", status);
        params.put("msgType", 2);
        if (list != null) {
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    ids.append(",");
                }
                ids.append(list.get(i).getId());
            }
            params.put("annexIds", ids.toString());
        }
        mvpPresenter.dealNetwork(params);
    }

    @Override
    public void alarmUpLoadPicFail(String msg) {
        Utils.toast(mActivity, msg);
    }

    @Override
    public void alarmDelPicSuccess(final int position, BaseModel model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            fileList.remove(position);
            picAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void alarmDelPicFail(String msg) {

    }

    @Override
    public void alarmDealSuccess(BaseModel model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            Utils.toast(mActivity, "操作成功");
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    public void alarmDealFail(String msg) {
        Utils.toast(mActivity, msg);
    }

    @Override
    public void updateReadStatusSuccess(BaseModel<Boolean> model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            postMessage();
            getAlarmDetails();
        }
    }

    /**
     * Posts an EventModel of type EVENT_BUS_LEAVE_MSG_COUNT on the default EventBus, so
     * subscribers to that type learn that a message was just marked read.
     */
    public void postMessage() {
        EventModel module = new EventModel();
        module.setType(Constant.EVENT_BUS_LEAVE_MSG_COUNT);
        EventBus.getDefault().post(module);
    }


    @Override
    public void updateReadStatusFail(String msg) {
        Utils.toast(mActivity, msg);
    }

    @Override
    public void onDelListener(int position) {
        String path = fileList.get(position).getPath();
        // A picture with a path is a local one not yet uploaded, so it is dropped at once. Any
        // other picture is deleted on the server first and removed from the list in
        // alarmDelPicSuccess.
        if (path != null) {
            fileList.remove(position);
            picAdapter.notifyDataSetChanged();
        } else {
            mvpPresenter.delPicNetwork(position, fileList.get(position).getId());
        }
    }


    @OnClick(R.id.alarmDealBtn)
    public void onViewClicked() {
        if (dealSuggestion.getText().toString().trim().isEmpty()) {
            if (status == 1) {
                Utils.toast(SwAlarmDetailsActivity.this, "请输入处理意见");
                return;
            } else if (status == 2) {
                Utils.toast(SwAlarmDetailsActivity.this, "请输入审核意见");
                return;
            } else if (status == 3) {
                Utils.toast(SwAlarmDetailsActivity.this, "请输入审批意见");
                return;
            }
        } else {
            if (status == 1) {
                if (PreferencesUtils.getBoolean(mActivity, "waterWarning_deal") == false) {
                    Utils.toast(mActivity, "无处理权限");
                    return;
                }
            } else if (status == 2) {
                if (PreferencesUtils.getBoolean(mActivity, "waterWarning_review") == false) {
                    Utils.toast(mActivity, "无审核权限");
                    return;
                }
            } else if (status == 3) {
                if (PreferencesUtils.getBoolean(mActivity, "waterWarning_approval") == false) {
                    Utils.toast(mActivity, "无审批权限");
                    return;
                }
            }
        }
        // Only local pictures (those with a path) are sent, each as a "file" form part declared as
        // image/png whatever its real format.
        List<MultipartBody.Part> imgs = new ArrayList<>();
        for (AlarmFileModel m : fileList) {
            if (m.getPath() != null) {
                File file = new File(m.getPath());
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                        RequestBody.create(MediaType.parse("image/png"), file));
                imgs.add(part);
            }
        }
        // With no new pictures the opinion is committed directly, without annexIds. Otherwise
        // commitDeal runs later from alarmUpLoadPicSuccess.
        if (imgs.size() == 0) {
            commitDeal(null);
        } else {
            mvpPresenter.uploadPicNetwork(imgs);
        }
    }

    @OnItemClick(R.id.picGv)
    public void onItemClick(int position) {
        if (position == fileList.size()) {
            Utils.selectPhoto(this, 9);
        } else {
            ArrayList<String> list = new ArrayList<>();
            for (AlarmFileModel model : fileList) {
                if (model.getPath() != null) {
                    list.add(model.getPath());
                } else {
                    list.add("" + model.getFileName());
                }
            }
            Intent intent = new Intent(this, ImageViewActivity.class);
            intent.putExtra("position", position);
            intent.putStringArrayListExtra("IMG_URL", list);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                if (data != null) {
                    if (requestCode == Constant.SELECT_PHOTO_LIST_CODE) {
                        // 获取返回的多张选择图片的路径集合
                        List<String> paths = data.getStringArrayListExtra("result");

                        for (String path : paths) {
                            if (fileList.size() >= 9)
                                break;
                            AlarmFileModel model = new AlarmFileModel();
                            model.setPath(path);
                            fileList.add(model);
                        }
                        picAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }
}
