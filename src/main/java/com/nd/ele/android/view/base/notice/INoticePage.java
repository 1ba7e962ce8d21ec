package com.nd.ele.android.view.base.notice;

/**
 * A page that shows notices itself; EleNotice asks it whether it is showing.
 */
public interface INoticePage {

    boolean isPageShow();

    /**
     * Shows a project notice (such as a required upgrade) on this page.
     */
    void onShowProjectNotice(EleNotice.INotice notice, String message);
}
