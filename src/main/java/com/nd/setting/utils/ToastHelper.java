package com.nd.setting.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * 设置组件的提示: 同一时间只显示一条, 新的替换旧的
 */
public final class ToastHelper {

    private static final ToastHelper sInstance = new ToastHelper();

    private Context mContext;
    private Toast mToast;

    private ToastHelper() {
    }

    public static ToastHelper getInstance() {
        return sInstance;
    }

    /**
     * 组件初始化时调用, 记住应用上下文
     */
    public void init() {
        mContext = AppFactory.instance().getApplicationContext();
    }

    /**
     * 组件销毁时调用, 取消正在显示的提示
     */
    public void destroy() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }

    public static void show(String text) {
        sInstance.showText(text);
    }

    public static void showToast(String text) {
        sInstance.showText(text);
    }

    public static void showToast(int resId) {
        Context context = sInstance.context();
        if (context != null) {
            sInstance.showText(context.getString(resId));
        }
    }

    /**
     * 同 showToast(int)
     */
    public static void a(int resId) {
        showToast(resId);
    }

    private Context context() {
        return mContext != null ? mContext : AppFactory.instance().getApplicationContext();
    }

    private void showText(String text) {
        Context context = context();
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
