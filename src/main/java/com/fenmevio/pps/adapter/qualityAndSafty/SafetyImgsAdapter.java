/*
 * Loads each path of the list into an item_picgridview cell through Glide. Paths come either from
 * the server, with the session cookie, or from local storage, as isNet chooses once for the whole
 * adapter.
 */
package com.fenmevio.pps.adapter.qualityAndSafty;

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
 * 整改单及回复的图片, shown only (no add cell, no delete). With isNet the paths are relative to the server root
 * and are loaded from there with the session cookie; otherwise they are local files.
 */
public class SafetyImgsAdapter extends DataAdapter<String> {
    /**
     * Fixed for the adapter's life, so one list must be all server paths or all local ones.
     */
    private boolean isNet;

    public SafetyImgsAdapter(Context context, List<String> list, boolean isNet) {
        super(context, list);
        this.isNet = isNet;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // The delete mark is hidden only here, at inflation. Nothing in this adapter shows it
            // again, so recycled cells stay without it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_picgridview, null);
            convertView.findViewById(R.id.img_del).setVisibility(View.GONE);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.select_img);
        if (isNet) {
            // The session id is read again on every bind, so each cell loads with the current
            // cookie.
            String sessionId = PreferencesUtils.getString(MyApplication.getContext(), "sessionId");
            GlideUrl glideUrl = new GlideUrl(ApiStores.BASE_URL + data.get(i), new LazyHeaders.Builder()
                    .addHeader("cookie", sessionId)
                    .build());
            Glide.with(context).load(glideUrl).centerCrop().into(imageView);
        } else {
            Glide.with(context).load(data.get(i)).centerCrop().into(imageView);
        }
        return convertView;
    }
}
