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
        Bitmap bitmap = decode(path, MAX_SIDE);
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

    /**
     * The picture at path, down-sampled by halves until no side is longer than maxSide; null when it can't be read.
     */
    public static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
