/*
 * Opens and uploads image tiles. onClick picks the image to open in order of precedence: the
 * inherited mUrl with a local or remote thumbnail, then a dentry id resolved through
 * getFullImageUrl, and last a purely local image. getUploadObservable uploads a compressed copy,
 * reusing one already at the compress location or first scaling the image there. Once that copy
 * exists, mFolderName points at the compress folder, so later getPath calls resolve there.
 * Subclasses supply the compress folder, the compressed file name and the full image URL.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tile.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.BaseIMImageTileView;
import com.nd.sdp.im.editwidget.utils.IMImageFileOpener;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

public abstract class BaseIMImageTile extends BaseAffixThumbTile {

    public BaseIMImageTile(Context pContext, IPlatter pContainer, File pFile) {
        super(pContext, pContainer, pFile);
    }

    public BaseIMImageTile(Context pContext, IPlatter pContainer, File pFile, ITileRemovedListener pRemoveListener) {
        super(pContext, pContainer, pFile, pRemoveListener);
    }

    public BaseIMImageTile(Context pContext, IPlatter pContainer, Uri pFileUri, ITileRemovedListener pRemoveListener) {
        super(pContext, pContainer, pFileUri, pRemoveListener);
    }

    public BaseIMImageTile(Context pContext, IPlatter pContainer, String pFilePath, int pImgSize) {
        super(pContext, pContainer, pFilePath, pImgSize);
    }

    public BaseIMImageTile(Context pContext, IPlatter pContainer, String pFilePath, int pImgSize, ITileRemovedListener pRemoveListener) {
        super(pContext, pContainer, pFilePath, pImgSize, pRemoveListener);
    }

    public BaseIMImageTile(Context pContext, IPlatter pContainer, String pThumUrl, String pFileName, int pImgSize) {
        super(pContext, pContainer, pThumUrl, pFileName, pImgSize);
    }

    public BaseIMImageTile(Context pContext, IPlatter pContainer, String pThumUrl, String pFileName, int pImgSize, ITileRemovedListener pRemoveListener) {
        super(pContext, pContainer, pThumUrl, pFileName, pImgSize, pRemoveListener);
    }

    public BaseIMImageTile(Context pContext, IPlatter pContainer, String pServiceName, String pDentryID, ITileRemovedListener pRemoveListener) {
        super(pContext, pContainer, pServiceName, pDentryID, pRemoveListener);
    }

    @Override
    public void onClick(View pView) {
        // Assumes the attached view is a BaseIMImageTileView; any other view type throws
        // ClassCastException here.
        ImageView thumb = ((BaseIMImageTileView)getView()).getThumbView();

        if (!TextUtils.isEmpty(mUrl)) { //根据URI判断显示图片
            Uri localUri = getThumbFile().getLocalUri();

            // Prefers the local thumbnail URI when it exists, otherwise the thumbnail's remote
            // URL; either one is handed to the opener alongside mUrl.
            boolean imgExist = localUri != null && IMFileUtils.uriExists(pView.getContext(), localUri.toString());
            if (imgExist) {
                IMImageFileOpener.openCsImageFile(mUrl, localUri.toString(), thumb, getContext());
            } else {
                IMImageFileOpener.openCsImageFile(mUrl, getThumbFile().getUrl(), thumb, getContext());
            }

            return;
        }

        if (!TextUtils.isEmpty(getDentryID())) {//根据dentryID获取图片
            String fullImgUrl = getFullImageUrl();
            // An empty full URL makes the click do nothing.
            if (TextUtils.isEmpty(fullImgUrl)) {
                return;
            }

            IMImageFileOpener.openCsImageFile(fullImgUrl, getThumbFile().getPath(), thumb, getContext());
            return;
        }

        //无dentryID则表示未经上传，图片路径为实际图片路径
        IMImageFileOpener.openLocalImageFile(getFullImageUrl(), thumb, getContext());
    }

    /**
     * 如果压缩文件已存在则直接上传，否则先压缩再上传
     * @param pContext context
     * @return 上传进度
     */
    @Override
    public Observable<UploadProgress> getUploadObservable(Context pContext) {
        // Without a store name an error observable is returned instead of throwing.
        if (TextUtils.isEmpty(getStoreName())) {
            return Observable.error(new RuntimeException("file name unset while upload image tile"));
        }

        String compressPath = getCompressImageFolder() + File.separator + getCompressImageFileName();
        if (new File(compressPath).exists()) {
            // Switching mFolderName makes getPath return the compress folder joined with the store
            // name before the inherited upload is built.
            mFolderName = getCompressImageFolder();
            return super.getUploadObservable(pContext);
        }

        return getCompressAndUplaodObservable(compressPath, pContext);
    }

    protected Observable<UploadProgress> getCompressAndUplaodObservable(final String pCompressPath, Context pContext) {
        return Observable
            .create(new Observable.OnSubscribe<UploadProgress>() {
                @Override
                public void call(Subscriber<? super UploadProgress> subscriber) {
                    // Runs at subscription. It scales the image at the current getPath into
                    // pCompressPath and moves mFolderName to the compress folder only if the
                    // output file exists. Any exception is printed and swallowed, which leaves
                    // mFolderName at the original folder. A single item with progress -1 is
                    // emitted before completing.
                    UploadProgress progress = new UploadProgress();
                    progress.setProgress(-1);
                    try {
                        Utils.scaleImage(getContext(),
                                getPath(),
                                pCompressPath);
                        if (new File(pCompressPath).exists()) {
                            mFolderName = getCompressImageFolder();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    subscriber.onNext(progress);
                    subscriber.onCompleted();
                }
            })
            .concatWith(super.getUploadObservable(pContext));
    }

    /**
     * Name and folder of the compressed copy; joined, they form the path that the upload methods
     * above check and write.
     */
    protected abstract String getCompressImageFileName();

    protected abstract String getCompressImageFolder();

    /**
     * Image URL that onClick uses for dentry-backed and purely local tiles.
     */
    protected abstract String getFullImageUrl();

    /**
     * Left empty because onClick above never calls this hook.
     */
    @Override
    protected void procClickOnExistFile(String pFileFath) {

    }

    /**
     * No extra work is done when a download completes.
     */
    @Override
    protected void procFileDownloadCompleted() {

    }
}
