package com.nd.sdp.nduc.base.listener;

import android.os.Bundle;

/**
 * 页面返回结果的回调
 */
public interface OnResultListener {
    /**
     * @param data 返回的数据，没有数据时为null
     */
    void onResult(int requestCode, int resultCode, Bundle data);
}
