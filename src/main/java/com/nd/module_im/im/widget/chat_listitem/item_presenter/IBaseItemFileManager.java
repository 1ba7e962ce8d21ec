package com.nd.module_im.im.widget.chat_listitem.item_presenter;

import android.util.Pair;

import com.nd.android.sdp.dm.pojo.IDownloadInfo;

import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * 文件类消息项的上传下载管理
 */
public interface IBaseItemFileManager {
    void setData(ISDPMessage message, ISDPFile file);

    void doOnFailedIconClicked();

    void showLayout();

    void download(boolean showAlbum, boolean isPublic, String rename);

    void download(boolean isAutoDownload);

    void pauseDownload();

    void cancelDownload();

    void destroy();

    Observable<Pair<Boolean, IDownloadInfo>> getDownloadInfo();

    Observable<Pair<Boolean, String>> getDiskFile();
}
