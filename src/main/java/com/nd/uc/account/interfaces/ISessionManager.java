package com.nd.uc.account.interfaces;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.ISession;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * <p>1. 提供短信服务以及注册流程中的部分接口</p>
 * <p>2. Token的创建者</p>
 */
public interface ISessionManager {
    /**
     * 注册验证码
     */
    int MOBILE_REGISTER = 0;
    /**
     * 找回密码
     */
    int MOBILE_RESET_PASSWORD = 1;
    /**
     * 用户更新手机号--验证新号码的API，或者做普通找回操作
     */
    int MOBILE_UPDATE = 2;
    /**
     * 机构用户登录
     */
    int MOBILE_LOGIN = 3;
    /**
     * 验证旧手机号
     */
    int MOBILE_VALID_OLD = 5;
    /**
     * 机构用户找回密码--具备原来的手机号
     */
    int MOBILE_RESET_PASSWORD_ORG = 6;

    /**
     * Covers the MOBILE_* opType of sendSmsCode and checkSmsCode. Values 0, 1, 2, 3, 5 and 6 are
     * declared above it, and 8, 9 and 10 are declared below it. 4 is not among the mobile codes.
     * These numbers differ from the type values of ICurrentUser.sendSmsCodeToMobile: register is 0
     * here but 1 there, and password recovery is 1 here but 2 there.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface OpTypeMobile {}

    /**
     * 注册
     */
    int EMAIL_REGISTER = 0;
    /**
     * 修改用户密码
     */
    int EMAIL_RESET_PASSWORD = 1;
    /**
     * 绑定邮箱
     */
    int EMAIL_BINGING = 2;
    /**
     * 对应找回用户密码时的登录
     */
    int EMAIL_LOGOUT = 4;
    /**
     * 修改多机构用户邮箱验证token
     */
    int EMAIL_RESET_PASSWORD_ORG = 3;
    /**
     * 用户登录安全防护邮箱验证
     */
    int EMAIL_LOGIN = 5;
    /**
     * 安全手机找回初始密码的邮件发送
     */
    int EMAIL_GUARDIAN = 6;

    /**
     * Uses 9, the same value as MOBILE_GUARDIAN_RESET_PSW. Email codes run 0 to 6 and then jump to
     * 9. They are also declared out of numeric order, with 4 before 3.
     */
    int EMAIL_GUARDIAN_RESET_PSW = 9;

    /**
     * SOURCE retention only, so nothing at runtime checks the opType given to sendEmailCode and
     * checkEmailCode. Email and mobile codes reuse the same numbers (register is 0 in both), so a
     * value only has a meaning together with the method it is passed to.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface OpTypeEmail {}

    /** 临时安全密码 通过手机短信发送邮件 */
    int MOBILE_GUARDIAN = 8;

    /** 临时安全密码 通过手机短信发送邮件 */
    int MOBILE_GUARDIAN_RESET_PSW = 9;

    /** 实名认证 */
    int MOBILE_REAL_NAME_AUTHEN = 10;

    /** 安全密码\托管密码 */
    int SECURITY_PSW = 31;

    /**
     * 开始事务
     *
     * @param params 扩展参数
     */
    void beginTransaction(Map<String, Object> params);

    /**
     * 结束事务
     *
     * @param params 扩展参数
     */
    void endTransaction(Map<String, Object> params);

    //----------------------------------------------------------------------------------------------
    // 手机联系方式
    //----------------------------------------------------------------------------------------------

    /**
     * 发送手机验证码
     *
     * @param opType : 0 注册, 1 找回密码, 2 修改手机号
     * @param mobile 手机号
     * @param code   扩展参数
     * @param params 图片随机数 约定 v0
     * @throws NdUcSdkException 异常拦截
     */
    void sendSmsCode(@OpTypeMobile int opType, String mobile, String code,
                     Map<String, Object> params) throws NdUcSdkException;

    /** 获取图片验证码的URL */
    String getIdentifyCodeUri() throws NdUcSdkException;

    /**
     * 效验验证码
     *
     * @param code 执行验证码逻辑，并获得token，该token在ucmr中会使用到
     */
    void validIdentifyCode(String code) throws NdUcSdkException;

    /**
     * 验证短信带是否正确
     *
     * @param mobile 手机号
     * @param smsCode 短信编码
     * @param opType 操作类型
     * @param param 扩展参数
     * @throws NdUcSdkException 异常信息
     */
    void checkSmsCode(String mobile, String smsCode, @OpTypeMobile int opType, Map<String, Object> param) throws NdUcSdkException;

    //----------------------------------------------------------------------------------------------
    // 邮箱验证
    //----------------------------------------------------------------------------------------------

    /**
     * <p>根据邮箱地址给用户邮箱发送验证</p>
     *
     * @param opType 操作指令
     * @param email   邮箱
     * @param user_id uc 用户id
     * @throws NdUcSdkException 异常拦截
     */
    void sendEmailCode(@OpTypeEmail int opType, String email, String user_id) throws NdUcSdkException;

    /**
     * 验证第三方邮箱内的验证码
     * <p>根据参数指令检查是否为安全手机</p>
     *
     * @param email   邮箱
     * @param code   验证码
     * @param opType 操作指令
     * @param params 扩展参数
     * @throws NdUcSdkException 异常拦截
     */
    void checkEmailCode(String email, String code, @OpTypeEmail int opType, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 获取session对象
     *
     * @return session对象
     */
    ISession getSession() throws NdUcSdkException;

    /**
     * 刷新session
     * <p>同{@link ISessionManager#getSession()}</p>
     *
     * @return session对象
     * @throws NdUcSdkException 异常拦截
     */
    ISession refreshSession() throws NdUcSdkException;
}
