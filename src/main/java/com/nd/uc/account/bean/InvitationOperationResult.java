package com.nd.uc.account.bean;

/**
 * 处理邀请信息的返回结果
 */
public interface InvitationOperationResult {

    /**
     * 邀请ID
     */
    String getId();

    /**
     * 机构用户ID（机构邀请类型）
     */
    long getUserId();

    /**
     * 机构ID（机构邀请类型）
     */
    long getOrgId();

    /**
     * 手机号（机构邀请类型）
     */
    String getMobile();

    /**
     * 国家码（机构邀请类型）
     */
    String getCountryCode();

    /**
     * 创建时间
     */
    String getCreateTime();

    /**
     * 更新时间
     */
    String getUpdateTime();

    /**
     * 操作时间
     */
    String getOptTime();

    /**
     * 操作类型（0：默认状态没处理；1：已加群。2：忽略）
     */
    int getOptStatus();

    /**
     * 区域
     */
    String getRegion();

    /**
     * 机构名称
     */
    String getOrgName();
}
