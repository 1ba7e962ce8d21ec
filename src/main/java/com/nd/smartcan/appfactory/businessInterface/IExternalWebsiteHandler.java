package com.nd.smartcan.appfactory.businessInterface;

/**
 * 自定义处理外部网站的WebView，通过 AppFactory.setExternalWebsiteHandler 设置
 */
public interface IExternalWebsiteHandler {
}
