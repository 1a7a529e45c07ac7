/*
 * View contract for presenters: show and dismiss a loading dialog.
 */
package com.fenmevio.pps.base;

public interface BaseMvpView {

    void showDialog();

    void dismissDialog();

}
