package com.nd.sdp.im.editwidget.fileTokenTransmit.download.common;

import rx.Observable;

/**
 * 需先取得授权信息 T 才能下载的文件
 */
public interface CommonDownloadable<T> {

    String getDownloadUrl();

    long getSize();

    String getStoreFolder();

    String getStoreName();

    String getMd5();

    Observable<T> getDownloadAuthInfoObservable();
}
