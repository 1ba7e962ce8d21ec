package com.nd.smartcan.webview.outerInterface;

import java.util.Map;

/**
 * js模块仍以已废弃的方式导出(保留旧的模块名)，并说明哪些方法已废弃
 */
public interface IJSDeprecatedExport {

    /**
     * 已废弃的方法：方法名（"*" 表示全部）到 version、message 等说明
     */
    Map<String, Map<String, String>> getDeprecatedMethods();
}
