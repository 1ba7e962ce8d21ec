package com.nd.sdp.uc.nduc.listener;

import android.os.Bundle;

/**
 * 页面返回结果监听
 */
public interface OnResultListener {
    void onResult(int requestCode, int resultCode, Bundle data);
}
