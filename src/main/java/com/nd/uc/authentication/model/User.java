/*
 * User profile as sent in JSON, mapped by Jackson through the annotated fields and getters. Known
 * keys fill the typed fields. Any other key goes through setAdditionalProperty into the map, and
 * getAdditionalProperties writes those entries back as top-level keys on output, so unknown data
 * survives a read-then-write. NON_NULL drops null strings when writing, but the long and int
 * fields are always written.
 */
package com.nd.uc.authentication.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class User implements Serializable {

    private static final long serialVersionUID = -3991189812381604284L;

    /**
     * Public so other code can refer to the same JSON name under which the uid is stored.
     */
    public static final String AUTH_ID = "auth_id";
    
    @JsonProperty(AUTH_ID)
    private long    mUid;
    
    @JsonProperty("user_name")
    private String  mUserName;
    
    @JsonProperty("nick_name") 
    private String  mNickName;
    
    @JsonProperty("nick_name_full") 
    private String  mNickNameFull;
    
    @JsonProperty("nick_name_short") 
    private String  mNickNameShort;

    @JsonProperty("source_plat") 
    private String  mSourcePlat;
    
    @JsonProperty("email") 
    private String  mEmail;
    
    /**
     * A plain int, so an absent key reads as 0.
     */
    @JsonProperty("isbind_email") 
    private int mIsbindEmail;
    
    @JsonProperty("mobile")
    private String  mMobile;
    
    @JsonProperty("isbind_mobile") 
    private int mIsbindMobile;
    
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    
    /**
     * 获取用户ID
     * @return 用户ID
     */
    @JsonIgnore
    public long getUid() {
        return mUid;
    }

    /**
     * 设置用户ID
     * @param mUid
     *          用户ID
     */
    @JsonIgnore
    public void setUid(long mUid) {
        this.mUid = mUid;
    }

    /**
     * 获取用户名
     * @return 用户名
     */
    @JsonIgnore
    public String getUserName() {
        return mUserName;
    }

    /**
     * 获取用户昵称
     * @return 用户昵称
     */
    @JsonIgnore
    public String getNickName() {
        return mNickName;
    }

    /**
     * 获取用户全昵称
     * @return 用户全昵称
     */
    @JsonIgnore
    public String getNickNameFull() {
        return mNickNameFull;
    }

    /**
     * 获取用户短昵称
     * @return 用户短昵称
     */
    @JsonIgnore
    public String getNickNameShort() {
        return mNickNameShort;
    }

    /**
     * 获取渠道平台
     * @return 渠道平台
     */
    @JsonProperty("source_plat") 
    public String getSourcePlat() {
        return mSourcePlat;
    }

    /**
     * 获取用户邮箱地址
     * @return 用户邮箱地址
     */
    @JsonProperty("email")    
    public String getEmail() {
        return mEmail;
    }

    /**
     * 获取用户手机号码
     * @return 用户手机号码
     */
    @JsonProperty("mobile")    
    public String getMobile() {
        return mMobile;
    }

    /**
     * 返回手机号码绑定状态
     * @return
     *      绑定状态
     */
    @JsonProperty("isbind_mobile")    
    public int getIsbindMobile() {
        return mIsbindMobile;
    }

    /**
     * 返回邮箱地址绑定状态
     * @return
     *      绑定状态
     */
    @JsonProperty("isbind_email")
    public int getIsbindEmail() {
        return mIsbindEmail;
    }

    /**
     * 获取自定义节点属性
     * @return 自定义属性集合
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // The live map is returned, so changes made by the caller change what is serialized.
        return this.additionalProperties;
    }
    
    /**
     * 设置自定义节点属性
     * @param name
     *          名称
     * @param value
     *          值
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A key seen twice keeps its last value.
        this.additionalProperties.put(name, value);
    } 
}
