package com.nd.hy.android.refactor.elearning.carlibrary;

/**
 * 卡片模板接口的地址, 由 SdpConfigUtil.initUrl 从组件配置（resource_config_host）设置
 */
public enum TempUrl {
    INSTANCE;

    private volatile String resourceConfigUrl;
    private volatile boolean hasInit;

    public String getResourceConfigUrl() {
        return resourceConfigUrl;
    }

    public void setResourceConfigUrl(String resourceConfigUrl) {
        this.resourceConfigUrl = resourceConfigUrl;
    }

    public void setHasInit(boolean hasInit) {
        this.hasInit = hasInit;
    }

    /**
     * 还没有设置地址时, 按组件配置设置
     */
    public void checkHasInit() {
        if (!hasInit) {
            SdpConfigUtil.initUrl();
        }
    }
}
