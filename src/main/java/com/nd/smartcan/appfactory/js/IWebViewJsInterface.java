package com.nd.smartcan.appfactory.js;

/**
 * H5消息交付，初始化 AppFactoryConfig 时必须设置
 */
public interface IWebViewJsInterface {
}
