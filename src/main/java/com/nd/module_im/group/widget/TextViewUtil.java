package com.nd.module_im.group.widget;

import android.view.Gravity;
import android.widget.TextView;

/**
 * TextView工具
 */
public final class TextViewUtil {

    private TextViewUtil() {
    }

    /**
     * 一行放得下的内容靠右显示，放不下（会折行）的靠左显示。
     * 还没测量（宽度为0）时按一行处理。
     */
    public static void setGravity(TextView textView, String text) {
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        boolean oneLine = width <= 0 || textView.getPaint().measureText(text) <= width;
        textView.setGravity((oneLine ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
    }
}
