package com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.internal;

import android.graphics.Bitmap;

import com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.model.ScreenErrorCode;

/**
 * 转换Bitmap插件回调
 */
public interface IBitmapConvertCallBack {

    /**
     * 转换成功
     *
     * @param bitmap 转换得到的图片
     */
    void onConvertResult(Bitmap bitmap);

    /**
     * 转换失败
     *
     * @param code 错误码
     */
    void onFail(ScreenErrorCode code);

}
