/*
 * A progress tile view whose thumbnail-transfer callbacks all do nothing, with getThumbTile giving
 * mTile cast to BaseThumbTile. Main-file progress handling comes from BaseTransmitProgressView.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tileView.impl;

import android.content.Context;

import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseThumbTile;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.IThumbViewTransmitProgress;

public class BaseThumbView extends BaseTransmitProgressView implements IThumbViewTransmitProgress {

    public BaseThumbView(Context context) {
        super(context);
    }

    /**
     * The cast is unchecked here: it returns null before setData and throws ClassCastException if
     * mTile is another tile type.
     */
    protected BaseThumbTile getThumbTile() {
        return (BaseThumbTile) mTile;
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
    }

    @Override
    public void onThumbDownloadCompleted() {
    }

    @Override
    protected int getLayoutId() {
        // BaseTileView's constructor passes this value to LayoutInflater.inflate.
        return 0;
    }
}
