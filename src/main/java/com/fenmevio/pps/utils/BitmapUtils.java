package com.fenmevio.pps.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenmevio.pps.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩: scales a picture down to at most MAX_SIDE pixels a side before it is uploaded.
 */
public class BitmapUtils {

    private static final int MAX_SIDE = 1280;

    public static File compress(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        File source = new File(path);
        if (bitmap == null) {
            return source;
        }
        File file = new File(MyApplication.getContext().getCacheDir(), "compress_" + source.getName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return source;
        }
        return file;
    }
}
