/*
 * Deserializes a person account from snake_case JSON into private fields and exposes them through
 * the PersonAccount interface, using the account id as the AbstractEntity identity. Jackson fills
 * an instance through the no-arg constructor and the annotated fields only. A second constructor
 * builds a placeholder account from a bare id and marks it as mock data.
 */
package com.nd.uc.account.internal.bean.response.person;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.uc.account.bean.PersonAccount;
import com.nd.uc.account.internal.bean.entity.AbstractEntity;
import com.nd.uc.account.internal.bean.serialize.ServiceTimeDeserialize;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonAccountInternal extends AbstractEntity<Long> implements PersonAccount {
    @JsonProperty("account_id")
    private long mAccountId;
    @JsonProperty("user_name")
    private String mUserName;
    @JsonProperty("mobile")
    private String mMobile;
    @JsonProperty("email")
    private String mEmail;
    @JsonProperty("email_status")
    private int mEmailStatus;
    /**
     * The JSON value is turned into this long by ServiceTimeDeserialize instead of Jackson's
     * default number handling.
     */
    @JsonProperty("create_time")
    @JsonDeserialize(using = ServiceTimeDeserialize.class)
    private long mCreateTime;
    @JsonProperty("country_code")
    private String mCountryCode;
    @JsonProperty("region")
    private String mRegion;
    @JsonProperty("nick_name")
    private String mNickName;
    /**
     * The "_py" and "_pinyin" keys are separate JSON properties, each kept in its own field;
     * neither is derived from the other.
     */
    @JsonProperty("nick_name_py")
    private String mNicknamePy;
    @JsonProperty("nick_name_pinyin")
    private String mNickNamePinyin;
    @JsonProperty("real_name")
    private String mRealName;
    @JsonProperty("real_name_py")
    private String mRealNamePy;
    @JsonProperty("real_name_pinyin")
    private String mRealNamePinyin;
    @JsonProperty("avatar_source")
    private int mAvatarSource;
    @JsonProperty("avatar_data")
    private String mAvatarData;
    @JsonProperty("telephone")
    private String mTelephone;
    @JsonProperty("passport")
    private String mPassport;
    @JsonProperty("id_card")
    private String mIdCard;
    /**
     * No deserializer is attached, so Jackson's default Date handling applies.
     */
    @JsonProperty("birthday")
    private Date mBirthday;
    @JsonProperty("gender")
    private int mGender;
    /**
     * Starts as an empty map, so getExtInfo returns non-null when "with_ext" is absent; an
     * explicit JSON null still replaces it with null.
     */
    @JsonProperty("with_ext")
    private Map<String, Object> mExtInfo = new HashMap<>();
    @JsonProperty("is_real_name_authen")
    private int mIsRealNameAuthen;

    /**
     * Kept as an int from "is_canceled" and returned unchanged by isCanceled(), not converted to a
     * boolean.
     */
    @JsonProperty("is_canceled")
    private int isCanceled;

    private boolean mIsMockData;

    /**
     * Needed by Jackson to create the instance before the annotated fields are filled.
     */
    public PersonAccountInternal() {
    }

    /**
     * Builds a placeholder whose nick name and real name are both the decimal id, for example
     * 12345 gives "12345" for each; other strings stay null, numbers 0, and the ext map empty.
     */
    public PersonAccountInternal(long accountId) {
        this.mAccountId = accountId;
        mNickName = String.valueOf(accountId);
        mRealName = String.valueOf(accountId);
        this.mIsMockData = true;
    }

    /**
     * Returns the raw int, so callers must compare values rather than test truth.
     */
    @Override
    public int isCanceled() {
        return isCanceled;
    }

    @Override
    public long getAccountId() {
        return mAccountId;
    }

    @Override
    public String getUserName() {
        return mUserName;
    }

    @Override
    public String getMobile() {
        return mMobile;
    }

    @Override
    public String getEmail() {
        return mEmail;
    }

    @Override
    public int getEmailStatus() {
        return mEmailStatus;
    }

    @Override
    public long getCreateTime() {
        return mCreateTime;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getRegion() {
        return mRegion;
    }

    @Override
    public String getNickName() {
        return mNickName;
    }

    @Override
    public String getNicknamePy() {
        return mNicknamePy;
    }

    @Override
    public String getNickNamePinyin() {
        return mNickNamePinyin;
    }

    @Override
    public String getRealName() {
        return mRealName;
    }

    @Override
    public String getRealNamePy() {
        return mRealNamePy;
    }

    @Override
    public String getRealNamePinyin() {
        return mRealNamePinyin;
    }

    @Override
    public int getAvatarSource() {
        return mAvatarSource;
    }

    @Override
    public String getAvatarData() {
        return mAvatarData;
    }

    @Override
    public String getTelephone() {
        return mTelephone;
    }

    @Override
    public String getPassport() {
        return mPassport;
    }

    @Override
    public String getIdCard() {
        return mIdCard;
    }

    @Override
    public Date getBirthday() {
        return mBirthday;
    }

    @Override
    public int getGender() {
        return mGender;
    }

    @Override
    public Map<String, Object> getExtInfo() {
        return mExtInfo;
    }

    @Override
    public int getIsRealNameAuthen() {
        return mIsRealNameAuthen;
    }

    @Override
    public boolean isMockData() {
        return mIsMockData;
    }

    /**
     * Boxes the primitive account id so AbstractEntity<Long> identity matches getAccountId(); a
     * placeholder built from id 12345 has id 12345.
     */
    @Override
    public Long getId() {
        return getAccountId();
    }

    /**
     * Concatenates every field by hand, starting with the mock flag; quoted fields print a null
     * value as 'null', for example mUserName='null'.
     */
    @Override
    public String toString() {
        return "PersonAccountInternal{" +
                "mIsMockData=" + mIsMockData +
                ", mAccountId=" + mAccountId +
                ", mUserName='" + mUserName + '\'' +
                ", mMobile='" + mMobile + '\'' +
                ", mEmail='" + mEmail + '\'' +
                ", mEmailStatus=" + mEmailStatus +
                ", mCreateTime=" + mCreateTime +
                ", mCountryCode='" + mCountryCode + '\'' +
                ", mRegion='" + mRegion + '\'' +
                ", mNickName='" + mNickName + '\'' +
                ", mNicknamePy='" + mNicknamePy + '\'' +
                ", mNickNamePinyin='" + mNickNamePinyin + '\'' +
                ", mRealName='" + mRealName + '\'' +
                ", mRealNamePy='" + mRealNamePy + '\'' +
                ", mRealNamePinyin='" + mRealNamePinyin + '\'' +
                ", mAvatarSource=" + mAvatarSource +
                ", mAvatarData='" + mAvatarData + '\'' +
                ", mTelephone='" + mTelephone + '\'' +
                ", mPassport='" + mPassport + '\'' +
                ", mIdCard='" + mIdCard + '\'' +
                ", mBirthday=" + mBirthday +
                ", mGender=" + mGender +
                ", mExtInfo=" + mExtInfo +
                ", mIsRealNameAuthen=" + mIsRealNameAuthen +
                ", isCanceled=" + isCanceled +
                '}';
    }

}
