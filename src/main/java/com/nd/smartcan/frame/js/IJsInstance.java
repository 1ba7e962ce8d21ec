package com.nd.smartcan.frame.js;

/**
 * 多实例的 js 类(rn 与 webview 通用)，通过 injectNativeToJs 注入
 */
public interface IJsInstance extends IJsNewInstance {
}
