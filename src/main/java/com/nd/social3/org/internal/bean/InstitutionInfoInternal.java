/*
 * Holds institution fields read from JSON. Unknown keys are ignored, and only the annotated fields
 * are bound because getter and setter detection is off. Of the bound values, only the institution
 * id and its tag dimension group id are exposed through InstitutionInfo.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.social3.org.InstitutionInfo;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class InstitutionInfoInternal implements InstitutionInfo {

    @JsonProperty("inst_id")
    private long mInstId;

    @JsonProperty("inst_code")
    private String mInstCode;

    @JsonProperty("inst_name")
    private String mInstName;

    @JsonProperty("tag_dimension_group_id")
    private long mTagDimensionGroupId;

    @JsonProperty("description")
    private String mDescription;

    @JsonProperty("contact")
    private String mContact;

    @JsonProperty("mobile")
    private String mMobile;

    @Override
    public long getInstId() {
        return mInstId;
    }

    @Override
    public long getTagDimensionGroupId() {
        return mTagDimensionGroupId;
    }
}
