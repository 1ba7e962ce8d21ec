package com.nd.ele.android.view.base.notice;

/**
 * A page that shows notices itself; EleNotice asks it whether it is showing.
 */
public interface INoticePage {

    boolean isPageShow();
}
