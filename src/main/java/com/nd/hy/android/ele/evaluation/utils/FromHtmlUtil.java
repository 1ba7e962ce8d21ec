package com.nd.hy.android.ele.evaluation.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * html 文本转换
 */
public class FromHtmlUtil {

    public static Spanned fromHtml(String source) {
        if (source == null) {
            source = "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(source);
    }
}
