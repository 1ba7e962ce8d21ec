package com.nd.smartcan.webview.webinterface;

/**
 * 能提供 {@link IFileInputResult} 的容器
 */
public interface IGetFileInputResult {

    IFileInputResult getFileInputResult();
}
