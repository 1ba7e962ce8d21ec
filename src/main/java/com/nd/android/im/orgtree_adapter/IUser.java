package com.nd.android.im.orgtree_adapter;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * uid is a long here, while the selection screens in IOrgTreeAdapter pass uids as strings.
 */
public interface IUser {
    /**
     * 获取用户身份证
     *
     * @return 身份证
     */
    String getIdCard();

    /**
     * 获取用户所在组织编码
     * @return
     */
    String getOrgCode();

    /**
     * 获取用户的护照
     *
     * @return 护照
     */
    String getPassport();

    /**
     * 获取用户uid
     *
     * @return uid
     */
    long getUid();


    /**
     * 获取用户性别
     *
     * @return 1:男 2:女
     */
    int getGender();

    /**
     * 获取用户全名
     *
     * @return
     */
    String getRealName();

    /**
     * Short and full real-name variants beside getRealName; the nick name has the same pair.
     */
    String getRealNameShort();

    String getRealNameFull();

    String getEmail();

    String getMobile();

    String getTelephone();

    /**
     * 获取用户的生日
     *
     * @return 生日
     */
    Date getBirthday();

    /**
     * 获取用户的呢称
     *
     * @return
     */
    String getNickName();

    String getNickNameShort();

    String getNickNameFull();

    String getCountryCode();

    /**
     * 获取用户的扩展信息
     *
     * @return
     */
    Map<String, Object> getExInfo();

    /**
     * 获取用户所在节点的属性信息
     *
     * @return
     */
    List<INodeItem> getNodeItems();
}
