package com.nd.module_im.im.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Constructor;

/**
 * 按类名创建注入的自定义视图（会话顶部提示、设置项等）
 */
public final class CustomView {
    private static final String TAG = "CustomView";

    /**
     * 由数据指定的自定义视图
     */
    public interface ICustomView {
        /**
         * 传给视图的数据（json）
         */
        String getData();

        /**
         * 视图类名，需有 (Context, String) 或 (Context) 构造
         */
        String getViewClass();
    }

    private CustomView() {
    }

    /**
     * 按类名创建视图，失败返回null
     */
    public static View getCustomView(Context context, ICustomView customView) {
        if (context == null || customView == null || TextUtils.isEmpty(customView.getViewClass())) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(customView.getViewClass());
            try {
                Constructor<?> constructor = clazz.getConstructor(Context.class, String.class);
                return (View) constructor.newInstance(context, customView.getData());
            } catch (NoSuchMethodException e) {
                Constructor<?> constructor = clazz.getConstructor(Context.class);
                return (View) constructor.newInstance(context);
            }
        } catch (Exception e) {
            Log.e(TAG, "create custom view failed: " + customView.getViewClass(), e);
            return null;
        }
    }
}
