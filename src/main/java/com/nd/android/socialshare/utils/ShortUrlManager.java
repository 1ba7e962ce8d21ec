/*
 * Works with share links: getShortUrl shortens a target through the common short-URL service, and
 * deleteParamInUrl strips query parameters whose values match a map. indexOfParam supports the
 * second by locating where a parameter name starts in the raw URL string.
 */
package com.nd.android.socialshare.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.socialshare.config.ShareComponent;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.commonsdk.ShortUrlServiceFactory;
import com.nd.social.commonsdk.bean.shorturl.ConvertUrl;

import java.util.Map;

public class ShortUrlManager {

    public static String getShortUrl(String target, String appName) throws DaoException {
        if (TextUtils.isEmpty(ShareComponent.getShortUrl())) {
            // The configuration check runs before the target check, so even an empty target throws
            // when no short server is set.
            throw new DaoException(0, "short server does not config");
        }
        if (TextUtils.isEmpty(target)) {
            // A null or empty target is returned unchanged, without calling the service.
            return target;
        }


        ConvertUrl convertUrl = ShortUrlServiceFactory.INSTANCE.getShortUrlService().transferShortUrl(target, appName);

        if (convertUrl != null && !TextUtils.isEmpty(convertUrl.getUrl())) {
            return convertUrl.getUrl();
        } else {
            // An empty or missing result from the service becomes "", not the original target.
            return "";
        }
    }

    /**删除url中的参数*/
    public static String deleteParamInUrl(String targetUrl, Map<String, String> paramMap) {
        if (TextUtils.isEmpty(targetUrl) || paramMap == null) {
            // Invalid input yields "" rather than the original URL, the same value returned when
            // nothing matched.
            return "";
        }

        boolean isFind = false;
        Uri uri = Uri.parse(targetUrl);

        for (Map.Entry<String, String> entry : paramMap.entrySet()) {

            // The expected value is compared, ignoring case, with the decoded query value; a key
            // absent from the query gives null and does not match.
            if (entry.getValue().equalsIgnoreCase(uri.getQueryParameter(entry.getKey()))) {
                int indexStart = indexOfParam(targetUrl, entry.getKey());
                if (indexStart != -1) {
                    int indexEnd = targetUrl.indexOf('&', indexStart);
                    if (indexEnd == -1) {
                        // When the parameter is last, the cut starts at the separator before it.
                        // In "a?x=1&y=2", removing y gives indexStart 6, no later '&', and
                        // substring(0, 5) leaves "a?x=1".
                        targetUrl = targetUrl.substring(0, indexStart - 1);
                    } else {
                        // For a parameter that is not last, the text from its name through the
                        // following '&' is dropped: removing x from "a?x=1&y=2" joins "a?" and
                        // "y=2" into "a?y=2".
                        String tmpStart = targetUrl.substring(0, indexStart);
                        String tmpEnd = targetUrl.substring(indexEnd + 1);
                        targetUrl = tmpStart + tmpEnd;
                    }
                }

                // isFind is set whenever the decoded value matched, even if the raw search found
                // no position and the URL stayed unchanged.
                isFind = true;
            }
        }
        if (isFind) {
            return targetUrl;
        }

        return "";
    }

    /**
     * Checks the text after '?' and after each '&'. A key counts only when followed by '=', '&' or
     * the end, so key "x" does not match "xy=1".
     */
    private static int indexOfParam(String url, String key) {
        int index = url.indexOf('?');
        while (index != -1) {
            int start = index + 1;
            int end = start + key.length();
            if (url.startsWith(key, start)
                    && (end == url.length() || url.charAt(end) == '=' || url.charAt(end) == '&')) {
                return start;
            }
            index = url.indexOf('&', start);
        }
        return -1;
    }

}
