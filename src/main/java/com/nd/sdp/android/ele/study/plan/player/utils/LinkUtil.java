/*
 * Finds URLs in text with UrlUtils.WEB_URL and turns each match into a clickable span with the
 * link color, covering the matched characters.
 */
package com.nd.sdp.android.ele.study.plan.player.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.nd.sdp.android.ele.study.plan.player.R;
import com.nd.sdp.android.ele.study.plan.player.model.UrlInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkUtil {

    private static String HTTP = "http";
    private static String HTTPS = "https";
    private static String sRegular = "((?i)(http|https)://\\S+[\\u4e00-\\u9fa5]+/)|((?i)(http|https)://\\S+\\.png)|((?i)(http|https)://\\S+\\.jpeg)|((?i)(http|https)://\\S+\\.jpg)|((?i)(http|https)://\\S+\\.bmp)|((?i)(http|https)://\\S+\\.gif)|((?i)(http|https)://[^\\u4e00-\\u9fa5\\s]*)|(www\\.[^\\u4e00-\\u9fa5\\s]*)|([a-zA-Z0-9]+\\.(com|cn|net)/[^\\u4e00-\\u9fa5\\s]*)";

    /**
     * 解析出Url地址
     */
    public static List<UrlInfo> getUrlFromStr(String src) {
        if (TextUtils.isEmpty(src)) {
            return null;
        }

        List<UrlInfo> urlInfo = new ArrayList<UrlInfo>();
        Pattern p = UrlUtils.WEB_URL;
        Matcher m = p.matcher(src);

        while (m.find()) {
            String group = m.group();
            int len = group.length();
            int position = m.start() + len - 1;
            urlInfo.add(new UrlInfo(group, m.start(), position));
        }
        return urlInfo;
    }

    public static SpannableString getUrlLink(Context context, String sText) {
        if (sText == null) {
            sText = "";
        }
        SpannableString tx = new SpannableString(sText);
        List<UrlInfo> urlInfo = getUrlFromStr(sText);
        // Only a null or empty string reaches this return, leaving the text without spans.
        if (urlInfo == null) {
            return tx;
        }
        for (int i = 0; i < urlInfo.size(); i++) {
            int color_url = 0;
            UrlInfo ui = urlInfo.get(i);

            String url = UrlUtils.makeUrl(ui.getUrl());
            if (url.toLowerCase().startsWith(HTTPS)) {
                url = HTTPS + url.substring(HTTPS.length());
            } else if (url.toLowerCase().startsWith(HTTP)) {
                url = HTTP + url.substring(HTTP.length());
            }
            color_url = context.getResources().getColor(R.color.color14);
            // Adding one turns the inclusive end back into the exclusive end that setSpan expects;
            // the click span and the color span cover the same range.
            tx.setSpan(new UrlSpan(url), ui.getStart(), ui.getEnd() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tx.setSpan(new ForegroundColorSpan(color_url), ui.getStart(), ui.getEnd() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return tx;
    }
}
