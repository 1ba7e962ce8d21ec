package com.nd.smartcan.webview.outerInterface;

import com.nd.smartcan.frame.js.IJsObject;

/**
 * 前端访问原生能力的安全控制
 */
public interface IJsAccessControl {

    /**
     * 是否允许当前页面调用js对象的方法
     *
     * @param accessObjectClass 被调用的js对象的类
     * @param entry             js中的模块名
     * @param actionName        方法名，为空时只检查类
     * @param currentPageUrl    当前页面的url
     * @return 是否允许
     */
    boolean allowAccessMethod(Class<? extends IJsObject> accessObjectClass, String entry,
                              String actionName, String currentPageUrl);
}
