/*
 * Holds the four fields of a third-party binding reply, read from snake_case JSON keys into
 * private fields, with read-only getters and a JSON-based toString.
 */
package com.nd.uc.account.internal.bean.response.person;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.internal.util.JsonUtil;

import java.io.IOException;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class BindThirdAccountResponse {
    @JsonProperty("open_id")
    private String mOpenId;
    @JsonProperty("app_id")
    private String mAppId;
    @JsonProperty("source_plat")
    private String mSourcePlat;
    /**
     * A primitive, so it reads 0 rather than null when "account_id" is absent.
     */
    @JsonProperty("account_id")
    private long mAccountId;

    public String getOpenId() {
        return mOpenId;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getSourcePlat() {
        return mSourcePlat;
    }

    public long getAccountId() {
        return mAccountId;
    }

    /**
     * Delegates to JsonUtil.obj2json. If that throws IOException, the trace is printed and
     * Object's default class-name-and-hash string is returned, so toString itself never throws
     * that exception.
     */
    @Override
    public String toString() {
        try {
            return JsonUtil.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
            return super.toString();
        }
    }
}
