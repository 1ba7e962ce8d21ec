package com.nd.sdp.im.editwidget.filetransmit;

import android.content.Context;

import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;

import rx.Observable;

/**
 * 可从内容服务下载的文件
 */
public interface Downloadable extends Storable {

    String getDownloadUrl();

    long getSize();

    Observable<DownloadProgress> getDownloadObservable(Context context);

    /**
     * 下载所需的会话
     */
    Observable<CSSession> getDownloadSessionObservable();
}
