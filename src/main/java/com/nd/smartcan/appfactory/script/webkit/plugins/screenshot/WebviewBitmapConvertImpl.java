/*
 * Captures a web view as a bitmap through AbsWebviewExt.getScreenBitmap and checks its height with
 * WebViewUtil.isExceedMaxHeight before handing it on. Each outcome is delivered synchronously,
 * before convert returns. A null context, web view or bitmap gives FAIL_CODE, and an over-tall
 * bitmap gives TOO_LONG. Otherwise onConvertResult receives the bitmap.
 */
package com.nd.smartcan.appfactory.script.webkit.plugins.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.internal.AbsBitmapConvert;
import com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.internal.IBitmapConvertCallBack;
import com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.model.ScreenErrorCode;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.WebViewUtil;
import com.nd.smartcan.webview.outerInterface.AbsWebviewExt;

/**
 * webview 平台 截图api实现
 */

public class WebviewBitmapConvertImpl extends AbsBitmapConvert {
    private static final String TAG = WebviewBitmapConvertImpl.class.getSimpleName();

    /**
     * 将传入的view转换成bitmap
     *
     * @param context      上下文
     * @param ext          待转换 webview
     * @param callBack 转换回调
     */
    @Override
    public void convert(Context context, AbsWebviewExt ext, IBitmapConvertCallBack callBack) {
        if (context == null) {
            if (callBack != null) {
                callBack.onFail(ScreenErrorCode.FAIL_CODE);
            }
            Logger.w(TAG, "convert context is null");
            return;
        }
        if (ext == null) {
            if (callBack != null) {
                callBack.onFail(ScreenErrorCode.FAIL_CODE);
            }
            Logger.w(TAG, "convert view is null");
            return;
        }
        // The bitmap is passed on as is, with no scaling here; size reduction happens later, when
        // the file is saved.
        Bitmap b = ext.getScreenBitmap();
        if(b == null){
            if(callBack != null) {
                callBack.onFail(ScreenErrorCode.FAIL_CODE);
            }
            Logger.w(TAG,"convert 获取的bitmap为空，请检查log");
            return;
        }
        // Only height is checked, so a very wide but short bitmap passes.
        if(WebViewUtil.isExceedMaxHeight(context,b.getHeight())){
            // 超过最大值
            if(callBack != null) {
                callBack.onFail(ScreenErrorCode.TOO_LONG);
            }
            Logger.w(TAG,"convert 当前高度超过最大高度，内容过长");
            return;
        }
        // With a null callBack, a successful capture is dropped after logging.
        if(callBack != null){
            callBack.onConvertResult(b);
        }
        Logger.d(TAG,"convert 获取bitmap成功");
    }

    @Override
    public void convert(Context context, View view, IBitmapConvertCallBack callBack) {
        // 在这个平台上不会起作用
    }
}
