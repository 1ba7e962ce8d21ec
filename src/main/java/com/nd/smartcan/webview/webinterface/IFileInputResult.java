package com.nd.smartcan.webview.webinterface;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * 网页中文件选择(input type=file)的处理
 */
public interface IFileInputResult {

    void setValueCallback(ValueCallback<Uri> valueCallback);

    /**
     * Android 5.0 及以上的回调
     */
    void setValueCallbackAboveL(ValueCallback<Uri[]> valueCallbackAboveL);

    /**
     * @return 打开文件选择页面的Intent
     */
    Intent openFileActivity(String[] acceptTypes);

    Intent openFileActivity(String acceptType);

    /**
     * 文件选择页面返回时，把结果交给网页
     */
    void onActivityResult(int requestCode, int resultCode, Intent intent);
}
