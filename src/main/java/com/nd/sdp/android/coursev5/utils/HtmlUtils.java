/*
 * Prepares HTML for display in a WebView: images get full URLs and scale to fit, the root element
 * wraps long words and gets RTL direction when the app is in RTL, and the result is loaded as
 * Base64 data.
 */
package com.nd.sdp.android.coursev5.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import com.nd.hy.ele.common.widget.util.RtlUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlUtils {
    /**
     * A private constructor, because the class only has static helpers.
     */
    private HtmlUtils(){}
    //加载网页
    public static void showIntro(WebView webView, String content) {
        if (webView != null && !TextUtils.isEmpty(content)) {
            // Normalizing before loading means every intro gets the image, wrapping and direction
            // fixes.
            content = normalizeHtml(content);
            // Base64 data lets characters such as '#' or '%' reach the WebView without
            // percent-escaping; the declared charset tells it how to decode the bytes.
            webView.loadData(Base64.encodeToString(content.getBytes(), Base64.NO_PADDING), "text/html; charset=UTF-8", "base64");
        }
    }

    //格式化html
    public static String normalizeHtml(String target) {
        Document doc = Jsoup.parse(target);
        // 处理图片
        if (doc != null) {
            Elements imgs = doc.select("img");
            if (imgs != null) {
                for (Element element : imgs) {
                    String src = element.attr("src");
                    if (src != null) {
                        src = src.replace("\"", "");
                        if (src.startsWith("//")) {
                            String url = "http:" + src;
                            element.attr("src", url);
                        }
                    }
                    // This replaces any existing inline style on the image, so images never
                    // overflow the page width.
                    element.attr("style", "max-width:100%;height:auto");
                }
            }
            // Jsoup.parse wraps fragments in a full document, so this finds the root html element
            // even for plain fragments.
            Elements divs = doc.select("html");
            if (divs != null) {
                for (Element element : divs) {
                    String style = element.attr("style");
                    if (style == null) {
                        style = "";
                    }
                    // Appended to any existing style, separated by ';' if needed, so long words
                    // wrap instead of widening the page.
                    if (!style.trim().isEmpty() && !style.trim().endsWith(";")) {
                        style += ";";
                    }
                    style += "word-wrap:break-word;";
                    element.attr("style", style);
                    //添加rtl支持
                    if(RtlUtil.isRtl()){
                        element.attr("dir", "rtl");
                    }
                }
            }

            // The whole document is returned, including the html, head and body tags Jsoup added.
            return doc.toString();
        }
        return target;
    }


}
