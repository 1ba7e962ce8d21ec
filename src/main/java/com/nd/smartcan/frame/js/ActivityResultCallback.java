package com.nd.smartcan.frame.js;

import android.content.Intent;

/**
 * 容器 Activity 收到 onActivityResult 时的回调，只回调一次
 */
public interface ActivityResultCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
