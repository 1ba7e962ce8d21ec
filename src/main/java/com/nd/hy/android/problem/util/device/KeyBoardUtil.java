/*
 * Shows, hides or checks the soft keyboard for a view through the InputMethodManager of the view's
 * context; a null view makes each method do nothing or report false.
 */
package com.nd.hy.android.problem.util.device;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtil {

    public static boolean isSoftKeyBoardShowing(View view) {
        if (view == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no arguments is true when any view is active in the input method, so
        // this does not test the given view itself.
        if (imm != null && imm.isActive()) {
            return true;
        }
        return false;
    }

    public static void showSoftKeyBoard(View view) {
        if (view == null) {
            return ;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput is called only when the input method reports an active view.
        if (imm != null && imm.isActive()) {
            imm.showSoftInput(view, 0);
        }
    }

    public static void hideSoftKeyBoard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            // Hiding goes by the window token, so any view in the same window gives the same
            // result.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


}
