/*
 * Binds SnapshotModel entries to item_take_photo rows. Title, publisher, location and time become
 * empty strings when null. A visibility label comes from isPublic. Glide loads the first picture
 * with the stored session id sent as a cookie header, or a placeholder image when there are no
 * pictures. Edit and delete controls appear only when the stored userId equals the snapshot's
 * owner and the snapshot is private (isPublic 1). Edit opens TakePhotoActivity with the model as
 * the "Data" extra. Delete passes the id and current position to the OnClickDelete callback
 * installed through setOnClickDelete.
 */
package com.fenmevio.pps.adapter.takephotos;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmevio.pps.MyApplication;
import com.fenmevio.pps.R;
import com.fenmevio.pps.model.takephotos.SnapshotModel;
import com.fenmevio.pps.ui.takephotos.TakePhotoActivity;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.widget.CustomDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakePhotoAdapter extends BaseQuickAdapter<SnapshotModel, BaseViewHolder> {

    /**
     * Used only for Glide.with; the other calls use the base class's mContext.
     */
    private Context context;

    /**
     * Must be set through setOnClickDelete before any delete control is tapped.
     */
    private OnClickDelete onClickDelete;

    public TakePhotoAdapter(Context context,@Nullable List<SnapshotModel> data) {
        super(R.layout.item_take_photo, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SnapshotModel model) {
        helper.setText(R.id.item_take_photo_title, model.getTitle() != null ? model.getTitle() : "");
        helper.setText(R.id.item_take_photo_per, model.getReleasePerson() != null ? model.getReleasePerson() : "");
        helper.setText(R.id.item_take_photo_loc, model.getLocationName() != null ? model.getLocationName() : "");
        helper.setText(R.id.item_take_photo_time, model.getReleaseTime() != null ? model.getReleaseTime() : "");
        final ImageView imgView = helper.getView(R.id.item_take_photo_pic);
        final LinearLayout deleteLine = helper.getView(R.id.item_take_photo_delete);
        final LinearLayout editLine = helper.getView(R.id.item_take_photo_edit);

        //公开：0 私密：1 部分可见：2
        switch (model.getIsPublic()){
            case 0:
                helper.setText(R.id.item_take_photo_power, "公开");
                break;
            case 1:
                helper.setText(R.id.item_take_photo_power, "私密");
                break;
            case 2:
                helper.setText(R.id.item_take_photo_power, "部分可见");
                break;
        }

        // Only the first picture is shown, built from a fixed base path plus that picture's image
        // name.
        String url = model.getPicsList().isEmpty() ? null : "http://203.0.113.10:8000/snapshot/"
                + model.getPicsList().get(0).getImgName();
        // Read again on every bind and sent as the raw value of the cookie header on the image
        // request.
        String sessionId = PreferencesUtils.getString(MyApplication.getContext(), "sessionId");
        if (url != null) {
            GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders
                    .Builder()
                    .addHeader("cookie", sessionId)
                    .build());
            Glide.with(context)
                    .load(glideUrl)
                    .centerCrop()
                    .into(imgView);
        } else {
            Glide.with(context)
                    .load(R.mipmap.pat_photo)
                    .centerCrop()
                    .into(imgView);
        }
        // equals compares by value, so a null owner id on the model hides both controls.
        final Long userId = PreferencesUtils.getLong(mContext, "userId");
        // only the owner may edit or delete a private snapshot
        if (userId.equals(model.getUserId()) && 1 == model.getIsPublic()) {
            editLine.setVisibility(View.VISIBLE);
            editLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editData(model);
                }
            });
        } else {
            editLine.setVisibility(View.GONE);
        }
        // Captured as final so the listener sends this row's id, not whatever the view holds
        // later.
        final long dataId = model.getId();
        if (userId.equals(model.getUserId()) && 1 == model.getIsPublic()) {
            deleteLine.setVisibility(View.VISIBLE);
            deleteLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so it reflects where the row is now after
                    // rows above it are added or removed.
                    onClickDelete.delete(dataId, helper.getLayoutPosition());
                }
            });
        } else {
            deleteLine.setVisibility(View.GONE);
        }
    }

    /**
     * The negative button only dismisses. The positive button dismisses and then calls deleteItem
     * with the same id and position.
     */
    private void showConfirmDialog(final long id, final int position) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        String message = "您确定要删除吗？";
        builder.setTitle(R.string.dialog_title)
                .setMessage(message)
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.dialog_confirm,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deleteItem(id, position);
                            }
                        });
        CustomDialog customDialog = builder.create();
        customDialog.show();
    }

    /**
     * The whole model is passed as the "Data" extra, so TakePhotoActivity opens with this
     * snapshot's data.
     */
    private void editData(SnapshotModel data) {
        Intent intent = new Intent(mContext, TakePhotoActivity.class);
        intent.putExtra("Data", data);
        mContext.startActivity(intent);
    }

    private void deleteItem(long snapshotId, final int position) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("snapshotId", String.valueOf(snapshotId));
    }

    public void setOnClickDelete(OnClickDelete onClickDelete) {
        this.onClickDelete = onClickDelete;
    }

    /**
     * The host implements delete to act on the snapshot id; position is the row's layout position
     * at tap time.
     */
    public interface OnClickDelete {
        void delete(long id, int position);
    }

}
