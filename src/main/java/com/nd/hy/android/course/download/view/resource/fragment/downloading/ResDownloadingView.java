/*
 * Extends the base view with the downloading list's start-all/pause-all label and its in-progress
 * indicator.
 */
package com.nd.hy.android.course.download.view.resource.fragment.downloading;

import com.nd.hy.android.course.download.view.resource.DownloadResourceContract;

public interface ResDownloadingView extends DownloadResourceContract.BaseView {

    /**
     * 展示全部暂停/开始按钮
     */
    void updateAllPauseButton();

    /**
     * 展示正在操作的进度条
     */
    void showOperating(boolean isOperation);

}
