package com.nd.sdp.im.editwidget.fileTokenTransmit.download.common;

/**
 * 下载时附在地址上的授权信息
 */
public interface IDownloadAuthInfo {
}
