/*
 * Read-only Guardian view of one guardian record read from JSON: account, user and org ids, a
 * guardian status, the guardian's mobile and email, real and nick names, an age group and an adult
 * flag. It is also Serializable, so instances can be written with Java serialization as well as
 * mapped from JSON. Unknown keys are skipped, and absent ones leave numbers at zero and strings
 * null.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.bean.Guardian;

import java.io.Serializable;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class GuardianInternal implements Guardian, Serializable {
    @JsonProperty("account_id")
    private long mAccountId;
    @JsonProperty("user_id")
    private long mUserId;
    @JsonProperty("org_id")
    private long mOrgId;
    @JsonProperty("guardian_status")
    private int mGuardianStatus;
    @JsonProperty("guardian_mobile")
    private String mGuardianMobile;
    @JsonProperty("guardian_email")
    private String mGuardianEmail;
    @JsonProperty("real_name")
    private String mRealName;
    @JsonProperty("nick_name")
    private String mNickName;
    @JsonProperty("age_group")
    private int mAgeGroup;
    /**
     * is_adult is held as an int rather than a boolean, so getIsAdult passes through whatever
     * number the payload carries.
     */
    @JsonProperty("is_adult")
    private int mIsAdult;

    @Override
    public int getIsAdult() {
        return mIsAdult;
    }

    @Override
    public int getAgeGroup() {
        return mAgeGroup;
    }

    @Override
    public String getGuardianMobile() {
        return mGuardianMobile;
    }

    @Override
    public String getGuardianEmail() {
        return mGuardianEmail;
    }

    @Override
    public int getGuardianStatus() {
        return mGuardianStatus;
    }

    @Override
    public long getAccountId() {
        return mAccountId;
    }

    @Override
    public long getUserId() {
        return mUserId;
    }

    @Override
    public long getOrgId() {
        return mOrgId;
    }

    @Override
    public String getRealName() {
        return mRealName;
    }

    @Override
    public String getNickName() {
        return mNickName;
    }
}
