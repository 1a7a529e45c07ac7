package com.fenmevio.pps.mvpview.fileBrowse;

import com.fenmevio.pps.base.BaseMvpView;

/**
 * 公文处理界面接口类: the people tree as the server's text, a sent commit or read with the server's message; a
 * failed request comes to fail.
 */
public interface FileBrowseView extends BaseMvpView {

    void treeSucceed(String tree);

    void commitSucceed(String msg);

    void readSucceed(String msg);

    void fail(String msg);
}
