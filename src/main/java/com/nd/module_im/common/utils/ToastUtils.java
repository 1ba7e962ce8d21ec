/*
 * Shows toast messages through RemindUtils, posting each one to the main thread with RxUtils so it
 * can be called from any thread; a null context makes the call do nothing.
 */
package com.nd.module_im.common.utils;

import android.content.Context;

import com.torsavio.smartbaseutils.utils.RemindUtils;

import rx.functions.Action0;

/**
 * Toast提示工具类
 */
public class ToastUtils {


    /**
     * 展示Toast提示框
     * @param context Context
     * @param text 提示文本字符
     */
    public static void display(final Context context, final String text) {

        // Checked before posting because the queued action dereferences the context later.
        if (context == null) {
            return;
        }

        //确保在主线程中显示
        RxUtils.startActionOnMainThread(new Action0() {
            @Override
            public void call() {
                RemindUtils.instance.showMessage(context.getApplicationContext(), text);
            }
        });


    }

    /**
     * 展示Toast提示框
     * @param context Context
     * @param resId 提示文本资源id
     */
    public static void display(final Context context, final int resId) {

        if (context == null) {
            return;
        }

        //确保在主线程中显示
        RxUtils.startActionOnMainThread(new Action0() {
            @Override
            public void call() {
                RemindUtils.instance.showMessage(context.getApplicationContext(), resId);
            }
        });

    }


}
