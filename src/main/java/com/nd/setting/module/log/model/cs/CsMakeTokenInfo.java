/*
 * Holds the upload credentials returned by the token request. Jackson fills the three private
 * fields from the access_key, app_id and secret_key keys through the setters, and ignores any
 * other keys in the response.
 */
package com.nd.setting.module.log.model.cs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 上传日志―需要的token info
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class CsMakeTokenInfo {
    /**
     * 用户标识
     */
    @JsonProperty("access_key")
    private String accessKey;

    /**
     * app标识
     */
    @JsonProperty("app_id")
    private String appId;

    /**
     * 密钥
     */
    @JsonProperty("secret_key")
    private String secretKey;

    /**
     * The empty constructor lets Jackson create the object before it calls the setters.
     */
    public CsMakeTokenInfo() {

    }

    /**
     * 获取用户标识
     * @return
     */
    public String getAccessKey() {
        return accessKey;
    }

    /**
     * 获取app id
     * @return
     */
    public String getAppId() {
        return appId;
    }

    /**
     * 获取密钥
     * @return
     */
    public String getSecretKey() {
        // Returned exactly as it was deserialized; nothing here checks or masks it.
        return secretKey;
    }

    /**
     * 设置用户标识
     * @param accessKey
     */
    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    /**
     * 设置app id
     * @param appId
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * 设置密钥
     * @param secretKey
     */
    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
