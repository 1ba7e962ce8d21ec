package com.nd.smartcan.frame.js;

/**
 * 可注入到 js 的对象，js 能调用其中带 {@link com.nd.smartcan.frame.js.annotation.JsMethod} 注解的方法
 */
public interface IJsObject {
}
