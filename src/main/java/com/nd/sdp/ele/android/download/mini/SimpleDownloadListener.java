/*
 * Gives empty bodies for the four DownloadListener callbacks, so a subclass overrides only the
 * ones it needs.
 */
package com.nd.sdp.ele.android.download.mini;

public class SimpleDownloadListener implements DownloadListener {

    @Override
    public void onStart(DownloadReq request) {

    }

    @Override
    public void onProgress(DownloadReq request, long totalBytes, long downloadedBytes, int progress) {

    }

    @Override
    public void onFailed(DownloadReq request, Throwable throwable) {

    }

    @Override
    public void onComplete(DownloadReq request) {

    }
}
