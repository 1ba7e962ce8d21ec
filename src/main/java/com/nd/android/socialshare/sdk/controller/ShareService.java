package com.nd.android.socialshare.sdk.controller;

import android.content.Context;

import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * 分享服务：发起分享、注册分享与授权的侦听
 */
public interface ShareService {

    /**
     * 直接分享（已授权时直接发送，否则先授权）
     */
    void directShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener);

    /**
     * 分享到平台（新浪微博经微博客户端，其它平台经编辑页）
     */
    void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener);

    void registerListener(SocializeListeners.SnsPostListener listener);

    void unregisterListener(SocializeListeners.SnsPostListener listener);

    void registerListener(SocializeListeners.UMAuthListener listener);

    void unregisterListener(SocializeListeners.UMAuthListener listener);

    /**
     * @return 最近一次新浪微博分享的 handler，没有时为 null
     */
    WbShareHandler getSsoHandler();
}
