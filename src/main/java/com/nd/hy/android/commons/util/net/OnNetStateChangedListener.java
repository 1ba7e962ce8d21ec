package com.nd.hy.android.commons.util.net;

/**
 * 网络状态变化监听（在主线程回调）
 */
public interface OnNetStateChangedListener {

    void onNetStateChange(NetStateManager.NetState netState);
}
