package com.nd.uc.account.bean;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

/**
 * 机构信息<br>
 */
public interface Org extends Serializable {
    /**
     * 机构加入类型-后台添加。<br>
     */
    int PERSON_JOIN_TYPE_ADMIN_ADD = 0;
    /**
     * 机构加入类型-注册创建。<br>
     */
    int PERSON_JOIN_TYPE_CREATED_BY_REGISTER = 1;
    /**
     * 机构加入类型-无法加入。<br>
     */
    int PERSON_JOIN_TYPE_FORBIDDEN = 2;

    /**
     * 机构加入类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PersonJoinType {
    }

    /**
     * 一级区域编码
     */
    String getAreaCodeLevelOne();

    /**
     * 三级区域编码
     */
    String getAreaCodeLevelThree();

    /**
     * 二级区域编码
     */
    String getAreaCodeLevelTwo();

    /**
     * 获取扩展信息.
     */
    Map<String, Object> getExtInfo();

    /**
     * 国家编码
     */
    String getNationCode();

    /**
     * 机构节点类型
     */
    String getNodeType();

    /**
     * 机构码（自由值）.<br>
     * 长度为2~50个字符（可输入中文），机构码在合作伙伴内是唯一的。<br>
     * 来自合作伙伴：username<br>
     */
    String getOrgCode();

    /**
     * 机构ID，对应于平台的realmId
     */
    long getOrgId();

    /**
     * 机构名称
     */
    String getOrgName();

    /**
     * 机构名称拼音
     */
    String getOrgNamePinyin();

    /**
     * 机构名拼音首字母
     */
    String getOrgNamePy();

    /**
     * 获取机构关联关系
     */
    List<? extends OrgRelation> getOrgRelation();

    /**
     * 是否允许自助加入（1: 可加入且加入后自动建档，可在C端机构详情页面“申请加入”，注册机构账户后可直接加入；
     * 2: 不可加入；0: 可加入且加入后需人工审批，可在C端机构详情页面“申请加入”，注册机构账户后可“申请加入”){@link PersonJoinType}
     */
    int getPersonJoinType();

    /**
     * 规划好的标签ID，暂时不支持回参
     */
    String getTagIds();

    /**
     * 机构类型名称
     */
    String getTypeName();
}
