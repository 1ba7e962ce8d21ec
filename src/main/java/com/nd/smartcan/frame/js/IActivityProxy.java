package com.nd.smartcan.frame.js;

import android.content.Context;
import android.content.Intent;

/**
 * js 容器所在 Activity 的代理
 */
public interface IActivityProxy {
    Context getContext();

    void startActivityForResult(Intent intent, int requestCode);

    /**
     * 设置下一次 onActivityResult 的回调
     */
    void setActivityResultCallback(ActivityResultCallback activityResultCallback);
}
