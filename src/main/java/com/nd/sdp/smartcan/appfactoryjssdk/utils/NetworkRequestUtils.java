/*
 * Prepares request data coming from the JavaScript side. getOption copies the entries of the
 * "options" object into a map and adds a false _maf_no_authorization flag when it is absent.
 * encodeParam URL-encodes each top-level value of a JSON object string. encodeUri encodes only the
 * query part of a URL and leaves values written as ${...} untouched.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.utils;

import android.net.Uri;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSSDK网络请求工具类
 *
 */
public final class NetworkRequestUtils {
    /**
     * 将从JS传递过来的JSONObject对象中的options中的参数取出转为Map并返回
     *
     * @param tSource
     * @return Map
     */
    public static Map<String, Object> getOption(JSONObject tSource) {
        // A null source or a missing "options" object still yields a map holding only the default
        // flag.
        Map<String, Object> option = new HashMap<String, Object>();

        if (tSource != null) {
            JSONObject opt = tSource.optJSONObject("options");
            if (opt != null) {
                Iterator tKeyIterator = opt.keys();
                String key;

                while (tKeyIterator.hasNext()) {
                    key = (String) tKeyIterator.next();
                    // Values are stored as JSONObject.opt returns them, so nested objects and
                    // arrays stay JSON types.
                    option.put(key, opt.opt(key));
                }
            }
        }

        /**
         * 如果options中没有_maf_no_authorization参数，就放一个进去，默认为false
         */
        if (!option.containsKey("_maf_no_authorization")) {
            // A caller-supplied value is kept even if it is null or a string; only a missing key
            // gets false.
            option.put("_maf_no_authorization", false);
        }
        return option;
    }

    /**
     * 对参数进行URLEncode处理
     *
     * @param param 待编码参数
     * @return
     */
    public static String encodeParam(String param) {
        if (param != null) {
            try {
                JSONObject json = new JSONObject(param);
                JSONObject resultJson = new JSONObject();
                Iterator tKeyIterator = json.keys();
                String key;
                while (tKeyIterator.hasNext()) {
                    key = tKeyIterator.next().toString();
                    // Each value, numbers and nested objects included, is turned into its string
                    // form and then percent-encoded, e.g. {"q":"a b"} becomes {"q":"a%20b"}.
                    resultJson.put(key, Uri.encode(json.get(key).toString()));
                }

                return resultJson.toString();
            } catch (JSONException e) {
                // Malformed JSON is printed and falls through to return null, the same result as a
                // null input.
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 对url单独编码
     *
     * @param uri 待编码uri
     * @return
     */
    public static String encodeUri(String uri) {
        if (uri == null) {
            return null;
        }

        int qpBeginIdx = uri.indexOf("?");             // indexOf of question mark
        if (qpBeginIdx == -1) {                         // if question mark not found, then return original string
            return uri;
        }

        int qpStartIdx = qpBeginIdx + 1;
        // split drops trailing empty pieces, so a query of "a=1&" yields one pair and comes back
        // as "a=1".
        String[] arrayOfQueryParams = uri.substring(qpStartIdx).split("&");
        String hash;
        String qpairs = "";
        for (int i = 0; i < arrayOfQueryParams.length; i++) {
            hash = arrayOfQueryParams[i];
            int idx = hash.indexOf("=");
            // A piece with no '=' is appended as it stands, without encoding.
            if (idx != -1) {
                String name = hash.substring(0, idx);
                String value = hash.substring(idx + 1, hash.length());
                // A value such as ${token} is kept as written so it can still be matched as a
                // placeholder; the query "n=a b&t=${token}" becomes "n=a%20b&t=${token}".
                if (value.startsWith("${") && value.endsWith("}")) {
                    hash = Uri.encode(name) + "=" + value;
                } else {
                    hash = Uri.encode(name) + "=" + Uri.encode(value);
                }
            }
            qpairs = qpairs + hash + "&";
        }

        // Removes the "&" added after the last pair; for an empty query, as in "x?", the lone "&"
        // of its single empty piece is removed too.
        if (qpairs.endsWith("&")) {
            qpairs = qpairs.substring(0, qpairs.length() - 1 );
        }

        // The part up to and including '?' is returned unencoded.
        return uri.substring(0, qpStartIdx) + qpairs;
    }
}
