package com.nd.uc.account.interfaces;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.bean.CheckAllPswEmptyResult;
import com.nd.uc.account.bean.CheckUnifyPswResult;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.Guardian;
import com.nd.uc.account.bean.Invitation;
import com.nd.uc.account.bean.MacToken;
import com.nd.uc.account.bean.NodePath;
import com.nd.uc.account.bean.PersonAccount;
import com.nd.uc.account.bean.RealNameAuthenResult;
import com.nd.uc.account.bean.ThirdAccount;
import com.nd.uc.account.bean.User;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

/**
 * 当前用户中心管理器，当前用户相关接口
 */
public interface ICurrentUser {
    /** 当前用户只有通行证 */
    String ACCOUNT_TYPE_PERSON = "person";
    /** 当前用户只有单位账号 */
    String ACCOUNT_TYPE_ORG = "org";
    /** 当前用户同时拥有单位账号和个人通行证 */
    String ACCOUNT_TYPE_BOTH = "org_and_person";
    /** 单位账号的第三方登录 */
    String ACCOUNT_TYPE_CURRENT_USER = "current_user";
    /** 第三方登录账号 */
    String ACCOUNT_THIRD_LOGIN = "third_login";

    /** 无认证状态 */
    String ACCOUNT_TYPE_NONE = "none";

    /** 访客身份 */
    String ACCOUNT_TYPE_GUEST = "guest";

    /**
     * SOURCE retention drops this annotation when compiling, so nothing at runtime checks that a
     * string is one of the ACCOUNT_* values above. ACCOUNT_TYPE_ORG means only an org account and
     * ACCOUNT_TYPE_BOTH means org plus person, so a test for "has an org account" has to accept
     * both values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface AccountType {
    }

    /**
     * 获取离上次登陆离现在的时长
     *
     * @return 离上次登录的时间
     */
    long getClientLoginTime();

    /**
     * 获取当前服务器时间
     *
     * @return 服务器时间
     */
    long getServiceTime();

    /**
     * 获取当前用户信息
     * <p>扩展参数：height, width(伸缩后的宽与高(｜分割))<br>
     * show_original(是否返回原图扩展：0或1)
     * </p>
     *
     * @return 当前用户的信息
     * @throws NdUcSdkException 异常拦截
     * @see #getAvatarUrl(int)
     */
    CurrentUserInfo getCurrentUserInfo(Map<String, Object> ext) throws NdUcSdkException;

    /**
     * Overload without the ext map. None of the height, width or show_original options of
     * getCurrentUserInfo(Map) can be set through it.
     */
    CurrentUserInfo getCurrentUserInfo() throws NdUcSdkException;

    /**
     * Takes the same ext keys as getCurrentUserInfo(Map). IOrgManager documents its Degrade
     * variants as returning already cached data together with the error code when the server
     * answers with an error.
     */
    CurrentUserInfo getCurrentUserInfoDegrade(final Map<String, Object> ext) throws NdUcSdkException;


    /**
     * 查询固话、手机号的归属地城市，可判断输入的手机号码是否合法<br/>
     * 输入城市的区号及电话号码，返回所在地城市，这里城市格式为“xx省-xx市”<br/>
     *
     * @param phone 手机号
     * @throws NdUcSdkException 异常拦截
     */
    @Deprecated
    void checkMobile(String phone) throws NdUcSdkException;

