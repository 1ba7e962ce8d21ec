package com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.internal;

import android.content.Context;
import android.view.View;

/**
 * 截图插件
 */
public interface IScreenShot {

    /**
     * 截图
     *
     * @param context  Context
     * @param view 需要截图的对象
     * @param callBack 回调
     */
    void screenShot(Context context, View view, IScreenShotCallBack callBack);

}
