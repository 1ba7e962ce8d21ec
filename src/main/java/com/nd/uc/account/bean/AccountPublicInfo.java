package com.nd.uc.account.bean;

import java.util.List;

/**
 * 账号公共信息查询结果.
 * <p>
 * 根据登录名查询账号“个人”账号的部分信息，如：账号ID，头像，昵称，当前绑定的第三方账号类型等
 */
public interface AccountPublicInfo {
    /**
     * 用户Id
     */
    long getUserId();

    /**
     * 账号Id<br>
     * eg：
     * <li>个人账号(101)：是你的个人唯一标识。</li>
     * <li>机构账号：是“机构用户ID”。
     * 当查询机构账号的账号Id时，账号登录名LOGIN_NAME可以输入机构用户ID和身份证，其中身份证可共享</li>
     */
    long getAccountId();

    /**
     * 账号是否存在
     * @return boolean 是否存在
     */
    boolean isHasAccount();

    /**
     * 手机号验证状态，0表示未验证，1表示已验证
     */
    int getMobileStatus();

    /**
     * 邮箱验证状态，0表示未验证，1表示已验证
     */
    int getEmailStatus();

    /**
     * 已绑定的第三方信息.
     *
     * @return 参见账号类型{@link AccountType}
     * <code><pre>
     * List&lt;String&gt; list = getBindedThirdPlatforms();
     * for (int i = 0; i < list.size(); i++) {
     *     LogUtil.d(TAG, "item " + i + ": " + list.get(i));
     * }
     * </pre></code>
     */
    List<String> getBindedThirdPlatforms();

    /**
     * 当前登录凭据类型.
     *
     * @return 参见账号类型{@link AccountType#PERSON}
     */
    String getAccountType();

    /**
     * 头像数据.
     */
    String getAvatarData();

    /**
     * 昵称.
     */
    String getNickName();

    /**
     * 登录凭据，值为email、mobile、account_name<br>
     */
    String getLoginCredential();
}
