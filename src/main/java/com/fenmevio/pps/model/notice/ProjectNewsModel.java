/*
 * Read-only news item with a title, a subtitle, a creation time as a String, and two link strings:
 * titlePicUrl for the title image and url for the item.
 */
package com.fenmevio.pps.model.notice;

import java.io.Serializable;

/**
 * 项目新闻.
 */
public class ProjectNewsModel implements Serializable {
    private String title;
    private String subtitle;
    private String createTime;
    private String titlePicUrl;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTitlePicUrl() {
        return titlePicUrl;
    }

    public String getUrl() {
        return url;
    }
}
