/*
 * Shows or hides the soft keyboard for a view through the InputMethodManager system service.
 */
package com.nd.ent;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 输入相关的工具类
 */
public class EntIMEUtil {

    private EntIMEUtil() {

    }

    public static void hideSoftInput(View view) {
        InputMethodManager inputManager = getInputMethodManager(view.getContext());
        // HIDE_NOT_ALWAYS leaves a keyboard that was forced open; the view must be attached so its
        // window token is valid.
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showSoftInput(View view) {
        InputMethodManager inputManager = getInputMethodManager(view.getContext());
        // SHOW_IMPLICIT is a weak request; the keyboard normally appears only for a view that has
        // focus.
        inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
