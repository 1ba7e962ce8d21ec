package com.nd.android.im.filecollection.sdk.transferer.download.common;

/**
 * 下载授权信息（令牌等）的标记
 */
public interface IDownloadAuthInfo {
}
