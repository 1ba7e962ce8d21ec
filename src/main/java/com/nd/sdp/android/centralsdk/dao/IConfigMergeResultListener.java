package com.nd.sdp.android.centralsdk.dao;

import com.nd.sdp.android.centralsdk.model.ConfigMergeResponse;

/**
 * 合并带回去的回调类
 */

public interface IConfigMergeResultListener {
    /**
     * 合并成功以后回调
     */
    void onSuccess(ConfigMergeResponse configMergeResponse);

    /**
     * 合并失败以后回调
     */
    void onError(String errorMsg);
}
