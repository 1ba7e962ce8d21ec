package com.velsavan.android.rt.getter;

import android.graphics.drawable.Drawable;

/**
 * 图片加载后刷新文本，并提供加载中/加载失败的图片
 */
public interface Refreshable {

    void refresh();

    Drawable getLoadingRes();

    Drawable getErrorRes();
}
