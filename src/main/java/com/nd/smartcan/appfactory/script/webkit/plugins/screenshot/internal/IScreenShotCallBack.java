package com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.internal;

import com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.model.ScreenBitmap;
import com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.model.ScreenErrorCode;

/**
 * 截图插件回调
 */
public interface IScreenShotCallBack {

    /**
     * 截图结果回调
     *
     * @param screenBitmap 截图对象
     */
    void onScreenShotResult(ScreenBitmap screenBitmap);

    /**
     * 截图失败
     *
     * @param code 错误码
     */
    void onFail(ScreenErrorCode code);
}
