package com.nd.uc.account.bean;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 账号基类
 */
public interface User extends Serializable {
    /**
     * 创建类型：管理员单独创建
     */
    int CREATE_TYPE_ADMIN_ADD = 1;
    /**
     * 创建类型：个人账户
     */
    int CREATE_TYPE_PERSON_ACCOUNT = 2;
    /**
     * 创建类型：审核通过
     */
    int CREATE_TYPE_ADMIN_PASS = 3;
    /**
     * 创建类型：邀请加入
     */
    int CREATE_TYPE_INVITATION = 4;

    /**
     * 创建类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface CreateType {
    }

    /**
     * 账号唯一性Id.值由 accountId+orgId组成
     */
    long getUid();

    /**
     * 账号ID
     */
    long getAccountId();

    /**
     * 所属机构ID
     */
    long getOrgId();

    /**
     * 机构编码
     */
    String getOrgCode();

    /**
     * 机构名称
     */
    String getOrgName();

    /**
     * 机构工号
     */
    String getOrgUserCode();

    /**
     * 邮箱
     */
    String getEmail();

    /**
     * 固话号码
     */
    String getTelephone();

    /**
     * 证件号码
     */
    String getIdCard();

    /**
     * 护照号码
     */
    String getPassport();

    /**
     * 手机号
     */
    String getMobile();

    /**
     * 昵称
     */
    String getNickName();

    /**
     * 昵称拼音
     */
    String getNickNamePinyin();

    /**
     * 昵称拼音简拼
     */
    String getNicknamePy();

    /**
     * 用户姓名
     */
    String getRealName();

    /**
     * 姓名拼音
     */
    String getRealNamePinyin();

    /**
     * 姓名拼音简拼
     */
    String getRealNamePy();

    /**
     * 显示名称。<br>
     * 管理台为了展示方便，新增字段displayName，真正的值还是按照的昵称》姓名》登录号(邮箱、手机)》账号ID，这样的优先级展示。
     */
    String getDisplayName();

    /**
     * 头像数据.<br>
     * 头像来源平台头像的key（非完整URL，需要自行拼成URL）。具体URL规则可参考localHeadUrl。<br>
     * 来自合作伙伴：avatars<br>
     */
    String getAvatarData();

    /**
     * 头像来源
     */
    int getAvatarSource();

    /**
     * 生日，时间戳(毫秒)
     */
    Date getBirthday();

    /**
     * 性别
     */
    int getGender();

    /**
     * 是否实名认证(0:未认证 1:已认证){@link com.nd.uc.account.DspAccountService.Profile#IS_AUTHEN_IDCARD}
     */
    int getIsRealNameAuthen();

    /**
     * 组织节点ID
     */
    long getNodeId();

    /**
     * 组织节点名
     */
    String getNodeName();

    /**
     * 组织节点路径
     */
    String getNodePath();

    /**
     * 已注销状态，0：未注销，1：锁定， 2：冻结
     */
    int isCanceled();

    /**
     * 激活状态 0未激活，1激活;-1启用和禁用（临时激活）
     *
     */
    int getMobileStatus();

    /**
     * 获取电子邮件状态 0未激活，1激活
     *
     */
    int getEmailStatus();

    /**
     * 用于标记用户为开通状态为禁用
     *
     * 0表示可用，1表示不可用，默认为可用
     *
     * 服务端配置审核时禁用和取消审核通过禁用
     */
    int getIsEnable();

    /**
     * 组织扩展数据
     */
    Map<String, Object> getExtInfo();

    /**
     * 域扩展数据
     */
    Map<String, Object> getRealmExtInfo();

    /**
     * 个人签名
     */
    String getSignature();

    /**
     * 创建类型 0:默认，没有维护参考创建条件，1:管理员单独创建，2:用户创建，3:管理员审核通过创建，4:邀请加入
     * 详见：{@link CreateType}
     */
    int getCreateType();

    /**
     * 返回用户所在机构层级信息
     */
    List<? extends NodeItem> getNodeItems();

    /**
     * 获取标准格式的扩展信息
     * 示例:
     * <code><pre>{
     *      "defined@autograph": "string"             //个性签名
     *      "defined@privacy_settings": "string"      //隐私设置
     *      "defined@unique_sign": "string"           //特有签名信息
     *      "defined@authentication": "string"        //认证信息
     * }</pre></code>
     */
    Map<String, Object> getExtByStandard();

    /**
     * 获取电话区号.<br>
     */
    String getCountryCode();

    /**
     * 获取账号信息对应的机构信息.<br>
     * 仅个人关联机构账号，以及登录态拉取用户信息时支持<br>
     * 接口“关联账号查询”、“获取账号公共信息” 获取账号公共信息，如需返回该字段，
     * 则在请求query参数需携带参数：include_org，值为1；在返回结果中，将返回该字段相关信息；
     * 接口“登录态获取用户信息（引导用户）”、“登录态获取用户信息”，如需返回该字段，
     * 则在URL路径参数中，profile字段携带private，且字段值；在返回结果中，将返回该字段相关信息；
     */
    Org getOrgInfo();
}
