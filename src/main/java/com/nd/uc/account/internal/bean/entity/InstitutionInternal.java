/*
 * Holds institution data read from JSON. Jackson fills the annotated private fields directly,
 * because getter and setter detection is switched off. The Institution interface exposes only the
 * id, the tag dimension group id and the default org id, each through a read-only getter.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.bean.Institution;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class InstitutionInternal implements Institution {

    @JsonProperty("inst_id")
    private long mInstId;

    @JsonProperty("tag_dimension_group_id")
    private long mTagDimensionGroupId;

    @JsonProperty("inst_code")
    private String mInstCode;

    @JsonProperty("inst_name")
    private String mInstName;

    @JsonProperty("mobile")
    private String mMobile;

    @JsonProperty("contact")
    private String mContact;

    @JsonProperty("description")
    private String mDescription;

    @JsonProperty("default_org_id")
    private long mDefaultOrgId;

    public InstitutionInternal() {
    }

    @Override
    public long getInstId() {
        return mInstId;
    }

    /**
     * 标签群Id
     */
    @Override
    public long getTagDimensionGroupId() {
        return mTagDimensionGroupId;
    }

    /**
     * 默认组织id
     */
    @Override
    public long getDefaultOrgId() {
        return mDefaultOrgId;
    }
}
