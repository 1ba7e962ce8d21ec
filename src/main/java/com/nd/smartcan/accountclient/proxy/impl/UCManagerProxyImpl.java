package com.nd.smartcan.accountclient.proxy.impl;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.UCUtil;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.LoginResult;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.proxy.UCManagerProxy;
import com.nd.smartcan.accountclient.utils.UcExceptionReporterHelper;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.IOException;
import java.util.Map;

/**
 * 默认的用户中心远程操作：请求发往 ${UCBaseUrl}，密码加盐 MD5 后发送。
 * 虚拟组织等场景继承本类，改写各自的请求地址。
 */
public class UCManagerProxyImpl implements UCManagerProxy {

    private static final String TAG = "UCManagerProxyImpl";

    @Override
    public String encrypt(String password) {
        return UCUtil.encryptMD5WithSalt(password);
    }

    @Override
    public User registerUser(Map<String, Object> userInfo) throws AccountException {
        ClientResource resource = new ClientResource("${UCBaseUrl}users");
        try {
            resource.addField(mapToJson(userInfo));
            UCUtil.addUcColl(resource);
            return resource.post(User.class);
        } catch (ResourceException ex) {
            UcExceptionReporterHelper.reportException(resource.getTraceId(), ex);
            Logger.w(TAG, "registerUser:" + ex.getMessage());
            throw new AccountException(ex.getStatus(), ex.getExtraErrorInfo());
        }
    }

    @Override
    public String registerUserByMobile(Map<String, Object> userInfo) throws AccountException {
        String jsonStr = mapToJson(userInfo);
        ClientResource resource = new ClientResource("${UCBaseUrl}users?auto_login=true");
        try {
            resource.addField(jsonStr);
            UCUtil.addUcColl(resource);
            return resource.post();
        } catch (ResourceException ex) {
            UcExceptionReporterHelper.reportException(resource.getTraceId(), ex);
            Logger.w(TAG, "registerUserByMobile:" + ex.getMessage());
            throw new AccountException(ex.getStatus(), ex.getExtraErrorInfo());
        }
    }

    @Override
    public boolean resetPassword(String mobile, String password, String mobileCode, String orgName)
            throws AccountException {
        if (mobile == null || password == null || mobileCode == null) {
            throw new IllegalArgumentException();
        }
        ClientResource resource = new ClientResource("${UCBaseUrl}users/password/actions/reset");
        try {
            resource.addField("mobile", mobile);
            resource.addField("mobile_code", mobileCode);
            resource.addField("new_password", UCUtil.encryptMD5WithSalt(password));
            if (!TextUtils.isEmpty(orgName)) {
                resource.addField("org_name", orgName);
            }
            resource.put();
            return true;
        } catch (ResourceException ex) {
            UcExceptionReporterHelper.reportException(resource.getTraceId(), ex);
            Logger.w(TAG, "resetPassword:" + ex.getMessage());
            throw new AccountException(ex.getStatus(), ex.getExtraErrorInfo());
        }
    }

    @Override
    public boolean sendSMSCodeToUser(String mobile, String orgName, SMSOpType opType, String countryCode,
                                     String session_id, String identify_code, String tid) throws AccountException {
        if (mobile == null) {
            throw new IllegalArgumentException("mobile can not be null");
        }
        if (opType == null) {
            throw new IllegalArgumentException("type can not be null");
        }
        ClientResource resource = new ClientResource("${UCBaseUrl}smses");
        try {
            resource.addField("mobile", mobile);
            if (!TextUtils.isEmpty(orgName)) {
                resource.addField("org_name", orgName);
            }
            if (!TextUtils.isEmpty(countryCode)) {
                resource.addField("country_code", countryCode);
            }
            resource.addField("op_type", String.valueOf(opType.id));
            if (!TextUtils.isEmpty(session_id)) {
                resource.addField("session_id", session_id);
            }
            if (!TextUtils.isEmpty(identify_code)) {
                resource.addField("identify_code", identify_code);
            }
            if (!TextUtils.isEmpty(tid)) {
                resource.addField("tid", tid);
            }
            resource.post();
            return true;
        } catch (ResourceException ex) {
            UcExceptionReporterHelper.reportException(resource.getTraceId(), ex);
            Logger.w(TAG, "sendSMSCodeToUser:" + ex.getMessage());
            throw new AccountException(ex.getStatus(), ex.getExtraErrorInfo());
        }
    }

    @Override
    public LoginResult setCurrentUser(long lUID) throws ResourceException {
        ClientResource resource = new ClientResource("${UCBaseUrl}users/${user_id}/tokens");
        resource.bindArgument("user_id", String.valueOf(lUID));
        UCUtil.addUcColl(resource);
        try {
            return resource.post(LoginResult.class);
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(resource.getTraceId(), e);
            throw e;
        }
    }

    @Override
    public LoginResult smsLogin(String mobile, String mobilecode, String orgName) throws ResourceException {
        ClientResource resource = new ClientResource("${UCBaseUrl}sms_tokens");
        resource.addField("mobile", mobile);
        resource.addField("mobile_code", mobilecode);
        if (!TextUtils.isEmpty(orgName)) {
            resource.addField("org_name", orgName);
        }
        UCUtil.addUcColl(resource);
        try {
            return resource.post(new LoginResult.LoginResultConverter());
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(resource.getTraceId(), e);
            Logger.w(TAG, "smsLogin:" + e.getMessage());
            throw e;
        }
    }

    @Override
    public void updateMobile(long uid, String newMobile, String mobileCode, String countryCode, String password)
            throws AccountException {
        if (newMobile == null || mobileCode == null) {
            throw new IllegalArgumentException();
        }
        ClientResource resource = new ClientResource("${UCBaseUrl}users/" + uid + "/mobile");
        try {
            resource.addField("new_mobile", newMobile);
            resource.addField("mobile_code", mobileCode);
            if (!TextUtils.isEmpty(countryCode)) {
                resource.addField("country_code", countryCode);
            }
            if (!TextUtils.isEmpty(password)) {
                resource.addField("password", encrypt(password));
            }
            resource.put();
        } catch (ResourceException ex) {
            UcExceptionReporterHelper.reportException(resource.getTraceId(), ex);
            Logger.w(TAG, "updateMobile:" + ex.getMessage());
            throw new AccountException(ex.getStatus(), ex.getExtraErrorInfo());
        }
    }

    @Override
    public User updateUserInfo(long userId, String user) throws ResourceException {
        ClientResource resource = new ClientResource("${UCBaseUrl}users/${user_id}");
        resource.bindArgument("user_id", String.valueOf(userId));
        resource.addField(user);
        try {
            return resource.patch(User.class);
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(resource.getTraceId(), e);
            throw e;
        }
    }

    /**
     * 注册参数转成请求体；转换失败视为参数错误，不发请求
     */
    private static String mapToJson(Map<String, Object> map) {
        try {
            return JsonUtils.map2jsonStr(map);
        } catch (IOException e) {
            Logger.w(TAG, "mapToJson:" + e.getMessage());
            throw new IllegalArgumentException(e);
        }
    }
}
