package com.torsavio.smartbaseutils.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示消息: 同一时间只显示一条, 新消息替换正在显示的
 */
public enum RemindUtils {
    instance;

    private Toast mToast;

    public void showMessage(Context context, String message) {
        if (context == null || message == null) {
            return;
        }
        cancel();
        mToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * @param duration Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
     */
    public void showMessage(Context context, String message, int duration) {
        if (context == null || message == null) {
            return;
        }
        cancel();
        mToast = Toast.makeText(context.getApplicationContext(), message, duration);
        mToast.show();
    }

    public void showMessage(Context context, int resId) {
        if (context == null) {
            return;
        }
        showMessage(context, context.getString(resId));
    }

    /**
     * 取消正在显示的消息
     */
    public void destory() {
        cancel();
    }

    private void cancel() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
}
