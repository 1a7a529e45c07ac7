/*
 * Shows one received document's handling record and lets the signed-in user fill in and submit
 * their own step of the handling flow. The document and an org id come from the launching intent,
 * and the presenter is asked for the organisation tree first. Only after treeSucceed parses that
 * tree does initData fill the views, because stored ids are shown as names from the tree. Which
 * fields are editable depends on loginStep compared with the document's current step. Pickers
 * return names and ids through onActivityResult, and commit packs these with the typed text into a
 * JSON request for the presenter.
 */
package com.fenmevio.pps.ui.fileBrowse;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenmevio.pps.R;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.model.fileBrowse.FileBrowseModule;
import com.fenmevio.pps.model.tree.Node;
import com.fenmevio.pps.model.tree.TreeModule;
import com.fenmevio.pps.mvpview.fileBrowse.FileBrowseView;
import com.fenmevio.pps.presenter.fileBrowse.FileBrowsePresent;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公文处理界面
 */

public class FileBrowseDetailsActivity extends BaseActivity<FileBrowsePresent> implements FileBrowseView {
    @Bind(R.id.receivedDate)
    TextView mTvReceiveDate;
    @Bind(R.id.num)
    TextView mTvNum;
    @Bind(R.id.unifiedNum)
    TextView mTvUnifiedNum;
    @Bind(R.id.fileName)
    TextView mTvFileName;
    @Bind(R.id.suggestions)
    TextView mTvSuggestions;
    @Bind(R.id.firstLeader)
    TextView mTvFirstLeader;
    @Bind(R.id.secondLeader)
    TextView mTvSecondLeader;
    @Bind(R.id.undertakeDept)
    TextView mTvUndertake;
    @Bind(R.id.undertakePerson)
    TextView mTvUndertakePerson;
    @Bind(R.id.readDept)
    TextView mTvRead;
    @Bind(R.id.readSuggestMark)
    TextView mTvSuggestMark;
    @Bind(R.id.deal)
    TextView mTvDeal;
    @Bind(R.id.secondLeaderBtn)
    LinearLayout mSecondLeaderBtn;
    @Bind(R.id.undertakeDeptBtn)
    LinearLayout mUndertakeBtn;
    @Bind(R.id.undertakePersonBtn)
    LinearLayout mUndertakePersonBtn;
    @Bind(R.id.readDeptBtn)
    LinearLayout mReadBtn;
    @Bind(R.id.dealBtn)
    LinearLayout mDealBtn;
    @Bind(R.id.fileBrowse)
    LinearLayout mFileBrowseBtn;
    @Bind(R.id.normal)
    RadioButton mNormalRb;
    @Bind(R.id.sample)
    RadioButton mSimpleRb;
    @Bind(R.id.rg)
    RadioGroup mRadioGroup;

    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.readSuggest)
    EditText mEtReadSuggest;  //传阅意见
    @Bind(R.id.dealResult)
    EditText mEtDealResult; //处理结果
    @Bind(R.id.instructions)
    EditText mEtInstructions; //批示
    @Bind(R.id.instructions_btn)
    Button mInstructionsBtn; //意见批示按钮
    @Bind(R.id.read_btn)
    Button mInstructionsReadBtn;//阅读按钮

    @Bind(R.id.undertakeDeptSuggest)
    EditText mEtUndertakeSuggest;
    @Bind(R.id.undertakePersonSuggest)
    EditText mEtUndertakePersonSuggest;

    @Bind(R.id.dealImg)
    ImageView mDealImg;
    @Bind(R.id.undertakePersonImg)
    ImageView mUndertakePersonImg;
    @Bind(R.id.readImg)
    ImageView mReadImg;
    @Bind(R.id.undertakeImg)
    ImageView mUndertakeImg;
    @Bind(R.id.secondImg)
    ImageView mSecondImg;
    @Bind(R.id.undertake_Linear)
    LinearLayout mUndertakeLinear;
    @Bind(R.id.undertakePerson_Linear)
    LinearLayout mUndertakePersonLinear;

    /**
     * Org ids picked in the selection screen, kept as text. mReadIds starts empty so that commit
     * can split and test it before any pick; the other two stay null until picked.
     */
    private String mSecondIds,mReadIds="",mDealIds;
    /**
     * Zero means no undertaking department has been picked, and commit sends null in that case.
     */
    private long mUnderTakeId;
    private long orgId;
    /**
     * mIsBackRefresh becomes true after a successful commit or read, and onKeyDown reads it to
     * decide the result returned to the caller.
     */
    private boolean isSpreadType,mIsBackRefresh;
    private FileBrowseModule mModule;
    /**
     * Flat list parsed from the tree JSON. id2Name searches it to turn ids into names, and onClick
     * hands it to every picker.
     */
    private List<TreeModule>mOtherList = new ArrayList<>();
    /**
     * Shared by the pickers with request codes 1, 2, 4 and 5. Each of them opens with the last
     * single choice, whichever button made it, and each result replaces it.
     */
    private List<Node>mChoiceList=new ArrayList<>();//单选
    /**
     * Used only by the read-department picker, which allows several choices.
     */
    private List<Node>mMultipleChoice=new ArrayList<>();//多选
    /**
     * Boxed so it can stay null until picker 4 returns; step 3 sends it as it is.
     */
    private Long mUndertakePersonId;

    /**
     * Stays -1 until initData replaces it with the module's step, or with 0 when the module has
     * none.
     */
    private int loginStep=-1;//签收人的权限
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the views exist, and bind must come
        // before initTitleBar, which receives mTitleBar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filebrowsedetails);
        ButterKnife.bind(this);
        initTitleBar(0, "公文处理",mTitleBar);
        initView();
    }

    @Override
    public void initView() {
        // Only reads the intent and requests the tree; filling the views waits for treeSucceed.
        // orgId falls back to 0 when the extra is missing.
        Intent intent = getIntent();
        mModule= (FileBrowseModule) intent.getSerializableExtra("fileBrowse");
        orgId=intent.getLongExtra("orgId",0);
        getTreeNetWork();
    }
    //获取树
    private void  getTreeNetWork(){
        // The presenter answers through treeSucceed or fail.
        Map<String,String>params=new HashMap<>();
        params.put("orgId", orgId +"");
        mvpPresenter.getTree(params);
    }
    /**
     * Splits a comma list of ids and, for each part, appends the name of every tree entry with
     * that id followed by two spaces. For example, "3,7" with entries 3 named A and 7 named B
     * gives "A  B  ". Empty input returns an empty string. A part that does not parse as an int,
     * such as the text "null", is logged for each tree entry and matches nothing.
     */
    private String id2Name(String id){
        String res="";
        if (id.isEmpty()){
            return res;
        }
        String [] idArray;
        if (id.contains(",")){
            idArray=id.split(",");
        }else {
            idArray=new String[]{id};
        }
        for (String part:idArray){
            for (TreeModule module:mOtherList){
                try {
                    if (Integer.parseInt(part)==module.getId())
                        res=res+module.getName()+"  ";
                }catch ( NumberFormatException e){
                    e.printStackTrace();
                }
            }

        }
        return res;
    }
    /**
     * Fills every view from mModule, then sets visibility and editability. It runs once for each
     * tree response, so it must come after mOtherList has been set.
     */
    @Override
    public void initData() {
        mTvReceiveDate.setText(mModule.getRecieveDate());
        mTvNum.setText(mModule.getDocSeq());
        mTvUnifiedNum.setText(mModule.getDocTolSeq());
        mTvFileName.setText(mModule.getFileName());
        mTvSuggestions.setText(mModule.getSuggest());
        mTvFirstLeader.setText(id2Name(mModule.getFirstHandleLeaderId()+""));

        mEtInstructions.setText(mModule.getInstructions());

        // Null ids become an empty string, so id2Name returns nothing instead of trying to parse
        // "null".
        mTvSecondLeader.setText(id2Name(mModule.getSecondHandleLeaderId() !=null? mModule.getSecondHandleLeaderId() +"":""));
        mTvUndertake.setText(id2Name(mModule.getUdTakePersonId() !=null? mModule.getUdTakePersonId() +"":""));
        mTvRead.setText(id2Name(mModule.getSpreadPersonIds()));
        mTvSuggestMark.setText(mModule.getSpreadMark());
        mEtReadSuggest.setText(mModule.getSpread());
        // Moves the cursor to the end so the user continues after the existing text.
        mEtReadSuggest.setSelection(mEtReadSuggest.getText().length());
        mEtUndertakeSuggest.setText(mModule.getDeptSuggest());
        mTvUndertakePerson.setText(id2Name(mModule.getUdTakeManId() != null ? mModule.getUdTakeManId()+"" :"" ));
        mEtUndertakePersonSuggest.setText(mModule.getDeptManSuggest());
        mTvDeal.setText(id2Name(mModule.getHandlePersonId()!= null? mModule.getHandlePersonId()+"" :""));
        mEtDealResult.setText(mModule.getResult());
        mEtDealResult.setSelection(mEtDealResult.getText().length());
        // A missing step becomes 0. No editable branch in ctrlReadWriteByFlag matches 0, so
        // nothing is unlocked for such a user.
        loginStep=mModule.getLoginStep()!=null?mModule.getLoginStep():0;
        int currStep=mModule.getCurrStep();
        isSpreadType=mModule.getSpreadType() !=null ?mModule.getSpreadType():false;
        boolean isRead=mModule.getHasChecked() !=null?mModule.getHasChecked():false;
        boolean isSimple=mModule.isSimpleFlow();
        // The group's listener is attached only further down, so this initial check does not fire
        // it; the rows are hidden here directly instead.
        if (isSimple) {
            mRadioGroup.check(R.id.sample);
            mUndertakeBtn.setVisibility(View.GONE);
            mUndertakePersonBtn.setVisibility(View.GONE);
            mUndertakeLinear.setVisibility(View.GONE);
            mUndertakePersonLinear.setVisibility(View.GONE);
        }
        else  mRadioGroup.check(R.id.normal);
        mSimpleRb.isChecked();
        mNormalRb.isChecked();
        // The user may still act when the document has not passed their step. For example,
        // currStep 2 and loginStep 2 unlock the step-2 fields, while currStep 4 and loginStep 3
        // lock everything.
        if (currStep<=loginStep){
            ctrlReadWriteByFlag(loginStep,false);
        }else ctrlReadWriteByFlag(loginStep,true);
        // The read button appears only for a spread-type document the user has not yet checked.
        if (isSpreadType&&!isRead){
            mInstructionsReadBtn.setVisibility(View.VISIBLE);
        }else mInstructionsReadBtn.setVisibility(View.GONE);
        // Each switch redoes the visibility and reruns ctrlReadWriteByFlag, because at step 2 the
        // deal button is enabled only while the simple flow is checked.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.normal:
                        mUndertakeBtn.setVisibility(View.VISIBLE);
                        mUndertakePersonBtn.setVisibility(View.VISIBLE);
                        mUndertakeLinear.setVisibility(View.VISIBLE);
                        mUndertakePersonLinear.setVisibility(View.VISIBLE);
                        break;
                    case R.id.sample:
                        mUndertakeBtn.setVisibility(View.GONE);
                        mUndertakePersonBtn.setVisibility(View.GONE);
                        mUndertakeLinear.setVisibility(View.GONE);
                        mUndertakePersonLinear.setVisibility(View.GONE);
                        break;
                }
                if (currStep<=loginStep){
                    ctrlReadWriteByFlag(loginStep,false);
                }else ctrlReadWriteByFlag(loginStep,true);
            }
        });

        // Opens the PDF screen with a "filePath" built from a fixed prefix followed directly by
        // the module's file name.
        mFileBrowseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(FileBrowseDetailsActivity.this, FileBrowsePdfActivity.class);
                String filebrowseUrl = "203.0.113.//";
                intent.putExtra("filePath",filebrowseUrl+mModule.getFileName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected FileBrowsePresent createPresenter() {
        return new FileBrowsePresent(this);
    }

    /**
     * The tree must be parsed before initData runs, since initData resolves ids through
     * mOtherList.
     */
    @Override
    public void treeSucceed(String tree) {
        mOtherList = parseJson(tree);
        initData();
    }

    /**
     * Stays on the screen after a success; setting the flag only makes the back key report
     * RESULT_OK.
     */
    @Override
    public void commitSucceed(String msg) {
        Utils.toast(this, msg);
        mIsBackRefresh = true;
    }

    /**
     * Reuses commitSucceed for the toast and the refresh flag, then hides the read button so the
     * receipt cannot be sent again from this screen.
     */
    @Override
    public void readSucceed(String msg) {
        commitSucceed(msg);
        mInstructionsReadBtn.setVisibility(View.GONE);
    }

    @Override
    public void fail(String msg) {
        Utils.toast(this, msg);
    }

    /**
     * With isDeal false it unlocks the fields of the user's own step (1 instructions and leader; 2
     * read opinion and department; 3 department opinion and undertaker; 4 undertaker opinion and
     * result handler; 5 result) by setting a stroke background, hints and blue arrows. It also
     * disables the picker buttons of other steps. Other step values change nothing. With isDeal
     * true it hides the submit button and disables all picker buttons and both radio buttons.
     */
    private void  ctrlReadWriteByFlag(int loginStep,boolean isDeal){
        if (!isDeal) {
            if (loginStep == 1) {
                mEtInstructions.setBackgroundResource(R.drawable.view_stroke);
                mEtInstructions.setHint("请输入批示...");
                mTvSecondLeader.setHint("请选择执行领导");
                mSecondImg.setImageResource(R.drawable.setting_go_blue);
                mTvRead.setHint("请选择传阅部门");
                mReadImg.setImageResource(R.drawable.setting_go_blue);
                mEtInstructions.setEnabled(true);
                mUndertakeBtn.setEnabled(false);
                mUndertakePersonBtn.setEnabled(false);
                mDealBtn.setEnabled(false);
                mNormalRb.setEnabled(false);
                mSimpleRb.setEnabled(false);


            } else if (loginStep == 2) {
                mTvUndertake.setHint("请选择承办部门");
                mUndertakeImg.setImageResource(R.drawable.setting_go_blue);
                mTvRead.setHint("请选择传阅部门");
                mReadImg.setImageResource(R.drawable.setting_go_blue);
                mEtReadSuggest.setBackgroundResource(R.drawable.view_stroke);
                mEtReadSuggest.setEnabled(true);
                mSecondLeaderBtn.setEnabled(false);
                mUndertakePersonBtn.setEnabled(false);
                mDealBtn.setEnabled(false);
                mNormalRb.setEnabled(true);
                mSimpleRb.setEnabled(true);
                // In the simple flow the undertaking rows are hidden, so step 2 picks the result
                // handler directly; this matches commit's step-2 simple branch, which requires
                // mTvDeal.
                if (mSimpleRb.isChecked()) {
                    mDealBtn.setEnabled(true);
                    mDealImg.setImageResource(R.drawable.setting_go_blue);
                }else  mDealImg.setImageResource(R.drawable.setting_go);

            } else if (loginStep == 3) {//承办部门
                mTvUndertakePerson.setHint("请选择承办人");
                mEtUndertakeSuggest.setBackgroundResource(R.drawable.view_stroke);
                mEtUndertakeSuggest.setHint("请输入承办意见...");
                mUndertakePersonImg.setImageResource(R.drawable.setting_go_blue);
                mEtUndertakeSuggest.setEnabled(true);
                mSecondLeaderBtn.setEnabled(false);
                mUndertakeBtn.setEnabled(false);
                mReadBtn.setEnabled(false);
                mDealBtn.setEnabled(false);
                mNormalRb.setEnabled(false);
                mSimpleRb.setEnabled(false);

            } else if (loginStep == 4) {//承办人
                mEtUndertakePersonSuggest.setHint("请输入承办人意见");
                mEtUndertakePersonSuggest.setBackgroundResource(R.drawable.view_stroke);
                mDealImg.setImageResource(R.drawable.setting_go_blue);
                mTvDeal.setHint("请选择处理结果人");
                mEtUndertakePersonSuggest.setEnabled(true);
                mSecondLeaderBtn.setEnabled(false);
                mUndertakeBtn.setEnabled(false);
                mReadBtn.setEnabled(false);
                mUndertakePersonBtn.setEnabled(false);
                mNormalRb.setEnabled(false);
                mSimpleRb.setEnabled(false);

            } else if (loginStep == 5) {
                mEtDealResult.setBackgroundResource(R.drawable.view_stroke);
                mEtDealResult.setHint("请输入处理结果...");
                mEtDealResult.setEnabled(true);
                mSecondLeaderBtn.setEnabled(false);
                mUndertakeBtn.setEnabled(false);
                mUndertakePersonBtn.setEnabled(false);
                mReadBtn.setEnabled(false);
                mDealBtn.setEnabled(false);
                mNormalRb.setEnabled(false);
                mSimpleRb.setEnabled(false);

            }
        }else {
            mInstructionsBtn.setVisibility(View.GONE);
            mSecondLeaderBtn.setEnabled(false);
            mUndertakeBtn.setEnabled(false);
            mReadBtn.setEnabled(false);
            mUndertakePersonBtn.setEnabled(false);
            mDealBtn.setEnabled(false);
            mNormalRb.setEnabled(false);
            mSimpleRb.setEnabled(false);

        }
    }

    /**
     * The anonymous TypeToken keeps the generic type List<TreeModule> so Gson can build TreeModule
     * elements. The list created first is replaced by Gson's result.
     */
    private List<TreeModule> parseJson(String s) {
        List<TreeModule>moduleList=new ArrayList<>();
        Gson gson=new Gson();
        moduleList=gson.fromJson(s,new TypeToken<List<TreeModule>>(){}.getType());
        return moduleList;
    }

    /**
     * The five picker buttons open FileBrowseSelectTreeActivity with request codes 1 to 5, which
     * onActivityResult maps back to the matching rows. Only the read-department picker gets the
     * multi-choice list and single=false.
     */
    @OnClick({R.id.instructions_btn,R.id.secondLeaderBtn,R.id.undertakeDeptBtn,R.id.undertakePersonBtn,R.id.readDeptBtn,R.id.read_btn,R.id.dealBtn})
    public void onClick(View v){
        Intent intent;
        switch (v.getId()){
            case R.id.secondLeaderBtn:
                intent=new Intent(FileBrowseDetailsActivity.this, FileBrowseSelectTreeActivity.class);
                intent.putExtra("treeList", (Serializable) mOtherList);
                intent.putExtra("choiceList", (Serializable) mChoiceList);
                intent.putExtra("single",true);
                startActivityForResult(intent,1);
                break;
            case R.id.undertakeDeptBtn:
                intent=new Intent(FileBrowseDetailsActivity.this, FileBrowseSelectTreeActivity.class);
                intent.putExtra("treeList", (Serializable) mOtherList);
                intent.putExtra("choiceList", (Serializable) mChoiceList);
                intent.putExtra("single",true);
                startActivityForResult(intent,2);
                break;
            case R.id.readDeptBtn:
                intent=new Intent(FileBrowseDetailsActivity.this, FileBrowseSelectTreeActivity.class);
                intent.putExtra("treeList", (Serializable) mOtherList);
                intent.putExtra("choiceList", (Serializable) mMultipleChoice);
                intent.putExtra("single",false);
                startActivityForResult(intent,3);
                break;
            case R.id.undertakePersonBtn:
                intent=new Intent(FileBrowseDetailsActivity.this, FileBrowseSelectTreeActivity.class);
                intent.putExtra("treeList", (Serializable) mOtherList);
                intent.putExtra("choiceList", (Serializable) mChoiceList);
                intent.putExtra("single",true);
                startActivityForResult(intent,4);
                break;
            case R.id.dealBtn:
                intent=new Intent(FileBrowseDetailsActivity.this, FileBrowseSelectTreeActivity.class);
                intent.putExtra("treeList", (Serializable) mOtherList);
                intent.putExtra("choiceList", (Serializable) mChoiceList);
                intent.putExtra("single",true);
                startActivityForResult(intent,5);
                break;
            // instructions_btn submits the user's step; read_btn only sends a read receipt.
            case R.id.instructions_btn:
                commit();
                break;
            case R.id.read_btn:
                readNetwork();
                break;

        }
    }

    /**
     * Checks the required fields for loginStep and stops at the first missing one with a toast. It
     * then builds a new module holding the identifying fields plus only this step's fields, and
     * sends it as JSON along with the user id.
     */
    private void commit() {
        if (loginStep == 1) {
            if (mEtInstructions.getText().toString().isEmpty()) {
                Utils.toast(this, "请填写批示");
                return;
            }
            if (mTvSecondLeader.getText().toString().isEmpty()) {
                Utils.toast(this, "请选择执行领导");
                return;
            }
            // For example, mReadIds "12,15" and mSecondIds "15" are rejected. With no read pick,
            // the split yields one empty string, which a picked leader id never equals.
            if (Arrays.asList(mReadIds.split(",")).contains(mSecondIds)) {
                Utils.toast(this, "执行领导和传阅人不能相同");
                return;
            }
        }else if (loginStep == 2) {
            // The simple flow needs a result handler in place of an undertaking department.
            if (mSimpleRb.isChecked()) {
                if (mEtReadSuggest.getText().toString().isEmpty()) {
                    Utils.toast(this, "请填写传阅意见");
                    return;
                }
                if (mTvDeal.getText().toString().isEmpty()) {
                    Utils.toast(this, "请选择处理结果人");
                    return;
                }
            }else {
                if (mTvUndertake.getText().toString().isEmpty()) {
                    Utils.toast(this, "请选择承办部门");
                    return;
                }
                if (mEtReadSuggest.getText().toString().isEmpty()) {
                    Utils.toast(this, "请填写传阅意见");
                    return;
                }
                // For example, mUnderTakeId 15 and mReadIds "12,15" are rejected.
                if (Arrays.asList(mReadIds.split(",")).contains(mUnderTakeId+"")) {
                    Utils.toast(this, "承办人和传阅人不能相同");
                    return;
                }

            }

        }else if (loginStep == 3) {
            if (mEtUndertakeSuggest.getText().toString().isEmpty()) {
                Utils.toast(this, "请填写承办部门意见");
                return;
            }
            if (mTvUndertakePerson.getText().toString().isEmpty()) {
                Utils.toast(this, "请选择承办人");
                return;
            }
        }else if (loginStep == 4) {
            if (mEtUndertakePersonSuggest.getText().toString().isEmpty()) {
                Utils.toast(this, "请填写承办人意见");
                return;
            }
            if (mTvDeal.getText().toString().isEmpty()) {
                Utils.toast(this, "请选择处理结果人");
                return;
            }
        }else if (loginStep == 5) {
            if (mEtDealResult.getText().toString().isEmpty()) {
                Utils.toast(this, "请填写处理结果");
                return;
            }
        }
        // A fresh module is used instead of mModule, so only the fields set below are filled. Gson
        // leaves null fields out of the JSON by default.
        FileBrowseModule module=new FileBrowseModule();
        module.setId(mModule.getId());
        module.setDocSeq(mModule.getDocSeq());//收文登记编号
        module.setCurrStep(mModule.getCurrStep());
        module.setCurrHandle(mModule.getCurrHandle());
        module.setSimpleFlow(mModule.isSimpleFlow());//传阅类型
        switch (loginStep){
            case 1:
                module.setInstructions(mEtInstructions.getText().toString());//意见
                module.setSecondHandleLeaderId(mSecondIds);
                // New read ids are appended to the stored ones; for example "3,4" and "7,8" become
                // "3,4,7,8". Duplicates are not removed, and with no new pick the stored ids are
                // copied unchanged.
                if (!mReadIds.isEmpty()) {
                    if (mModule.getSpreadPersonIds().isEmpty()) {
                        module.setSpreadPersonIds(mReadIds);
                    }else module.setSpreadPersonIds(mModule.getSpreadPersonIds()+","+mReadIds);
                }else module.setSpreadPersonIds(mModule.getSpreadPersonIds());
                break;
            case 2:
                module.setSpread(mEtReadSuggest.getText().toString());//传阅
                if (!mReadIds.isEmpty()){
                    if (mModule.getSpreadPersonIds().isEmpty()){
                        module.setSpreadPersonIds(mReadIds);
                    }else module.setSpreadPersonIds(mModule.getSpreadPersonIds()+","+mReadIds);
                }else module.setSpreadPersonIds(mModule.getSpreadPersonIds());
                if (mSimpleRb.isChecked()){
                    module.setSimpleFlow(true);
                    module.setHandlePersonId(mDealIds);
                }else{
                    // A zero id becomes null, so no undertaking department is written into the
                    // JSON.
                    module.setUdTakePersonId(mUnderTakeId==0?null:mUnderTakeId);
                    module.setSimpleFlow(false);
                 }
                break;
            case 3:
                // Null when picker 4 was never used.
                module.setUdTakeManId(mUndertakePersonId);//承办人id
                module.setDeptSuggest(mEtUndertakeSuggest.getText().toString());//建议
                break;

            case 4:
                module.setDeptManSuggest(mEtUndertakePersonSuggest.getText().toString());//建议
                module.setHandlePersonId(mDealIds);//处理结果人id
                break;

            case 5:
                module.setResult(mEtDealResult.getText().toString());//处理结果
                break;
        }


        Gson gson=new Gson();
        String dataJson=gson.toJson(module);
        Map<String,String>params=new HashMap<>();
        params.put("requestString",dataJson);
        // The presenter answers through commitSucceed or fail.
        params.put("loginUserId",PreferencesUtils.getLong(this,"userId")+"");//个人id
        mvpPresenter.commit(params);
    }

    /**
     * Sends the document id and the stored user id; the presenter answers through readSucceed or
     * fail.
     */
    private void readNetwork() {
        long userId=PreferencesUtils.getLong(this,"userId");//个人id

        Map<String,String>params=new HashMap<>();
        params.put("docId", String.valueOf(mModule.getId()));//参数，收文文档id
        params.put("userId",String.valueOf(userId));//参数,个人id
        mvpPresenter.read(params);
    }

    /**
     * Acts only on RESULT_OK with data. The "isSingle" extra decides which list is replaced, and
     * the request code decides which row is updated. Single pickers use only the first node, and
     * an empty selection leaves the previous name and id in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK&&data!=null){
             boolean isSingle=data.getBooleanExtra("isSingle",false);
            if (isSingle){
                mChoiceList=(List<Node>) data.getSerializableExtra("checkedList");//单选
            }else  mMultipleChoice=(List<Node>)data.getSerializableExtra("checkedList");//多选
            if (requestCode ==1) {
                if (mChoiceList.size()>0){
                    mTvSecondLeader.setText(mChoiceList.get(0).getName());
                    mSecondIds=mChoiceList.get(0).getOrgid()+"";
                }
            } else if (requestCode == 2) {
                if (mChoiceList.size()>0){
                    mTvUndertake.setText(mChoiceList.get(0).getName());
                    mUnderTakeId=mChoiceList.get(0).getOrgid();
                }

            } else if (requestCode == 3) {
                String s="";
                for (Node n:mMultipleChoice){
                    s=s+n.getName()+" ";
                }
                // Shows the stored read names followed by the new ones. mReadIds keeps only the
                // new ids, and commit later appends them to the stored ones.
                mTvRead.setText(id2Name(mModule.getSpreadPersonIds())+" "+s);
                mReadIds=ListId2String(mMultipleChoice);
            } else if (requestCode == 4) {
                if (mChoiceList.size()>0){
                    mTvUndertakePerson.setText(mChoiceList.get(0).getName());
                    mUndertakePersonId=mChoiceList.get(0).getOrgid();
                }
            } else if (requestCode == 5) {
                if (mChoiceList.size()>0){
                    mTvDeal.setText(mChoiceList.get(0).getName());
                    mDealIds=mChoiceList.get(0).getOrgid()+"";
                }
            }

        }
    }
    /**
     * Joins the nodes' org ids with commas and drops the trailing comma; for example, nodes 7 and
     * 8 give "7,8". An empty list gives an empty string.
     */
    private String ListId2String(List<Node>list){
        String s="";
        for (Node n:list){
            s=s+n.getOrgid()+",";
        }
        if (s.endsWith(","))
        s=s.substring(0,s.length()-1);
        return  s;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back event, not held-key repeats. It returns RESULT_OK only after
        // a successful commit or read, otherwise it finishes with the default result, and it
        // returns true so the event is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (mIsBackRefresh){
                Intent intent=new Intent();
                setResult(RESULT_OK,intent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
