package com.nd.sdp.android.dlna.extenral.inter;

/**
 * 浮窗状态监听接口
 */

public interface IFloatViewStateListener {
    //是否隐藏浮窗
    public boolean isHideFloatView();
}
