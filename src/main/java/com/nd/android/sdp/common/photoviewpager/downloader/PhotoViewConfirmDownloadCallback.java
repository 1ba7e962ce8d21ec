package com.nd.android.sdp.common.photoviewpager.downloader;

/**
 * 下载原图前的确认结果
 */
public interface PhotoViewConfirmDownloadCallback {

    void onConfirmed(boolean confirm);
}
