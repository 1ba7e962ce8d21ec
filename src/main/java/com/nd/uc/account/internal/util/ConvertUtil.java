/*
 * Copies a LoginResponse into a map keyed by snake_case field names, and builds a LoginResponse
 * back from such a map, so login data can travel as a plain map. Both directions use the same key
 * names for the fields they handle.
 */
package com.nd.uc.account.internal.util;

import com.nd.uc.account.internal.bean.response.auth.LoginResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据转换工具
 *
 */
public class ConvertUtil {

    public static Map<String, Object> loginResponseToMap(LoginResponse loginResponse) {
        // A null response yields null rather than an empty map.
        if (null == loginResponse) {
            return null;
        }
        Map<String, Object> responseMap = new HashMap<>();
        responseMap.put("account_type", loginResponse.getAccountType());
        responseMap.put("user_id", loginResponse.getUid());
        responseMap.put("login_time", loginResponse.getClientLoginTime());
        responseMap.put("ex_info", loginResponse.getExInfo());
        responseMap.put("access_token", loginResponse.getAccessToken());
        responseMap.put("expires_at", loginResponse.getExpireAt());
        responseMap.put("refresh_token", loginResponse.getRefreshToken());
        responseMap.put("is_encrypt", loginResponse.getEncryptType());
        responseMap.put("mac_key", loginResponse.getMacKey());
        responseMap.put("mac_algorithm", loginResponse.getMacAlgorithm());
        responseMap.put("server_time", loginResponse.getServerTime());

        return responseMap;
    }

    public static LoginResponse mapToLoginResponse(Map<String, Object> responseMap) {

        // responseMap must not be null. Keys absent from it leave the matching field null. Each
        // present value must already have the cast type (for example "expires_at" and
        // "server_time" as Long, "ex_info" as a Map), or the cast throws ClassCastException.
        LoginResponse loginResponse = new LoginResponse();

        loginResponse.setAccountType((String)responseMap.get("account_type"));
        loginResponse.setUid((String)responseMap.get("user_id"));
        loginResponse.setExInfo((Map<String, Object>) responseMap.get("ex_info"));
        loginResponse.setAccessToken((String)responseMap.get("access_token"));
        loginResponse.setExpireAt((Long)responseMap.get("expires_at"));
        loginResponse.setRefreshToken((String)responseMap.get("refresh_token"));
        loginResponse.setMacKey((String)responseMap.get("mac_key"));
        loginResponse.setMacAlgorithm((String)responseMap.get("mac_algorithm"));
        loginResponse.setServerTime((Long)responseMap.get("server_time"));
        return loginResponse;
    }
}
