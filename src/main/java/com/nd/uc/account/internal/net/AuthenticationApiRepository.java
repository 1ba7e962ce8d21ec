/*
 * Wraps the account service's authentication REST endpoints: password, SMS, email-code,
 * third-party and guest login, token validation, refresh, clone and exchange, logout,
 * registration, organisation binding and joining, and password changes. Most calls follow one
 * pattern. They read the current session key and id from the SessionManager and DES-encrypt
 * sensitive fields under that key, salting and MD5-hashing passwords first. They then attach auth
 * headers and the session interceptor to a ClientResource and send it. Finally they DES-decrypt
 * the mac key, uid and account id of the returned LoginResponse with the same key. Caught failures
 * are logged and rethrown as NdUcSdkException.
 */
package com.nd.uc.account.internal.net;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.RequestDelegateImpl;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.internal.SessionManager;
import com.nd.uc.account.internal.bean.entity.ApplicationItemInternal;
import com.nd.uc.account.internal.bean.request.EmailRegisterParam;
import com.nd.uc.account.internal.bean.request.ExchangeTokenParam;
import com.nd.uc.account.internal.bean.request.LoginParam;
import com.nd.uc.account.internal.bean.request.MobileRegisterParam;
import com.nd.uc.account.internal.bean.request.SmsLoginParam;
import com.nd.uc.account.internal.bean.request.ThirdLoginParam;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.util.AuthUtil;
import com.nd.uc.account.internal.util.DeviceInfoUtil;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.JsonUtil;
import com.nd.uc.account.internal.util.Logger;
import com.nd.uc.account.internal.util.ParamUtil;
import com.nd.uc.account.internal.util.SecurityUtil;
import com.nd.uc.account.internal.util.UcUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticationApiRepository {

    private static final String TAG = AuthenticationApiRepository.class.getSimpleName();
    /**
     * Used as the country-code default only by smsLogin and registerByMobile. login and
     * modifyPswOnTime fall back to an empty string instead.
     */
    private static final String DEFAULT_COUNTRY_CODE = "+86";

    /**
     * Resolved once from the Dagger component. Every session id and key read goes through it,
     * except the direct lookup in setUnifyPsw.
     */
    private SessionManager mSessionManager;

    public AuthenticationApiRepository() {
        mSessionManager = NdUcDagger.instance.getNdUcCmp().getSessionManager();
    }

    /**
     * 账号登录接口
     */
    public LoginResponse login(String name, String password, String identifyCode, boolean safeMode, Map<String, Object> params) throws NdUcSdkException {
        // Safe mode only switches the endpoint to the /security variant; the request body is built
        // the same way for both.
        ClientResource cr;
        if (safeMode) {
            cr = new ClientResource("${BaseUrl}/security/tokens");
        } else {
            cr = new ClientResource("${BaseUrl}/tokens");
        }

        // The key is captured once before the request, so the same value encrypts the login name
        // and password and later decrypts the response fields. Both sides depend on the session
        // not changing in between.
        String sessionKey = getSessionKey();
        LoginParam param = new LoginParam();
        String loginName = SecurityUtil.desEncryptNoException(sessionKey, name);
        param.setLoginName(loginName);
        // The password is salted and MD5-hashed first, and the digest is then DES-encrypted under
        // the session key. It is never sent as plain text.
        password = SecurityUtil.desEncryptNoException(sessionKey, SecurityUtil.md5EncryptWithSalt(password));
        param.setPassword(password);
        param.setSessionId(getSessionId());
        param.setIdentifyCode(identifyCode);
        // Missing params fall back as follows: login_name_type becomes null, account_type,
        // country_code and org_code become empty strings, is_org_login becomes false, and node_id
        // becomes 0.
        param.setLoginNameType(ParamUtil.getString(params, "login_name_type", null));
        param.setAccountType(ParamUtil.getString(params, "account_type", ""));
        String countryCode = ParamUtil.getString(params, "country_code", "");
        param.setCountryCode(countryCode);
        param.setIsOrgLogin(ParamUtil.getBoolean(params, "is_org_login", false));
        param.setOrgCode(ParamUtil.getString(params, "org_code", ""));
        param.setNodeId(ParamUtil.getLong(params, "node_id", 0L));

        cr.addField(param);
        // false is passed here, as in most calls; only the third-party logins and joinOrg pass
        // true.
        addSessionInterceptor(cr, false);

        try {
            LoginResponse loginResponse = cr.post(LoginResponse.class);
            // Decryption runs inside the try, so a failure to decrypt the reply is mapped to
            // NdUcSdkException just like a network or HTTP error.
            decryptLoginResult(loginResponse, sessionKey);
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            // Any caught exception, not only ResourceException, goes through this conversion.
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 短信登录（手机号+短信验证码）
     */
    public LoginResponse smsLogin(String mobile, String smsCode, boolean isSafeMode, Map<String, Object> params) throws NdUcSdkException {
        ClientResource cr;
        if (isSafeMode) {
            cr = new ClientResource("${BaseUrl}/security/sms_tokens");
        } else {
            cr = new ClientResource("${BaseUrl}/sms_tokens");
        }
        String sessionKey = getSessionKey();

        SmsLoginParam smsLoginParam = new SmsLoginParam();
        // Mobile and SMS code are sent as given, without session-key encryption; the key is still
        // used to decrypt the response.
        smsLoginParam.setMobile(mobile);
        smsLoginParam.setSmsCode(smsCode);
        smsLoginParam.setSessionId(getSessionId());
        // With no country_code in params this resolves to +86.
        smsLoginParam.setCountryCode(ParamUtil.getString(params, "country_code", DEFAULT_COUNTRY_CODE));
        cr.addField(smsLoginParam);

        addSessionInterceptor(cr, false);
        try {
            LoginResponse loginResponse = cr.post(LoginResponse.class);
            decryptLoginResult(loginResponse, sessionKey);
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 邮箱验证码登录（邮箱+邮箱验证码）
     */
    public LoginResponse emailCodeLogin(String email, String emailCode, boolean isSafeMode, Map<String, Object> params) throws NdUcSdkException {
        ClientResource cr;
        if (isSafeMode) {
            cr = new ClientResource("${BaseUrl}/security/email_tokens");
        } else {
            cr = new ClientResource("${BaseUrl}/email_tokens");
        }
        String sessionKey = getSessionKey();

        // Only the email is encrypted; the email code and session id go in plain.
        cr.addField("email", getDesEncryptResult(sessionKey, email));
        cr.addField("email_code", emailCode);
        cr.addField("session_id", getSessionId());
        addSessionInterceptor(cr, false);
        try {
            LoginResponse loginResponse = cr.post(LoginResponse.class);
            decryptLoginResult(loginResponse, sessionKey);
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 第三方登录接口
     */
    public LoginResponse thirdLogin(String openId, String platAppId, String platType, String oauthToken, Map<String, Object> params) throws NdUcSdkException {
        // The host comes from the other repository per platform type, and the fixed
        // create_by_third_account path is appended to it.
        String tyle2Url = NdUcDagger.instance.getApiRepositoryCmp().getOtherApiRepository().getThirdProxyHost(platType)
                + "/client/tokens/actions/create_by_third_account";
        ClientResource cr = new ClientResource(tyle2Url);
        String sessionKey = getSessionKey();

        ThirdLoginParam param = new ThirdLoginParam();
        param.setThirdPlatAppId(platAppId);
        param.setOpenId(openId);
        param.setThirdPlatType(platType);
        param.setThirdAccessToken(oauthToken);
        param.setSessionId(getSessionId());
        // auto_register defaults to false, so an unknown third-party account is not registered
        // unless the caller asks for it.
        param.setAutoRegister(ParamUtil.getBoolean(params, "auto_register", false));
        // When use_guest_token is set, the guest header is added, and the no-auth option is still
        // applied below.
        if (ParamUtil.getBoolean(params, "use_guest_token", false)) {
            AuthUtil.addGuestAuthHeader(cr);
        }
        cr.addField(param);
        cr.setOptions(AuthUtil.getNoAuthOption());
        // true is passed here, unlike the ordinary login calls.
        addSessionInterceptor(cr, true);
        try {
            LoginResponse loginResponse = cr.post(LoginResponse.class);
            decryptLoginResult(loginResponse, sessionKey);
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 第三方登录接口
     */
    public LoginResponse thirdLogin(String platAppId, String platType, String code, Map<String, Object> params) throws NdUcSdkException {
        String tyle2Url = NdUcDagger.instance.getApiRepositoryCmp().getOtherApiRepository().getThirdProxyHost(platType)
                + "/client/tokens/actions/create_by_third_account";
        ClientResource cr = new ClientResource(tyle2Url);
        String sessionKey = getSessionKey();

        ThirdLoginParam param = new ThirdLoginParam();
        param.setThirdPlatAppId(platAppId);
        param.setHost(ParamUtil.getString(params, "host", ""));
        param.setThirdPlatType(platType);
        param.setCode(code);
        param.setSessionId(getSessionId());
        param.setAutoRegister(ParamUtil.getBoolean(params, "auto_register", false));

        // This overload uses the guest header or an explicit none-auth header rather than the
        // no-auth option.
        if (ParamUtil.getBoolean(params, "use_guest_token", false)) {
            AuthUtil.addGuestAuthHeader(cr);
        } else {
            AuthUtil.addNoneAuthHeader(cr);
        }

        cr.addField(param);
        addSessionInterceptor(cr, true);
        try {
            LoginResponse loginResponse = cr.post(LoginResponse.class);
            decryptLoginResult(loginResponse, sessionKey);
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 游客登录接口
     */
    public LoginResponse guestLogin() throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/guest_tokens");
        String sessionKey = getSessionKey();
        cr.addField("session_id", getSessionId());
        // The device id is encrypted under the session key with getDesEncryptResult, so a null id
        // would be encrypted as the text "null".
        String encryptDeviceId = getDesEncryptResult(getSessionKey(), DeviceInfoUtil.getUcDeviceId());
        cr.addField("device_id", encryptDeviceId);
        addSessionInterceptor(cr, false);
        // Guest login sends the none-auth header and no user credentials.
        AuthUtil.addNoneAuthHeader(cr);
        try {
            LoginResponse loginResponse = cr.post(LoginResponse.class);
            decryptLoginResult(loginResponse, sessionKey);
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * AccessToken验证接口
     */
    public LoginResponse validToken(String mac, String nonce, String accessToken, String host, String requestUri, String httpMethod) throws NdUcSdkException {
        // Only ResourceException is caught here; any other runtime failure propagates unchanged.
        // The response is returned without decryption.
        try {
            ClientResource cr = new ClientResource("${BaseUrl}/tokens/${access_token}/actions/valid");
            // Together with the uc-coll header, the no-auth option means the caller's own token is
            // not used to sign this request; the token under test travels in the path.
            cr.setOptions(AuthUtil.getNoAuthOption());
            String ucColl = UcUtil.getUcColl(NdUcDagger.instance.getCommonCmp().getContext());
            cr.addHeader("uc-coll", ucColl);
            // The access token fills the ${access_token} placeholder in the URL.
            cr.bindArgument("access_token", accessToken);
            cr.addField("mac", mac);
            cr.addField("nonce", nonce);
            cr.addField("http_method", httpMethod);
            cr.addField("request_uri", requestUri);
            cr.addField("host", host);
            return cr.post(LoginResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 更新AccesToken接口
     */
    public LoginResponse refreshToken(String refreshToken) throws NdUcSdkException {
        // The refresh token goes only into the path. There is no session interceptor and no
        // decryption of the result.
        ClientResource cr = new ClientResource("${BaseUrl}/tokens/${refresh_token}/actions/refresh");
        cr.bindArgument("refresh_token", refreshToken);
        try {
            return cr.post(LoginResponse.class);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * AccessToken Clone接口
     */
    public LoginResponse cloneToken(String params) throws NdUcSdkException {
        try {
            // mac, nonce and access_token are read with getString and must exist, otherwise a
            // JSONException is thrown and converted. method, uri and host use optString and become
            // empty strings when absent.
            JSONObject jsonObject = new JSONObject(params);
            String mac = jsonObject.getString("mac");
            String nonce = jsonObject.getString("nonce");
            String accessToken = jsonObject.getString("access_token");
            String httpMethod = jsonObject.optString("method");
            String requestUri = jsonObject.optString("uri");
            String host = jsonObject.optString("host");

            ClientResource cr = new ClientResource("${BaseUrl}/tokens/${access_token}/actions/clone");
            String ucColl = UcUtil.getUcColl(NdUcDagger.instance.getCommonCmp().getContext());
            cr.addHeader("uc-coll", ucColl);
            cr.setOptions(AuthUtil.getNoAuthOption());
            cr.bindArgument("access_token", accessToken);
            // 未提供原请求信息时，以本次POST请求的URI和Host代替
            if (TextUtils.isEmpty(requestUri) || TextUtils.isEmpty(host) || TextUtils.isEmpty(httpMethod)) {
                // The delegate is built on the same ClientResource, so the URI and host it returns
                // describe this clone request after the access token is bound.
                IRequestDelegate requestDelegate = new RequestDelegateImpl(cr, 1);
                requestUri = requestDelegate.getURI();
                host = requestDelegate.getHost();
                httpMethod = "POST";
            }
            cr.addField("mac", mac);
            cr.addField("nonce", nonce);
            cr.addField("http_method", httpMethod);
            cr.addField("request_uri", requestUri);
            cr.addField("host", host);
            return cr.post(LoginResponse.class);
        } catch (JSONException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * AccessToken切换接口
     */
    public LoginResponse exchangeToken(String accessToken, int exchangeType, long accountId, String password, long userId, String identifyCode) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/tokens/${access_token}/actions/exchange");
        // An exchangeType of 1 adds the personal auth header; any other value adds the
        // organisation header.
        if (exchangeType == 1) {
            AuthUtil.addPersonAuthHeader(cr);
        } else {
            AuthUtil.addOrgAuthHeader(cr);
        }
        cr.bindArgument("access_token", accessToken);
        String sessionKey = getSessionKey();

        ExchangeTokenParam param = new ExchangeTokenParam();
        param.setExchangeType(exchangeType);
        // Ids are sent only when positive, encrypted as their decimal text; 0 or a negative value
        // leaves the field unset.
        if (accountId > 0) {
            param.setAccountId(getDesEncryptResult(sessionKey, String.valueOf(accountId)));
        }
        if (userId > 0) {
            param.setUserId(getDesEncryptResult(sessionKey, String.valueOf(userId)));
        }
        // The password is optional. When present it gets the same salted-MD5-then-DES treatment as
        // in login; when empty or null it is omitted.
        if (!TextUtils.isEmpty(password)) {
            password = SecurityUtil.desEncryptNoException(sessionKey, SecurityUtil.md5EncryptWithSalt(password));
            param.setPassword(password);
        }
        param.setIdentifyCode(identifyCode);
        param.setSessionId(getSessionId());

        cr.addField(param);
        addSessionInterceptor(cr, false);
        try {
            LoginResponse loginResponse = cr.post(LoginResponse.class);
            decryptLoginResult(loginResponse, sessionKey);
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 登出接口
     */
    public void logout(String accessToken) throws NdUcSdkException {
        // The DELETE carries the token in the path and uses the no-auth option. Only
        // ResourceException is converted.
        ClientResource cr = new ClientResource("${BaseUrl}/tokens/${access_token}");
        cr.bindArgument("access_token", accessToken);
        cr.setOptions(AuthUtil.getNoAuthOption());
        try {
            cr.delete();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 手机号注册接口
     */
    public LoginResponse registerByMobile(String mobile, String password, String smsCode, Map<String, Object> params) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/actions/register_by_mobile");
        String sessionKey = getSessionKey();

        MobileRegisterParam param = new MobileRegisterParam();
        param.setMobile(getDesEncryptResult(sessionKey, mobile));
        // The password goes through SecurityUtil.encryptByDesAndMd5, which takes the value first
        // and the key second, the reverse of desEncryptNoException.
        param.setPassword(getDesAndMdsEncryptResult(sessionKey, password));
        param.setSmsCode(smsCode);
        param.setNickName(ParamUtil.getString(params, "nick_name", ""));
        param.setCountryCode(ParamUtil.getString(params, "country_code", DEFAULT_COUNTRY_CODE));
        param.setSessionId(getSessionId());
        // auto_login defaults to true, so the reply is expected to be a LoginResponse whose
        // encrypted fields are decrypted below.
        param.setAutoLogin(ParamUtil.getBoolean(params, "auto_login", true));
        cr.addField(param);

        // The guest header is used when use_guest_token is set; otherwise an explicit none-auth
        // header is sent.
        if (ParamUtil.getBoolean(params, "use_guest_token", false)) {
            AuthUtil.addGuestAuthHeader(cr);
        } else {
            AuthUtil.addNoneAuthHeader(cr);
        }

        addSessionInterceptor(cr, false);

        try {
            LoginResponse loginResponse = cr.post(LoginResponse.class);
            decryptLoginResult(loginResponse, sessionKey);
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 邮箱注册接口
     */
    public LoginResponse registerByEmail(String email, String password, String emailCode, Map<String, Object> params) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/actions/register_by_email");

        String sessionKey = getSessionKey();

        EmailRegisterParam reg = new EmailRegisterParam();
        // The email verification mode is always set to 0; the caller cannot change it.
        reg.setEmailVerificationMode(0);
        reg.setEmail(getDesEncryptResult(sessionKey, email));
        reg.setPassword(getDesAndMdsEncryptResult(sessionKey, password));
        reg.setNickName(ParamUtil.getString(params, "nick_name", ""));
        reg.setSessionId(getSessionId());
        reg.setEmailCode(emailCode);
        reg.setAutoLogin(ParamUtil.getBoolean(params, "auto_login", true));
        cr.addField(reg);

        if (ParamUtil.getBoolean(params, "use_guest_token", false)) {
            AuthUtil.addGuestAuthHeader(cr);
        } else {
            AuthUtil.addNoneAuthHeader(cr);
        }
        addSessionInterceptor(cr, false);

        try {
            LoginResponse loginResponse = cr.post(LoginResponse.class);
            decryptLoginResult(loginResponse, sessionKey);
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    //绑定机构账号到个人账号
    public LoginResponse boundByOrgAccount(long accountId, String account, String orgCode, String passwd, String identifyCode) throws NdUcSdkException {
        // The account id fills ${account_id} in the path and the request is sent with the personal
        // auth header.
        ClientResource cr = new ClientResource("${BaseUrl}/users/actions/bind/person_accounts/${account_id}");
        AuthUtil.addPersonAuthHeader(cr);
        cr.bindArgument("account_id", accountId);
        // getSessionKey is called again for each use here, so each call reads the session afresh
        // rather than reusing one captured value.
        cr.addField("org_user_code", getDesEncryptResult(getSessionKey(), account));
        cr.addField("org_code", orgCode);
        cr.addField("password", getDesAndMdsEncryptResult(getSessionKey(), passwd));
        cr.addField("session_id", getSessionId());
        cr.addField("identify_code", identifyCode);
        addSessionInterceptor(cr, false);
        try {
            LoginResponse response = cr.post(LoginResponse.class);
            decryptLoginResult(response, getSessionKey());
            return response;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 加入机构
     * @param params 其他参数 auth_info:{real_name:""}
     */
    public LoginResponse joinOrg(long accountId, long orgId, long nodeId, Map<String, Object> params) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/${account_id}/actions/join_org");
        AuthUtil.addPersonAuthHeader(cr);
        cr.bindArgument("account_id", accountId);

        Map<String, Object> map = new HashMap<>();
        // org_id and node_id are sent as strings. node_id is included only when positive.
        map.put("org_id", String.valueOf(orgId));
        if (nodeId > 0) {
            map.put("node_id", String.valueOf(nodeId));
        }
        map.put("session_id", getSessionId());

        // auth_info is copied from params only when it is a non-empty map; otherwise the field is
        // left out.
        Map<String, Object> authInfo = ParamUtil.getMap(params, "auth_info");
        if (authInfo != null && authInfo.size() > 0) {
            map.put("auth_info", authInfo);
        }

        try {
            // Serialisation happens inside the try, so a failure building the JSON body is
            // converted along with request errors.
            cr.addField(JsonUtils.map2jsonStr(map));
            addSessionInterceptor(cr, true);
            LoginResponse response = cr.post(LoginResponse.class);
            decryptLoginResult(response, getSessionKey());
            return response;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 修改机构申请信息
     * @param params 其他参数 real_name:""
     */
    public ApplicationItem modifyApplyingInfo(long accountId, long orgId, long nodeId, Map<String, Object> params) throws NdUcSdkException {
        // The PATCH has no session id, session interceptor or decryption. The
        // ApplicationItemInternal it returns is handed back as an ApplicationItem.
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/${account_id}/applications");
        AuthUtil.addPersonAuthHeader(cr);
        cr.bindArgument("account_id", accountId);

        try {
            Map<String, Object> map = new HashMap<>();
            map.put("org_id", String.valueOf(orgId));
            if(nodeId > 0) {
                map.put("node_id", String.valueOf(nodeId));
            }
            // A missing or empty real_name leaves auth_info out, so only org_id and an optional
            // positive node_id are patched.
            String realName = MapHelper.getStringValueByKey(params, "real_name", "");
            if (!TextUtils.isEmpty(realName)) {
                Map<String, Object> authInfo = new HashMap<>();
                authInfo.put("real_name", realName);
                map.put("auth_info", authInfo);
            }
            cr.addField(JsonUtil.map2jsonStr(map));

            return cr.patch(ApplicationItemInternal.class);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 修改全时间密码接口
     */
    public LoginResponse modifyPswOnTime(boolean isSecurity, String loginName, String oldPws, String newPws, String identifyCode, String loginNameType, Map<String, Object> params) throws NdUcSdkException {
        String url;
        // isSecurity only selects the /security endpoint; the body is the same in both cases.
        if(isSecurity) {
            url = "${BaseUrl}/security/password/actions/modify";
        } else {
            url = "${BaseUrl}/password/actions/modify";
        }
        ClientResource cr = new ClientResource(url);
        String key = getSessionKey();

        Map<String, Object> map = new HashMap<>();
        map.put("login_name", SecurityUtil.desEncryptNoException(key, loginName));
        map.put("login_name_type", loginNameType);

        // Old and new passwords are each salted, MD5-hashed and then DES-encrypted with the same
        // session key.
        String oldEncryPws = SecurityUtil.desEncryptNoException(key, SecurityUtil.md5EncryptWithSalt(oldPws));
        map.put("old_password", oldEncryPws);

        String newEncryPws = SecurityUtil.desEncryptNoException(key, SecurityUtil.md5EncryptWithSalt(newPws));
        map.put("new_password", newEncryPws);
        map.put("session_id", getSessionId());
        // identify_code, country_code and org_code are added only when non-empty, so absent values
        // are not sent as empty fields.
        if(!TextUtils.isEmpty(identifyCode)) {
            map.put("identify_code", identifyCode);
        }

        String countryCode = ParamUtil.getString(params, "country_code", "");
        if (!TextUtils.isEmpty(countryCode)) {
            map.put("country_code", countryCode);
        }

        String orgCode = ParamUtil.getString(params, "org_code", "");
        if (!TextUtils.isEmpty(orgCode)) {
            map.put("org_code", orgCode);
        }
        // The cast makes the compiler choose the addField(Object) overload for the map.
        cr.addField((Object) map);
        addSessionInterceptor(cr, false);

        try {
            // The change is sent with PUT, and the returned LoginResponse is not decrypted.
            return cr.put(LoginResponse.class);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 全时统一密码设置接口
     */
    public LoginResponse setUnifyPsw(String unifyPws, Map<String, Object> unifyPwsParams) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/security/actions/set_unify_password");
        // A null params map is replaced with a new one. A map passed in by the caller is modified
        // in place with unify_password and session_id.
        if(unifyPwsParams == null) {
            unifyPwsParams = new HashMap<>();
        }
        String key = getSessionKey();

        // An empty or null password is not sent; only the session id and the caller's own entries
        // go out.
        if (!TextUtils.isEmpty(unifyPws)) {
            String encryptPws = SecurityUtil.desEncryptNoException(key, SecurityUtil.md5EncryptWithSalt(unifyPws));
            unifyPwsParams.put("unify_password", encryptPws);
        }

        // The session id is read straight from the Dagger component's SessionManager rather than
        // through getSessionId.
        String sessionId = NdUcDagger.instance.getNdUcCmp().getSessionManager().getSession().getSessionId();
        unifyPwsParams.put("session_id", sessionId);
        cr.addField((Object) unifyPwsParams);

        addSessionInterceptor(cr, false);
        try {
            return cr.put(LoginResponse.class);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * String.valueOf turns a null param into the text "null" before DES encryption under the
     * session key.
     */
    private String getDesEncryptResult(String sessionKey, String param) {
        return SecurityUtil.desEncryptNoException(sessionKey, String.valueOf(param));
    }

    /**
     * Delegates to SecurityUtil.encryptByDesAndMd5 with the value first and the key second.
     */
    private String getDesAndMdsEncryptResult(String sessionKey, String param) {
        return SecurityUtil.encryptByDesAndMd5(param, sessionKey);
    }

    /**
     * Each call reads the current session again, and can throw NdUcSdkException before any request
     * is built.
     */
    private String getSessionId() throws NdUcSdkException {
        return mSessionManager.getSession().getSessionId();
    }

    /**
     * The key returned here is used both to encrypt request fields and to decrypt response fields,
     * so it must be the same on both sides of a call.
     */
    private String getSessionKey() throws NdUcSdkException {
        return mSessionManager.getSession().getSessionKey();
    }

    /**
     * Forwards to the SessionManager, which installs its interceptor on the resource; the flag is
     * passed through unchanged.
     */
    private void addSessionInterceptor(ClientResource cr, boolean isClientResource) {
        mSessionManager.addSessionInterceptorToClientResource((cr), isClientResource);
    }

    /**
     * Overwrites mac key, uid and account id on the response object in place with their
     * DES-decrypted values; other fields are untouched.
     */
    private void decryptLoginResult(LoginResponse loginResponse, String sessionKey) throws Exception {

        String macKey = loginResponse.getMacKey();
        // Decryption uses the caller's session key. Any exception it throws propagates to the
        // calling method's catch block.
        macKey = SecurityUtil.desDecrypt(sessionKey, macKey);
        loginResponse.setMacKey(macKey);

        String uid = loginResponse.getUid();
        uid = SecurityUtil.desDecrypt(sessionKey, uid);
        loginResponse.setUid(uid);

        String accountId = loginResponse.getAccountId();
        accountId = SecurityUtil.desDecrypt(sessionKey, accountId);
        loginResponse.setAccountId(accountId);
    }
}
