/*
 * Callbacks that show each download stage: preparing, downloading with progress, paused, succeeded
 * with the file, or failed.
 */
package com.nd.module_im.viewInterface.chat.chatListItem;

import com.nd.android.sdp.dm.pojo.IDownloadInfo;

import java.io.File;

public interface IDownloadDisplay {
    void showDownloadPrepareLayout();

    void showDownloadSuccessLayout(File file);

    void showDownloadPauseLayout(IDownloadInfo downloadInfo);

    void showDownloadingLayout(long downloadedSize, long fileSize, float progress);

    void showDownloadFailLayout();
}
