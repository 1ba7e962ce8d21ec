package com.nd.uc.authentication.model;

/**
 * 短信验证码类型
 */

public class SMSOpType {
    /** 注册 */
    public static final int REGISTER = 0;
    /** 重置登陆密码 */
    public static final int RESETPWD = 1;
    /** 更换手机 */
    public static final int UPDATEMOBILE = 2;
    /** 登陆 */
    public static final int SMSLOGIN = 3;
    /** 重置二级密码 */
    public static final int RESETPWDBYSECURITY = 4;
    /** 校验新手机 */
    public static final int VERIFYNEWMOBILE = 5;
    /** 重置二级密码 */
    public static final int RESETSECURITY = 6;
}
