/*
 * Declares a BaseDownloader subclass for token-based downloads; its download method ignores the
 * given context and downloadable and returns null, so no DownloadProgress Observable is produced.
 */
package com.nd.android.im.filecollection.sdk.transferer.download.token;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.transferer.download.BaseDownloadable;
import com.nd.android.im.filecollection.sdk.transferer.download.BaseDownloader;
import com.nd.android.im.filecollection.sdk.transferer.download.DownloadProgress;

import rx.Observable;

public class TokenFileDownloader extends BaseDownloader {

    @Override
    public Observable<DownloadProgress> download(Context context, BaseDownloadable downloadable) {
        return null;
        //todo token下载实现
    }
}
