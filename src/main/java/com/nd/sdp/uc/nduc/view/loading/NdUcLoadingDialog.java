package com.nd.sdp.uc.nduc.view.loading;

/**
 * 加载中对话框
 */
public interface NdUcLoadingDialog {

    void show();

    void dismiss();

    boolean isShowing();
}
