/*
 * Entry points for turning a user id into display text. with(context) returns an asynchronous
 * builder that loads in into() and is handed to Vita with the context. withSync() returns a
 * builder whose get() blocks the calling thread.
 */
package com.nd.sdp.android.common.ui.uctextview.loader;

import android.content.Context;

import com.nd.ent.lifecycle.Vita;
import com.nd.sdp.android.common.ui.uctextview.loader.impl.UcTextViewDisplayImpl;
import com.nd.sdp.android.common.ui.uctextview.loader.impl.UcTextViewGetImpl;

/**
 * uid对应的数据加载
 */
public class UcTextViewLoader {

    /**
     * 异步加载，真正的数据加载在into后执行
     *
     * @param context android 环境
     * @return
     */
    public static UcTextViewDisplay with(Context context) {
        UcTextViewDisplayImpl ucTextViewDisplay = new UcTextViewDisplayImpl();
        Vita.with(context, ucTextViewDisplay);

        return ucTextViewDisplay;
    }

    public static UcTextViewGet withSync(){
        return new UcTextViewGetImpl();
    }
}
