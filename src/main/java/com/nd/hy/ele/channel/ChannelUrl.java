/*
 * Holds the channel service URLs in an enum singleton and loads them lazily. When the stored
 * channel or CDN host is blank, SdpConfigUtil.initUrl sets both of them and hasInit. The content
 * host is fetched from SdpConfigUtil on the first blank read and then cached.
 */
package com.nd.hy.ele.channel;

import com.nd.hy.ele.channel.util.StringUtil;

/**
 * 单例模式保存和使用平台URL，不要在其它类中定义Url
 * 统一从ChannelUrl.INSTANCE中获取Url，类型如下：
 * <li>ChannelUrl</li>
 * <li>ContentUrl</li>
 * <li>CdnRequestHost</li>
 */
public enum ChannelUrl {
    INSTANCE;

    private String ChannelUrl;
    private String mCdnRequestHost;
    private String ContentUrl;
    private boolean hasInit = false;

    public boolean isHasInit() {
        return hasInit;
    }

    public void setHasInit(boolean hasInit) {
        this.hasInit = hasInit;
    }

    public String getChannelUrl() {
        // initUrl can still store a blank value, and then every later call repeats the lookup.
        if (StringUtil.isBlank(ChannelUrl)) {
            SdpConfigUtil.initUrl();
        }
        return ChannelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        ChannelUrl = channelUrl;
    }

    public String getCdnRequestHost() {
        if (StringUtil.isBlank(mCdnRequestHost)) {
            SdpConfigUtil.initUrl();
        }
        return mCdnRequestHost;
    }

    public void setCdnRequestHost(String cdnRequestHost) {
        this.mCdnRequestHost = cdnRequestHost;
    }

    public void checkHasInit() {
        if (!hasInit) {
            SdpConfigUtil.initUrl();
        }
    }

    public String getContentUrlHost() {
        if (StringUtil.isBlank(ContentUrl)) {
            // getContentUrlHost throws a RuntimeException when no host is found, and that
            // exception reaches this caller.
            ContentUrl = SdpConfigUtil.getContentUrlHost();
        }
        return ContentUrl;
    }
}
