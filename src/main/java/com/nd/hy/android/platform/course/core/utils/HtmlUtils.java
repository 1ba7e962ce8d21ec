/*
 * Prepares rich-text course introductions for display in a WebView. showIntro passes the HTML
 * through normalizeHtml, which parses it with Jsoup, rewrites protocol-relative image sources,
 * makes images fit the width and makes text wrap. The result is then loaded into the WebView as
 * Base64-encoded UTF-8 data.
 */
package com.nd.hy.android.platform.course.core.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;

import com.nd.hy.ele.common.widget.util.RtlUtil;

import java.io.UnsupportedEncodingException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * HTML标签字符串辅助类
 */

public class HtmlUtils {

    private HtmlUtils() {}

    public static void showIntro(WebView webView, String html) {
        // A null WebView or null or empty HTML leaves the view untouched.
        if (webView != null && !TextUtils.isEmpty(html)) {
            String temp = normalizeHtml(html);
            try {
                // Loading as Base64 keeps characters such as '%' and '#' from being read as URL
                // escapes by loadData.
                webView.loadData(Base64.encodeToString(temp.getBytes("UTF-8"), Base64.DEFAULT),
                                 "text/html; charset=utf-8", "base64");
            } catch (UnsupportedEncodingException e) {
                Log.d("HtmlUtils", e.getMessage());
            }
        }
    }

    public static String normalizeHtml(String html) {
        // Jsoup wraps a fragment in a full html/head/body document, so the html selection below
        // finds the root and the returned string is the whole document.
        Document document = Jsoup.parse(html);

        if (document != null) {
            Elements elements = document.select("img");
            if (elements != null) {
                for (Element element : elements) {
                    String url = element.attr("src");
                    if (url != null) {
                        // Quote characters are stripped from the source before the prefix check.
                        url = url.replace("\"", "");

                        // Only protocol-relative sources are rewritten: "//host/a.png" gets
                        // "http:" prepended.
                        if (url.startsWith("//")) {
                            url = "http:" + url;
                            element.attr("src", url);
                        }
                    }

                    // Any existing inline style on the image is replaced rather than merged.
                    element.attr("style", "max-width:100%;height:auto");
                }
            }

            elements = document.select("html");
            if (elements != null) {
                for (Element element : elements) {
                    String temp = element.attr("style");
                    if (temp == null) {
                        temp = "";
                    }
                    // The rule is appended to any existing style, separated by ';' if needed.
                    if (!temp.trim().isEmpty() && !temp.trim().endsWith(";")) {
                        temp = temp + ";";
                    }
                    // For example, an existing "color:red" becomes
                    // "color:red;word-wrap:break-word;".
                    element.attr("style", temp + "word-wrap:break-word;");

                    if (RtlUtil.isRtl()) {
                        // Under a right-to-left locale the root is marked so the WebView lays out
                        // the text right to left.
                        element.attr("dir", "rtl");
                    }
                }
            }

            return document.toString();
        }

        return html;
    }
}
