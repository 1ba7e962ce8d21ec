package com.nd.smartcan.appfactory.component;

import android.content.Context;
import android.content.Intent;

/**
 * goPageForResult 的回调，由调用方自己启动页面
 */
public interface IApfActivity {

    /**
     * 发起跳转的上下文
     */
    Context getContext();

    /**
     * 以 getRequestCode 启动目标页面
     */
    void startActivityForResult(Intent intent);

    /**
     * 请求码
     */
    int getRequestCode();
}
