/*
 * Jackson-mapped record of one user's profile, each field bound to a snake_case JSON key; the
 * class declares no accessors, so values move in and out through Jackson's field binding.
 */
package com.nd.hy.android.eoms.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Status and third-party flags are Integer rather than int, so a missing or null JSON value stays
 * null instead of becoming 0; dates are kept as strings, not parsed.
 */
public class SyncUserInfo {
    /**
     * 国际冠码
     */
    @JsonProperty("country_code")
    private String countryCode;

    /**
     * 用户创建时间戳
     */
    @JsonProperty("create_date")
    private String createDate;
    /**
     * 生日
     */
    @JsonProperty("birthday")
    private String birthday;
    /**
     * 邮箱
     */
    @JsonProperty("email")
    private String email;
    /**
     * 用户状态
     */
    @JsonProperty("enable_status")
    private Integer enableStatus;
    /**
     * 性别
     */
    @JsonProperty("gender")
    private String gender;

    @JsonProperty("id")
    private String id;
    /**
     * 身份证
     */
    @JsonProperty("id_card")
    private String idCard;
    /**
     * 是否第三方数据
     */
    @JsonProperty("is_third")
    private Integer isThird;

    /**
     * 手机号
     */
    @JsonProperty("mobile")
    private String mobile;
    /**
     * 昵称
     */
    @JsonProperty("nick_name")
    private String nickName;

    /**
     * 组织用户code
     */
    @JsonProperty("org_user_code")
    private String orgUserCode;

    /**
     * 护照
     */
    @JsonProperty("passport")
    private String passport;

    /**
     * Real name, kept apart from nick_name and user_name as its own value.
     */
    @JsonProperty("real_name")
    private String realName;


    /**
     * 电话号码
     */
    @JsonProperty("telephone")
    private String telephone;
    /**
     * 所属机构id
     */
    @JsonProperty("tenant_id")
    private String tenantId;

    /**
     * 用户更新时间戳
     */
    @JsonProperty("update_date")
    private String updateDate;
    /**
     * 登录帐号
     */
    @JsonProperty("user_name")
    private String userName;
}
