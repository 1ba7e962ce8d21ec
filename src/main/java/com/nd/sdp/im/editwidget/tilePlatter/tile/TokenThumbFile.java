/*
 * Abstract ThumbFile for token-based transfer. It downloads through CSFileTransferManager and,
 * once a download reaches 100, points its folder and name at the downloaded file so that getPath
 * finds it. Upload, both session observables, the service name and the tag are all answered with
 * null, and pause does nothing.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tile;

import android.content.Context;

import com.nd.sdp.im.editwidget.fileTokenTransmit.TokenUploadable;
import com.nd.sdp.im.editwidget.fileTokenTransmit.download.token.TokenDownloadable;
import com.nd.sdp.im.editwidget.filetransmit.CSFileTransferManager;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTransmittableTile;

import java.io.File;

import rx.Observable;
import rx.functions.Action1;

/**
 * 使用token的生成缩略图的贴图文件
 */
public abstract class TokenThumbFile extends ThumbFile implements TokenUploadable, TokenDownloadable {

    /**
     * 根据文件路径构建
     *
     * @param file 文件路径
     */
    public TokenThumbFile(BaseTransmittableTile tile, File file) {
        super(tile, file);
    }

    /**
     * 根据DentryID构建
     *
     * @param dentryId id
     */
    public TokenThumbFile(BaseTransmittableTile tile, String dentryId) {
        super(tile, dentryId);
    }

    /**
     * 根据DentryID构建
     *
     * @param dentryId  id
     * @param thumbSize 缩略图尺寸
     */
    public TokenThumbFile(BaseTransmittableTile tile, String dentryId, int thumbSize) {
        super(tile, dentryId, thumbSize);
    }

    public TokenThumbFile(BaseTransmittableTile tile, String dentryId, String serviceName) {
        super(tile, dentryId, serviceName);
    }

    public TokenThumbFile(BaseTransmittableTile tile, String dentryId, String serviceName, int thumbSize) {
        super(tile, dentryId, serviceName, thumbSize);
    }

    @Override
    public Observable<DownloadProgress> getDownloadObservable(Context context) {
        // Folder and name change only while the returned Observable is subscribed and emitting;
        // until then, a file built from a dentry ID still has an empty path.
        return CSFileTransferManager.INSTANCE.getDownloadObservable(this, context).doOnNext(new Action1<DownloadProgress>() {
            @Override
            public void call(DownloadProgress downloadProgress) {
                // For example, a final path /data/cache/a.png sets folder /data/cache and name
                // a.png; the final path must have a parent directory.
                if (downloadProgress.getProgress() >= 100) {
                    File file = new File(downloadProgress.getFinalPath());
                    mFileFolder = file.getParentFile().getAbsolutePath();
                    mFileName = file.getName();
                }
            }
        });
    }

    @Override
    public Observable<CSSession> getDownloadSessionObservable() {
        // Returns null rather than the parent's Observable.just(null), so callers must check for
        // null before subscribing.
        return null;
    }

    // 不实现暂停
    @Override
    public void pause(Context context) {

    }

    @Override
    public Observable<CSSession> getUploadSessionObservable() {
        return null;
    }

    // 不支持上传
    @Override
    public Observable<UploadProgress> getUploadObservable(Context context) {
        return null;
    }

    @Override
    public String getServiceName() {
        return null;
    }

    @Override
    public String getTag() {
        return null;
    }
}
