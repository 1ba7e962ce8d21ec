package com.velsavan.android.rt.loader;

import android.content.Context;

import com.velsavan.android.rt.getter.Refreshable;
import com.velsavan.android.rt.getter.Resizeable;

/**
 * RichTextView中图片加载的接口
 *
 */
public interface IRichTextLoader {
    /**
     * 在绘制图片时以及标签样式时调用。
     *
     * @param context     context
     * @param refreshable 用于界面刷新
     * @param resizeable  用于调整大小
     */
    void onImageLoader(Context context, Refreshable refreshable, Resizeable resizeable);
}
