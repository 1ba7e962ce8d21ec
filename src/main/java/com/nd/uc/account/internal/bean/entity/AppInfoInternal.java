/*
 * Binds the app_id, app_nick_name and app_icon keys of a JSON object to private fields and exposes
 * them read-only as AppInfo. Unknown keys are ignored, and absent keys leave the getters returning
 * null.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.bean.AppInfo;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppInfoInternal implements AppInfo {
    @JsonProperty("app_id")
    private String appId;
    @JsonProperty("app_nick_name")
    private String appNickName;
    @JsonProperty("app_icon")
    private String appIcon;

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getAppNickName() {
        return appNickName;
    }

    @Override
    public String getAppIcon() {
        return appIcon;
    }
}
