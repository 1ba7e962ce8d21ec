/*
 * Prepares HTML for display with Jsoup: normalizeHtml rewrites image sources and returns the body
 * element's markup, including its body tags; getDivHtml wraps a fragment in a div whose style
 * breaks long words.
 */
package com.nd.sdp.android.efv.utils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlUtils {
    private HtmlUtils() {

    }

    public static String normalizeHtml(String htmlStr) {

        Document doc = Jsoup.parse(htmlStr);
        if (doc != null) {
            Elements imageEles = doc.select("img");
            if (imageEles != null) {
                for (Element ele : imageEles) {
                    String src = ele.attr("src");
                    if (src != null) {
                        src = src.replace("\"", "");
                    }
                    if (src.startsWith("//")) {
                        ele.attr("src", "http:" + src);
                    }
                }
            }


        }
        return doc.body().toString();

    }

    public static String getDivHtml(String htmlStr) {
        return "<div style=\"word-wrap:break-word; word-break:break-all; \" >" + htmlStr +
                "</div>";
    }
}
