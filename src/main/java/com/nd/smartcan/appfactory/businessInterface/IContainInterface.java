package com.nd.smartcan.appfactory.businessInterface;

import java.util.Map;

/**
 * 容器页面（如主页面）实现的接口，用于在容器内切换tab页
 */
public interface IContainInterface {

    /**
     * 容器类别
     */
    enum CATEGORY {
        DEFAULT
    }

    /**
     * 容器中是否有该页面的tab
     */
    boolean hasTabPage(String pageUri);

    /**
     * 切换到该页面的tab
     */
    void goTabPage(String pageUri);

    /**
     * 容器类别
     */
    CATEGORY getCategory();

    /**
     * 容器属性
     */
    Map<String, Object> getContainAttributes();
}
