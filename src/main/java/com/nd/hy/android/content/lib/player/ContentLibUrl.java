package com.nd.hy.android.content.lib.player;

/**
 * 内容库服务地址: 首次使用时从组件的服务配置(library_host)读取
 */
public enum ContentLibUrl {

    INSTANCE;

    private String mContentLibUrl;

    /**
     * 未初始化时读取配置; 配置为空时 SdpConfigUtil 抛出异常
     */
    public synchronized void checkHasInit() {
        if (mContentLibUrl == null) {
            mContentLibUrl = SdpConfigUtil.getLibraryHost();
        }
    }

    public String getContentLibUrl() {
        return mContentLibUrl;
    }
}
