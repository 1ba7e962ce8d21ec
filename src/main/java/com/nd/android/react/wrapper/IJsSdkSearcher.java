package com.nd.android.react.wrapper;

import com.nd.android.react.wrapper.core.provider.ReactInjectorProvider;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

/**
 * 按 js sdk 名称查找其注入的 js 模块与 React 原生包
 */
public interface IJsSdkSearcher {

    CommonJsInjectorProvider getJsInjectorProvider(String jssdkName);

    ReactInjectorProvider getReactInjectorProvider(String jssdkName);
}
