package com.nd.sdp.im.editwidget.filetransmit;

/**
 * 文件在本地的存放位置及内容摘要
 */
public interface Storable {

    String getStoreFolder();

    String getStoreName();

    String getMD5();
}
