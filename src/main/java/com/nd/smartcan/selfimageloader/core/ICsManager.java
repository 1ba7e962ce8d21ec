package com.nd.smartcan.selfimageloader.core;

import java.util.List;

/**
 * CS 下载地址的提供者，图片加载时用来解析 ${ContentDownBaseUrl} 这类地址.
 */
public interface ICsManager {

    /**
     * 获取下载地址列表
     *
     * @param useIntranet true 内网地址，false 外网地址
     */
    List<String> getDownloadHost(boolean useIntranet);

    /**
     * 补全协议头和版本号后缀
     */
    String toPreHost(String host);

    /**
     * 下载地址在 url 里的宏名
     */
    String getCONTENT_DOWN_BASEURL_KEY();
}
