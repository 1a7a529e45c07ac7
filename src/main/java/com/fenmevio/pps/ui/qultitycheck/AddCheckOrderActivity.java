/*
 * Lets the user fill in and submit a safety or quality rectification order, either new or loaded
 * for editing, with attached photos. onCreate binds the views, reads the order type and builds the
 * title bar, then asks the presenter for the selectable units. dbSelectSuccess builds the unit
 * popup and either loads an existing order by id or takes the unit from the intent. The title
 * bar's confirm action validates the form and fills the shared model field. After the dialog
 * choice, local photos are uploaded first and their returned file records are attached before the
 * order itself is sent; a successful send closes the screen.
 */
package com.fenmevio.pps.ui.qultitycheck;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.bigkoo.pickerview.TimePickerView;
import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.ListbdAdapter;
import com.fenmevio.pps.adapter.qualityAndSafty.PicGridViewAdapter;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.qultity.AddChangeModel;
import com.fenmevio.pps.model.qultity.ChangeOrderStructionModel;
import com.fenmevio.pps.model.qultity.ChangedetailsModel;
import com.fenmevio.pps.model.qultity.CheckItemModel;
import com.fenmevio.pps.model.qultity.CheckTypeModel;
import com.fenmevio.pps.model.qultity.QualityImgModel;
import com.fenmevio.pps.model.tree.Node;
import com.fenmevio.pps.mvpview.qultityAndSafty.QultityAndSaftyView;
import com.fenmevio.pps.presenter.qultityAndSafty.QultityAndSaftyPresent;
import com.fenmevio.pps.ui.ImageViewActivity;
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
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddCheckOrderActivity extends BaseActivity<QultityAndSaftyPresent> implements QultityAndSaftyView, View.OnClickListener, AdapterView.OnItemClickListener, PicGridViewAdapter.OnDelete {
    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.add_newcheck_gridView)
    MyGridView mGridView;
    @Bind(R.id.add_check_project)
    TextView tvProject;
    @Bind(R.id.add_check_date)
    TextView mDate;
    @Bind(R.id.add_check_person)
    TextView mCheckPerson;
    @Bind(R.id.add_zhuanghao)
    EditText zhuanghaoEt;
    @Bind(R.id.add_ccUnitName)
    TextView ccUnitName;
    @Bind(R.id.check_result_et)
    EditText mCheckResultEt;
    @Bind(R.id.add_check_main)
    ScrollView mMainView;

    @Bind(R.id.add_data_complete)
    TextView completedataTv;
    @Bind(R.id.change_requre)
    EditText etRequre;
    @Bind(R.id.layout_date)
    LinearLayout lldate;
    @Bind(R.id.layout_date_complete)
    LinearLayout lldatecomplete;
    @Bind(R.id.layout_ccUnitNAME)
    LinearLayout llccUnit;

    /**
     * projectTypeStr through mCheckTypeList are not read anywhere in this class.
     */
    private String projectTypeStr = "";
    private String choiceItemStr = "";
    private boolean gotoDetail = false;
    private int mTitleType;
    private CheckTypeModel mCheckTypeData;
    private CheckItemModel mCheckItemData;
    /**
     * Set only in edit mode from the intent, and copied into the model on submit; it stays null
     * for a new order.
     */
    private Long mCheckId;
    private Long id;
    private List<CheckItemModel> mCheckItemList;
    private List<CheckTypeModel> mCheckTypeList;
    /**
     * Holds both local file paths picked here and server URLs loaded in edit mode, in grid order,
     * capped at 9 when adding picked photos.
     */
    private List<String> mPathList;
    private List<String> etImgs;
    private List<QualityImgModel>imgModels;
    private PicGridViewAdapter mGridViewAdapter;
    private PopupWindow mPopupWindow;
    private List<MixSelectModel> mixsdata;
    /**
     * Unit chosen from the popup, the intent or the loaded details; sent as the rectification
     * unit.
     */
    private Long orgId;
    private String orgName;
    private Node node;
    private List<Node> mNodeList;
    /**
     * Comma-joined org IDs of the chosen copy-to units; stays null until a unit pick or a details
     * load, which the submit code turns into a null ccUnitIds.
     */
    private StringBuffer mCaryOrgIdsStr;

    /**
     * One model instance is filled on submit, passed to the dialog, given uploaded file records
     * and then sent, so all those steps mutate the same object.
     */
    private AddChangeModel model =new AddChangeModel();
    /**
     * Includes time of day and is used only for the creation timestamp; the date pickers use their
     * own date-only pattern.
     */
    private SimpleDateFormat formatter   =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_check);
        ButterKnife.bind(this);
        // Must run before initView, because it creates mPathList, which the grid adapter is built
        // on.
        initTitleBar();
        initView();
    }
    /**
     * Type 1 titles the screen as safety and type 2 as quality; any other value, including a
     * missing extra (0), leaves the title unset, and the value is later sent as checkType.
     */
    private void initTitleBar() {
        mPathList=new ArrayList<>();
        mNodeList=new ArrayList<>();
        Intent intent = getIntent();
        if (intent.hasExtra("type")){
            mTitleType=intent.getIntExtra("type",0);
        }
        if (mTitleType==1){
            initTitleBar(0, "新增安全整改", mTitleBar);
        }else if (mTitleType==2){
            initTitleBar(0, "新增质量整改", mTitleBar);
        }
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.title_btn_ok_normal) {
            @Override
            public void performAction(View view) {
                requestAddCheckOrder();
            }
        });
    }
    @Override
    public void initView() {
        // Passing this both to the constructor and to setOnClickDelete routes delete callbacks
        // from the grid to ondelete.
        mGridViewAdapter=new PicGridViewAdapter(this,mPathList,1,this);
        mGridViewAdapter.setOnClickDelete(this);
        mGridView.setAdapter(mGridViewAdapter);
        mCheckPerson.setText(PreferencesUtils.getString(this,"usernameStr"));
        tvProject.setOnClickListener(this);
        lldate.setOnClickListener(this);
        lldatecomplete.setOnClickListener(this);
        llccUnit.setOnClickListener(this);
        // The rest of setup (popup, edit-mode loading) waits for this call's answer in
        // dbSelectSuccess.
        mvpPresenter.dbSelectNetwork(PreferencesUtils.getLong(this,"userId"));
    }
    @Override
    protected QultityAndSaftyPresent createPresenter() {
        return new QultityAndSaftyPresent(this);
    }

    /**
     * Passes the current selection so the picker can show it, and uses request code 3, which
     * onActivityResult recognizes as a unit pick.
     */
    public void getUnitActivity(){
        Intent intent=new Intent(this, ChoiceProjectActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("NodeData", (Serializable) mNodeList);
        bundle.putInt("type", 3);
        intent.putExtras(bundle);
        startActivityForResult(intent,3);
    }


    @OnItemClick(R.id.add_newcheck_gridView)
    public void onItemClick(int position){
        // A position equal to the path count, e.g. 3 when three photos are shown, is taken as the
        // request to add pictures; any lower position opens the viewer at that photo.
        if (position==mPathList.size()){
            goPictureSelector();
        }else {
            Intent intent = new Intent(this, ImageViewActivity.class);
            intent.putStringArrayListExtra("IMG_URL", (ArrayList<String>) mPathList);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }
    /**
     * dateType 1 sets the check date and 2 the completion date; each is rejected with a toast if
     * it would put the check date after the completion date.
     */
    private void dateSelector(final int dateType){
        TimePickerView pickerView =new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat formatter   =new SimpleDateFormat("yyyy-MM-dd");
                if (dateType==1){
                    // The yyyy-MM-dd strings have fixed-width, zero-padded fields, so string order
                    // matches date order; an empty completion date skips the check.
                    if (!completedataTv.getText().toString().isEmpty()&& formatter.format(date).compareTo(completedataTv.getText().toString())>0){
                        Utils.toast(AddCheckOrderActivity.this,"检查日期不能大于完成日期");
                    }else {
                        mDate.setText(formatter.format(date));
                    }

                }else if (dateType==2){
                    // If no check date is set yet, any formatted date compares greater than the
                    // empty string and is accepted.
                    if (formatter.format(date).compareTo(mDate.getText().toString())<0){
                        Utils.toast(AddCheckOrderActivity.this,"完成日期不能小于检查日期");
                    }else {
                        completedataTv.setText(formatter.format(date));
                    }

                }

            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .build();
        pickerView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled picker leaves the current selection unchanged.
        switch (resultCode) {
            case RESULT_OK:
                Bundle b = data.getExtras();
                if (requestCode == 3) {
                    mNodeList = (List<Node>) b.getSerializable("data");
                    StringBuffer strResult = new StringBuffer();
                    // Reset on every unit pick, so the IDs always match the names shown.
                    mCaryOrgIdsStr = new StringBuffer();
                    String nameStr ;
                    String idStr ;
                    // Separators are added after every entry except the last, e.g. units A (org 5)
                    // and B (org 7) give "A,B" and "5,7".
                    for (int i = 0; i < mNodeList.size(); i++) {
                        nameStr = mNodeList.get(i).getName() + ",";
                        idStr=mNodeList.get(i).getOrgid()+",";

                        if (i == mNodeList.size() - 1) {
                            nameStr =  mNodeList.get(i).getName();
                            idStr=""+mNodeList.get(i).getOrgid();
                        }
                        strResult.append(nameStr);
                        mCaryOrgIdsStr.append(idStr);
                    }
                    ccUnitName.setText(strResult);
                    break;

                }
                if (requestCode == Constant.SELECT_PHOTO_CODE) {
                    if (data != null) {
                        List<String> tempList = data.getStringArrayListExtra("result");
                        for (String path : tempList) {
                            // Keeps at most 9 photos in total: with 7 already present, only the
                            // first 2 new paths are added and the rest are dropped.
                            if (mPathList.size() >= 9) {
                                break;
                            }
                            mPathList.add(path);
                        }
                        // A new adapter is built so the grid shows the grown list.
                        mGridViewAdapter=new PicGridViewAdapter(this,mPathList,1,this);
                        mGridView.setAdapter(mGridViewAdapter);
                    }
                    break;
                }
            default:
                break;
        }
    }
    private void requestAddCheckOrder() {
        // Checks run in form order and only the first empty field is reported; the unit and the
        // photos are not checked.
        if (zhuanghaoEt.getText().toString().isEmpty()){
            Utils.toast(this,"请填写桩号及部位");
        }else if (mDate.getText().toString().isEmpty()){
            Utils.toast(this,"请填写检查日期");
        }else if (completedataTv.getText().toString().isEmpty()){
            Utils.toast(this,"请填写完成日期");
        }else if (mCheckResultEt.getText().toString().isEmpty()){
            Utils.toast(this,"请填写存在问题");
        }else if (etRequre.getText().toString().isEmpty()){
            Utils.toast(this,"请填写整改要求");
        }else {
            model.setId(id);
            model.setCheckUserName(PreferencesUtils.getString(this,"usernameStr"));
            model.setRectificationUnit(orgId);
            model.setRectificationUnitName(orgName);
            model.setStationAndLocation(zhuanghaoEt.getText().toString().trim());
            model.setCheckUserId(PreferencesUtils.getLong(this,"userId"));
            model.setCheckDate(mDate.getText().toString());
            model.setDateOfCompletion(completedataTv.getText().toString());
            // Both copy-to values come from the last unit pick or the loaded details.
            model.setCcUnitIds(mCaryOrgIdsStr==null?null:mCaryOrgIdsStr.toString());
            model.setCcUnitName(ccUnitName.getText()==null?null:ccUnitName.getText().toString());
            model.setProblem(mCheckResultEt.getText().toString().trim());
            model.setRectificationRequirements(etRequre.getText().toString().trim());
            model.setCheckType(mTitleType);
            model.setCreateTime(formatter.format(new Date()));
            showConfirmDialog(model);
        }

    }

    /**
     * The negative button sets flowStatus 0 and the positive one 1; both then upload through the
     * same path, so the status is the only difference.
     */
    private void showConfirmDialog(final AddChangeModel addChangeModel) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.dialog_title).setMessage("整改内容提交")
                .setNegativeButton("保存整改", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        addChangeModel.setFlowStatus(0);
                        upLoadFiles();
                    }
                })
                .setPositiveButton("发起整改", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        addChangeModel.setFlowStatus(1);
                        upLoadFiles();
                    }
                });
        CustomDialog customDialog = builder.create();
        customDialog.show();

    }

    //上传照片 再发送到任务
    public void upLoadFiles() {
        // With no photos, or only server URLs in edit mode, the order is sent directly; otherwise
        // it is sent from addFilesSucceed once the upload answers.
        if (mPathList!=null && mPathList.size() > 0) {
            List<MultipartBody.Part> imgs = new ArrayList<>();
            for (String path : mPathList) {
                // Only local paths are compressed and uploaded. Server URLs loaded in edit mode
                // are not sent again.
                if (Utils.isLocalPicture(path)) {
                    File file = BitmapUtils.compress(path);
                    // Every picture is sent as form field "file" with type image/png, whatever its
                    // original format, after being compressed to a new file.
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
                    imgs.add(part);
                }
            }
            if (imgs.size() <= 0) {
                mvpPresenter.AddSaftyCheck(model);
            } else {
                mvpPresenter.AddFiles(imgs);
            }
        }else {
            mvpPresenter.AddSaftyCheck(model);
        }

    }


    public void goPictureSelector() {
        ImageLoader loader = new ImageLoader();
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
        ImgSelActivity.startActivity(this, config, Constant.SELECT_PHOTO_CODE);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_check_project:
                // The popup exists only after dbSelectSuccess has run, so taps before that do
                // nothing.
                if (mPopupWindow != null) mPopupWindow.showAsDropDown(tvProject);
                break;
            case R.id.layout_ccUnitNAME:
                getUnitActivity();
                break;
            case R.id.layout_date:
                dateSelector(1);
                break;
            case R.id.layout_date_complete:
                dateSelector(2);
                break;
            default:break;
        }

    }

    @Override
    public void getListSucceed(BaseModel<ChangeOrderStructionModel> model) {

    }

    @Override
    public void getListFail(String msg) {

    }

    @Override
    public void getDetailsSucceed(BaseModel<ChangedetailsModel> model) {
        // Fills every form field from the stored order and appends its server images to mPathList.
        ChangedetailsModel dt = model.getData();
        orgId=dt.getRectificationUnit();
        orgName=dt.getRectificationUnitName();
        tvProject.setText(orgName);
        zhuanghaoEt.setText(dt.getStationAndLocation());
        mCheckPerson.setText(dt.getCheckUserName());
        // Keeps the first 10 characters, the yyyy-MM-dd part of the stored date-time, to match the
        // picker format; a shorter value throws.
        mDate.setText(dt.getCheckDate().trim().substring(0,10));
        completedataTv.setText(dt.getDateOfCompletion().trim().substring(0,10));
        ccUnitName.setText(dt.getCcUnitName());
        mCaryOrgIdsStr=new StringBuffer();
        if (dt.getCcUnitIds() != null) mCaryOrgIdsStr.append(dt.getCcUnitIds());
        mCheckResultEt.setText(dt.getProblem());
        etRequre.setText(dt.getRectificationRequirements());
        etImgs =new ArrayList<>();
        imgModels=dt.getFilesModels();
        // Each file path is prefixed with the server base address so the grid can load it as a
        // URL, and imgModels keeps the file records for ondelete.
        for (QualityImgModel imgModel:imgModels){
            etImgs.add("http://203.0.113.1:8000/"+imgModel.getFilePath());
        }
        mPathList.addAll(etImgs);
        mGridViewAdapter=new PicGridViewAdapter(this,mPathList,1,this);
        mGridView.setAdapter(mGridViewAdapter);

    }

    @Override
    public void getDetailsFail(String msg) {

    }

    @Override
    public void addJsonSucceed(BaseModel baseModel) {
        // On success the screen closes; on a server-side failure it stays open with the form
        // intact, so the user can submit again.
        if (!baseModel.isSuccess()){
            Utils.toast(this,"上传内容失败");
        }else {
            Utils.toast(this,"上传成功");
            finish();
        }

    }

    @Override
    public void addJsonFail(String msg) {
        Utils.toast(this,msg);
    }

    @Override
    public void addReplySucceed(BaseModel model) {

    }

    @Override
    public void addReplyFail(String msg) {

    }
    @Override
    public void addFilesSucceed(BaseModel<List<QualityImgModel>> baseModel) {
        // The returned file records replace any on the model before the order is sent, chaining
        // the second request only after the upload succeeded.
        if (!baseModel.isSuccess()){
            Utils.toast(this,"上传照片失败");
        }else {
            List<QualityImgModel>imgmodels=baseModel.getData();
            model.setFilesModels(imgmodels);
            mvpPresenter.AddSaftyCheck(model);
        }
    }
    @Override
    public void addFilesFail(String msg) {
        Utils.toast(this,msg);
    }


    @Override
    public void deleteFilesSucceed(BaseModel model) {
        if (!model.isSuccess()){
            Utils.toast(this,model.getMsg());
        }else {
            Utils.toast(this,"删除成功");
        }
    }

    @Override
    public void deleteFilesFail(String msg) {

    }
    @Override
    public void updateReadStatusSuccess(BaseModel<Boolean> model) {

    }

    @Override
    public void updateReadStatusFail(String msg) {

    }

    @Override
    public void dbSelectSuccess(BaseModel<List<MixSelectModel>> model) {
        if (!model.isSuccess()) {
            Utils.toast(mActivity, model.getMsg());
        } else {
            mixsdata = model.getData();
            initPopWindow();
            // Edit mode loads the existing order by the intent's id, whose details arrive in
            // getDetailsSucceed; otherwise the unit comes from the intent, defaulting to 0 and
            // null when absent.
            if (getIntent().hasExtra("edit")){
                id=getIntent().getLongExtra("id",0);
                mvpPresenter.getDetails(id);
            }else {
                orgId=getIntent().getLongExtra("orgId",0);
                orgName=getIntent().getStringExtra("orgName");
                tvProject.setText(orgName);
            }
        }
    }
    public void initPopWindow() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.popwindow_list, null);
        ListView listView = (ListView) view.findViewById(R.id.news_tittle_list);
        listView.setOnItemClickListener(this);
        ListbdAdapter listbdAdapter = new ListbdAdapter(mActivity, mixsdata);
        listView.setAdapter(listbdAdapter);
        mPopupWindow = new PopupWindow(mActivity);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Uses the project field's width at the moment the unit list arrives.
        mPopupWindow.setWidth(tvProject.getWidth());
        mPopupWindow.setContentView(view);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mPopupWindow.dismiss();
        orgName = mixsdata.get(position).getName();
        orgId = mixsdata.get(position).getValue();
        tvProject.setText(orgName);
    }

    @Override
    public void dbSelectFail(String msg) {

    }

    @Override
    public void ondelete(int position, String url) {
        // Removes the record at the grid position from imgModels and asks the server to delete it
        // by its record id; a failure is only reported by deleteFilesSucceed's toast.
        long dataId = imgModels.remove(position).getId();
        mvpPresenter.deleteFiles(dataId);

    }
}
