/*
 * Gives each thumbnail-transfer callback of IThumbViewTransmitProgress an empty body, except
 * thumbnail download progress, which only logs its value. Subclasses therefore keep the main-file
 * progress handling of BaseTransmitProgressView and show nothing for thumbnail transfers.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tileView.impl;

import android.content.Context;

import com.nd.sdp.im.editwidget.tilePlatter.tileView.IThumbViewTransmitProgress;

import utils.LogUtils;

public abstract class BaseIgnoreThumbProgressView extends BaseTransmitProgressView implements IThumbViewTransmitProgress {

    public BaseIgnoreThumbProgressView(Context context) {
        super(context);
    }

    @Override
    public void onThumbUploadStart() {

    }

    @Override
    public void onThumbUploadError(Throwable e) {

    }

    @Override
    public void onThumbUploadProgress(int progress) {

    }

    @Override
    public void onThumbUploadCompleted() {

    }

    @Override
    public void onThumbDownloadStart() {

    }

    @Override
    public void onThumbDownloadError(Throwable e) {

    }

    @Override
    public void onThumbDownloadProgress(int progress) {
        // Logging only; no indicator changes for thumbnail progress.
        LogUtils.e("platterdev", "onThumbDownloadProgress:" + progress);
    }

    @Override
    public void onThumbDownloadCompleted() {

    }
}
