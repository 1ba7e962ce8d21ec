package com.nd.android.socialshare.sdk.bean;

import com.nd.android.socialshare.sdk.media.UMediaObject;

/**
 * 一次分享发送的消息：文字、媒体，以及转发时的微博id
 */
public class UMShareMsg {
    public String mText;
    public String mWeiBoId;
    private UMediaObject mMedia;

    public void setMediaData(UMediaObject media) {
        mMedia = media;
    }

    public UMediaObject getMedia() {
        return mMedia;
    }
}
