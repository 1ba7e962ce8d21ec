/*
 * Keeps at most one custom loading toast in a static field, shown near the bottom center and
 * lifted by 45 dp. Each show or showNext cancels that toast first. showNext then shows a plain
 * text message through ToastUtils.
 */
package com.nd.module_im.psp.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.DisplayUtil;
import com.nd.module_im.common.utils.ToastUtils;

/**
 * Psp自定义Toast工具
 */
public class PspToastTools {
    /**
     * Only showLoading sets this field. Messages from showNext are not tracked, so clear does not
     * cancel them.
     */
    private static Toast toast;

    public static void showLoading(Context context) {
        clear();
        toast = new Toast(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.im_chat_loading_indicator, null);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        int padding = DisplayUtil.dip2px(context, 45);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, padding);
        toast.show();
    }

    public static void showNext(Context context, String msg) {
        clear();
        ToastUtils.display(context, msg);
    }

    public static void clear() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
