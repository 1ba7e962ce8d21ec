package com.nd.sdp.ele.android.reader.core.listener;

/**
 * 翻页监听, 页码从1开始
 */
public interface OnPageChangeListener {

    /**
     * @return true 拦截翻页
     */
    boolean onBeforePageChanged(int currentPageNumber, int newPageNumber);

    void onAfterPageChanged(int newPageNumber);
}
