package com.fenmevio.pps.mvpview;

/**
 * 帮助: the content the server answers for a help screen, a document's path or the notes text. A failed request
 * comes to downLoadFailed.
 */
public interface HelpView extends DownLoadView {

    void helpSucceed(String content);
}
