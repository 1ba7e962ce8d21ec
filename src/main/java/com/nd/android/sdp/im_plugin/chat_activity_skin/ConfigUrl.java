/*
 * Holds the config service address in a static field that is replaced by setUrl during plugin
 * init.
 */
package com.nd.android.sdp.im_plugin.chat_activity_skin;

/**
 * 配置url
 */
public final class ConfigUrl {
    //调试地址，必须设置
    private static String url = "http://imconfig.debug.example/v1.0/api";
    public static String getUrl() {
        return url;
    }

    public static void setUrl(String url) {
        ConfigUrl.url = url;
    }
}
