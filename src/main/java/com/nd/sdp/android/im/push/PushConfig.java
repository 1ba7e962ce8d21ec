/*
 * Immutable bundle of push start settings built through a fluent Builder. Each setter stores one
 * value and returns the same builder, and build copies every field into a new PushConfig. Fields
 * never set keep Java defaults: null strings and zero ints.
 */
package com.nd.sdp.android.im.push;

import android.text.TextUtils;

/**
 * 推送配置类
 *
 */
public class PushConfig {
    // 应用key
    private String appKey;
    // 应用ID
    private String appid;
    private String pushServer;
    // ip
    private String xPushIP;
    // port
    private int xPushPort;
    //默认展示icon
    private int defaultPushIcon;
    // 用于获取最新的xpuship和xpushport
    private String lbsUrl;

    private PushConfig(Builder builder) {
        appid = builder.appid;
        appKey = builder.appKey;
        pushServer = builder.pushServer;
        xPushIP = builder.xPushIP;
        xPushPort = builder.xPushPort;
        defaultPushIcon = builder.defaultPushIcon;
        lbsUrl = builder.lbsUrl;
    }

    /**
     * Reports the config unusable when app id, push server or IP is null or empty, or the port is
     * not positive. App key, LBS URL and icon are not checked, so a config with port 0 counts as
     * empty even when every string is set.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(appid)
                || TextUtils.isEmpty(pushServer)
                || TextUtils.isEmpty(xPushIP)
                || xPushPort <= 0;
    }

    public static Builder newPushConfig() {
        return new Builder();
    }

    public String getAppid() {
        return appid;
    }

    public int getDefaultPushIcon() {
        return defaultPushIcon;
    }

    @Override
    public String toString() {
        // Includes appKey but leaves out the icon and LBS URL.
        return String.format("appid=%s,appkey=%s,pushServer=%s,xPushIP=%s,xPushPort=%d)", appid, appKey, pushServer, xPushIP, xPushPort);
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPushServer() {
        return pushServer;
    }

    public String getxPushIP() {
        return xPushIP;
    }

    public String getLbsUrl() {
        return lbsUrl;
    }

    public int getxPushPort() {
        return xPushPort;
    }

    public static final class Builder {
        private String appid;
        private String appKey;
        private String pushServer;
        private String xPushIP;
        private String lbsUrl;
        private int xPushPort;
        private int defaultPushIcon;

        /**
         * The private constructor makes newPushConfig the only way to obtain a builder.
         */
        private Builder() {
        }

        /**
         * Field values are copied, so later setter calls on the same builder do not change configs
         * already built.
         */
        public PushConfig build() {
            return new PushConfig(this);
        }

        public Builder appid(String val) {
            appid = val;
            return this;
        }

        public Builder appKey(String val) {
            appKey = val;
            return this;
        }

        public Builder pushServer(String val) {
            pushServer = val;
            return this;
        }

        public Builder xPushIP(String val) {
            xPushIP = val;
            return this;
        }

        public Builder lbsUrl(String val) {
            lbsUrl = val;
            return this;
        }

        public Builder xPushPort(int val) {
            xPushPort = val;
            return this;
        }

        public Builder defaultPushIcon(int val) {
            defaultPushIcon = val;
            return this;
        }
    }

}
