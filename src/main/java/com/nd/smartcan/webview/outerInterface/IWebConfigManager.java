package com.nd.smartcan.webview.outerInterface;

/**
 * WebView配置管理器：提供写入UserAgent的应用信息
 */
public interface IWebConfigManager {

    /**
     * 网络类型，{@link #getValue()} 为写入UserAgent的值
     */
    enum NET_TYPE {
        NONE("NONE"),
        MOBILE2G("2G"),
        MOBILE3G("3G"),
        MOBILE4G("4G"),
        MOBILE5G("5G"),
        WIFI("WIFI");

        private final String value;

        NET_TYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    String getPackageName();

    String getAppName();

    String getLanguage();

    /**
     * @return 当前网络类型，可能为null
     */
    NET_TYPE getNetState();
}
