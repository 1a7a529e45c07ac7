/*
 * Shows one alarm's time, level, content and handling history, and lets a user with the matching
 * permission handle, review or approve it with an opinion, a remark and up to 9 pictures. initView
 * either marks a message as read first, and that success posts an event and then loads the
 * details, or it loads the details directly. alarmDetailsSuccess fills the screen and sets status
 * from the last history entry and the permission preferences. Submitting runs onViewClicked, then
 * uploadPicNetwork when local pictures exist, then alarmUpLoadPicSuccess, commitDeal and
 * dealNetwork, and alarmDealSuccess finishes with RESULT_OK. fileList is shared by the grid
 * adapter, the picker result, deletion and upload.
 */
package com.fenmevio.pps.ui.lq;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.fenmevio.pps.utils.BitmapUtils;
import com.fenmevio.pps.utils.Constant;
import com.fenmevio.pps.utils.DatetimeUtil;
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

public class LqAlarmDetailsActivity extends BaseActivity<LqAlarmDetailsPresenter> implements LqAlarmDetailsView,
        AlarmPicGridViewAdapter.OnPicDelListener {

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
    @Bind(R.id.alarmLevel)
    TextView alarmLevel;
    @Bind(R.id.dealT)
    TextView dealtext;

    private AlarmPicGridViewAdapter picAdapter;
    /**
     * Pictures in the grid. Entries with a path are local picks that have not been uploaded;
     * entries without a path are deleted through the presenter by id.
     */
    private List<AlarmFileModel> fileList = new ArrayList<>();
    //消息id
    private long id;
    //消息内容对应的ID
    private long dataId;
    /**
     * 警情等级
     */
    private Integer level;
    /**
     * 1：待处理，2：待审核 ，3：待审批
     */
    private int status;

    private AlarmDetailsModel detailsModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lq_alarm_details);
        ButterKnife.bind(this);
        initTitleBar(0, "报警详情", titleBar);
        initView();
    }

    @Override
    public void initView() {
        historyListView.setFocusable(false);
        // The adapter shares fileList, so edits to the list show after notifyDataSetChanged;
        // delete taps come back through onDelListener.
        picAdapter = new AlarmPicGridViewAdapter(mActivity, fileList, true);
        picGv.setAdapter(picAdapter);
        picAdapter.setOnPicDelListener(this);
        // Launches with "lqAlarm" or "lqAlarmDeal" both mark the message read first, using
        // "dataId" when present and "msgid" otherwise, and the details load only in
        // updateReadStatusSuccess. Any other launch loads the details at once. In every case id
        // comes from the "id" extra, with a default of 0.
        if (getIntent().hasExtra("lqAlarm")) {
            id = getIntent().getLongExtra("id", 0);
            if (getIntent().hasExtra("dataId")) {
                dataId = getIntent().getLongExtra("dataId", 0);
                mvpPresenter.getReadStatusNetWork(dataId);
            } else {
                long msgid = getIntent().getLongExtra("msgid", 0);
                mvpPresenter.getReadStatusNetWork(msgid);
            }
        } else if (getIntent().hasExtra("lqAlarmDeal")) {
            id = getIntent().getLongExtra("id", 0);
            if (getIntent().hasExtra("dataId")) {
                dataId = getIntent().getLongExtra("dataId", 0);
                mvpPresenter.getReadStatusNetWork(dataId);
            } else {
                long msgid = getIntent().getLongExtra("msgid", 0);
                mvpPresenter.getReadStatusNetWork(msgid);
            }
        } else {
            id = getIntent().getLongExtra("id", 0);
            getAlarmDetails();
        }
    }

    /**
     * Requests details for id with stationType fixed at 1; the answer arrives in
     * alarmDetailsSuccess.
     */
    public void getAlarmDetails() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("stationType", 1);
        mvpPresenter.getAlarmDetailsNetwork(params);
    }

    @Override
    public void alarmDetailsSuccess(BaseModel<AlarmDetailsModel> model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            detailsModel = model.getData();
            level = detailsModel.getAlarmLevel();
            alarmTime.setText(DatetimeUtil.stringToDate(detailsModel.getAlarmTime()));
            alarmLevel.setText(getAlarmLevel(level));
            alarmContent.setText(getSubString(detailsModel.getAlarmContent()));
            List<AlarmHistoryModel> history = detailsModel.getHistory();
            // The last history entry decides the next step. Status 1 there plus review permission
            // opens review (status 2), and status 2 plus approval permission opens approval
            // (status 3). Any other combination leaves dealLin and status untouched.
            if (history.size() > 0) {
                historyLin.setVisibility(View.VISIBLE);
                AlarmHistoryAdapter adapter = new AlarmHistoryAdapter(mActivity, history);
                historyListView.setAdapter(adapter);

                int flag = history.get(history.size() - 1).getStatus();
                if (flag == 1 && PreferencesUtils.getBoolean(mActivity, "asphaltWarning_review")) {
                    dealLin.setVisibility(View.VISIBLE);
                    status = 2;
                    titleMsg.setText("审核");
                    dealtext.setText("审核意见:");
                } else if (flag == 2 && PreferencesUtils.getBoolean(mActivity, "asphaltWarning_approval")) {
                    dealLin.setVisibility(View.VISIBLE);
                    status = 3;
                    titleMsg.setText("审批");
                    dealtext.setText("审批意见:");
                }
            } else {
                // With no history, a user with deal permission gets the first step, status 1;
                // dealtext is not changed on this path.
                if (PreferencesUtils.getBoolean(mActivity, "asphaltWarning_deal")) {
                    dealLin.setVisibility(View.VISIBLE);
                    status = 1;
                    titleMsg.setText("处理");
                }
            }
        }
    }

    //截取字符串
    public String getSubString(String str) {
        // Drops the first and last character, so "[abc]" becomes "abc". Null or a string shorter
        // than 2 gives "", and a 2-character string also ends up as "".
        return (str == null || str.length() < 2) ? "" : str.substring(1, str.length() - 1);
    }

    /**
     * Maps levels 0 to 3 to their labels; null or any other value gives "--".
     */
    public String getAlarmLevel(Integer alarmlevel) {
        String lev = new String();
        if (alarmlevel == null) {
            lev = "--";
        } else {
            switch (alarmlevel) {
                case 0: {
                    lev = "合格";
                }
                break;
                case 1: {
                    lev = "一级";
                }
                break;
                case 2: {
                    lev = "二级";
                }
                break;
                case 3: {
                    lev = "三级";
                }
                break;
                default:
                    lev = "--";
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
            // The uploaded files' ids become the annexIds of the deal request.
            commitDeal(fileModels);
        }
    }

    @Override
    public void alarmUpLoadPicFail(String msg) {
        Utils.toast(mActivity, msg);
    }

    /**
     * Sends the deal for message id with the trimmed opinion and remark, the stored userId, the
     * current status and msgType 1. A non-null list is joined into comma-separated annexIds, so
     * ids 12 and 15 give "12,15". With null the key is left out, and an empty list sends an empty
     * string.
     */
    private void commitDeal(List<AlarmFileModel> list) {
        Map<String, Object> params = new HashMap<>();
        params.put("msgId", id);
        params.put("suggestion", dealSuggestion.getText().toString().trim());
        params.put("remark", remark.getText().toString().trim());
        params.put("dealPersonId", PreferencesUtils.getLong(mActivity, "userId"));
        params.put("status", status);
        params.put("msgType", 1);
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
    public void alarmDealSuccess(BaseModel model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            Utils.toast(mActivity, "操作成功");
            // RESULT_OK is set before finish so the caller's onActivityResult sees success.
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
            // Posts an EVENT_BUS_LEAVE_MSG_COUNT event, then loads the details that initView held
            // back until the read status was saved.
            postMessage();
            getAlarmDetails();
        }
    }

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
    public void alarmDelPicSuccess(int position, BaseModel model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            // The entry leaves the grid only after a successful response; position is the one
            // onDelListener sent.
            fileList.remove(position);
            picAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void alarmDelPicFail(String msg) {
    }

    @Override
    protected LqAlarmDetailsPresenter createPresenter() {
        return new LqAlarmDetailsPresenter(this);
    }


    @OnClick(R.id.alarmDealBtn)
    public void onViewClicked() {
        // An empty opinion is refused for statuses 1 to 3, and a non-empty one still needs the
        // permission for the current step, checked again here. Only statuses 1 to 3 are checked;
        // any other value goes straight on to submitting.
        if (dealSuggestion.getText().toString().trim().isEmpty()) {
            if (status == 1) {
                Utils.toast(this, "请输入处理意见");
                return;
            } else if (status == 2) {
                Utils.toast(this, "请输入审核意见");
                return;
            } else if (status == 3) {
                Utils.toast(this, "请输入审批意见");
                return;
            }
        } else {
            if (status == 1) {
                if (!PreferencesUtils.getBoolean(mActivity, "asphaltWarning_deal")) {
                    Utils.toast(mActivity, "无处理权限");
                    return;
                }
            } else if (status == 2) {
                if (!PreferencesUtils.getBoolean(mActivity, "asphaltWarning_review")) {
                    Utils.toast(mActivity, "无审核权限");
                    return;
                }
            } else if (status == 3) {
                if (!PreferencesUtils.getBoolean(mActivity, "asphaltWarning_approval")) {
                    Utils.toast(mActivity, "无审批权限");
                    return;
                }
            }
        }

        // Local pictures are uploaded first, and commitDeal then runs from alarmUpLoadPicSuccess
        // with the new file ids. With no local picture the deal is sent at once without annexIds.
        List<MultipartBody.Part> imgs = new ArrayList<>();
        File file;
        MultipartBody.Part part;
        for (AlarmFileModel m : fileList) {
            // A picture counts as local when it has a path, wherever it is stored. Only local
            // pictures are compressed and sent as "file" parts typed image/png.
            if (m.getPath() != null) {
                file = BitmapUtils.compress(m.getPath());
                part = MultipartBody.Part.createFormData("file",
                        file.getName(),
                        RequestBody.create(MediaType.parse("image/png"), file));
                imgs.add(part);
            }
        }
        if (imgs.size() == 0) {
            commitDeal(null);
        } else {
            mvpPresenter.uploadPicNetwork(imgs);
        }
    }

    @OnItemClick(R.id.picGv)
    public void onItemClick(int position) {
        // The cell one past the last picture opens the photo picker with the same limit of 9 that
        // onActivityResult enforces. Any other cell opens ImageViewActivity at that position over
        // every picture, using the local path or, for an entry without one, its file name.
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

    /**
     * Local picks are only removed from the list. Other entries are deleted by id through the
     * presenter and leave the list once alarmDelPicSuccess confirms.
     */
    @Override
    public void onDelListener(int position) {
        String path = fileList.get(position).getPath();
        if (path != null) {
            fileList.remove(position);
            picAdapter.notifyDataSetChanged();
        } else {
            mvpPresenter.delPicNetwork(position, fileList.get(position).getId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picked paths are appended until the grid holds 9, so with 7 already shown and 4 picked
        // only the first 2 are added.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == Constant.SELECT_PHOTO_LIST_CODE) {
                List<String> list = data.getStringArrayListExtra("result");
                for (String file : list) {
                    if (fileList.size() >= 9) {
                        break;
                    }
                    AlarmFileModel model = new AlarmFileModel();
                    model.setPath(file);
                    fileList.add(model);
                }
                picAdapter.notifyDataSetChanged();
            }
        }
    }
}
