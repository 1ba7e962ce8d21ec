package com.nd.ele.android.exp.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 通用 Toast：短时显示，内容为空时不显示
 */
public class CommonToast {

    private CommonToast() {
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId));
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG
     */
    public static void show(Context context, CharSequence text, int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }
}
