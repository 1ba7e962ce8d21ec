package com.nd.uc.account.bean;

import java.io.Serializable;

/**
 * 邀请信息实体
 */
public interface Invitation extends Serializable {

    /**
     * 邀请ID
     */
    String getId();

    /**
     * 创建邀请机构
     */
    long getOrgId();

    /**
     * 创建邀请机构名称
     */
    String getOrgName();

    /**
     * 邀请信息标题，包括创建邀请和群组
     */
    String getTitle();

    /**
     * 邀请信息内容
     */
    String getContent();

    /**
     * 操作时间
     */
    String getOpTime();

    /**
     * 操作类型（0：默认状态没处理；1：已加群。2：忽略）
     */
    int getOptStatus();

    /**
     * 创建邀请用户id
     */
    String getUserId();

    /**
     * 是否展示机构名称，0：不展示；1：展示。默认展示
     */
    int getShowOrgName();
}
