/*
 * Sends REST requests to the user-center service for an organization user. Each public method
 * builds a ClientResource from a URL template, binds ${user_id}, optionally adds body fields, tags
 * the request with the org account-type header, and sends it. Any ResourceException is logged as a
 * warning and rethrown as an NdUcSdkException. Session data comes from the SessionManager taken at
 * construction: password fields are hashed with a salted MD5 and then DES-encrypted with the
 * session key, and the session id is sent alongside. Some calls also attach the session manager's
 * interceptor, with a boolean flag that differs per call; beyond that manager no state is kept
 * between calls.
 */
package com.nd.uc.account.internal.net;

import android.text.TextUtils;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Guardian;
import com.nd.uc.account.internal.SessionManager;
import com.nd.uc.account.internal.bean.entity.GuardianInternal;
import com.nd.uc.account.internal.bean.entity.RealNameAuthenInternal;
import com.nd.uc.account.internal.bean.entity.ThirdAccountInternal;
import com.nd.uc.account.internal.bean.response.account.CheckInitialPasswordResponse;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;
import com.nd.uc.account.internal.bean.response.person.BindThirdAccountResponse;
import com.nd.uc.account.internal.bean.response.person.PersonAccountInternal;
import com.nd.uc.account.internal.bean.response.person.PersonAccountWithOrgUserResponse;
import com.nd.uc.account.internal.bean.response.person.ThirdAccountsResponse;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.util.CollectionsUtil;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;
import com.nd.uc.account.internal.util.ParamUtil;
import com.nd.uc.account.internal.util.SecurityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 组织用户类
 */
public class OrgUserApiRepository {

    /**
     * Log tag for the warnings written before each ResourceException is converted.
     */
    private static final String TAG = OrgUserApiRepository.class.getSimpleName();

    /**
     * The single source of the session id, the session key and the request interceptor for every
     * call that needs them.
     */
    private final SessionManager mSessionManager;

    public OrgUserApiRepository() {
       // Reads the manager from the application-wide component, so that component must exist
       // before this repository is constructed.
       mSessionManager = NdUcDagger.instance.getNdUcCmp().getSessionManager();
    }

