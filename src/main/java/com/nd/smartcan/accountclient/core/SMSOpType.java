package com.nd.smartcan.accountclient.core;

/**
 * 短信验证码类型，id 为服务端的操作类型值
 */
public enum SMSOpType {
    /** 注册 */
    REGISTER(0),
    /** 重置登录密码 */
    RESETPWD(1),
    /** 更换手机 */
    UPDATEMOBILE(2),
    /** 短信登录 */
    SMSLOGIN(3),
    /** 重置二级密码 */
    RESETPWDBYSECURITY(4),
    /** 校验新手机 */
    VERIFYNEWMOBILE(5);

    public final int id;

    SMSOpType(int id) {
        this.id = id;
    }
}
