/*
 * Gathers the values a third-party platform login sends, such as the platform app id, open id,
 * access token and code, for writing to JSON. Jackson sees only the annotated fields, and unknown
 * keys are skipped when reading.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 第三方登陆参数
 */

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ThirdLoginParam {
    @JsonProperty("third_plat_app_id")
    private String mThirdPlatAppId;
    @JsonProperty("open_id")
    private String mOpenId;
    @JsonProperty("third_plat_type")
    private String mThirdPlatType;
    @JsonProperty("third_access_token")
    private String mThirdAccessToken;
    @JsonProperty("session_id")
    private String mSessionId;

    /**
     * A primitive, so it defaults to false and always has a value, never null, unlike the String
     * fields, which stay null until set.
     */
    @JsonProperty("auto_register")
    private boolean mAutoRegister;

    @JsonProperty("code")
    private String mCode;

    @JsonProperty("host")
    private String mHost;

    public void setThirdPlatAppId(String thirdPlatAppId) {
        mThirdPlatAppId = thirdPlatAppId;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public void setThirdPlatType(String thirdPlatType) {
        mThirdPlatType = thirdPlatType;
    }

    public void setThirdAccessToken(String thirdAccessToken) {
        mThirdAccessToken = thirdAccessToken;
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    public void setAutoRegister(boolean autoRegister) {
        mAutoRegister = autoRegister;
    }

    public void setCode(String code) {
        mCode = code;
    }

    /**
     * Stored as given; no checking of the host value is done here.
     */
    public void setHost(String host) {
        mHost = host;
    }
}
