package com.nd.hy.android.configs.callback;

/**
 * 租户(应用 key)更新结果
 */
public interface UpdateAppkeyCallBack {

    /**
     * @param hasUpdate 是否已更新
     */
    void updateResult(boolean hasUpdate);
}
