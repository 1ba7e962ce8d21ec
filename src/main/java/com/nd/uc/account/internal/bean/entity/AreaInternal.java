/*
 * Binds one area JSON object, with its code, name, level and parent code, to private fields
 * exposed read-only as Area. Unknown keys are ignored, and a missing level reads 0.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.bean.Area;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AreaInternal implements Area {
    @JsonProperty("area_code")
    private String mAreaCode;
    @JsonProperty("area_name")
    private String mAreaName;
    @JsonProperty("level")
    private int mLevel;
    /**
     * Holds another area's code as a string, null when the key is absent.
     */
    @JsonProperty("parent_code")
    private String mParentCode;

    @Override
    public String getAreaCode() {
        return mAreaCode;
    }

    @Override
    public String getAreaName() {
        return mAreaName;
    }

    @Override
    public int getLevel() {
        return mLevel;
    }

    @Override
    public String getParentCode() {
        return mParentCode;
    }
}
