package com.nd.android.sdp.common.photopicker.event;

/**
 * 选中状态改变的回调
 */
public interface OnItemCheckListener {

    /**
     * @return 返回值调用方不使用
     */
    boolean OnItemCheck();
}
