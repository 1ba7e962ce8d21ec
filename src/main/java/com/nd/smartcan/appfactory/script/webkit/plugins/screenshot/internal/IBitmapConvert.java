package com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.internal;

import android.content.Context;
import android.view.View;

/**
 * 转换插件
 */
public interface IBitmapConvert {

    /**
     * 转换图片
     *
     * @param context  Context
     * @param view 需要转换的对象
     * @param callBack 回调
     */
    void convert(Context context, View view, IBitmapConvertCallBack callBack);
}
