/*
 * Marks outgoing requests with an authentication type. It does this as a header on a
 * ClientResource, as an options map that turns authentication off, or as a JSON header wrapped for
 * a cache DAO. Every header variant writes the same key, so the last such call made on a client
 * decides its type.
 */
package com.nd.uc.account.internal.util;

import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 鉴权设置工具类
 * <p>目前支持以下类型的用户鉴权:
 * <ul>
 * <li>普通成员</li>
 * <li>OA组织</li>
 * <li>访客</li>
 * <li>当前账号</li>
 * <li>不做鉴权（设置option）</li>
 * </ul>
 *
 */
public final class AuthUtil {

    private static final String TAG = AuthUtil.class.getSimpleName();
    /**
     * 鉴权类型的键名
     */
    private static final String AUTHENT_TYPE_KEY = "UCMafAuthenticationTypeKey";

    private AuthUtil() {}

    /**
     * Writes the caller's type string unchanged under the shared key. The fixed-value helpers
     * below cover "person", "org", "guest", "none" and "current_user".
     */
    public static void addAuthHeaderByAccountType(ClientResource client, String type) {
        client.addHeader(AUTHENT_TYPE_KEY, type);
    }

    /**
     * 给api请求封装一个用户类型的鉴权字段
     */
    public static void addPersonAuthHeader(ClientResource clientResource) {
        clientResource.addHeader(AUTHENT_TYPE_KEY, "person");
    }
    /**
     * 给api请求封装一个OA组织类型的鉴权字段
     */
    public static void addOrgAuthHeader(ClientResource clientResource) {
        clientResource.addHeader(AUTHENT_TYPE_KEY, "org");
    }

    /**
     * 给api请求封装一个访客类型的鉴权字段
     */
    public static void addGuestAuthHeader(ClientResource clientResource) {
        clientResource.addHeader(AUTHENT_TYPE_KEY, "guest");
    }

    /**
     * 不做鉴权
     */
    public static void addNoneAuthHeader(ClientResource clientResource) {
        clientResource.addHeader(AUTHENT_TYPE_KEY, "none");
    }

    /**
     * 当前账号鉴权
     */
    public static void addCurrentAccountAuthHeader(ClientResource clientResource) {
        clientResource.addHeader(AUTHENT_TYPE_KEY, "current_user");
    }

    /**
     * 不做鉴权
     * */
    public static Map<String, Object> getNoAuthOption(){
        // A new map is built on every call, so a caller may add entries to it without affecting
        // other requests.
        Map<String, Object> options = new HashMap<>();
        options.put("_maf_no_authorization", true);
        return options;
    }

    /**
     * Wraps the type header into a JSONObject stored under "_maf_header". For example, type "org"
     * gives {"_maf_header": {UCMafAuthenticationTypeKey: "org"}}. If the JSON conversion fails, it
     * logs a warning and returns null, so callers must handle a null map.
     */
    public static Map<String, Object> getCacheDaoAuthenticationHeader(String type) {
        Map<String, Object> headers = new HashMap<>();
        headers.put(AUTHENT_TYPE_KEY, type);
        JSONObject header;
        try {
            header =  JsonUtils.map2jsonObj(headers);
        } catch (JSONException e) {
            com.nd.smartcan.commons.util.logger.Logger.w(TAG, e.getMessage());
            return null;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("_maf_header", header);
        return hashMap;
    }

    public static void setNoAuthIfVerifyCodeNotEmpty(ClientResource clientResource, Map<String, Object> params){
        // params must not be null. Only a non-empty String under "verify_code" turns
        // authentication off; a missing key, an empty string or a value of another type leaves the
        // client unchanged.
        Object verifyCodeObject = params.get("verify_code");
        if (verifyCodeObject instanceof String && !((String) verifyCodeObject).isEmpty()){
            clientResource.setOptions(getNoAuthOption());
        }
    }

}
