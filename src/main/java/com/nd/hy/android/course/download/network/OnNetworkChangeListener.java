package com.nd.hy.android.course.download.network;

/**
 * Callback that receives the new NetworkType after a connectivity switch.
 */
public interface OnNetworkChangeListener {

    /**
     * 网络切换
     *
     * @param networkType 网络类型
     */
    void onChange(NetworkType networkType);

}
