package com.nd.smartcan.webview.outerInterface;

import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

/**
 * 按需引入的js sdk的提供者
 */
public interface IJsSdkProvider {

    /**
     * @param key {@link #searchJsInjectorProvider(String)} 返回的key
     * @return key对应的js sdk
     */
    CommonJsInjectorProvider getJsInjectorProvider(String key);

    /**
     * @param key js中引入的模块名或类名
     * @return 提供该模块的js sdk的key，没有时返回空
     */
    String searchJsInjectorProvider(String key);
}
