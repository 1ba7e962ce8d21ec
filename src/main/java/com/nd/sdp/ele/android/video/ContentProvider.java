package com.nd.sdp.ele.android.video;

import com.nd.sdp.ele.android.video.core.listener.OnContentLoadingListener;

/**
 * 视频内容的提供者: 业务方实现 load, 取得视频列表后回调 onContentLoadingComplete (或 Failed)
 */
public abstract class ContentProvider {

    public abstract void load(OnContentLoadingListener onContentLoadingListener);
}
