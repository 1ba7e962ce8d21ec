/*
 * Shows an image tile's thumbnail from a local file, or shows a default drawable and downloads the
 * preview through an Rx observable when that file is missing, then shows the thumbnail again once
 * the download completes. setData accepts only IImageTokenTile data. It keeps that data in
 * mThumbInfo before the chain of setData calls reaches BaseTileView, which then runs initData and
 * initEvent. The running download lives in mSubDownloadThumb: detaching from the window cancels it
 * and marks it pending, and attaching again restarts it. Clicks on the thumbnail or on the whole
 * view are forwarded to the tile.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tile.tokenImpl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.nd.android.file.IMFileUtils;
import com.nd.sdp.im.editwidget.R;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.DefaultImageTileView;
import com.nd.sdp.im.editwidget.utils.ImageLoaderUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DefaultImageTokeTileView extends DefaultImageTileView implements View.OnClickListener {

    /**
     * The same object as mTile, typed as IImageTokenTile so the thumbnail path and preview
     * observable can be reached.
     */
    protected IImageTokenTile mThumbInfo = null;
    /**
     * Non-null only while a preview download is running; downloadThumb checks it so that only one
     * download runs at a time.
     */
    protected Subscription mSubDownloadThumb = null;
    /**
     * Set only when onDetachedFromWindow cancels a running download, so that onAttachedToWindow
     * knows to start it again.
     */
    private boolean mThumbDownloadPending = false;
    private static final String TAG = "ImageTokeTileView";

    public DefaultImageTokeTileView(Context context) {
        super(context);
    }

    @Override
    public void setData(BaseTile data) {
        if (!(data instanceof IImageTokenTile)) {
            throw new RuntimeException("");
        }

        // Must be assigned before super.setData, because BaseTileView.setData ends by calling
        // initData, which reads mThumbInfo through displayThumb.
        mThumbInfo = (IImageTokenTile) data;
        super.setData(data);
    }

    @Override
    public void initData() {
        super.initData();
        // Shows or hides the delete button to match the tile's editable flag.
        setEditable(mTile.isEditable());

        // A thumbnail already on disk needs no download.
        if (displayThumb()) {
            return;
        }

        // The placeholder stays until the download's onCompleted shows the real file, or until
        // onError sets it again.
        mThumb.setImageResource(getDefaultImageResID());
        downloadThumb();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mThumb.setOnClickListener(this);
        setOnClickListener(this);
    }

    protected boolean displayThumb() {
        return displayFromFile(mThumbInfo.getThumbFilePath());
    }

    protected boolean displayFromFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        if (!IMFileUtils.uriExists(getContext(), path)) {
            return false;
        }

        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();

        if (TextUtils.isEmpty(scheme)) {
            path = Uri.fromFile(new File(path)).toString();
        }
        ImageLoaderUtils.displayPictureFile(path, mThumb, null);

        return true;
    }

    protected void downloadThumb() {
        if (mSubDownloadThumb != null) {
            return;
        }

        // Subscribes on the IO scheduler and delivers on the main thread, because the callbacks
        // change mThumb. The returned subscription is what onDetachedFromWindow cancels.
        mSubDownloadThumb = mThumbInfo.getPreviewDownloadObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DownloadProgress>() {
                    @Override
                    public void onCompleted() {
                        // Cleared first so that a later call can start a new download. The return
                        // value of displayThumb is ignored, so if the file is still missing the
                        // placeholder stays.
                        mSubDownloadThumb = null;
                        displayThumb();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, "down image thumb" + " Error:" + e.getMessage());
                        // Cleared so that a later initData or reattach can try the download again.
                        mSubDownloadThumb = null;
                        mThumb.setImageResource(getDefaultImageResID());
                    }

                    @Override
                    public void onNext(DownloadProgress progress) {
                        //do nothing
                    }
                });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mThumbDownloadPending) {
            mThumbDownloadPending = false;
            downloadThumb();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the callbacks from touching a detached view. The pending flag is set
        // only when a download was actually cancelled.
        if (mSubDownloadThumb != null) {
            mSubDownloadThumb.unsubscribe();
            mSubDownloadThumb = null;
            mThumbDownloadPending = true;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        // mTile stays null until setData has been called.
        if (mTile == null) {
            return;
        }

        mTile.onClick(DefaultImageTokeTileView.this);
    }

    protected int getDefaultImageResID() {
        return R.drawable.editwidget_thumb_image_default;
    }
}
