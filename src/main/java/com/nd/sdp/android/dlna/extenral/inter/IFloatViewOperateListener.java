package com.nd.sdp.android.dlna.extenral.inter;

/**
 * 浮窗操作接口
 */

public interface IFloatViewOperateListener {
    //设置是否可视
    void setFloatViewVisible(boolean isVisible);
}
