/*
 * Shows one notice's title, content and a clickable link for each PDF attachment. initData chooses
 * the source. With "msgId", it first marks the message read through the presenter and fetches the
 * notice by "notifictionId" only once the server confirms. With "newsPage", it fetches right away.
 * Otherwise it shows the AfficheModule passed as "detailsAffiche", as AfficheActivity does.
 * Fetched notices come back through success, and failures of either request end in fail's toast.
 */
package com.fenmevio.pps.ui.notice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.notice.AfficheModule;
import com.fenmevio.pps.model.notice.AnnouncementPDFModel;
import com.fenmevio.pps.model.notice.EventModel;
import com.fenmevio.pps.mvpview.AfficheDetailView;
import com.fenmevio.pps.presenter.AfficheDetailPersenter;
import com.fenmevio.pps.ui.fileBrowse.FileBrowsePdfActivity;
import com.fenmevio.pps.utils.Constant;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AfficheDetailsActivity extends BaseActivity<AfficheDetailPersenter> implements AfficheDetailView {
    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.title)
    TextView mTvTitle;
    @Bind(R.id.content)
    TextView mTvContent;
    @Bind(R.id.fileLinear)
    LinearLayout mFileLinear;
    /**
     * The instance that createPresenter caches and returns. getInfo calls through this field, so
     * it must be set before any fetch.
     */
    private AfficheDetailPersenter persenter;
    private long msgId;
    private String id;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affichedetails);
        ButterKnife.bind(this);
        initTitleBar(0, "公告详情", mTitleBar);
        initData();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The id is read on every path but is used only by the two paths that fetch.
        id = intent.getStringExtra("notifictionId");
        if (intent.hasExtra("msgId")) {
            // The 0 default is never used, because the extra's presence has just been checked.
            msgId = intent.getLongExtra("msgId", 0);
            mvpPresenter.getReadStatusNetWork(msgId);
        } else if (intent.hasExtra("newsPage")) {
            getInfo(id);
        } else {
            AfficheModule module = (AfficheModule) intent.getSerializableExtra("detailsAffiche");
            showMessage(module);
        }
    }

    /**
     * Adds one blue TextView per attachment to mFileLinear and never clears it. A null or empty
     * attachment list adds nothing.
     */
    private void showMessage(AfficheModule module) {
        mTvTitle.setText(module.getTitle());
        mTvContent.setText(module.getContent());
        final List<AnnouncementPDFModel> list = module.getPdfList();
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The 20 dp top margin is converted to pixels for this screen's density.
                params.setMargins(0, Utils.dip2px(this, 20), 0, 0);
                // Only the text after the last "/" is shown. For "docs/2/a.pdf" the label is
                // "a.pdf", and a name with no slash is shown whole.
                String[] arrayPadName = list.get(i).getPdfName().split("/");
                String padNmae = arrayPadName[arrayPadName.length - 1];
                textView.setLayoutParams(params);
                textView.setText(padNmae);
                textView.setTextColor(Color.BLUE);
                mFileLinear.addView(textView);
                // Copying the loop index gives each click listener its own row's attachment path.
                final int finalI = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent pdfIntent = new Intent(AfficheDetailsActivity.this, FileBrowsePdfActivity.class);
                        pdfIntent.putExtra("filePath", list.get(finalI).getPdfPath());
                        startActivity(pdfIntent);
                    }
                });
            }
        }
    }

    private void getInfo(String id) {
        HashMap<String, RequestBody> params = new HashMap<>();
        // The id is sent as a multipart form-data part named "id".
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), id);
        params.put("id", requestBody);
        persenter.getAfficheDetail(params);
    }


    @Override
    protected AfficheDetailPersenter createPresenter() {
        // Reusing the cached instance keeps the presenter that getInfo uses the same as the one
        // returned here.
        if (persenter == null) {
            persenter = new AfficheDetailPersenter(this);
        }
        return persenter;
    }

    @Override
    public void success(BaseModel<AfficheModule> model) {
        // The data is read before the success check but reaches showMessage only when the reply
        // succeeds.
        AfficheModule data = model.getData();
        if (!model.isSuccess()) {
            fail(model.getMsg());
        } else {
            showMessage(data);
        }
    }

    @Override
    public void fail(String msg) {
        // Every failure shows as a short toast prefixed with "请求错误" and is also logged under this
        // class's tag.
        Toast.makeText(mActivity, "请求错误" + msg, Toast.LENGTH_SHORT).show();
        Log.i("AfficheDetailsActivity", "fail: " + msg);
    }

    @Override
    public void updateReadStatusSuccess(BaseModel<Boolean> model) {
        // A refusal is shown as a failure. Otherwise the Boolean is unboxed here. The notice is fetched only when the
        // server reports true; the unread count is told first.
        if (!model.isSuccess()) {
            fail(model.getMsg());
        } else if (model.getData()) {
            EventModel event = new EventModel();
            event.setType(Constant.EVENT_BUS_LEAVE_MSG_COUNT);
            EventBus.getDefault().post(event);
            getInfo(id);
        }
    }

    @Override
    public void updateReadStatusFail(String msg) {
        // A failed read-status update is reported through the same toast as a failed fetch.
        fail(msg);
    }
}
