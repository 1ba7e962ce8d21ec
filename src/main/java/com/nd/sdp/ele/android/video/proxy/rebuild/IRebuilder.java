package com.nd.sdp.ele.android.video.proxy.rebuild;

import android.content.Context;

import com.nd.sdp.ele.android.video.core.model.Video;

/**
 * 播放前改写视频地址(加密 m3u8、加密文件经本地代理播放), 由 RebuildFactory 按视频选出
 */
public interface IRebuilder {

    /**
     * @return 改写后的视频(可以是同一个对象)
     */
    Video rebuild(Context context, Video data);
}
