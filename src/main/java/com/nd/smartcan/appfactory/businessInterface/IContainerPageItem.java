package com.nd.smartcan.appfactory.businessInterface;

import java.util.Map;

/**
 * 附加到容器tab中的页面
 */
public interface IContainerPageItem {

    /** 不带参数的url */
    String getUrlWithoutParameters();

    /** 参数信息 */
    Map<String, String> getParam();

    /** 是否可见 */
    boolean isVisible();

    /** 设置是否可见 */
    void setVisible(boolean visible);

    /**
     * 页面可见性变化时更新tab
     */
    interface ITabVisibleChange {
        void updateTabVisible(IContainerPageItem item);
    }
}
