/*
 * Assorted helpers that read width and height from HTML img tags and fall back to the current
 * user's nickname. They also fetch the app icon and accept-language, split URL query strings into
 * a map and URL-encode values as UTF-8. The methods share no state.
 */
package com.nd.hy.ele.channel.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.nd.hy.android.commons.util.Ln;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具类
 */

public class CommUtil {

    /**
     * Returns the first quoted width of an img tag, for example 320 for <img width="320" />, with
     * 0 as the fallback passed to parseStringToInt; with no match it returns 0.
     */
    private static int getWith(String html) {
        String regex;
        regex = "<img.+?width=\"(.+?)\".+?/?>";
        Pattern pa = Pattern.compile(regex);
        Matcher ma = pa.matcher(html);
        if (ma.find()) {
            return StringUtil.parseStringToInt(ma.group(1), 0);
        }
        return 0;
    }

    /**
     * Same matching as getWith, applied to the height attribute.
     */
    private static int getHeight(String html) {
        String regex;
        regex = "<img.+?height=\"(.+?)\".+?/?>";
        Pattern pa = Pattern.compile(regex);
        Matcher ma = pa.matcher(html);
        if (ma.find()) {
            return StringUtil.parseStringToInt(ma.group(1), 0);
        }
        return 0;
    }


    /**
     * Returns a non-blank name unchanged; otherwise returns the current user's nickname.
     */
    public static String getName(String name) {
        if (!StringUtil.isBlank(name)) {
            return name;
        }
        return UCManagerUtil.getCurrentUserNickName();
    }

    public static String getUserAvatar() {
        // Requests the avatar with size 200.
        return UCManagerUtil.getCurrentUserAvatar(200);
    }

    public static synchronized Drawable getBitmap(Context context) {
        ApplicationInfo info = null;
        PackageManager manager = null;
        try {
            manager = context.getApplicationContext().getPackageManager();
            info = manager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return manager.getApplicationIcon(info);
    }

    /**
     * Any exception from the lookup is logged and "" is returned, which callers such as the
     * channel store treat as blank.
     */
    public static String getLanguage() {
        String lan = "";
        try {
            lan = ClientResourceUtils.getAppMafAcceptLanguage();
        } catch (Exception e) {
            Ln.d(e.getMessage());
        }
        return lan;
    }

    public static Map<String, String> parseParam(String url) {
        if (StringUtil.isBlank(url) || !url.contains("?")) {
            return null;
        }
        // Only the text between the first and second "?" is parsed. "a?" splits into one element
        // because split drops trailing empty strings, so it returns null.
        String[] urls = url.split("[?]");
        if (urls == null || urls.length <= 1) {
            return null;
        }
        String param = urls[1]; //取问号后面的参数部分
        if (param == null) {
            return null;
        }
        String[] params = param.split("&");
        if (params == null || params.length < 1) {
            return null;
        }
        Map<String, String> paramMap = new HashMap<String, String>();

        // Example: "x=1&y&z=2=3" maps x to "1" and y to "", while z=2=3 splits into three parts
        // and is skipped; values are not URL-decoded.
        for (String para : params) {
            String[] p = para.split("=");
            if (p != null && p.length == 2) {
                paramMap.put(p[0], p[1]);
            } else if (p != null && p.length == 1) {
                paramMap.put(p[0], "");
            }
        }
        // Returns null rather than an empty map when nothing was parsed.
        if (paramMap.size() > 0) {
            return paramMap;
        }
        return null;
    }

    public static String encodeCmp(String value){
        try {
            // On failure the original value is returned unencoded; a null value makes encode
            // throw, so null comes back.
            value = URLEncoder.encode(value, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
