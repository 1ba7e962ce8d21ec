/*
 * Process-wide entry point for screenshots. It wraps one ScreenShotImpl built with
 * WebviewBitmapConvertImpl and passes each request straight to it.
 */
package com.nd.smartcan.appfactory.script.webkit.plugins.screenshot;

import android.content.Context;
import android.view.View;

import com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.internal.AbsScreenShot;
import com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.internal.IScreenShot;
import com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.internal.IScreenShotCallBack;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.outerInterface.AbsWebviewExt;

/**
 * 截屏管理类
 *
 */
public class ScreenShotManager {

    private static final String TAG = ScreenShotManager.class.getSimpleName();
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile ScreenShotManager INSTANCE = null;
    private IScreenShot screenShot;

    /**
     * The constructor is public, so instances made with new are separate from the shared one.
     */
    public ScreenShotManager() {
        // 初始化代码
        screenShot = new ScreenShotImpl(new WebviewBitmapConvertImpl());
    }

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static ScreenShotManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (INSTANCE == null) {
            synchronized (ScreenShotManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ScreenShotManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 页面截屏，返回图片地址和格式
     *
     */
    public void screenShot(Context context, View view, IScreenShotCallBack callBack) {
        screenShot.screenShot(context,view,callBack);
    }

    public void screenShot(Context context, AbsWebviewExt absWebviewExt, IScreenShotCallBack callBack){
        // If this check fails, only a warning is logged and callBack is never called.
        if(screenShot instanceof AbsScreenShot){
            ((AbsScreenShot) screenShot).screenShot(context,absWebviewExt,callBack);
        } else {
            Logger.w(TAG,"screenShot not instanceof AbsScreenShot");
        }
    }

}