    /**
     * 修改密码
     *
     * @param isSecure 是否高安全修改
     * @param userId  用户id
     * @param oldPwd  旧密码
     * @param newPwd  新密码
     * @return LoginResponse
     * @throws NdUcSdkException
     */
    public LoginResponse updatePassword(boolean isSecure, long userId, String oldPwd, String newPwd) throws NdUcSdkException {
        // isSecure only switches to the /security/ path; the body is the same. For example,
        // isSecure=true with userId=42 targets
        // ${BaseUrl}/security/users/42/password/actions/modify.
        String uriTemplate = "${BaseUrl}/users/${user_id}/password/actions/modify";
        if (isSecure) {
            uriTemplate = "${BaseUrl}/security/users/${user_id}/password/actions/modify";
        }
        ClientResource clientResource = new ClientResource(uriTemplate);
        clientResource.bindArgument("user_id", userId);
        Map<String, Object> map = new HashMap<>();
        // Both passwords are encrypted with the current session key. getSessionKey reads the
        // session each time, so an NdUcSdkException from the session manager stops the method
        // before any request is sent.
        String encryptOldPassword = getDesAndMdsEncrypResult(getSessionKey(), oldPwd);
        String encryptNewPassword = getDesAndMdsEncrypResult(getSessionKey(), newPwd);

        map.put("old_password", encryptOldPassword);
        map.put("new_password", encryptNewPassword);
        // The session id goes with values encrypted under that session's key.
        map.put("session_id", getSessionId());

        clientResource.addField(map);
        addOrgAccountTypeToHeader(clientResource);
        // Passes false as the interceptor flag; sendSmsCodeToMobile, updateEmail and checkMobile
        // pass true.
        addSessionInterceptor(clientResource, false);

        try {
            // The PUT response body is parsed into a LoginResponse and returned to the caller.
            return clientResource.put(LoginResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 更新用户昵称
     *
     * @param user_id 用户id
     * @param map     nick_name
     * @throws NdUcSdkException
     */
    public void updateNickName(long user_id, Map<String, Object> map) throws NdUcSdkException {

        // The caller's map is sent as the PATCH body unchanged, so its keys must already use the
        // server's field names.
        ClientResource clientResource = new ClientResource("${BaseUrl}/users/${user_id}");

        clientResource.bindArgument("user_id", user_id);
        clientResource.addField(map);
        addOrgAccountTypeToHeader(clientResource);

        try {
            clientResource.patch();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 给手机发送验证码
     *
     * @param user_id
     * @param identify_code
     * @param op_type
     * @throws NdUcSdkException
     */
    public void sendSmsCodeToMobile(long user_id, String identify_code, int op_type) throws NdUcSdkException{
        // op_type and identify_code are passed through as given; the session id is added and the
        // interceptor is attached with true.
        ClientResource clientResource = new ClientResource("${BaseUrl}/users/${user_id}/mobile/actions/send_sms_code");
        clientResource.bindArgument("user_id", user_id);
        Map<String, Object> map = new HashMap<>();
        map.put("identify_code", identify_code);
        map.put("op_type", op_type);
        map.put("session_id", getSessionId());
        clientResource.addField(map);
        addOrgAccountTypeToHeader(clientResource);
        addSessionInterceptor(clientResource, true);
        try {
            clientResource.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }
    /**
     * 更新手机号
     *
     * @param user_id
     * @param new_mobile
     * @param smsCode
     * @param area_code
     * @param newPassword
     * @throws NdUcSdkException
     */
    public void updateMobile(long user_id, String new_mobile, String smsCode, String area_code, String newPassword) throws NdUcSdkException{
        // area_code is sent under the key country_code. The new password gets the same
        // MD5-plus-DES treatment as in updatePassword.
        ClientResource clientResource = new ClientResource("${BaseUrl}/users/${user_id}/mobile");
        clientResource.bindArgument("user_id", user_id);
        addOrgAccountTypeToHeader(clientResource);
        Map<String, Object> map = new HashMap<>();
        map.put("new_mobile", new_mobile);
        map.put("sms_code", smsCode);
        map.put("country_code",area_code);
        // Calls getSessionKey and then getSessionId separately, so a session failure on either one
        // aborts the call before the PUT.
        map.put("new_password", getDesAndMdsEncrypResult(getSessionKey(), newPassword));
        map.put("session_id", getSessionId());
        clientResource.addField(map);
        addSessionInterceptor(clientResource, false);

        try {
            clientResource.put();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 解绑email
     *
     * @param userId
     * @throws NdUcSdkException
     */
    public void unbindEmail(long userId) throws NdUcSdkException {
        // DELETE with no body; success is signalled only by the absence of an exception.
        ClientResource clientResource = new ClientResource("${BaseUrl}/users/${user_id}/email");
        clientResource.bindArgument("user_id", userId);
        addOrgAccountTypeToHeader(clientResource);

        try {
            clientResource.delete();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 绑定邮箱
     *
     * @param userId
     * @param verify
     * @param code
     * @param email
     */
    public void updateEmail(long userId, int verify, String code, String email, Map<String, Object> map) throws NdUcSdkException {

        // Builds its own body map. Only "lang" is read from the caller's map, with zh_cn used when
        // it is not given there.
        ClientResource clientResource = new ClientResource("${BaseUrl}/users/${user_id}/email");
        clientResource.bindArgument("user_id", userId);
        addOrgAccountTypeToHeader(clientResource);
        Map<String, Object> maps = new HashMap<>();
        maps.put("email_verification_mode", verify);
        maps.put("email_code", code);
        maps.put("new_email", email);
        maps.put("session_id", getSessionId());
        maps.put("lang", ParamUtil.getString(map, "lang", "zh_cn"));
        clientResource.addField(maps);
        // Interceptor flag true here, unlike updateMobile on the same kind of PUT.
        addSessionInterceptor(clientResource, true);

        try {
            clientResource.put();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    public BindThirdAccountResponse bindThirdAccount(long userId, String openid, String platAppId, final String thirdPlatType,
        String token) throws NdUcSdkException {
        // Unlike the password and mobile calls, this sends no session id and attaches no
        // interceptor; the third-party token is sent as given.
        ClientResource clientResource = new ClientResource("${BaseUrl}/users/${user_id}/third_accounts");
        clientResource.bindArgument("user_id", userId);
        addOrgAccountTypeToHeader(clientResource);

        Map<String, Object> maps = new HashMap<>();
        maps.put("third_plat_app_id", platAppId);
        maps.put("open_id", openid);
        maps.put("third_plat_type", thirdPlatType);
        maps.put("third_access_token", token);

        clientResource.addField(maps);

        try {
            return clientResource.post(BindThirdAccountResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 获取已绑定的第三方账户信息列表
     *
     * @param userId 用户id
     * @return List<ThirdAccountInternal>
     * @throws NdUcSdkException
     */
    public List<ThirdAccountInternal> getBoundThirdAccounts(long userId) throws NdUcSdkException {
        ClientResource clientResource = new ClientResource("${BaseUrl}/users/${user_id}/third_accounts");
        clientResource.bindArgument("user_id", userId);
        addOrgAccountTypeToHeader(clientResource);

        try {
            // The result is never null: a null response or an empty item list yields a new empty
            // list, and otherwise the items are copied into a fresh ArrayList.
            ThirdAccountsResponse response = clientResource.get(ThirdAccountsResponse.class);
            List<ThirdAccountInternal> lst = new ArrayList<>();
            if (null != response && !CollectionsUtil.isEmpty(response.getItems())) {
                lst.addAll(response.getItems());
            }
            return lst;
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 判断是否是初始密码
     *
     * @param user_id 用户id
     * @return true/false
     * @throws NdUcSdkException
     */
    public boolean isInitialPassword(long user_id) throws NdUcSdkException {

        // GET with no body; the boolean comes from the parsed response.
        ClientResource clientResource = new ClientResource("${BaseUrl}/users/${user_id}/initial_password/actions/check");
        clientResource.bindArgument("user_id", user_id);

        addOrgAccountTypeToHeader(clientResource);

        try {
            CheckInitialPasswordResponse responseSelf = clientResource.get(CheckInitialPasswordResponse.class);
            // A null body becomes an NdUcSdkException with the code NDUC/RESPONSE_NULL_ERROR; it
            // is thrown directly and does not pass through the ResourceException handler below.
            if (responseSelf == null) {
                throw new NdUcSdkException("NDUC/RESPONSE_NULL_ERROR");
            } else {
                return responseSelf.isInitialPassword();
            }
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 设置初始密码
     *
     * @param isSecure false不高安全 true高安全
     * @param initialPassword
     * @return
     * @throws NdUcSdkException
     */
    public LoginResponse resetInitialPassword(boolean isSecure, long userId, String initialPassword) throws NdUcSdkException {
        // Same secure/non-secure path switch as updatePassword. The fields are added one by one,
        // and no interceptor is attached here.
        String uriTemplate = "${BaseUrl}/users/${user_id}/initial_password/actions/modify";
        if (isSecure) {
            uriTemplate = "${BaseUrl}/security/users/${user_id}/initial_password/actions/modify";
        }

        ClientResource clientResource = new ClientResource(uriTemplate);
        clientResource.bindArgument("user_id", userId);
        // The initial password is hashed and encrypted with the session key before it is added.
        clientResource.addField("initial_password", getDesAndMdsEncrypResult(getSessionKey(), initialPassword));
        clientResource.addField("session_id", getSessionId());

        addOrgAccountTypeToHeader(clientResource);
        try {
            return clientResource.put(LoginResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 获取用户监护人信息
     *
     * @param userId 用户id
     * @return GuardianInternal
     * @throws NdUcSdkException
     */
    public GuardianInternal getGuardian(long userId) throws NdUcSdkException {
        // Returns the parsed GuardianInternal as is, with no null check.
        ClientResource clientResource = new ClientResource("${BaseUrl}/users/${user_id}/guardians");
        clientResource.bindArgument("user_id", userId);
        addOrgAccountTypeToHeader(clientResource);

        try {
            GuardianInternal guardianResponse = clientResource.get(GuardianInternal.class);
            return guardianResponse;
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 检查是否要申请绑定监护人
     *
     * @param userId 用户id
     * @throws NdUcSdkException
     */
    public void checkGuardian(long userId) throws NdUcSdkException {
        // POST with no body; success is signalled only by the absence of an exception.
        ClientResource clientResource = new ClientResource("${BaseUrl}/users/${user_id}/guardians/action/check");
        clientResource.bindArgument("user_id", userId);
        addOrgAccountTypeToHeader(clientResource);

        try {
            clientResource.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 更新监护人信息
     *
     * @param userId     用户id
     * @param isAdult    是否成年
     * @param ageGroup   年龄组
     * @param mobile     监护人手机号
     * @param email      监护人邮箱
     * @param verifyCode 验证码
     * @throws NdUcSdkException
     */
    public void updateGuardian(long userId, int isAdult, int ageGroup, String mobile, String email, String verifyCode) throws NdUcSdkException {
        // All five keys are put even when an argument is null, since HashMap accepts null values.
        // The body is sent with PATCH.
        ClientResource clientResource = new ClientResource("${BaseUrl}/users/${user_id}/guardians");
        clientResource.bindArgument("user_id", userId);

        Map<String, Object> map = new HashMap<>();
        map.put("is_adult", isAdult);
        map.put("age_group", ageGroup);
        map.put("guardian_mobile", mobile);
        map.put("guardian_email", email);
        map.put("verify_code", verifyCode);
        clientResource.addField(map);
        addOrgAccountTypeToHeader(clientResource);

        try {
            clientResource.patch();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 绑定监护人
     *
     * @param userId     用户id
     * @param isAdult    是否成年
     * @param ageGroup   年龄组
     * @param mobile     监护人手机号
     * @param email      监护人邮箱
     * @param verifyCode 验证码
     * @throws NdUcSdkException
     */
    public void bindGuardian(long userId, int isAdult, int ageGroup, String mobile, String email, String verifyCode) throws NdUcSdkException {
        // Same body as updateGuardian, but sent with POST to the bind action.
        ClientResource clientResource = new ClientResource("${BaseUrl}/users/${user_id}/guardians/action/bind");
        clientResource.bindArgument("user_id", userId);

        Map<String, Object> map = new HashMap<>();
        map.put("is_adult", isAdult);
        map.put("age_group", ageGroup);
        map.put("guardian_mobile", mobile);
        map.put("guardian_email", email);
        map.put("verify_code", verifyCode);

        clientResource.addField(map);
        addOrgAccountTypeToHeader(clientResource);

        try {
            clientResource.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 复制监护人到另一个人身上
     *
     * @param userId
     * @param accountId
     * @throws NdUcSdkException
     */
    public void copyGuardian(long userId, long accountId) throws NdUcSdkException {
        // Only the target account_id is sent; userId is bound into the path.
        ClientResource clientResource = new ClientResource("${BaseUrl}/users/${user_id}/guardians/action/copy");
        clientResource.bindArgument("user_id", userId);

        Map<String, Object> map = new HashMap<>();
        map.put("account_id", accountId);

        clientResource.addField(map);
        addOrgAccountTypeToHeader(clientResource);

        try {
            clientResource.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 解绑监护人
     *
     * @param userId
     * @param isAdult
     */
    public void unbindGuardian(long userId, int isAdult) throws NdUcSdkException {
        // is_adult is the only body field for the unbind action.
        ClientResource clientResource = new ClientResource("${BaseUrl}/users/${user_id}/guardians/action/unbind");
        clientResource.bindArgument("user_id", userId);

        Map<String, Object> map = new HashMap<>();
        map.put("is_adult", isAdult);

        clientResource.addField(map);
        addOrgAccountTypeToHeader(clientResource);

        try {
            clientResource.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 获取组织用户关联的个人帐号监护人信息
     *
     * @param userId 组织用户id
     * @return Guardian
     * @throws NdUcSdkException
     */
    public Guardian getOrgUserGuardian(long userId) throws NdUcSdkException {
        // Reads the guardian of the personal account linked to the org user. The body is parsed as
        // GuardianInternal and returned through the public Guardian type.
        ClientResource clientResource = new ClientResource("${BaseUrl}/users/${user_id}/person_account/guardians");
        clientResource.bindArgument("user_id", userId);
        addOrgAccountTypeToHeader(clientResource);

        try {
            GuardianInternal guardianResponse = clientResource.get(GuardianInternal.class);
            return guardianResponse;
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 获取用户管理的个人帐号信息
     *
     * @param userId 组织用户id
     * @return PersonAccountInternal
     * @throws NdUcSdkException
     */
    public PersonAccountInternal getPersonAccountWithOrgUser(long userId) throws NdUcSdkException {
        ClientResource clientResource = new ClientResource("${BaseUrl}/users/${user_id}/person_account");
        clientResource.bindArgument("user_id", userId);
        addOrgAccountTypeToHeader(clientResource);

        try {
            PersonAccountWithOrgUserResponse personAccountWithOrgUserResponse = clientResource.get(PersonAccountWithOrgUserResponse.class);
            // A null response maps to null; otherwise only the simple-info part of the response is
            // returned.
            if (null == personAccountWithOrgUserResponse) {
                return null;
            }
            return personAccountWithOrgUserResponse.getPersonAccountSimpleInfo();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 用户通过手机实名认证
     * @param userId
     * @param mobile
     * @param areaCode
     * @param smsCode
     * @throws NdUcSdkException
     */
    public void authRealNameByMobile(long userId, String mobile, String areaCode,
        String smsCode) throws NdUcSdkException {
        ClientResource clientResource = new ClientResource("${BaseUrl}/users/${user_id}/actions/real_name_authen_by_mobile");
        clientResource.bindArgument("user_id", userId);

        Map<String, Object> maps = new HashMap<>();
        addOrgAccountTypeToHeader(clientResource);
        // mobile and country_code are added only when non-empty (TextUtils.isEmpty is true for
        // null and ""). sms_code is put in every case.
        if (!TextUtils.isEmpty(mobile)) {
            maps.put("mobile",mobile);
        }
        if (!TextUtils.isEmpty(areaCode)){
            maps.put("country_code",areaCode);
        }
        maps.put("sms_code", smsCode);

        clientResource.addField(maps);

        try {
            clientResource.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * DES加密
     *
     * @param text
     * @return
     */
    private String getDesEncrypResult(String sessionKey, String text) {
        return SecurityUtil.desEncryptNoException(sessionKey, String.valueOf(text));
    }

    /**
     * 组织帐户在Header中添加参数标识
     *
     * @param clientResource
     */
    private void addOrgAccountTypeToHeader(ClientResource clientResource) {
        // Every public method tags its request with this header value, org.
        clientResource.addHeader("UCMafAuthenticationTypeKey", "org");
    }

    /**
     * 密码加密 （先MD5加盐，再DES加密）
     *
     * @param sessionKey sessionkey
     * @param pwd        明文密码
     * @return 密文
     */
    private String getDesAndMdsEncrypResult(String sessionKey, String pwd) {
        // Two steps in a fixed order: the plain password is hashed with a salted MD5, and that
        // digest, not the plain text, is DES-encrypted with the session key.
        String pwdEnc = SecurityUtil.md5EncryptWithSalt(pwd);
        return SecurityUtil.desEncryptNoException(sessionKey, pwdEnc);
    }

    private String getSessionId() throws NdUcSdkException {
        // Reads the current session on each call rather than caching it, so a changed session is
        // picked up on the next request.
        return mSessionManager.getSession().getSessionId();
    }

    private String getSessionKey() throws NdUcSdkException {
        return mSessionManager.getSession().getSessionKey();
    }

    private void addSessionInterceptor(ClientResource clientResource, boolean isReal) {
        // isReal is passed straight to the session manager, which attaches its interceptor to this
        // request.
        mSessionManager.addSessionInterceptorToClientResource(clientResource, isReal);
    }

    public void checkMobile(long user_id, String smsCode ,int opType) throws NdUcSdkException{
        // Sends the SMS code and op type with the session id, and attaches the interceptor with
        // true before the org header.
        ClientResource clientResource = new ClientResource("${BaseUrl}/users/${user_id}/mobile/actions/valid");
        clientResource.bindArgument("user_id", user_id);
        Map<String, Object> maps = new HashMap<>();
        maps.put("sms_code", smsCode);
        maps.put("session_id", getSessionId());
        maps.put("op_type", opType);
        clientResource.addField(maps);
        addSessionInterceptor(clientResource, true);
        addOrgAccountTypeToHeader(clientResource);
        try {
            clientResource.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    public void bindPersonAccount(long user_id, long accountId, String access_token) throws NdUcSdkException{
        // Sends the personal account id and its access token as given, plus the session id; no
        // interceptor is attached.
        ClientResource clientResource = new ClientResource("${BaseUrl}/users/${user_id}/actions/bind");
        clientResource.bindArgument("user_id", user_id);
        Map<String, Object> maps = new HashMap<>();
        maps.put("account_id", accountId);
        maps.put("access_token", access_token);
        maps.put("session_id", getSessionId());
        clientResource.addField(maps);
        addOrgAccountTypeToHeader(clientResource);
        try {
            clientResource.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    public RealNameAuthenInternal getRealNameAuthenResult(long user_id, Map<String, Object> map) throws NdUcSdkException {
        // The query parameter is fixed in the template, so this always asks for the result with
        // with_realname_data=false.
        ClientResource clientResource = new ClientResource("${BaseUrl}/users/${user_id}/real_name_authen_info?with_realname_data=false");
        clientResource.bindArgument("user_id", user_id);
        addOrgAccountTypeToHeader(clientResource);
        try {
            return clientResource.get(RealNameAuthenInternal.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    public void unbindPersonAccount(long userId, long accountId, String accessToken, Map<String, Object> map) throws NdUcSdkException {
        // Same body as bindPersonAccount, but posted to the unbind action.
        ClientResource clientResource = new ClientResource("${BaseUrl}/users/${user_id}/actions/unbind");
        clientResource.bindArgument("user_id", userId);
        addOrgAccountTypeToHeader(clientResource);
        Map<String, Object> maps = new HashMap<>();
        maps.put("access_token",accessToken);
        maps.put("account_id", accountId);
        maps.put("session_id", getSessionId());
        clientResource.addField(maps);
        try {
            clientResource.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }
}
