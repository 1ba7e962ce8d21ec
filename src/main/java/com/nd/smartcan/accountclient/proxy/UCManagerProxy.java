package com.nd.smartcan.accountclient.proxy;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.LoginResult;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.Map;

/**
 * The remote operations an account implementation hands to a replaceable proxy (set through
 * UCManager.setUCManagerProxy): password encryption and the user-center REST calls.
 */
public interface UCManagerProxy {

    /**
     * 加密密码（如加盐 MD5 后再加密）
     */
    String encrypt(String password);

    User registerUser(Map<String, Object> userInfo) throws AccountException;

    /**
     * 手机注册，返回登录结果的 JSON
     */
    String registerUserByMobile(Map<String, Object> userInfo) throws AccountException;

    boolean resetPassword(String accountName, String newPasswordMd5, String mobileCode, String orgName)
            throws AccountException;

    boolean sendSMSCodeToUser(String userName, String captchaCode, SMSOpType type, String md5Password,
                              String extraCode, String orgName, String sessionId) throws AccountException;

    LoginResult setCurrentUser(long userId) throws ResourceException;

    LoginResult smsLogin(String mobile, String smsCode, String orgName) throws ResourceException;

    void updateMobile(long userId, String mobile, String mobileCode, String password, String index)
            throws AccountException;

    /**
     * 更新用户信息
     *
     * @param user 用户信息 JSON
     */
    User updateUserInfo(long userId, String user) throws ResourceException;
}
