package com.nd.android.sdp.module_file_explorer.presenter.impl;

/**
 * Uri 转文件的页面
 */
public interface IView {

    /**
     * 开始复制，显示等待
     */
    void pending();

    void dimissPending();

    void onUri2FileSucs(String path);

    void onUri2FileFaild(Throwable throwable);
}
