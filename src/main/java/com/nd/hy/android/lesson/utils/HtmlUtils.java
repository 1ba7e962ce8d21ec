/*
 * Parses an HTML fragment with Jsoup, strips quote characters from each img src, prefixes
 * protocol-relative sources with http, and returns the body element as markup.
 */
package com.nd.hy.android.lesson.utils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlUtils {
    private HtmlUtils() {

    }

    public static String normalizeHtml(String desc) {

        Document document = Jsoup.parse(desc);
        if (document != null) {
            Elements images = document.select("img");
            if (images != null) {
                for (Element img : images) {
                    String src = img.attr("src");
                    if (src != null) {
                        src = src.replace("\"", "");
                    }
                    // 处理src路径不完整问题
                    if (src.startsWith("//")) {
                        src = "http:" + src;
                        img.attr("src", src);
                    }
                }
            }

        }
        Element body = document.body();
        // Element.toString returns outer HTML, so the body tags themselves are included.
        return body.toString();
    }
}
