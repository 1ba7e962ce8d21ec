/*
 * Strips any number of leading <p> or <P> tags and trailing </p> or </P> tags from question
 * content, so "<p>Hi</p>" becomes "Hi".
 */
package com.nd.hy.android.problem.util.html;

public class HtmlTagUtils {
    //删除题目内容开头的"<p>"和结尾的"</p>"
    public static String cleanHtmlLineFeed(String content) {
        // Strings shorter than an opening tag are returned unchanged.
        if (content.length() < 3) {
            return content;
        }
        //删除开始位置的"<p>"
        while (true) {
            if (content.indexOf("<p>") == 0) {
                content = content.substring(3);
            }
            int i = content.indexOf("<P>");
            if (i == 0) {
                content = content.substring(3);
            }
            // Loops until neither tag opens the string, so "<p><P>x" loses both tags.
            if (i != 0 && content.indexOf("<p>") != 0) {
                break;
            }
        }
        //删除结尾位置的"</p>"
        while (true) {
            int i = content.lastIndexOf("</p>");
            int j = content.length() - 4;
            if (i != -1 && i == j) {
                content = content.substring(0, j);
            }

            i = content.lastIndexOf("</P>");
            j = content.length() - 4;
            if (i != -1 && i == j) {
                content = content.substring(0, j);
            }

            // i and j still hold the </P> check, so the loop repeats only after a trailing </P>
            // was cut.
            if (i != -1 && i == j) {
                continue;
            }
            break;
        }

        return content;
    }

}
