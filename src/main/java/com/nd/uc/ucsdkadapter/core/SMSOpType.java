package com.nd.uc.ucsdkadapter.core;

/**
 * 短信验证码类型（id 为适配层的类型值，由 ConvertUtil 转为帐号 SDK 的类型）
 */
public enum SMSOpType {
    /** 重置登录密码 */
    RESETPWD(1),
    /** 更换手机 */
    UPDATEMOBILE(2),
    /** 短信登录 */
    SMSLOGIN(3),
    /** 重置二级密码 */
    RESETPWDBYSECURITY(4),
    /** 校验新手机 */
    VERIFYNEWMOBILE(5),
    /** 注册 */
    REGISTER(6);

    public final int id;

    SMSOpType(int id) {
        this.id = id;
    }
}
