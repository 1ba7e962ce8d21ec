package com.nd.smartcan.webview.outerInterface;

/**
 * 标记接口：js模块仍以已废弃的方式导出(保留旧的模块名)
 */
public interface IJSDeprecatedExport {
}
