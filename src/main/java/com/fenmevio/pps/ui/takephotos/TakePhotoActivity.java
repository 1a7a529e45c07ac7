/*
 * Lets the user write a new snapshot post, or edit an existing one, with a title, content, a
 * location, a visibility setting and pictures, and then sends it through the presenter. initData
 * picks the mode: an "ImgList" extra fills the grid for a new post, and a "Data" extra switches to
 * editing and fills the form from the stored model. Location and visibility choices come back
 * through onActivityResult under request codes 5 and 6. They are kept in fields that
 * upLoadTakePhotoNetWork later turns into a JSON part, sent together with the compressed local
 * images. Presenter callbacks report results as toasts, and a successful add closes the screen.
 */
package com.fenmevio.pps.ui.takephotos;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.DialogAdapter;
import com.fenmevio.pps.adapter.qualityAndSafty.PicGridViewAdapter;
import com.fenmevio.pps.adapter.takephotos.EditTakePhotoPicAdapter;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.takephotos.SnapshotDetailModel;
import com.fenmevio.pps.model.takephotos.SnapshotModel;
import com.fenmevio.pps.model.tree.Node;
import com.fenmevio.pps.model.tree.TreeModule;
import com.fenmevio.pps.mvpview.takephotos.AddTakePhotosView;
import com.fenmevio.pps.presenter.takephotos.AddTakePhotosPresent;
import com.fenmevio.pps.retrofit.ApiStores;
import com.fenmevio.pps.ui.ImageViewActivity;
import com.fenmevio.pps.ui.qultitycheck.ChoiceProjectActivity;
import com.fenmevio.pps.utils.BitmapUtils;
import com.fenmevio.pps.utils.Constant;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.CustomDialog;
import com.fenmevio.pps.widget.MyGridView;
import com.fenmevio.pps.widget.TitleBar;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Description :随手拍添加
 */
public class TakePhotoActivity extends BaseActivity<AddTakePhotosPresent> implements AddTakePhotosView, EditTakePhotoPicAdapter.OnClickDelete, PicGridViewAdapter.OnDelete {
    /**
     * Paths of locally picked pictures. In new mode it is the very list the grid adapter shows. In
     * edit mode new picks are appended here as well, because upload reads its images from this
     * list only. Being static, it is shared by every instance and is replaced in initData.
     */
    public static List<String> mAddPicLists;
    /**
     * Edit-mode grid contents, indexed by grid position: pictures already on the server come from
     * editData, and new local picks are appended after them.
     */
    private List<SnapshotDetailModel> mFileList;
    private EditTakePhotoPicAdapter mEditAdapter;
    private CustomDialog customDialog;
    /**
     * Set to true only when a "Data" extra was present; it decides which list the grid, validation
     * and clicks use.
     */
    private boolean isEdit;
    private SnapshotModel editData;

    @Bind(R.id.titleBar)
    TitleBar mTitleBar;   // 标题
    @Bind(R.id.take_photo_title)
    EditText mTitleEt;   //  标题
    @Bind(R.id.take_photo_content_et)
    EditText mContentEt;   //  内容
    @Bind(R.id.take_photo_location_tv)
    TextView mLocationTv;   // 位置
    @Bind(R.id.take_photo_power_tv)
    TextView mPowerTv;    //权限
    @Bind(R.id.take_photo_location)
    LinearLayout mLocationView;
    @Bind(R.id.take_photo_power)
    LinearLayout mPowerView;

    @Bind(R.id.take_photo_gridView)
    MyGridView mGridView;

    private List<Node> mPowerNode;
    private PicGridViewAdapter mAdapter;
    private String mTitle;
    private String mContent;
    private Node mLocationNode;
    private List<TreeModule> mBranchList;

