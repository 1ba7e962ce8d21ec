package com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.internal;

import android.content.Context;

import com.nd.smartcan.webview.outerInterface.AbsWebviewExt;

/**
 * 截图插件抽象类
 */
public abstract class AbsScreenShot implements IScreenShot{

    /**
     * 截图
     *
     * @param context  Context
     * @param webViewExt 需要截图的对象
     * @param callBack 回调
     */
    public void screenShot(Context context, AbsWebviewExt webViewExt,IScreenShotCallBack callBack){

    }
}
