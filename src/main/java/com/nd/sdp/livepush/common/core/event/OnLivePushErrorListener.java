package com.nd.sdp.livepush.common.core.event;

import com.nd.sdp.livepush.common.execption.BaseError;

/**
 * 推流错误
 */
public interface OnLivePushErrorListener {

    void onError(BaseError error);
}
