/*
 * Binds each file name of the list to an item_take_photo_img cell. It builds a server URL under
 * snapshot/ and loads it with Glide, sending the session id as the cookie header.
 */
package com.fenmevio.pps.adapter.takephotos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.fenmevio.pps.MyApplication;
import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.DataAdapter;
import com.fenmevio.pps.retrofit.ApiStores;
import com.fenmevio.pps.utils.PreferencesUtils;

import java.util.List;

/**
 * 随手拍详情图片: shows a snapshot's pictures, given by their file names on the server, one cell each.
 */
public class TakePhotoImgsAdapter extends DataAdapter<String> {

    public TakePhotoImgsAdapter(Context context, List<String> imgNames) {
        super(context, imgNames);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // Inflated against the parent without attaching, so the cell keeps the layout params
            // from its own layout.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_take_photo_img, viewGroup, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.item_take_photo_img);
        // The pictures are served with the session cookie, as the list's first picture is.
        String sessionId = PreferencesUtils.getString(MyApplication.getContext(), "sessionId");
        // The URL is BASE_URL, then snapshot/, then the name: a name a.jpg loads BASE_URL followed
        // by snapshot/a.jpg.
        GlideUrl glideUrl = new GlideUrl(ApiStores.BASE_URL + "snapshot/" + data.get(i), new LazyHeaders.Builder()
                .addHeader("cookie", sessionId)
                .build());
        // centerCrop fills the cell and trims whatever overflows.
        Glide.with(context).load(glideUrl).centerCrop().into(imageView);
        return convertView;
    }
}
