package com.nd.hy.android.content.lib.player;

/**
 * 内容库业务服务地址: 首次使用时从组件的服务配置(library_business_host)读取
 */
public enum LibraryBusinessUrl {

    INSTANCE;

    private String mLibraryBusinessUrl;

    public synchronized String getLibraryBusinessUrl() {
        if (mLibraryBusinessUrl == null) {
            mLibraryBusinessUrl = SdpConfigUtil.getLibraryBusinessHost();
        }
        return mLibraryBusinessUrl;
    }
}
