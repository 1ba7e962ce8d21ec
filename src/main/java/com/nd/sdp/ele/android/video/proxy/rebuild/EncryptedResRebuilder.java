/*
 * Rewrites an encrypted video so playback goes through the local proxy, keeping the remote URL as
 * the origin URL.
 */
package com.nd.sdp.ele.android.video.proxy.rebuild;

import android.content.Context;

import com.nd.sdp.ele.android.video.common.proxy.ProxyServer;
import com.nd.sdp.ele.android.video.core.model.Video;

public class EncryptedResRebuilder implements IRebuilder {

    @Override
    public Video rebuild(Context context, Video data) {
        // Saved first, because getNewUrl reads getVideoUrl, which still holds the remote address
        // until the next line replaces it.
        data.setOriginVideoUrl(data.getVideoUrl());
        data.setVideoUrl(getNewUrl(data));
        return data;
    }

    private String getNewUrl(Video video){
        return String.format("%s:%s/%s?cipher=%s&key=%s&origin_length=%s",
                "http://127.0.0.1",
                ProxyServer.getPort(),
                video.getVideoUrl(),
                video.getCipher(),
                video.getKey(),
                video.getOriginLength());
    }

}
