package com.nd.hy.ele.android.market.constant;

/**
 * 应用市场事件的参数名
 */
public interface Events {

    /**
     * 包名，如：com.nd.ele.android.share
     */
    String EVENT_KEY_PACKAGE_NAME = "package_name";

    /**
     * APK下载地址
     */
    String EVENT_KEY_APK_URL = "apk_url";

    /**
     * 是否已安装（true/false）
     */
    String EVENT_KEY_IS_INSTALLED = "is_installed";
}
