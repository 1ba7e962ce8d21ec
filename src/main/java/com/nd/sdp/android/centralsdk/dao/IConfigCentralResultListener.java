package com.nd.sdp.android.centralsdk.dao;

import com.nd.sdp.android.centralsdk.model.ConfigResponse;

import java.util.List;

/**
 * @deprecated 使用 {@link IConfigMergeResultListener}
 */
@Deprecated
public interface IConfigCentralResultListener {
    void onSuccess(List<ConfigResponse> responses);

    void onError(String errorMsg);
}
