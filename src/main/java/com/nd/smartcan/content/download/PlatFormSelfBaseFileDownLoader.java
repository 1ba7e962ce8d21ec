package com.nd.smartcan.content.download;

/**
 * 直连存储平台（direct=1）下载器的基类，请求方式与网盘下载器相同
 */
public class PlatFormSelfBaseFileDownLoader extends SelfBaseFileDownLoader {
}
