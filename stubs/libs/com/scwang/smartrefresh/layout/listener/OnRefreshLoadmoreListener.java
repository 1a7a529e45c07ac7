/*
 * Stand-in for the OnRefreshLoadmoreListener of SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout),
 * which no registry serves: told when the content is pulled down to refresh and when its end is reached.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener {

    void onRefresh(RefreshLayout refreshlayout);

    void onLoadmore(RefreshLayout refreshlayout);
}
