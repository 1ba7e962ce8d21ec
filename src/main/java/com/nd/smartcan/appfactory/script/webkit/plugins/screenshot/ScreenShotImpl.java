/*
 * Turns a view or web view into a saved screenshot in two steps. First, the injected
 * IBitmapConvert produces a bitmap. On success, ApfBitmapUtils.saveBitmapIntoFile writes it and
 * reports to the caller's IScreenShotCallBack. Both overloads check the context and target first
 * and report FAIL_CODE when either is null. A conversion failure skips saving and forwards the
 * converter's own error code, such as TOO_LONG, unchanged.
 */
package com.nd.smartcan.appfactory.script.webkit.plugins.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.internal.AbsBitmapConvert;
import com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.internal.AbsScreenShot;
import com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.internal.IBitmapConvert;
import com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.internal.IBitmapConvertCallBack;
import com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.internal.IScreenShotCallBack;
import com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.model.ScreenErrorCode;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.outerInterface.AbsWebviewExt;

/**
 * 截屏实现类
 *
 */
public class ScreenShotImpl extends AbsScreenShot {

    private static final String TAG = ScreenShotImpl.class.getSimpleName();
    /**
     * Set once in the constructor and used by both overloads. The web view overload can use it
     * only when it is an AbsBitmapConvert.
     */
    private IBitmapConvert bitmapConvert;   // bitmap 转换器，核心转换实现部分

    public ScreenShotImpl(IBitmapConvert bitmapConvert) {
        this.bitmapConvert = bitmapConvert;
    }

    /**
     * 页面截屏，返回图片地址和格式
     *
     * @param context  上下文
     * @param view     待截屏的view
     * @param callBack 转换回调
     */
    @Override
    public void screenShot(final Context context, View view, final IScreenShotCallBack callBack) {
        if (context == null) {
            if (callBack != null) {
                callBack.onFail(ScreenErrorCode.FAIL_CODE);
            }
            Logger.w(TAG, "screenShot context is null");
            return;
        }
        if (view == null) {
            if (callBack != null) {
                callBack.onFail(ScreenErrorCode.FAIL_CODE);
            }
            Logger.w(TAG, "screenShot view is null");
            return;
        }
        // 1. bitmap转换成图片
        bitmapConvert.convert(context, view, new IBitmapConvertCallBack() {
            @Override
            public void onConvertResult(Bitmap b) {
                // bitmap类，图片转换完成
                ApfBitmapUtils.saveBitmapIntoFile(context,b,callBack);
            }

            @Override
            public void onFail(ScreenErrorCode errorCode) {
                // This message is logged for every error code, not only for overly long content.
                Logger.w(TAG, "screenShot onFail 图片内容过长");
                if (callBack != null) {
                    callBack.onFail(errorCode);
                }
            }
        });
    }


    @Override
    public void screenShot(final Context context, AbsWebviewExt ext, final IScreenShotCallBack callBack) {
        if (context == null) {
            if (callBack != null) {
                callBack.onFail(ScreenErrorCode.FAIL_CODE);
            }
            Logger.w(TAG, "screenShot context is null");
            return;
        }
        if (ext == null) {
            if (callBack != null) {
                callBack.onFail(ScreenErrorCode.FAIL_CODE);
            }
            Logger.w(TAG, "screenShot view is null");
            return;
        }
        // 1. bitmap转换成图片
        if(bitmapConvert instanceof AbsBitmapConvert){
            ((AbsBitmapConvert) bitmapConvert).convert(context, ext, new IBitmapConvertCallBack() {
                @Override
                public void onConvertResult(Bitmap b) {
                    // bitmap类，图片转换完成
                    ApfBitmapUtils.saveBitmapIntoFile(context,b,callBack);
                }

                @Override
                public void onFail(ScreenErrorCode errorCode) {
                    Logger.w(TAG, "screenShot onFail 图片内容过长");
                    if (callBack != null) {
                        callBack.onFail(errorCode);
                    }
                }
            });
        } else {
            Logger.w(TAG, "bitmapConvert not instanceof AbsBitmapConvert");
            if (callBack != null) {
                callBack.onFail(ScreenErrorCode.FAIL_CODE);
            }
        }
    }

}
