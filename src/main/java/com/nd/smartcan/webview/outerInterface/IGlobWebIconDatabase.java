package com.nd.smartcan.webview.outerInterface;

/**
 * 与内核无关的网页图标数据库
 */
public interface IGlobWebIconDatabase {

    /**
     * 打开图标数据库
     * @param path 数据库目录
     */
    void open(String path);
}
