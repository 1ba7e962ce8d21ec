/*
 * Signs URLs for H5 pages. It first removes a placeholder parameter from the URL, then asks
 * SecurityDelegate for MAC data built from the URL's authority and a filtered path-plus-query. The
 * access token, nonce and mac fields of that data are formatted into a header of the form MAC
 * id="…",nonce="…",mac="…". calculateMac returns that header Base64-encoded, getAuth returns it
 * raw, and getAuthHeader returns an empty string on any error.
 */
package com.nd.edu.router.sdk.mac;

import android.text.TextUtils;
import android.util.Base64;

import com.nd.hy.android.commons.util.Ln;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>Title: </p>
 * <p>Description: H5 数据签名</p>
 */

public class H5MacStrategy extends AbsMacStrategy {

    private static final String TAG = "el-router:H5MacStrategy";

    /**
     * 从url中移除model配置的Mac参数
     */
    @Deprecated
    @Override
    public String replaceUrl(String url) {

        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // The "&" forms are removed first. A placeholder that follows other parameters is then
        // already gone before the "?" cases are checked.
        url = url.replace("&__mac={__mac_0}", "")
                .replace("&__mac=${mac_key}", "");

        if (url.contains("?__mac={__mac_0}&")) {
            // The placeholder is the first of several parameters, so the "?" is kept:
            // "h/p?__mac={__mac_0}&a=1" becomes "h/p?a=1".
            url = url.replace("__mac={__mac_0}&", "");
        } else if (url.contains("?__mac={__mac_0}")) {
            // The placeholder is the only parameter, so the "?" goes with it:
            // "h/p?__mac={__mac_0}" becomes "h/p".
            url = url.replace("?__mac={__mac_0}", "");
        }

        if (url.contains("?__mac=${mac_key}&")) {
            url = url.replace("__mac=${mac_key}&", "");
        } else if (url.contains("?__mac=${mac_key}")) {
            url = url.replace("?__mac=${mac_key}", "");
        }

        return url;
    }

    /**
     * 生成请求Mac
     *
     * @param url
     * @return Base64 编码的MAC授权头；url不含Mac参数时原样返回
     */
    @Deprecated
    @Override
    public String calculateMac(String url) {
        // Null or empty input is returned as given, with no signing.
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (url.contains("__mac={__mac_0}") || url.contains("__mac=${mac_key}")) {
            // The placeholder-free URL is signed with type 0. Base64.DEFAULT adds
            // line breaks. URLs without a placeholder come back unchanged.
            String base64AuthHeader = Base64.encodeToString(getAuthHeader(replaceUrl(url), 0).getBytes(), Base64.DEFAULT);
            return base64AuthHeader;
        }

        return url;
    }

    @Override
    public String replaceUrl(String url, String key, String value) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // Uses the same order as the placeholder version with a caller-given pair. For key "k" and
        // value "v", "x?a=1&k=v" becomes "x?a=1" and "x?k=v&a=1" becomes "x?a=1".
        url = url.replace("&" + key + "=" + value, "");

        if (url.contains("?" + key + "=" + value + "&")) {
            url = url.replace(key + "=" + value + "&", "");
        } else if (url.contains("?" + key + "=" + value)) {
            url = url.replace("?" + key + "=" + value, "");
        }

        return url;
    }

    @Override
    public String calculateMac(String url, String key, String value) {
        // Any blank input gives "" rather than a header.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return "";
        }

        // Signed with type 0 after the pair is removed. Base64.DEFAULT inserts line breaks in long
        // output.
        url = Base64.encodeToString(getAuthHeader(replaceUrl(url, key, value), 0).getBytes(), Base64.DEFAULT);
        return url;
    }

    @Override
    public String getAuth(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return "";
        }

        // Same path as calculateMac with the key and value, but returns the header without Base64
        // encoding.
        url = getAuthHeader(replaceUrl(url, key, value), 0);
        return url;
    }


    /**
     * 获取MAC授权头
     *
     * @param url
     * @param type
     * @return MAC string like: MAC id="...",nonce="...",mac="..."；出错时返回空串
     */
    @Override
    public String getAuthHeader(String url, int type) {
        String result = "";
        try {
            // URI.create throws on a malformed URL; the catch below turns that into an empty
            // result.
            URI uri = URI.create(url);
            // The authority is host plus any port. The path is filtered by getPath, so the
            // signature does not cover empty or "_maf" parameters.
            String data = SecurityDelegate.getInstance().calculateMACContent(type, uri.getAuthority(), getPath(uri), false);
            JSONObject json = new JSONObject(data);
            // Fields missing from the JSON come out as empty strings inside the header, not as an
            // error.
            result = "MAC id=\"" + json.optString("access_token") +
                    "\",nonce=\"" + json.optString("nonce") +
                    "\",mac=\"" + json.optString("mac") + "\"";
        } catch (Exception e) {
            Ln.d(TAG, e.getMessage());
        }
        return result;
    }

    @Override
    public String getAccessToken(String url, int type) {

        String accessToken = "";
        try {
            // Empty host and path are passed because only the access_token field is read from the
            // result.
            String data = SecurityDelegate.getInstance().calculateMACContent(type, "", "", false);
            JSONObject json = new JSONObject(data);
            accessToken = json.optString("access_token");

        } catch (Exception e) {
            Ln.d(TAG, e.getMessage());
        }
        return accessToken;
    }

    /**
     * 返回url路径及除去空参数和所有_maf*参数后的请求参数
     *
     * @param originalUri 原始请求Uri
     * @return 返回url path，并去掉无需签名的请求参数
     */
    private String getPath(URI originalUri) {
        // The raw query stays percent-encoded, while getPath() returns the decoded path.
        String query = originalUri.getRawQuery();
        // 解析URI路径，去掉请求参数
        StringBuilder relateUri = new StringBuilder(originalUri.getPath());
        if (!TextUtils.isEmpty(query)) {
            // 去掉空参数及_maf开头的请求参数
            StringBuilder relateQuery = removeQueryMafParams(query);
            if (!TextUtils.isEmpty(relateQuery)) {
                // "?" is added only if some parameter remains: "/p?a=1&&_mafX=2" gives "/p?a=1",
                // and "/p?_maf=1" gives "/p".
                relateUri.append("?").append(relateQuery);
            }
        }
        return relateUri.toString();
    }

    private StringBuilder removeQueryMafParams(String query) {
        StringBuilder relateQuery = new StringBuilder();
        if (query == null || query.length() <= 0) {
            relateQuery.append(query);
            return relateQuery;
        }
        String[] querys = query.split("&");
        List<String> queryList = new ArrayList<String>(Arrays.asList(querys));
        Iterator<String> it = queryList.iterator();
        while (it.hasNext()) {
            String param = it.next();
            // The match ignores case, so "_MAF_id=1" is dropped too. Empty pieces, such as those
            // from "a=1&&b=2", are dropped as well.
            if (TextUtils.isEmpty(param) || param.toLowerCase().startsWith("_maf")) {
                it.remove();
            }
        }
        it = queryList.iterator();
        // Rejoins the kept parameters in their original order, with "&" only between them.
        while (it.hasNext()) {
            relateQuery.append(it.next());
            if (it.hasNext()) {
                relateQuery.append("&");
            }
        }
        return relateQuery;
    }
}
