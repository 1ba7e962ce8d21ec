/*
 * Holds one linked third-party account, with its platform type, app id and open id, parsed from
 * JSON and exposed read-only through ThirdAccount.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.bean.ThirdAccount;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ThirdAccountInternal implements ThirdAccount {

    /**
     * The JSON keys carry a third_plat prefix that the getter names drop. With accessor detection
     * off, the annotated keys alone decide the JSON names.
     */
    @JsonProperty("third_plat_type")
    private String mThirdPlatType;

    @JsonProperty("third_plat_app_id")
    private String mThirdPlatAppId;

    @JsonProperty("open_id")
    private String mOpenId;

    public ThirdAccountInternal() {

    }

    /**
     * 第三方类型 <br/>
     * 如 qq  weixin
     */
    @Override
    public String getPlatType() {
        return mThirdPlatType;
    }

    /**
     * 第三方平台应用ID
     */
    @Override
    public String getAppId() {
        return mThirdPlatAppId;
    }

    /**
     * 第三方ID
     */
    @Override
    public String getOpenId() {
        return mOpenId;
    }
}
