/*
 * Tile for a generic file whose download passes through the transmit interceptor first. Clicking a
 * file that is not present locally calls TransmitInterceptManager with type 1 and a callback. Only
 * onContinue starts the download, which runs on the io scheduler and reports start, progress,
 * completion and errors to the view on the main thread, while cancelling does nothing. The tile
 * also reports no upload: isNeedUpload is false, scope is 0 and the upload session observable is
 * null.
 */
package com.nd.sdp.im.editwidget.tilePlatter.defaultTile;

import android.content.Context;

import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTransmittableTile;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileViewDownloadProgress;
import com.nd.sdp.im.transmit.interceptor.IInterceptorCallback;
import com.nd.sdp.im.transmit.interceptor.InterceptOptionsBuilder;
import com.nd.sdp.im.transmit.interceptor.TransmitInterceptManager;

import java.io.File;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 默认文件图块的逻辑实现
 * 包括传输交互
 */
public abstract class DefaultIMFileTile extends BaseTransmittableTile {
    public DefaultIMFileTile(Context context, IPlatter platter, String fileSource) {
        super(context, platter, fileSource);
    }

    public DefaultIMFileTile(Context context, IPlatter platter, String fileSource, ITileRemovedListener listener) {
        super(context, platter, fileSource, listener);
    }

    public DefaultIMFileTile(Context context, IPlatter platter, File file) {
        super(context, platter, file);
    }

    public DefaultIMFileTile(Context context, IPlatter platter, File file, ITileRemovedListener listener) {
        super(context, platter, file, listener);
    }

    @Override
    protected void procClickOnNotExistFile() {
        // The download waits on the interceptor's decision, so a cancel leaves the view as it was,
        // without onDownloadStart.
        TransmitInterceptManager.getInstance().intercept(getContext(), new InterceptOptionsBuilder()
                .type(1)
                .callback(new IInterceptorCallback() {
                    @Override
                    public void onCancel() {
	                    // 如果有必要处理，需要在该地方添加
                    }

                    @Override
                    public void onContinue() {
                        ((ITileViewDownloadProgress)getView()).onDownloadStart();
                        // Subscribing on io keeps the transfer off the main thread, and observeOn
                        // brings every callback back to the main thread for the view updates.
                        getDownloadObservable(getContext())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<DownloadProgress>() {
                                    @Override
                                    public void onCompleted() {
                                        ((ITileViewDownloadProgress)getView()).onDownloadCompleted();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ((ITileViewDownloadProgress)getView()).onDownloadError(e);
                                    }

                                    @Override
                                    public void onNext(DownloadProgress o) {
                                        ((ITileViewDownloadProgress)getView()).onDownloadProgress(o.getProgress());
                                    }
                                });
                    }
                }).build());
    }

    @Override
    public boolean isNeedUpload() {
        // Together with scope 0 and the null session observable below, this makes the tile report
        // no upload of its own.
        return false;
    }

    @Override
    public int getScope() {
        return 0;
    }

    @Override
    public Observable<CSSession> getUploadSessionObservable() {
        return null;
    }
}
