/*
 * Lets a user compose a notice with a title, issue number, content and recipients, and submit it
 * through NoticePresent. Tapping the send row opens AfficheSelectTreeActivity. Its result comes
 * back in onActivityResult, which shows the chosen names and keeps their org ids as one
 * comma-joined string. The title-bar confirm action runs checkForm, then showConfirmDialog, then
 * commit, which hands the module to the presenter. The presenter answers through
 * AfficheSubmitSucceed or AfficheSubmitFail, and a successful answer ends the screen with
 * RESULT_OK.
 */
package com.fenmevio.pps.ui.notice;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmevio.pps.R;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.notice.AfficheModule;
import com.fenmevio.pps.model.tree.Node;
import com.fenmevio.pps.mvpview.notice.NoticeView;
import com.fenmevio.pps.presenter.notice.NoticePresent;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.CustomDialog;
import com.fenmevio.pps.widget.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @className: com.fenmevio.pps.ui.notice.AddAfficheActivity
 * @classDescription: 创建公告
 */
public class AddAfficheActivity extends BaseActivity<NoticePresent> implements NoticeView {
    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.affiche_title)
    EditText mEtTitle;
    @Bind(R.id.affiche_content)
    EditText mEtContent;
    @Bind(R.id.affiche_sendBtn)
    LinearLayout mSendBtn;
    @Bind(R.id.affiche_tv)
    TextView mTvPerson;
    @Bind(R.id.fzzh)
    EditText mEtzh;

    /**
     * Comma-joined org ids of the chosen recipients, sent as the receive units. It stays null
     * until the picker returns a result.
     */
    private String mReceive;
    private int projectId;
    /**
     * The current recipient selection, handed to the picker as "choiceList" and replaced whole by
     * whatever the picker returns.
     */
    private List<Node> mPersonList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addaffiche);
        ButterKnife.bind(this);
        initTitleBar(0, "添加公告", mTitleBar);
        // The confirm action is added only when the stored "announcement_insert" flag is true.
        // Without it, this screen offers no way to submit.
        if (PreferencesUtils.getBoolean(this, "announcement_insert")) {
            mTitleBar.addAction(
                    new TitleBar.ImageAction(R.drawable.title_btn_ok_normal) {
                        @Override
                        public void performAction(View view) {
                            checkForm();
                        }
                    }
            );
        }
    }

    @Override
    protected NoticePresent createPresenter() {
        return new NoticePresent(this);
    }

    @Override
    public void AfficheListSucceed(BaseModel<List<AfficheModule>> model) {

    }

    @Override
    public void AfficheListFail(String msg) {

    }

    @Override
    public void AfficheSubmitSucceed(BaseModel<AfficheModule> model) {
        // A reply the server marks as unsuccessful shows its message, and the form stays open for
        // another try.
        if (!model.isSuccess()) {
            Utils.toast(this, model.getMsg());
        } else {
            Utils.toast(this, "公告新建成功");
            // isSuccess is true on this branch, so goAfficheListPage sets RESULT_OK and finishes.
            // AfficheActivity then reloads its list.
            goAfficheListPage(model.isSuccess());
        }

    }

    @Override
    public void AfficheSubmitFail(String msg) {
        Utils.toast(this, msg);
    }

    @Override
    public void updateReadStatusSuccess(BaseModel<Boolean> model) {

    }

    @Override
    public void updateReadStatusFail(String msg) {

    }

    /**
     * Fields are checked in the order title, issue number, content, recipients, and only the first
     * empty one is reported. Text is not trimmed, so spaces alone count as filled. The recipient
     * check reads the name label: if the picker returns an empty list the label becomes "", so
     * submitting stays blocked.
     */
    private void checkForm() {
        String title = mEtTitle.getText().toString();
        String content = mEtContent.getText().toString();
        String person = mTvPerson.getText().toString();
        String zh = mEtzh.getText().toString();
        if (title.isEmpty()) {
            Utils.toast(this, "标题是必填项");
        } else if (zh.isEmpty()) {
            Utils.toast(this, "发文字号必填项");
        } else if (content.isEmpty()) {
            Utils.toast(this, "内容是必填项");
        } else if (person.isEmpty()) {
            Utils.toast(this, "请选择通知人");
        } else {
            AfficheModule module = new AfficheModule();
            module.setTitle(title);
            module.setContent(content);
            module.setReceiveUnits(mReceive);
            module.setIssuedNo(zh);
            // The creator id comes from the "userId" value stored in preferences, not from the
            // form.
            module.setCreateUserId(PreferencesUtils.getLong(this, "userId"));
            showConfirmDialog(module);
        }
    }

    /**
     * Nothing is sent until the user confirms. Cancel only closes the dialog and leaves the form
     * as it was.
     */
    private void showConfirmDialog(AfficheModule module) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        String message = "您确定要提交该公告吗？";
        builder.setTitle(R.string.dialog_title)
                .setMessage(message)
                .setNegativeButton(R.string.dialog_cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(R.string.dialog_confirm,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The dialog is dismissed before submitting, so the reply arrives
                                // with it already closed.
                                commit(module);
                            }
                        });
        CustomDialog customDialog = builder.create();
        customDialog.show();
    }

    /**
     * 新建公告
     *
     * @param module
     */
    private void commit(AfficheModule module) {
        // The reply is asynchronous and comes back through AfficheSubmitSucceed or
        // AfficheSubmitFail.
        mvpPresenter.submitNotice(module);
    }

    private void goAfficheListPage(Boolean success) {
        if (success) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Utils.toast(this, "提交失败");
        }
    }

    @OnClick(R.id.affiche_sendBtn)
    public void onClick(View view) {
        // Request code 1 must match the check in onActivityResult. The current selection is passed
        // along with a multi-choice flag of false for "single".
        Intent intent = new Intent(this, AfficheSelectTreeActivity.class);
        intent.putExtra("path", "http://203.0.113.10:8000/announcement/insertFromApp.do");
        intent.putExtra("single", false);
        intent.putExtra("choiceList", (Serializable) mPersonList);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves the earlier selection and label unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1) {
                mPersonList = (List<Node>) data.getSerializableExtra("checkedList");
                String s = "";
                // Each name is followed by a space, so nodes named A and B display as "A B ".
                for (Node n : mPersonList) {
                    s += n.getName() + " ";
                }
                mTvPerson.setText(s);
                //拼接通知人id号
                mReceive = ListId2String(mPersonList);
            }
        }
    }

    /**
     * 拼接通知人id号
     *
     * @param list
     * @return
     */
    private String ListId2String(List<Node> list) {
        // Builds "id," for each node, then drops the final comma. For org ids 3 and 7 this gives
        // "3,7," and then "3,7". An empty list returns "".
        String s = "";
        for (Node n : list) {
            s += n.getOrgid() + ",";
        }
        if (s.endsWith(",")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }
}
