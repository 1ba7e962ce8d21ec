package com.nd.smartcan.accountclient.core;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.IJsonConverter;
import com.nd.uc.authentication.json.UcDateDeserializer;

import java.io.IOException;
import java.util.Date;

/**
 * 登录获取Token的返回类
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class LoginResult {

    /**
     * Because of the class-level NON_NULL setting, toJson leaves out null fields.
     */
    private static final String TAG = "LoginResult";

    @JsonProperty("passport_id")
    private String mPassportId;

    /**
     * "auth_id" is kept as a String here, while User maps the same key to a long.
     */
    @JsonProperty("auth_id")
    private String mlUid;
    
    @JsonProperty("access_token")
    private String mStrAccessToken;

    /**
     * Parsed by UcDateDeserializer, so an unparseable value leaves this null instead of failing
     * the login parse.
     */
    @JsonProperty("expires_at")
    @JsonDeserialize(using = UcDateDeserializer.class)
    private Date mExpireAt;
    
    @JsonProperty("refresh_token")
    private String mStrRefreshToken;
    
    @JsonProperty("mac_key")
    private String mStrMacKey;
    
    @JsonProperty("mac_algorithm")
    private String mStrMacAlgorithm;
    
    /**
     * Uses the same date handling as expires_at and can also end up null.
     */
    @JsonProperty("server_time")
    @JsonDeserialize(using = UcDateDeserializer.class)
    private Date mServerTime;
    
    @JsonProperty("auth_items")
    private String mUserItems;

    /**
     * 登录请求失败时的异常，成功时为 null
     */
    @JsonIgnore
    private AccountException mException;
    
    /**
     * 获取passport id
     * @return passport id
     */
    @JsonIgnore
    public String getPassportId() {
        return mPassportId;
    }

    /**
     * 设置passport id
     * @param mStrPassportId
     *          passport id
     */
    @JsonIgnore
    public void setPassportId(String mStrPassportId) {
        this.mPassportId = mStrPassportId;
    }    

    /**
     * 获取 uid
     * @return uid
     */ 
    @JsonIgnore
    public String getUid() {
        return mlUid;
    }

    /**
     * 设置 uid
     * @param lUid
     *          uid
     */  
    @JsonIgnore
    public void setUid(String lUid) {
        this.mlUid = lUid;
    }


    /**
     * 获取 Access Token
     * @return Access Token
     */
    @JsonIgnore
    public String getAccessToken() {
        return mStrAccessToken;
    }

    /**
     * 设置 Access Token
     * @param strAccessToken
     *          Access Token
     */
    @JsonIgnore
    public void setAccessToken(String strAccessToken) {
        this.mStrAccessToken = strAccessToken;
    }

    /**
     * 获取 Access Token失效时间
     * @return Access Token失效时间
     */
    @JsonIgnore
    public Date getExpireAt() {
        return mExpireAt;
    }

    /**
     * 设置 Access Token失效时间
     * @param expireAt
     *          失效时间
     */
    @JsonIgnore
    public void setExpireAt(Date expireAt) {
        this.mExpireAt = expireAt;
    }

    /**
     * 获取 Refresh Token
     * @return  Refresh Token
     */
    @JsonIgnore
    public String getRefreshToken() {
        return mStrRefreshToken;
    }
    
    /**
     * 设置 Refresh Token
     * @param refreshToken
     *          refresh token
     */
    @JsonIgnore
    public void setRefreshToken(String refreshToken) {
        this.mStrRefreshToken = refreshToken;
    }

    /**
     * 获取mac key
     * @return mac key
     */
    @JsonIgnore
    public String getMacKey() {
        return mStrMacKey;
    }
    
    /**
     * 设置mac key
     * @param mStrMacKey
     *          mac key
     */
    @JsonIgnore
    public void setMacKey(String mStrMacKey) {
        this.mStrMacKey = mStrMacKey;
    }
    
    /**
     * 获取 mac algorithm
     * @return mac algorithm
     */
    @JsonIgnore
    public String getMacAlgorithm() {
        return mStrMacAlgorithm;
    }
    
    /**
     * 设置 mac algorithm
     * @param mStrMacAlgorithm
     *          mac algorithm
     */
    @JsonIgnore
    public void setMacAlgorithm(String mStrMacAlgorithm) {
        this.mStrMacAlgorithm = mStrMacAlgorithm;
    }
    
    /**
     * 获取 服务器 时间
     * @return 服务器 时间
     */
    @JsonIgnore
    public Date getServerTime() {
        return mServerTime;
    }
    
    /**
     * 设置 服务器 时间
     * @param serverTime
     *          服务器 时间
     */
    @JsonIgnore
    public void setServerTime(Date serverTime) {
        this.mServerTime = serverTime;
    }

    /**
     * 获取 userItems
     * @return userItems
     */
    @JsonIgnore
    public String getUserItems() {
        return mUserItems;
    }
    
    /**
     * 设置 userItems
     * @param userItems
     *          userItems
     */
    @JsonIgnore
    public void setUserItems(String userItems) {
        this.mUserItems = userItems;
    }

    @JsonIgnore
    public AccountException getException() {
        return mException;
    }

    @JsonIgnore
    public void setException(AccountException exception) {
        this.mException = exception;
    }
    
    /**
     * Converter backed by the shared Json2Std mapper, so the annotations above decide the JSON
     * shape in both directions.
     */
    public static final class LoginResultConverter implements IJsonConverter {

        @Override
        public String toJson(Object object) {

            try {
                return Json2Std.getObectMapper().writeValueAsString(object);
            }
            catch (JsonProcessingException e) {
                Logger.w(TAG, "toJson:" + e.getMessage());
            }

            // A serialization failure returns an empty string, not null. Callers cannot treat
            // every returned string as valid JSON.
            return "";
        }

        @Override
        public Object toObject(String strJson) {
            // Null or empty input returns null without calling the mapper.
            if (null == strJson || strJson.isEmpty()) {
                return null;
            }

            try {
                return Json2Std.getObectMapper().readValue(strJson,
                                LoginResult.class);
            }
            catch (IOException e) {
                // JsonProcessingException extends IOException, so malformed JSON and type
                // mismatches both end here and give null.
                Logger.w(TAG, "toObject:" + e.getMessage());
                return null;
            }
        }
    }
}
