/*
 * Wraps the single real-name authentication flag returned as JSON; Jackson fills it directly from
 * is_real_name_authen.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.bean.RealNameAuthenResult;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class RealNameAuthenInternal implements RealNameAuthenResult {

    /**
     * An absent key leaves the int at 0, which reads the same as not authenticated.
     */
    @JsonProperty("is_real_name_authen")
    private int mIsRealNameAuthen;

    public RealNameAuthenInternal() {

    }

    /**
     * 是否认证过
     * <p />
     *
     * 0 : 未认证, 1 : 已认证
     */
    @Override
    public int getIsRealNameAuthen() {
        return mIsRealNameAuthen;
    }
}
