/*
 * Models a gallery video: public, mutable thumbnail and source URIs, plus an auto-start flag that
 * defaults to true. Subclasses define how a playable URI is produced in getPlayUri, which the page
 * holder subscribes to on an io thread while passing itself as the progress callback.
 */
package com.nd.sdp.android.common.ui.gallery.page.video;

import android.content.Context;
import android.net.Uri;

import com.nd.sdp.android.common.ui.gallery.page.video.loader.IGalleryVideoLoader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import rx.Observable;

/**
 * 视频对象的抽象类
 */
public abstract class GalleryVideo implements GalleryData {

    public Uri thumbnailUri;
    public Uri originVideoUri;
    /**
     * 是否自动播放
     */
    private boolean autoStart = true;

    protected GalleryVideo(Uri thumbnailUri, Uri originVideoUri) {
        this.thumbnailUri = thumbnailUri;
        this.originVideoUri = originVideoUri;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    /**
     * Returns this so the flag can be chained onto construction.
     */
    public GalleryVideo setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        return this;
    }

    /**
     * 获取进行播放的视频 uri
     * @param context  上下文
     * @param callback 进度回调
     * @return 播放 uri
     */
    public abstract Observable<Uri> getPlayUri(Context context, IGalleryVideoLoader.Callback callback);
}
