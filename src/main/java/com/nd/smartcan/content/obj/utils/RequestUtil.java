/*
 * Static helpers that prepare requests to the content service. They add the app id to upload
 * parameters and headers, append token, policy and date query parameters got through
 * TokenCacheManager, append one encoded query parameter, turn a header map into Apache Header
 * objects, and map an HTTP method name to an integer code. The methods share no state, and each
 * can be called on its own.
 */
package com.nd.smartcan.content.obj.utils;

import android.text.TextUtils;

import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.request.CsRequest;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.CSObjectManager;
import com.nd.smartcan.content.obj.TokenCacheManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestUtil {
    /**
     * 参数封装
     * @param uploadParams
     * @param request
     */
    public static void addSdpInfo(Map<String,Object> uploadParams, CsRequest request){
        // The JSON is turned into a string and stored under "infoJson". If put fails, the
        // exception is only printed: "{}" is still stored and the header is still added.
        JSONObject infoJson = new JSONObject();
        try{
            infoJson.put("sensitive_word_lib", CSObjectManager.getSdpAppId());
        } catch (JSONException e){
            e.printStackTrace();
        }
        uploadParams.put("infoJson", infoJson.toString());
        request.addHeader("sdp-app-id", CSObjectManager.getSdpAppId());
    }


    /**
     * 添加鉴权信息到url中
     * @param url /v1.2/bucket_name/object_name
     * @param tokenType         token 类型
     * @param bucketName        bucket name
     * @param objectId          object id
     * @param getToken          获取token回调接口
     * @return                  添加token后的URL
     * @throws Exception        鉴权信息(token、policy、date)缺失时会抛异常
     */
    public static String urlAddTokenParams(String url, IGetToken.TokenType tokenType,
                                           String bucketName, String objectId,
                                              IGetToken getToken) throws Exception {
        if(TextUtils.isEmpty(url)){
            return url;
        }

        // Stays null when the url has no '?', and is passed to the token cache as it is.
        String params = null;

        if(url.contains("?")){
            // The limit -1 keeps trailing empty parts, so "/a?" gives params "" rather than a
            // missing index. The split cuts at every '?', so "/a?b?c" gives only "b".
            String[] part = url.split("\\?", -1);
            params = part[1];
        }

        Map<String, String> paramsMap = new HashMap<>();
        TokenCacheManager tokenCacheManager = TokenCacheManager.getInstance();
        // The token is looked up by type, bucket, object and query string, and getToken is the
        // callback used to fetch it.
        TokenInfo tokenInfo = tokenCacheManager.getToken(tokenType, bucketName,
                objectId, params, getToken);
        // Each of the four checks throws a plain Exception, so no URL is returned when any part is
        // missing. An empty string counts the same as null.
        if(tokenInfo == null) {
            // 获取不到 token
            throw new Exception("tokenInfo must not be null");
        }

        if(tokenInfo.token == null || tokenInfo.token.equals("")) {
            // 获取不到 token
            throw new Exception("token must not be null");
        }

        if(tokenInfo.policy == null || tokenInfo.policy.equals("")) {
            // 获取不到 policy
            throw new Exception("policy must not be null");
        }

        if(tokenInfo.dateTime == null || tokenInfo.dateTime.equals("")) {
            // 获取不到 date
            throw new Exception("date must not be null");
        }

        paramsMap.put("token", tokenInfo.token);
        paramsMap.put("policy", tokenInfo.policy);
        paramsMap.put("date", tokenInfo.dateTime);

        return Utils.buildUrl(url, paramsMap);
    }
    /**
     * Uses '&' when the url already has a '?', and '?' otherwise. For example, "/f" with params
     * "n" gives "/f?n=" plus the encoded patchName, and "/f?a=1" gives "/f?a=1&n=...". Only
     * patchName is encoded, not the parameter name.
     */
    public static String urlAddParam(String url, String params, String patchName) throws DaoException {
        String phoneParams;
        if (url.contains("?")){
            phoneParams = "&" + params + "=" + Utils.urlEncode(patchName);
        } else{
            phoneParams = "?" + params + "=" + Utils.urlEncode(patchName);
        }
        url += phoneParams;
        return url;
    }



    /**
     * A null or empty map gives an empty list. Each value must be non-null because toString is
     * called on it, and the order follows the map's iteration order.
     */
    public static List<Header> map2HeaderList(Map<String, Object> headerMap) {
        List<Header> headers = new ArrayList<>();
        if (null != headerMap && headerMap.size() > 0) {
            Header header;
            for (Map.Entry<String, Object> entry : headerMap.entrySet()) {
                header = new BasicHeader(entry.getKey(), entry.getValue().toString());
                headers.add(header);
            }
        }
        return headers;
    }

    /**
     * Matching is case-sensitive and method must not be null. GET gives 0 and so on up to PATCH at
     * 7, DEPRECATED_GET_OR_POST gives -1, and any other name such as "get" returns def unchanged.
     */
    public static int getMethod(String method, int def) {
        switch (method) {
            case "GET":
                def = 0;
                break;
            case "POST":
                def = 1;
                break;
            case "PUT":
                def = 2;
                break;
            case "DELETE":
                def = 3;
                break;
            case "HEAD":
                def = 4;
                break;
            case "OPTIONS":
                def = 5;
                break;
            case "TRACE":
                def = 6;
                break;
            case "PATCH":
                def = 7;
                break;
            case "DEPRECATED_GET_OR_POST":
                def = -1;
                break;
            default:
        }
        return def;
    }
}
