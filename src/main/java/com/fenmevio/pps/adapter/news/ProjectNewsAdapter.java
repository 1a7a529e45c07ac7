/*
 * Binds ProjectNewsModel entries into the item_project_news_list row, with title, subtitle, date
 * and a cover image loaded through Glide. The image request sends the sessionId read from
 * preferences as its cookie header. Items with a null picture URL show the local pat_photo image
 * instead.
 */
package com.fenmevio.pps.adapter.news;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmevio.pps.MyApplication;
import com.fenmevio.pps.R;
import com.fenmevio.pps.model.notice.ProjectNewsModel;
import com.fenmevio.pps.utils.PreferencesUtils;

import java.util.List;

public class ProjectNewsAdapter extends BaseQuickAdapter<ProjectNewsModel,BaseViewHolder> {

    public ProjectNewsAdapter( @Nullable List<ProjectNewsModel> data) {
        super(R.layout.item_project_news_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectNewsModel item) {

        helper.setText(R.id.item_news_list_title,item.getTitle());
        helper.setText(R.id.item_news_list_content,item.getSubtitle());
        helper.setText(R.id.item_news_list_date,item.getCreateTime());

        ImageView imageView = helper.getView(R.id.item_news_list_img);

        // The session id is read from preferences on every bind, so a changed value applies to the
        // next rows drawn.
        String sessionId = PreferencesUtils.getString(MyApplication.getContext(), "sessionId");
        String url = item.getTitlePicUrl();
        if (url!=null) {
            GlideUrl glideUrl = new GlideUrl(url,
                    new LazyHeaders.Builder()
                            .addHeader("cookie", sessionId)
                            .build());
            // centerCrop is used for both the remote image and the placeholder, so both fill the
            // ImageView the same way.
            Glide.with(mContext).load(glideUrl).centerCrop().into(imageView);
        } else  Glide.with(mContext).load(R.mipmap.pat_photo).centerCrop().into(imageView);
    }
}
