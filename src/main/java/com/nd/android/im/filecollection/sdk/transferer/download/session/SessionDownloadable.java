package com.nd.android.im.filecollection.sdk.transferer.download.session;

import com.nd.android.im.filecollection.sdk.transferer.download.BaseDownloadable;

import rx.Observable;

/**
 * 凭内容服务会话下载的文件
 */
public interface SessionDownloadable extends BaseDownloadable {
    Observable<ICSSession> getDownloadSessionObservable();
}
