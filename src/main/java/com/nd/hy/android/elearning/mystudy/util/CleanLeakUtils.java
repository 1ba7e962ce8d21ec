package com.nd.hy.android.elearning.mystudy.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 页面销毁时断开输入法管理器对页面 View 的引用，避免泄漏
 */
public class CleanLeakUtils {

    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        String[] viewArray = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        for (String view : viewArray) {
            try {
                Field field = inputMethodManager.getClass().getDeclaredField(view);
                field.setAccessible(true);
                Object fieldObj = field.get(inputMethodManager);
                if (fieldObj instanceof View) {
                    View fieldView = (View) fieldObj;
                    // 只清理属于本页面的引用
                    if (fieldView.getContext() == destContext) {
                        field.set(inputMethodManager, null);
                    } else {
                        break;
                    }
                }
            } catch (Throwable t) {
                // 各系统版本字段不同，取不到就跳过
            }
        }
    }
}
