/*
 * Shows an image tile's picture, trying sources in order: the downloaded thumbnail file, then the
 * raw image, which is the tile's local URI if it resolves and otherwise the tile's file path. If
 * none exists, it shows a default drawable and downloads the preview, then tries the thumbnail
 * again when the download completes. The tile must be a BaseThumbTile, and getTile casts mTile to
 * that type. The download subscription is not stored, so nothing in this class cancels it. Clicks
 * on the thumbnail or on the whole view are forwarded to the tile.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tileView.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.nd.android.file.IMFileUtils;
import com.nd.sdp.im.editwidget.R;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseThumbTile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;
import com.nd.sdp.im.editwidget.utils.ImageLoaderUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseIMImageTileView extends DefaultImageTileView implements View.OnClickListener {

    public BaseIMImageTileView(Context context) {
        super(context);
    }

    @Override
    public void setData(BaseTile data) {
        super.setData(data);

        if (!(data instanceof BaseThumbTile)) {
            throw new IllegalArgumentException("");
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Shows or hides the delete button to match the tile's editable flag.
        setEditable(getTile().isEditable());

        // Each step returns true only when it actually handed a file to the image loader, so later
        // steps run only when earlier sources are missing.
        if (displayThumb()) {
            return;
        }

        if (displayRaw()) {
            return;
        }

        mThumb.setImageResource(getDefaultImageResID());
        downloadThumb();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mThumb.setOnClickListener(this);
        setOnClickListener(this);
    }

    private BaseThumbTile getTile() {
        return (BaseThumbTile) mTile;
    }

    protected boolean displayThumb() {
        // getThumbFilePath returns an empty string when there is no tile or no thumbnail file, so
        // this one check covers both cases.
        if (TextUtils.isEmpty(getThumbFilePath())) {
            return false;
        }

        File thumbFile = new File(getThumbFilePath());
        if (!thumbFile.exists()) {
            return false;
        }

        ImageLoaderUtils.displayPictureFile(ImageDownloader.Scheme.FILE.wrap(thumbFile.getAbsolutePath()), mThumb, null);

        return true;
    }


    protected boolean displayRaw() {

        String filePath = null;

        // The local URI comes first and is used as-is, scheme included, once IMFileUtils confirms
        // it exists.
        Uri uri = getTile().getLocalUri();
        if (uri != null) {
            if (IMFileUtils.uriExists(getContext(), uri.toString())) {
                filePath = uri.toString();
            }
        }

        // Falls back to the tile's plain path only when the URI was missing or did not resolve.
        if (TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(getRawImageFilePath())) {
            File raWFile = new File(getRawImageFilePath());
            if (raWFile.exists()) {
                filePath = ImageDownloader.Scheme.FILE.wrap(raWFile.getAbsolutePath());
            }
        }

        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        ImageLoaderUtils.displayPictureFile(filePath, mThumb, null);

        return true;
    }

    protected void downloadThumb() {
        // Without thumbnail file info there is nothing to download, and the placeholder simply
        // stays.
        if (getTile().getThumbFile() == null) {
            return;
        }

        getTile().getPreviewDownloadObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DownloadProgress>() {
                    @Override
                    public void onCompleted() {
                        // Tries the downloaded thumbnail again; if that file is still absent, the
                        // placeholder remains.
                        displayThumb();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the dentry ID of the thumbnail whose download failed.
                        Logger.e("platter", "down image thumb:" + getTile().getThumbFile().getDentryID() + " Error:" + e.getMessage());
                        mThumb.setImageResource(getDefaultImageResID());
                    }

                    @Override
                    public void onNext(DownloadProgress progress) {
                        //do nothing
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (mTile == null) {
            return;
        }

        mTile.onClick(BaseIMImageTileView.this);
    }

    protected int getDefaultImageResID() {
        return R.drawable.editwidget_thumb_image_default;
    }

    protected String getThumbFilePath() {
        // Returns an empty string rather than null so that callers can test the result with
        // TextUtils.isEmpty.
        if (getTile() == null || getTile().getThumbFile() == null) {
            return "";
        }
        return getTile().getThumbFile().getPath();
    }

    protected String getRawImageFilePath() {
        // getTile returns null when mTile is null, because casting null gives null.
        if (getTile() == null) {
            return "";
        }
        return getTile().getPath();
    }
}
