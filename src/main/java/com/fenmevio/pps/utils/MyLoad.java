/*
 * Loads banner images with Glide and sends the session id saved in preferences as the cookie
 * header of each image request.
 */
package com.fenmevio.pps.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.fenmevio.pps.MyApplication;

public class MyLoad extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        String sessionId = PreferencesUtils.getString(MyApplication.getContext(), "sessionId");
        // path must be a String URL; any other type fails this cast.
        GlideUrl glideUrl = new GlideUrl((String) path, new LazyHeaders.Builder()
                .addHeader("cookie", sessionId)
                .build());
        Glide.with(context).load(glideUrl).centerCrop().into(imageView);
    }
}
