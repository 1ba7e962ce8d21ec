package com.nd.sdp.ele.android.reader.core.listener;

/**
 * 页面显示格式切换监听(图片/HTML)
 */
public interface OnFormatConvertListener {

    /**
     * 选择了图片格式
     */
    void onImageFormatSelected();

    /**
     * 选择了HTML格式
     */
    void onHtmlFormatSelected();
}
