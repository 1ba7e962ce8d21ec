package com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.internal;

import android.content.Context;

import com.nd.smartcan.webview.outerInterface.AbsWebviewExt;

/**
 * 转换插件抽象类
 */
public abstract class AbsBitmapConvert implements IBitmapConvert{

    /**
     * 转换图片
     *
     * @param context  Context
     * @param view 需要转换的对象
     * @param callBack 回调
     */
    public void convert(Context context, AbsWebviewExt view, IBitmapConvertCallBack callBack){

    }
}