    /**
     * 公开  0    私密  1  自己可见   2    部分可见
     */
    private int isPublic;
    /**
     * Stays 0 until a location is chosen or edit data is loaded.
     */
    private long mLocationOrgId;
    /**
     * Comma-joined org ids of the chosen viewers. It is filled either from the edited model or
     * from a request 6 result, and is read by upload only when isPublic is 2.
     */
    private StringBuffer mPowerOrgIds;
    /**
     * Comma-joined names of the chosen viewers. It is null until a request 6 result with at least
     * one node arrives.
     */
    private StringBuffer mPowerStr;
    private String mLocation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo);
        ButterKnife.bind(this);
        initTitleBar();
        initData();
    }

    protected void initTitleBar() {
        initTitleBar(0, "随手拍", mTitleBar);
        // The confirm action is added only when the "snapshot_insert" preference is true; without
        // it this screen offers no way to submit.
        if (PreferencesUtils.getBoolean(this, "snapshot_insert")) {
            mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.title_btn_ok_normal) {
                @Override
                public void performAction(View view) {
                    showConfirmDialog();
                }
            });
        }
    }

    @Override
    public void initData() {
        super.initData();
        isPublic = 0;
        // Starts empty and is swapped for the intent's list below when one is supplied.
        mAddPicLists = new ArrayList<>();
        mFileList = new ArrayList<>();
        Intent intent = getIntent();
        if (intent.hasExtra("ImgList") && intent.getStringArrayListExtra("ImgList") != null) {
            mAddPicLists = intent.getStringArrayListExtra("ImgList");
            Log.i("TakePhotoActivity", " initData   mAddPicLists.size " + mAddPicLists.size());
            // The adapter receives the same list object, so paths later added to mAddPicLists
            // appear after notifyDataSetChanged.
            mAdapter = new PicGridViewAdapter(this, mAddPicLists, 1,this);
            mGridView.setAdapter(mAdapter);
        }
        // setData runs after the ImgList branch, so in edit mode its adapter replaces any grid
        // adapter set above.
        if (intent.hasExtra("Data") && intent.getSerializableExtra("Data") != null) {
            editData = (SnapshotModel) intent.getSerializableExtra("Data");

            isEdit = true;
            setData();
        }
    }

    @Override
    protected AddTakePhotosPresent createPresenter() {
        return new AddTakePhotosPresent(this);
    }

    private void setData() {
        // Null model fields are shown as empty text rather than the string "null".
        mTitleEt.setText(editData.getTitle() != null ? editData.getTitle() : "");
        mContentEt.setText(editData.getContent() != null ? editData.getContent() : "");
        mLocationTv.setText(editData.getLocationName() != null ? editData.getLocationName() : "");
        isPublic = editData.getIsPublic();
        mLocationOrgId = editData.getLocationOrgId();
        if (isPublic == 0) {
            mPowerTv.setText("公开");
        } else if (1 == isPublic) {
            mPowerTv.setText("私密");
        } else {
            mPowerTv.setText(editData.getCheckOrgIdStr() != null ? editData.getCheckOrgIdStr() : "");
            mPowerOrgIds = new StringBuffer(editData.getCheckOrgId() != null ? editData.getCheckOrgId() : "");
        }


        if (editData.getPicsList() != null && editData.getPicsList().size() > 0) {
            for (int i = 0; i < editData.getPicsList().size(); i++) {
                SnapshotDetailModel detailModel = editData.getPicsList().get(i);
                // Server pictures are flagged as deletable and from the network; onItemClick later
                // uses the network flag to decide whether to build a server address.
                detailModel.setCanDelete(true);
                detailModel.setFromNet(true);
                mFileList.add(detailModel);
            }
        }
        // This adapter shares mFileList and receives the snapshot id, and this activity handles
        // its delete taps.
        EditTakePhotoPicAdapter adapter = new EditTakePhotoPicAdapter(this, mFileList, editData.getId());
        adapter.setOnClickDelete(this);
        mGridView.setAdapter(adapter);

    }

    @Override
    public void onClick(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", editData.getId());
        params.put("fileName", mFileList.get(position).getImgName());
        mvpPresenter.delete(params);
    }

    @Override
    public void deleteSucceed(BaseModel model) {
        // Only a failed result is reported; a successful delete shows nothing.
        if (!model.isSuccess()) {
            Utils.toast(this, model.getMsg());
        }
    }

    @Override
    public void deleteFail(String msg) {
        Utils.toast(this, msg);
    }

    @OnClick({R.id.take_photo_location, R.id.take_photo_power})
    public void onClick(View view) {
        // Handles view taps; the onClick(int) overload above serves the edit adapter's delete taps
        // instead.
        switch (view.getId()) {
            case R.id.take_photo_location:              //位置
                getBranchListNetwork();
                break;
            case R.id.take_photo_power:                //权限
                ArrayList<String> data = new ArrayList<>();
                data.add("公开(所有人可见)");
                data.add("私密(仅自己可见)");
                data.add("谁可以看(部分可见)");
                showmDialog(data);
                break;
        }
    }

    /**
     * 显示确定发布弹框
     */
    private void showConfirmDialog() {
        // The trimmed values are stored in fields because upLoadTakePhotoNetWork reads them after
        // the dialog closes, so this validation must run first.
        mTitle = mTitleEt.getText().toString().trim();
        mContent = mContentEt.getText().toString().trim();
        mLocation = mLocationTv.getText().toString().trim();
        // Checks run in order: title, content, pictures, then location. The first one that fails
        // shows a toast and stops, so at most one message appears per tap.
        if (mTitle.isEmpty()) {
            Utils.toast(this, "请填写标题");
            return;
        }
        if (mContent.isEmpty()) {
            Utils.toast(this, "请输入内容");
            return;
        }
        int imgSize;
        // In edit mode the count covers server and newly picked pictures in mFileList. A new post
        // counts only mAddPicLists.
        if(isEdit){
            imgSize = mFileList.size();
        }else {
            imgSize = mAddPicLists.size();
        }
        if (imgSize == 0) {
            Utils.toast(this, "请选择图片");
            return;
        }
        if (mLocation.isEmpty()) {
            Utils.toast(this, "请选择位置");
            return;
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        String message = "您确定要发布吗？";
        builder.setTitle(R.string.dialog_title)
                .setMessage(message)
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
                        // Upload starts only after the user confirms; cancel just closes the
                        // dialog.
                        upLoadTakePhotoNetWork();
                    }
                });
        customDialog = builder.create();
        customDialog.show();
    }

    private void getBranchListNetwork() {
        //获取位置
        mvpPresenter.getLocation();
    }

    @Override
    public void getLocationSucceed(BaseModel<List<TreeModule>> model) {
        mBranchList = model.getData();
        Intent intent = new Intent(this, TakePhotoSelectTreeActivity.class);
        // The tree is passed with an empty choiceList and single set to true. The chosen node
        // returns under request code 5.
        intent.putExtra("treeList", (Serializable) mBranchList);
        intent.putExtra("choiceList", (Serializable) new ArrayList<Node>());
        intent.putExtra("single", true);
        startActivityForResult(intent, 5);
    }

    @Override
    public void getLocationFail(String msg) {
        Utils.toast(this, msg);
    }


    @Override
    public void getPersonSucceeed(BaseModel<List<TreeModule>> modle) {

    }

    @Override
    public void getPersonFail(String msg) {

    }

    /**
     * dialog对话框
     */
    private void showmDialog(final ArrayList<String> data) {
        new AlertDialog.Builder(this)
                .setTitle("请选择")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setAdapter(new DialogAdapter(this, data), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choices are matched by a substring of their label. The third option
                        // opens a selection screen under request code 6 instead of setting
                        // isPublic now, so the visibility stays unchanged until that result
                        // arrives.
                        if (data.get(which).contains("公开")) {
                            isPublic = 0;
                            mPowerTv.setText(data.get(which));
                        } else if (data.get(which).contains("私密")) {
                            isPublic = 1;
                            mPowerTv.setText(data.get(which));
                        } else {
                            mPowerNode = new ArrayList<>();
                            Intent intent = new Intent(TakePhotoActivity.this, ChoiceProjectActivity.class);
                            intent.putExtra("from", 1);
                            startActivityForResult(intent, 6);
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * 添加上传随手拍
     */

    private void upLoadTakePhotoNetWork() {
        String userName = PreferencesUtils.getString(this, "usernameStr");
        SnapshotModel module = new SnapshotModel();
        module.setReleasePerson(userName);
        module.setTitle(mTitle);
        module.setContent(mContent);
        // The id ties the request to the existing snapshot. mPowerStr is null unless viewers were
        // picked on this screen, and in that case checkOrgIdStr is sent as null.
        if (isEdit) {
            module.setId(editData.getId());
            module.setCheckOrgIdStr(mPowerStr != null ? mPowerStr.toString() : null);
        }
        // With isPublic 2, mPowerOrgIds must already hold ids from setData or from a request 6
        // result.
        if (2 == isPublic) {
            module.setCheckOrgId(mPowerOrgIds.toString());    //权限
        }
        module.setIsPublic(isPublic);
        module.setLocationOrgId(mLocationOrgId);
        // userId falls back to 0 when the preference is missing.
        long userId = PreferencesUtils.getLong(this, "userId", 0L);
        module.setUserId(userId);
        Gson gson = new Gson();
        String jsonString = gson.toJson(module);

        Map<String, RequestBody> params = new HashMap<>();
        // The whole model travels as a JSON string under the form field "data", separate from the
        // image parts.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), jsonString);
        params.put("data", body);

        List<MultipartBody.Part> imgs = new ArrayList<>();

        // 图片
        List<String> imgsStr = new ArrayList<>();
        // Only the first nine paths are considered; for example, 12 paths yield indexes 0 to 8,
        // and the last three are not sent.
        if (mAddPicLists.size() > 9) {
            for (int i = 0; i < 9; i++) {
                imgsStr.add(mAddPicLists.get(i));
            }
        } else {
            imgsStr.addAll(mAddPicLists);
        }
        for (String imgFile : imgsStr) {
            // A local path, not a server address (http...), is compressed first and sent as a part
            // named "file" with an image/png type.
            if (Utils.isLocalPicture(imgFile)) {
                File file = BitmapUtils.compress(imgFile);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
                imgs.add(part);
            }
        }
        // imgs may be empty; server pictures of an edited post are never resent, because they live
        // only in mFileList.
        mvpPresenter.addTakePhotos(params, imgs);
    }


    @Override
    public void addSucceed(BaseModel model) {
        // The screen closes only on success, so a failed add keeps the form filled for another
        // try.
        if (!model.isSuccess()) {
            Utils.toast(this, "添加失败");
        } else {
            Utils.toast(this, "添加成功");
            finish();
        }
    }

    @Override
    public void addFail(String msg) {
        Utils.toast(this, msg);
    }

    @OnItemClick(R.id.take_photo_gridView)
    public void onItemClick(int position) {
        // A position equal to the list size is the extra cell after the last picture. For example,
        // with 3 pictures at positions 0 to 2, tapping position 3 opens the picker.
        if (isEdit) {
            if (position == mFileList.size()) {
                // The picker opens only while the edit list holds nine or fewer entries.
                if (mFileList.size() > 9) {
                    Utils.toast(this, "最多选则9张照片");
                } else {
                    selectPhoto();  // 选择图片
                }
            } else {

                // In edit mode the viewer needs a single list mixing server and local entries,
                // opened at the tapped position.
                ArrayList<String> pathList = new ArrayList<>();
                for (int i = 0; i < mFileList.size(); i++) {
                    // Pictures already on the server contribute their address, local ones their
                    // path, so the list keeps one showable entry per picture.
                    String url = ApiStores.BASE_URL + "snapshot/" + mFileList.get(i).getImgName();
                    if (!mFileList.get(i).isFromNet()) {
                        url = mFileList.get(i).getImgName();
                    }
                    pathList.add(url);
                }
                Intent intent = new Intent(this, ImageViewActivity.class);
                intent.putStringArrayListExtra("IMG_URL", pathList);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        }else {
            if (position == mAddPicLists.size()) {
                selectPhoto();
            } else {

                Intent intent = new Intent(this, ImageViewActivity.class);
                // The cast holds because mAddPicLists is either the ArrayList created in initData
                // or the one read from the intent.
                intent.putStringArrayListExtra("IMG_URL", (ArrayList<String>) mAddPicLists);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        }
    }

    /**
     * 选择照片点击事件
     */
    private void selectPhoto() {
        //打开相册
        Utils.selectPhoto(this, 9);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so a cancelled picker or selection leaves
        // all state unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == Constant.SELECT_PHOTO_LIST_CODE) {// 相册
                List<String> tempList = data.getStringArrayListExtra("result");
                if (! isEdit) {
                    // The size test checks the whole returned list, not the running count. If the
                    // picker returned 4 paths, all 4 are added; if it returned 10, the loop breaks
                    // on the first path and none are added.
                    for (String newPic : tempList) {
                        if (tempList.size() > 9) {
                            break;
                        } else {
                            mAddPicLists.add(newPic);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Each pick becomes a local, non-deletable entry in mFileList and is also
                    // added to mAddPicLists so that upload sends it. Adding stops once mFileList
                    // holds more than nine entries.
                    for(String picPath : tempList){
                        if(mFileList.size() > 9){
                            break;
                        }else {
                            SnapshotDetailModel file = new SnapshotDetailModel();
                            file.setImgName(picPath);
                            file.setFromNet(false);
                            file.setCanDelete(false);
                            mFileList.add(file);
                            mAddPicLists.add(picPath);
                        }

                    }
                    // A new adapter is built over the grown list instead of notifying the one set
                    // in setData.
                    mEditAdapter = new EditTakePhotoPicAdapter(this,mFileList,editData.getId());
                    mEditAdapter.setOnClickDelete(this);
                    mGridView.setAdapter(mEditAdapter);
                }

            } else if (requestCode == 6) {//权限界面返回选择的权限节点
                // isPublic becomes 2 even when the returned list is empty.
                isPublic = 2;
                mPowerNode = (List<Node>) data.getExtras().getSerializable("data");
                // Names and ids are joined with a comma only between items. For example, nodes "A"
                // with orgid 3 and "B" with orgid 7 give "A,B" and "3,7".
                if (mPowerNode.size() > 0) {
                    mPowerStr = new StringBuffer();
                    mPowerOrgIds = new StringBuffer();
                    for (int i = 0; i < mPowerNode.size(); i++) {
                        mPowerStr.append(mPowerNode.get(i).getName());
                        mPowerOrgIds.append(mPowerNode.get(i).getOrgid());
                        if (i != mPowerNode.size() - 1) {
                            mPowerStr.append(",");
                            mPowerOrgIds.append(",");
                        }
                    }
                    mPowerTv.setText(mPowerStr);
                } else {
                    // An empty selection clears the label but leaves the two buffers as they were.
                    mPowerTv.setText("");
                }
            } else if (requestCode == 5) { // 部门
                // The single node chosen under request 5 supplies both the org id sent on upload
                // and the label shown.
                mLocationNode = (Node) data.getExtras().getSerializable("data");
                mLocationOrgId = mLocationNode.getOrgid();
                mLocationTv.setText(mLocationNode.getName());
            }
        }
    }

    @Override // 删除图片
    public void ondelete(int position,String url) {


    }

}
