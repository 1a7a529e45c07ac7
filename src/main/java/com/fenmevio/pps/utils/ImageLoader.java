/*
 * Lets the image-picker library load its pictures through Glide, each cropped to fill its
 * ImageView.
 */
package com.fenmevio.pps.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片选择器的图片加载
 */
public class ImageLoader implements com.yuyh.library.imgsel.ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }
}
