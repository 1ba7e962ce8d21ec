package com.nd.sdp.android.common.ui.picker.common.search;

/**
 * 获取焦点监听器
 */

public interface IFocusChangeListener {
    /**
     * 获取焦点回调
     * @param hasFocus true:获得焦点；false:失去焦点
     */
    void onFocusChange(boolean hasFocus);

}
