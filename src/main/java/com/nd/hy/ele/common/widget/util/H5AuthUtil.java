/*
 * Builds a Base64-encoded MAC authorization value for a GET request to a URL. getAuthorization
 * passes the URL's authority, and its path plus query, to SecurityDelegate, which computes the
 * token, nonce and mac. These are formatted into a MAC id/nonce/mac string, and getMac
 * Base64-encodes that string.
 */
package com.nd.hy.ele.common.widget.util;

import android.text.TextUtils;

import com.nd.hy.android.commons.util.code.Base64Coder;
import com.nd.sdp.android.uc.client.log.Logger;
import com.nd.sdp.android.uc.client.util.UcMethodConverter;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

public class H5AuthUtil {
    public static final String TAG = "H5AuthUtil";

    public static String getMac(String url) {
        return getEncoderAuthorization(url);
    }

    private static String getEncoderAuthorization(String url) {
        return Base64Coder.encodeString(getAuthorization(url));
    }

    private static String getAuthorization(String url) {
        String authorization = "";

        int methodType = UcMethodConverter.convertToUcMethod("GET");
        // URI.create throws IllegalArgumentException for a malformed url, and nothing here catches
        // it.
        URI uri = URI.create(url);

        String host = uri.getAuthority();
        String path = getPath(uri);

        String json = SecurityDelegate.getInstance().calculateMACContent(methodType, host, path, false);

        try {
            JSONObject jo = new JSONObject(json);
            // For access_token "t", nonce "n" and mac "m", this yields MAC
            // id="t",nonce="n",mac="m". A missing field becomes an empty string.
            authorization = "MAC id=\"" + jo.optString("access_token") + "\"" + "," + "nonce=\""
                    + jo.optString("nonce") + "\"" + ",mac=\"" + jo.optString("mac") + "\"";
        } catch (JSONException e) {
            // On a JSON parse failure the error is logged, and the empty authorization is what
            // gets encoded.
            Logger.e(e);
        }

        return authorization;
    }

    private static String getPath(URI uri) {

        String secondPart = uri.getQuery();
        if (TextUtils.isEmpty(secondPart)) {
            return uri.getPath();
        } else {
            StringBuilder sb = new StringBuilder(uri.getPath());
            sb.append("?");
            sb.append(secondPart);
            return sb.toString();
        }
    }
}
