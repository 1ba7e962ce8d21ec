/*
 * Holds one user's profile as exchanged in JSON and implements UserInfo with plain getters. Getter
 * and setter detection is switched off, so Jackson binds each field directly by its JsonProperty
 * name and skips unknown properties. The birthday goes through the BirthTime serializer pair, and
 * node items are built as NodeItemInternal. equals and hashCode agree on a fixed subset of
 * identity and contact fields. getSignature reads one entry from the realm extension map, and
 * toString renders the object as JSON through Util.obj2json.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nd.social3.org.NodeItem;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.internal.serialize.BirthTimeDeserialize;
import com.nd.social3.org.internal.serialize.BirthTimeSerialize;
import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 返回的用户信息
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class UserInfoInternal implements UserInfo {

    @JsonProperty("user_id")
    private long mUid;

    @JsonProperty("org_id")
    private long mOrgId;

    @JsonProperty("org_name")
    private String mOrgName;

    @JsonProperty("org_code")
    private String mOrgCode;

    @JsonProperty("account_id")
    private long mAccountId;

    @JsonProperty("avatar_source")
    private int mAvatarSource;

    @JsonProperty("avatar_data")
    private String mAvatarData;

    @JsonProperty("real_name")
    private String mRealName;

    @JsonProperty("real_name_py")
    private String mRealNamePy;

    @JsonProperty("real_name_pinyin")
    private String mRealNamePinyin;

    @JsonProperty("nick_name")
    private String mNickName;

    @JsonProperty("nick_name_py")
    private String mNicknamePy;

    @JsonProperty("nick_name_pinyin")
    private String mNickNamePinyin;

    @JsonProperty("org_user_code")
    private String mOrgUserCode;

    @JsonProperty("country_code")
    private String mCountryCode;

    @JsonProperty("mobile")
    private String mMobile;

    @JsonProperty("email")
    private String mEmail;

    @JsonProperty("telephone")
    private String mTelephone;

    @JsonProperty("passport")
    private String mPassport;

    @JsonProperty("id_card")
    private String mIdCard;

    /**
     * This is the only field with its own converters in both directions, so its JSON form is set
     * by BirthTimeSerialize and BirthTimeDeserialize. update_time below gets whatever Date
     * handling the mapper applies by default.
     */
    @JsonProperty("birthday")
    @JsonDeserialize(using = BirthTimeDeserialize.class)
    @JsonSerialize(using = BirthTimeSerialize.class)
    private Date mBirthday;

    @JsonProperty("gender")
    private int mGender;

    /**
     * NodeItem is an interface and the wildcard gives Jackson no concrete type, so contentAs tells
     * it to build every element as a NodeItemInternal.
     */
    @JsonProperty("node_items")
    @JsonDeserialize(contentAs = NodeItemInternal.class)
    private List<? extends NodeItem> mNodeItems;

    /**
     * The empty map keeps getExtInfo non-null when the JSON omits ext_info. An explicit JSON null,
     * or a null passed to the full constructor, replaces it with null.
     */
    @JsonProperty("ext_info")
    private Map<String, Object> mExtInfo = new HashMap<String, Object>();

    /**
     * No constructor touches this map, so built instances keep it empty. getSignature and equals
     * both read it and rely on it being present.
     */
    @JsonProperty("realm_ext_info")
    private Map<String, Object> mRealmExtInfo = new HashMap<String, Object>();

    @JsonProperty("mobile_status")
    private int mMobileStatus;

    @JsonProperty("email_status")
    private int mEmailStatus;

    @JsonProperty("avatar_dentry_id")
    private long mAvatarDentryId;


    @JsonProperty("is_enable")
    private int mIsEnable;

    @JsonProperty("is_deleted")
    private int mIsDeleted;

    /**
     * Besides orgId and displayName, this is the only field with a setter, so callers can attach
     * tag ids after deserialization.
     */
    @JsonProperty("tag_ids")
    private List<Long> mTagIds;

    /**
     * Filled only from JSON: no constructor or setter assigns it, so a constructed instance
     * returns null from getUpdateTime.
     */
    @JsonProperty("update_time")
    private Date mUpdateTime;

    /**
     * Jackson needs this no-argument constructor to create the instance before it injects the
     * annotated fields.
     */
    public UserInfoInternal() {
    }

    /**
     * Assigns 26 of the fields. realmExtInfo stays an empty map, avatarDentryId, isEnable and
     * isDeleted stay 0, and tagIds, updateTime and displayName stay null.
     */
    public UserInfoInternal(long uid, long orgId, String orgName, String orgCode, long accountId, int avatarSource, String avatarData, String realName, String realNamePy, String realNamePinyin, String nickName, String nicknamePy, String nickNamePinyin, String orgUserCode, String countryCode, String mobile, String email, String telephone, String passport, String idCard, Date birthday, int gender, List<? extends NodeItem> nodeItems, Map<String, Object> extInfo, int mobileStatus, int emailStatus) {
        mUid = uid;
        mOrgId = orgId;
        mOrgName = orgName;
        mOrgCode = orgCode;
        mAccountId = accountId;
        mAvatarSource = avatarSource;
        mAvatarData = avatarData;
        mRealName = realName;
        mRealNamePy = realNamePy;
        mRealNamePinyin = realNamePinyin;
        mNickName = nickName;
        mNicknamePy = nicknamePy;
        mNickNamePinyin = nickNamePinyin;
        mOrgUserCode = orgUserCode;
        mCountryCode = countryCode;
        mMobile = mobile;
        mEmail = email;
        mTelephone = telephone;
        mPassport = passport;
        mIdCard = idCard;
        mBirthday = birthday;
        mGender = gender;
        // This replaces the default empty map with the caller's reference, so later changes to
        // that map show through getExtInfo and change equals and hashCode.
        mExtInfo = extInfo;
        mNodeItems = nodeItems;
        mMobileStatus = mobileStatus;
        mEmailStatus = emailStatus;
    }

    public List<Long> getTagIds() {
        return mTagIds;
    }

    public void setTagIds(List<Long> list) {
        mTagIds = list;
    }

    public Date getUpdateTime() {
        return mUpdateTime;
    }

    @Override
    public long getUid() {
        return mUid;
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
    public String getOrgUserCode() {
        return mOrgUserCode;
    }

    @Override
    public String getCountryCode() {
        return mCountryCode;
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
    public List<? extends NodeItem> getNodeItems() {
        return mNodeItems;
    }

    @Override
    public Map<String, Object> getExtInfo() {
        // Returns the live map rather than a copy, so changing it after the object is in a
        // hash-based collection changes its hashCode.
        return mExtInfo;
    }

    public Map<String, Object> getRealmExtInfo() {
        return mRealmExtInfo;
    }

    @Override
    public long getOrgId() {
        return mOrgId;
    }

    @Override
    public String getOrgName() {
        return mOrgName;
    }

    @Override
    public String getOrgCode() {
        return mOrgCode;
    }

    @Override
    public long getAccountId() {
        return mAccountId;
    }

    public long getAvatarDentryId() {
        return mAvatarDentryId;
    }

    @Override
    public int getMobileStatus() {
        return mMobileStatus;
    }

    @Override
    public int getEmailStatus() {
        return mEmailStatus;
    }

    @Override
    public int getAvatarSource() {
        return mAvatarSource;
    }

    @Override
    public String getAvatarData() {
        return mAvatarData;
    }

    public int getIsEnable() {
        return mIsEnable;
    }

    /**
     * Falls back to Object.toString (class name plus hash) after printing the stack trace, so
     * logging a user never throws from here.
     */
    @Override
    public String toString() {
        try {
            return Util.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
            return super.toString();
        }
    }

    /**
     * Equality covers 16 fields and leaves out orgId, accountId, avatar data, pinyin fields, node
     * items, the status flags, tag ids, update time and displayName. For example, two records with
     * uid 5 and identical contact data are equal even if their orgId values are 1 and 2.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        // instanceof rather than a getClass check lets a subclass instance compare equal to a
        // UserInfoInternal with the same fields.
        if (o instanceof UserInfoInternal) {
            UserInfoInternal another = (UserInfoInternal) o;
            // The primitive mUid and mGender are boxed before objectEquals, so they are compared
            // by value: Long 5 equals Long 5.
            return objectEquals(mUid, another.mUid) && objectEquals(mOrgName, another.mOrgName)
                    && objectEquals(mOrgCode, another.mOrgCode) && objectEquals(mRealName, another.mRealName) && objectEquals(mNickName, another.mNickName)
                    && objectEquals(mOrgUserCode, another.mOrgUserCode) && objectEquals(mCountryCode, another.mCountryCode)
                    && objectEquals(mMobile, another.mMobile) && objectEquals(mEmail, another.mEmail) && objectEquals(mPassport, another.mPassport)
                    && objectEquals(mTelephone, another.mTelephone) && objectEquals(mIdCard, another.mIdCard) && objectEquals(mBirthday, another.mBirthday)
                    && objectEquals(mGender, another.mGender) && objectEquals(mExtInfo, another.mExtInfo) && objectEquals(mRealmExtInfo, another.mRealmExtInfo);


        }
        return false;
    }

    /**
     * Arrays.hashCode boxes the primitives and hashes the maps by content, so two equal objects
     * always produce the same hash.
     */
    @Override
    public int hashCode() {
        // Uses the same fields as equals.
        return Arrays.hashCode(new Object[]{mUid, mOrgName, mOrgCode, mRealName, mNickName,
                mOrgUserCode, mCountryCode, mMobile, mEmail, mPassport, mTelephone, mIdCard,
                mBirthday, mGender, mExtInfo, mRealmExtInfo});
    }

    /**
     * Returns "" when the key is absent. A non-String value under that key makes the cast throw
     * ClassCastException.
     */
    @Override
    public String getSignature() {
        String signature = (String) mRealmExtInfo.get("uc.sdp.nd.signature");
        return signature == null ? "" : signature;
    }

    /**
     * Not JSON-annotated and not part of equals, so it is set only by callers through
     * setDisplayName.
     */
    private String displayName;

    @Override
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Null-safe comparison: two nulls match through a == b, and a null never matches a non-null
     * value.
     */
    private static boolean objectEquals(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * orgId is outside equals and hashCode, so changing it leaves equality and the hash unchanged.
     */
    public void setOrgId(long orgId) {
        this.mOrgId = orgId;
    }
}
