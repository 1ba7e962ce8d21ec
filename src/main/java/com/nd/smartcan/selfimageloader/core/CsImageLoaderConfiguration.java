package com.nd.smartcan.selfimageloader.core;

import android.content.Context;

/**
 * 图片加载库的初始化配置.
 */
public class CsImageLoaderConfiguration {

    private final Context context;

    private CsImageLoaderConfiguration(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CsImageLoaderConfiguration createDefault(Context context) {
        return new CsImageLoaderConfiguration(context);
    }

    public Context getContext() {
        return context;
    }
}
