/*
 * Stand-in for the RefreshLayout interface of SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout),
 * which no registry serves: what the refresh listener receives, and the two calls that end a refresh or a load-more.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
