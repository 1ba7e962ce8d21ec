package com.nd.richeditor.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Focuses the editor, puts the cursor at the end and shows the soft keyboard.
     */
    public static void showSoftInput(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        editText.requestFocus();
        editText.setSelection(editText.getText() == null ? 0 : editText.getText().length());
        show(context, editText);
    }

    /**
     * Focuses the editor, puts the cursor at the start and shows the soft keyboard.
     */
    public static void showSoftInputSelectionStart(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        editText.requestFocus();
        editText.setSelection(0);
        show(context, editText);
    }

    private static void show(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
