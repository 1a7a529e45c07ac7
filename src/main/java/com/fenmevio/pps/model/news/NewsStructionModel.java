/*
 * Read-only page wrapper; list is not initialized, so it may be null.
 */
package com.fenmevio.pps.model.news;

import java.io.Serializable;
import java.util.List;

/**
 * 消息分页返回.
 */
public class NewsStructionModel implements Serializable {
    private List<NewsModel> list;

    public List<NewsModel> getList() {
        return list;
    }
}
