/*
 * Collects the user profile fields to change and writes them to JSON under the server's key names,
 * with the birthday converted by dedicated serializer classes. Setters only fill fields, and
 * toString renders the whole object as JSON.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nd.uc.account.internal.bean.serialize.BirthTimeDeserialize;
import com.nd.uc.account.internal.bean.serialize.BirthTimeSerialize;
import com.nd.uc.account.internal.util.JsonUtil;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 更新用户信息参数
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateUserInfoParam {
    @JsonProperty("user_name")
    private String mUserName;
    @JsonProperty("nick_name")
    private String mNickName;
    /**
     * An int, so an unset gender is written as 0 and can't be told apart from an explicit 0; the
     * same holds for the avatar source.
     */
    @JsonProperty("gender")
    private int mGender;
    @JsonProperty("real_name")
    private String mRealName;
    @JsonProperty("telephone")
    private String mTelephone;
    @JsonProperty("id_card")
    private String mIdCard;
    @JsonProperty("passport")
    private String mPassport;
    @JsonProperty("avatar_data")
    private String mAvatarData;
    @JsonProperty("avatar_source")
    private int mAvatarSource;
    /**
     * Converted both ways by BirthTimeSerialize and BirthTimeDeserialize rather than by Jackson's
     * default Date handling.
     */
    @JsonProperty("birthday")
    @JsonSerialize(using = BirthTimeSerialize.class)
    @JsonDeserialize(using = BirthTimeDeserialize.class)
    private Date mBirthday;
    /**
     * Starts as an empty map, so it is non-null unless setExtInfo is given null.
     */
    @JsonProperty("with_ext")
    private Map<String, Object> mExtInfo = new HashMap<>();

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setNickName(String nickName) {
        mNickName = nickName;
    }

    public void setRealName(String realName) {
        mRealName = realName;
    }

    public void setAvatarSource(int avatarSource) {
        mAvatarSource = avatarSource;
    }

    public void setAvatarData(String avatarData) {
        mAvatarData = avatarData;
    }

    public void setTelephone(String telephone) {
        mTelephone = telephone;
    }

    public void setPassport(String passport) {
        mPassport = passport;
    }

    public void setIdCard(String idCard) {
        mIdCard = idCard;
    }

    public void setBirthday(Date birthDay) {
        this.mBirthday = birthDay;
    }

    public void setGender(int gender) {
        this.mGender = gender;
    }

    /**
     * Keeps the caller's map itself, not a copy, so later changes to that map show up when the
     * object is written.
     */
    public void setExtInfo(Map<String, Object> extInfo) {
        this.mExtInfo = extInfo;
    }

    /**
     * Falls back to Object's default text when JSON writing throws IOException, after printing the
     * stack trace.
     */
    @Override
    public String toString() {
        try {
            return JsonUtil.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return super.toString();
    }
}
