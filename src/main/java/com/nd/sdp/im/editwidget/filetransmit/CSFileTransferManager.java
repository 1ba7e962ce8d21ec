/*
 * Acts as a single shared entry point that sends each upload or download to either the token-based
 * or the CS-based implementation, based on the runtime type of the item. It also exposes the
 * download manager's stored record lookup by URL.
 */
package com.nd.sdp.im.editwidget.filetransmit;

import android.content.Context;

import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.sdp.im.editwidget.fileTokenTransmit.TokenFileUploader;
import com.nd.sdp.im.editwidget.fileTokenTransmit.TokenUploadable;
import com.nd.sdp.im.editwidget.fileTokenTransmit.download.token.TokenDownloadable;
import com.nd.sdp.im.editwidget.fileTokenTransmit.download.token.TokenFileDownloader;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;

import rx.Observable;

public enum  CSFileTransferManager {

    INSTANCE;

    private CSFileUploader uploader;
    private CSFileDownloader downloader;

    private TokenFileUploader tokenUploader;

    private TokenFileDownloader tokenDownloader;

    /**
     * Runs once when the enum constant is first used; every caller then shares these four transfer
     * objects.
     */
    private CSFileTransferManager() {
        uploader = new CSFileUploader();
        downloader = new CSFileDownloader();
        tokenUploader = new TokenFileUploader();//直传token
        tokenDownloader = new TokenFileDownloader();//直传token
    }

    public Observable<UploadProgress> getUploadObservable(Uploadable uploadable, Context context) {
        // TokenUploadable is checked first, and every other Uploadable goes to the CS uploader.
        if(uploadable instanceof TokenUploadable){
            return tokenUploader.getUploadObservable(uploadable, context);
        }
        return uploader.getUploadObservable(uploadable, context);
    }


    public Observable<DownloadProgress> getDownloadObservable(Downloadable downloadable, Context context){
        // TokenDownloadable goes to the token downloader, which takes its arguments in reverse
        // order, and everything else goes to the CS downloader.
        if(downloadable instanceof TokenDownloadable){
            return tokenDownloader.download(context, downloadable);
        }
        return downloader.getDownloadObservable(downloadable, context);
    }

    /**
     * Returns null when the manager throws, as well as whenever the manager returns null.
     */
    public IDownloadInfo getDownloadInfo(Context context, String url) {
        try {
            DownloadManager dmgr = DownloadManager.INSTANCE;
            return dmgr.getDownloadInfo(context, BaseDownloadInfo.class, url);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
