package com.fenmevio.pps.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.ui.carmanager.CarMapActivity;
import com.fenmevio.pps.utils.BitmapUtils;
import com.fenmevio.pps.utils.Constant;
import com.fenmevio.pps.utils.Utils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扫一扫: takes a picture through the photo picker (camera or gallery), reads the QR code in it and
 * opens what the code names in CarMapActivity ("barcode"). A picture without a code is told of.
 */
public class ScanActivity extends BaseActivity {

    /** The longest side a picture is decoded at; a camera photo is scaled down to about this. */
    private static final int MAX_SIDE = 1600;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Utils.selectPhoto(mActivity, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.SELECT_PHOTO_LIST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> paths = data.getStringArrayListExtra("result");
            String text = paths == null || paths.isEmpty() ? null : decode(paths.get(0));
            if (text == null) {
                Utils.toast(mActivity, "未识别到二维码");
            } else {
                Intent intent = new Intent(mActivity, CarMapActivity.class);
                intent.putExtra("barcode", text);
                startActivity(intent);
            }
        }
        finish();
    }

    /**
     * The text of the QR code in the picture at path, or null when there is none.
     */
    private String decode(String path) {
        Bitmap bitmap = BitmapUtils.decode(path, MAX_SIDE);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(binaryBitmap, hints).getText();
        } catch (NotFoundException | ChecksumException | FormatException e) {
            return null;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
