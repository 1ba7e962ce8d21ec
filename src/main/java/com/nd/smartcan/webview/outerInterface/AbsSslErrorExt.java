package com.nd.smartcan.webview.outerInterface;

/**
 * 扩展后的ISslError
 * 如果启用扩展后的接口，则需要使用此类
 */

public abstract class AbsSslErrorExt implements ISslError{

    /**
     * 默认实现如下，根本上需要需要通过具体实现的Web内核进行实现
     * 关联 ssl请求的url
     * @return url 请求地址
     */
    public String getSslErrorUrl(){
        // Defaults return an empty string rather than null, here and in getErrorString.
        return "";
    }

    /**
     * 默认实现如下，根本上需要需要通过具体实现的Web内核进行实现
     * 获取错误信息
     * @return 错误信息
     */
    public String getErrorString() {
        return "";
    }
}