    /**
     * 校验手机\邮箱是否合法
     *
     * @param mobile 手机号
     * @param type   校验类型
     * @param params 校验类型为手机系列： 手机号扩展参数，包括：(见{@link IUCNepUrl#KEY_PARAM_CODE},
     *               {@link IUCNepUrl#KEY_PARAM_COUNTRY_CODE})<br/>
     * @throws NdUcSdkException 异常拦截
     */
    void validMobile(String mobile, int type, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 发送手机验证码
     *
     * @param mobile 手机号
     * @throws NdUcSdkException 异常拦截
     */
    @Deprecated
    void sendSmsCodeToMobile(String mobile) throws NdUcSdkException;

    /**
     * 发送手机验证码
     *
     * @param mobile 手机号
     * @param type   类型:
     *               1.注册
     *               2.找回密码
     *               3.修改手机
     *               4.验证老手机号
     *               5.绑定手机
     * @param params 发送手机验证码扩展参数扩展参数，包括：见{@link IUCNepUrl#KEY_PARAM_CODE},
     *               {@link IUCNepUrl#KEY_PARAM_TEMPLATE_TYPE},
     *               {@link IUCNepUrl#KEY_PARAM_COUNTRY_CODE} 等参数<br/>
     *               type为2或4时 img_code参数必填
     * @throws NdUcSdkException 异常拦截
     */
    void sendSmsCodeToMobile(String mobile, int type,
                             Map<String, Object> params) throws NdUcSdkException;

    /**
     * 更新头像信息
     *
     * @param imgKey uc_key<br/>
     *               如果imgKey==null, 则默认头像<br/>
     *               imgKey解释: {@link IUCGridUrl#UPLOAD_ICON} 中iconName 返回值<br/>
     * @param width  图片宽
     * @param height 图片高
     * @throws NdUcSdkException 异常拦截
     */
    void updateAvatarInfo(String imgKey, int width, String height) throws NdUcSdkException;

    /**
     * 是否是初始密码
     *
     * @return 是否是初始密码
     * @throws NdUcSdkException 异常拦截
     */
    boolean isInitialPassword() throws NdUcSdkException;

    /**
     * 重置自己的初始密码
     *
     * @param newPassword 新密码
     * @throws NdUcSdkException 异常拦截
     */
    void resetInitialPassword(String newPassword) throws NdUcSdkException;

    /**
     * 订正初始密码
     *
     * @throws NdUcSdkException 异常拦截
     */
    void resetInitialPasswordSecure(String secureSerial) throws NdUcSdkException;

    /**
     * 更新当前登录用户的个人基本字段
     *
     * @throws NdUcSdkException 异常拦截
     * @see #getAvatarUrl(int)
     */
    void updateUserInfo(final Map<String, Object> param) throws NdUcSdkException;

    /**
     * 修改我的网盘用户名
     *
     * @param newName 新的用户名
     * @throws NdUcSdkException 异常拦截
     */
    void updateUserName(String newName) throws NdUcSdkException;

    /**
     * 修改昵称
     *
     * @param nickName 新的昵称
     * @throws NdUcSdkException 异常拦截
     */
    void updateNickName(String nickName) throws NdUcSdkException;

    /**
     * 绑定手机
     *
     * @param mobile           手机号码
     * @param smsIdentifyCode， 验证码
     * @param img_code         服务器图形验证码
     * @throws NdUcSdkException 异常拦截
     */
    void updateMobile(String mobile, String smsIdentifyCode, String img_code, String serial)
            throws NdUcSdkException;

    /**
     * 修改邮箱
     *
     * @throws NdUcSdkException 异常拦截
     */
    void updateEmail(int type, String email, String code, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 当前用户修改密码
     *
     * @param oldPsw 旧密码
     * @param newPsw 新密码
     * @throws NdUcSdkException 异常拦截
     */
    void updatePassword(String oldPsw, String newPsw) throws NdUcSdkException;

    /**
     * 当前用户修改安全密码
     *
     * @param oldPwdToken 旧密码token
     * @param newPwdToken 新密码token
     * @param params      校验扩展参数，包括：（手机号token(见{@link ISessionManager#sendSmsCode(int, String, String, Map)}返回)
     *                    ({@link IUCNepUrl#KEY_PARAM_SMS_CODE}),邮箱token（见{@link ISessionManager#sendEmailCode(int, String, String)}）
     *                    {@link IUCNepUrl#KEY_PARAM_EMAIL_ADDRESS},如果此项不为空，则token为邮箱token）
     * @throws NdUcSdkException 异常拦截
     */
    void updatePasswordSecure(String oldPwdToken, String newPwdToken, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 获取当前账号类型
     */
    String getAccountType();

    /**
     * 获取服务端主账号绑定的第三方账号列表
     * @return
     * @throws NdUcSdkException
     */
    List<ThirdAccount> getBoundThirdAccounts() throws NdUcSdkException;

    /**
     * 解绑其他账号
     *
     * @param accountType 邮箱(email)/微信(wechat)/QQ(qq)/
     */
    void unbindThirdAccount(String accountType, String thirdToken, String serial) throws NdUcSdkException;
    /**
     * Takes no token and no serial, unlike unbindThirdAccount, even though email is also listed
     * among that method's accountType values.
     */
    void unbindEmail() throws NdUcSdkException;
    /**
     * 绑定第三方账号
     *
     * @param accountType 第三方登录种类: qq/weixin/sinaweibo\邮箱(email)/微信(wechat)/QQ(qq)
     *                    如果是邮箱， 绑定手机(bindEmail)。
     * @param thirdToken  传递过来的token
     */
    void bindThirdAccount(String accountType, String thirdToken, String serial) throws NdUcSdkException;

    /**
     * Adds extInfo to the three-argument overload. accountType and thirdToken follow the rules
     * documented there.
     */
    void bindThirdAccount(String accountType, String thirdToken, String serial, String extInfo) throws NdUcSdkException;

    /**
     * 获取当前用户与登录用户包含的所有node(指定dep_id?)，不包含未激活的组织
     * <p>另一种功能实现见{@link ICurrentUser#getCurrentUserInfo(Map)}</p>
     *
     * @return 当前用户与登录用户包含的所有node(指定dep_id?)，有重复
     * @throws NdUcSdkException 异常拦截
     */
    @Deprecated
    List<NodePath> getNodePaths() throws NdUcSdkException;

    /**
     * 第三方登录本地客户端密钥生成
     *
     * @return 密钥
     */
    String generateUCKey();

    /**
     * ucgrid获取Token(浏览器标识)
     *
     * @return 浏览器token
     */
    @Deprecated
    String getLoginToken() throws NdUcSdkException;

    /**
     * 验证当前账号安全密码
     *
     * @param params   校验扩展参数，包括：{@link CheckUnifyPswResult.ChargeType}
     *                 (见{@link IUCNepUrl#KEY_PARAM_CHARGE_TYPE}),手机号/邮箱(见{@link IUCNepUrl#KEY_PARAM_MOBILE_UC},{@link IUCNepUrl#KEY_PARAM_EMAIL})
     *                 实名认证扩展参数,{@link IUCNepUrl#KEY_PARAM_CITIZEN_ID}按需传递
     * @return 返回验证通过的安全密码Token
     * @throws NdUcSdkException 异常拦截
     */
    CheckUnifyPswResult checkUnifyPsw(Map<String, Object> params) throws NdUcSdkException;

    /**
     * 验证密码（专用于给其他模块，例如ucForgetpsw）
     *
     * @param userId   用户id
     * @param nepToken 密码
     * @param field    某个字段（比如 手机号），如果不需要，传nil
     * @param params   更多的扩展参数，包括：{@link IUCNepUrl#KEY_PARAM_CODE}
     * @throws NdUcSdkException 异常拦截
     */
    void verifyPsw(long userId, String nepToken, String field, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 检测是否设置了安全密码
     *
     * @return 安全密码设置情况
     * @throws NdUcSdkException 异常拦截
     */
    CheckAllPswEmptyResult checkAllPswEmpty(Map<String, Object> params) throws NdUcSdkException;

    /**
     * 实名认证校验
     *
     * @throws NdUcSdkException 异常拦截
     */
    RealNameAuthenResult getRealNameAuthenResult(Map<String, Object> params) throws NdUcSdkException;

    /**
     * 获取个人账号是否绑定安全手机
     *
     * @return 安全手机账号
     * @throws NdUcSdkException 异常拦截
     */
    Guardian getAccountGuardian() throws NdUcSdkException;

    /**
     * 获取当前用户的监护人信息
     *
     * @return 监护人信息
     * @throws NdUcSdkException 异常拦截
     */
    Guardian getGuardian() throws NdUcSdkException;

    /**
     * 辅助其他模块从Security中获取被监护人
     *
     * @param page     页数
     * @param pageSize 每页个数
     * @return 被监护人的监护状态，如果page==-1，pageSize==-1返回所有监护人
     * @throws NdUcSdkException 异常拦截
     */
    List<Guardian> getAssociateUsersGuardian(final int page, final int pageSize) throws NdUcSdkException;

    /**
     * 获取默认初始登录人账号
     *
     * @param params 扩展参数，包括：{@link IUCNepUrl#KEY_PARAM_USER_TYPE}
     * @return 初始登录人账号id
     * @throws NdUcSdkException 异常拦截
     * @see UCLoginApi#setSwitchUser(long, Map)
     */
    long getDefaultSwitchUser(Map<String, Object> params) throws NdUcSdkException;

    /**
     * 设置默认初始登录人账号
     *
     * @param userId 初始登录人账号id
     * @param params 扩展参数，包括：{@link IUCNepUrl#KEY_PARAM_USER_TYPE}
     * @throws NdUcSdkException 异常拦截
     * @see UCLoginApi#setSwitchUser(long, Map)
     */
    void setDefaultSwitchUser(final long userId, final Map<String, Object> params) throws NdUcSdkException;

    /**
     * 复制被监护人监护属性
     *
     * @param userId 被监护人id
     * @throws NdUcSdkException 异常拦截
     */
    void copyGuardian(final long userId) throws NdUcSdkException;

    /**
     * 获取监护人的被监护人列表
     *
     * @param page     页数
     * @param pageSize 每页个数
     * @param params   分页扩展参数，包括：{@link IUCNepUrl#KEY_PARAM_CHILD_USER_TYPE}
     * @return 返回被监护人列表
     * @throws NdUcSdkException 异常拦截
     */
    List<User> getAssociateUsers(final int page, final int pageSize, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 绑定安全手机或者安全邮箱
     *
     * @param guardianType 安全手机或者安全邮箱,参见{@link Guardian#GUARDIAN_TYPE_MOBILE}
     * @param relationship 监护关系
     * @param name         姓名(尚未使用)
     * @param number       手机号或邮箱(尚未使用)
     * @param params       扩展参数，包括：{@link IUCNepUrl#KEY_PARAM_TOKEN},{@link IUCNepUrl#KEY_PARAM_EMAIL_TOKEN}
     *                     {@link IUCNepUrl#KEY_PARAM_SMS_CODE},{@link IUCNepUrl#KEY_PARAM_EMAIL_CODE}
     * @throws NdUcSdkException 异常拦截
     */
    void bindGuardian(int guardianType, int relationship, String name, String number,
                      String code, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 修改安全手机或者安全邮箱
     *
     * @param guardianType 安全手机或者安全邮箱,参见{@link Guardian#GUARDIAN_TYPE_MOBILE}
     * @param relationship 监护关系
     * @param name         姓名(尚未使用)
     * @param number       手机号或邮箱(尚未使用)
     * @param params       扩展参数，包括：{@link IUCNepUrl#KEY_PARAM_TOKEN},{@link IUCNepUrl#KEY_PARAM_EMAIL_TOKEN}
     *                     {@link IUCNepUrl#KEY_PARAM_SMS_CODE},{@link IUCNepUrl#KEY_PARAM_EMAIL_CODE}
     * @throws NdUcSdkException 异常拦截
     */
    void updateGuardian(int guardianType, int relationship, String name, String number,
                        String code, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 解绑安全手机或者安全邮箱
     *
     * @param guardianType 安全手机或者安全邮箱,参见{@link Guardian#GUARDIAN_TYPE_MOBILE}
     * @throws NdUcSdkException 异常拦截
     */
    void unbindGuardian(int guardianType) throws NdUcSdkException;

    /**
     * 检查是否有权限调用安全手机或者安全邮箱
     *
     * @throws NdUcSdkException 异常拦截
     */
    void checkGuardian() throws NdUcSdkException;

    String getAvatarUrl(int size);

    /**
     * The gender is passed as a String, not a number. Extra keys go through params like the other
     * update calls.
     */
    void authRealNameByMobile(String mobile, String token, String gender, Map<String, Object> params) throws NdUcSdkException;

    /**
     * Takes no arguments, so the caller cannot choose here which person account gets bound.
     */
    void bindPersonAccount() throws NdUcSdkException;

    /**
     * Unbinding takes a params map, while binding takes none. Any extra keys the server needs for
     * unbinding must travel in params.
     */
    void unbindPersonAccount(Map<String, Object> params) throws NdUcSdkException;

    /**
     * Returns the person account that goes with the current org user. Compare ACCOUNT_TYPE_BOTH
     * from getAccountType.
     */
    PersonAccount getPersonAccountWithOrgUser() throws NdUcSdkException;

    /**
     * Paged by the startIndex offset, not by the page/pageSize pair that the other list methods
     * here take.
     */
    List<Invitation> getInvitationsList(int startIndex, Map<String, Object> param) throws NdUcSdkException;

    /**
     * One call covers both accepting and rejecting an invitation. uInvitationStatus picks which.
     * inviteId and orgCode together name the invitation.
     */
    void acceptOrRejectInvitation(int uInvitationStatus, String inviteId, String orgCode,
                                  Map<String, Object> params) throws NdUcSdkException;

    /**
     * Declares no checked exception, unlike getCurrentUserInfo, so the id can be read without
     * handling NdUcSdkException.
     */
    long getCurrentUserId();

    /**
     * Lookup by explicit ids. The ids are strings, the same form that cancelApplication takes.
     */
    List<ApplicationItem> getApplicationItems(List<String> applicationIds) throws NdUcSdkException;

    /**
     * Lookup by status with paging. Use this overload when the ids are not known yet.
     */
    List<ApplicationItem> getApplicationItems(int status, int page, int pageSize, Map<String, Object> param) throws NdUcSdkException;

    /**
     * Cancels one application, using an id of the same string form that getApplicationItems(List)
     * takes.
     */
    void cancelApplication(String applicationid) throws NdUcSdkException;

    /**
     * Takes no ids, so it cannot mark only one refused application as read.
     */
    void haveReadRefusedApplications() throws NdUcSdkException;


    /**
     * 登录下直接获取mac token
     */
    MacToken getMacToken();

}
