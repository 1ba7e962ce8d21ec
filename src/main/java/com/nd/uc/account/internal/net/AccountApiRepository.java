/*
 * Calls the account service's REST endpoints for password reset, public account lookups, guardian
 * binding checks, suspension time and account or security queries. Each endpoint is one blocking
 * method that builds a ClientResource, fills body fields or URL placeholders, sends it and returns
 * the reply bean or a value taken from it. Many methods read the current Session from the
 * SessionManager held in a field; they send its session id and use its session key to wrap
 * passwords, emails or credentials before sending. Failures are logged with Logger.w and rethrown
 * as NdUcSdkException through ExceptionUtil. Two methods delegate to DAO classes instead of
 * building the request themselves.
 */
package com.nd.uc.account.internal.net;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.CheckAllPswEmptyResult;
import com.nd.uc.account.bean.CheckUnifyPswResult;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.internal.SessionManager;
import com.nd.uc.account.internal.bean.entity.AccountPublicInfos;
import com.nd.uc.account.internal.bean.entity.AccountRelationInternal;
import com.nd.uc.account.internal.bean.entity.AppInfoInternal;
import com.nd.uc.account.internal.bean.entity.CheckAllPswEmptyResultInternal;
import com.nd.uc.account.internal.bean.entity.CheckUnifyPswResultInternal;
import com.nd.uc.account.internal.bean.entity.GuardianStatusInfoInternal;
import com.nd.uc.account.internal.bean.entity.UserInternal;
import com.nd.uc.account.internal.bean.response.account.AccountSuspendedTimeResponse;
import com.nd.uc.account.internal.bean.response.account.CheckOrgUserCodeMatchMobileResponse;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;
import com.nd.uc.account.internal.bean.response.auth.Session;
import com.nd.uc.account.internal.bean.response.org.ResponseAccountRelationList;
import com.nd.uc.account.internal.bean.response.person.PersonAccountInternal;
import com.nd.uc.account.internal.bean.response.person.PersonAccountWithOrgUserResponse;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.net.request.other.AppInfoListDao;
import com.nd.uc.account.internal.net.request.person.GetAccountRelationListDao;
import com.nd.uc.account.internal.util.AuthUtil;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;
import com.nd.uc.account.internal.util.ParamUtil;
import com.nd.uc.account.internal.util.SecurityUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountApiRepository {
    /**
     * Log tag passed to every Logger.w call in the catch blocks.
     */
    private final static String TAG = AccountApiRepository.class.getSimpleName();
    /**
     * Resolved once, when the instance is constructed, from NdUcDagger.instance, so the Dagger
     * component must already be set up before this class is created; every method that calls
     * mSessionManager.getSession() reads the session through this field.
     */
    private final SessionManager mSessionManager = NdUcDagger.instance.getNdUcCmp().getSessionManager();

    /**
     * Resets a personal account password using a mobile number and SMS code, and returns the
     * LoginResponse parsed from the PUT reply; isSecurity selects the endpoint under the
     * /security/ path.
     */
    public LoginResponse resetPasswordByMobile(String mobile,
                                               String smsCode,
                                               String password,
                                               boolean isSecurity,
                                               Map<String, Object> optionParams) throws NdUcSdkException {
        ClientResource resource;

        if (isSecurity) {
            resource = new ClientResource("${BaseUrl}/security/person_accounts/password/actions/reset_by_sms_code");
        } else {
            resource = new ClientResource("${BaseUrl}/person_accounts/password/actions/reset_by_sms_code");
        }

        // The session is read once and used for both the session id field and the key that wraps
        // the new password, so both come from the same session.
        Session session = mSessionManager.getSession();

        resource.addField("mobile", mobile);
        resource.addField("sms_code", smsCode);
        // The plain password is first passed through SecurityUtil.md5EncryptWithSalt and that
        // result is then passed through SecurityUtil.desEncryptNoException keyed with the session
        // key, so the raw password is never put into a field.
        resource.addField("new_password", SecurityUtil.desEncryptNoException(session.getSessionKey(), SecurityUtil.md5EncryptWithSalt(password)));
        resource.addField("session_id", session.getSessionId());
        // country_code comes from optionParams under the same key, with "+86" as the default that
        // ParamUtil.getString is given.
        resource.addField("country_code", ParamUtil.getString(optionParams, "country_code", "+86"));

        LoginResponse result;
        try {
            // PUT is used for this action; a ResourceException is logged and converted, so callers
            // only ever see NdUcSdkException.
            result = resource.put(LoginResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }

        return result;
    }

    /**
     * Asks the service to send a password reset email; nothing is returned, and success means only
     * that the PUT did not throw.
     */
    public void sendResetEmail(String email, int type, Map<String, Object> optionParams) throws NdUcSdkException {
        ClientResource resource = new ClientResource("${BaseUrl}/person_accounts/password/actions/send_reset_email");

        Session session = mSessionManager.getSession();

        // The email address is not sent as given: it is passed through desEncryptNoException with
        // the current session key before being added as a field.
        resource.addField("email", SecurityUtil.desEncryptNoException(session.getSessionKey(), email));
        // The int type is sent as its decimal string, e.g. 2 becomes "2", under the field name
        // cipher_strength.
        resource.addField("cipher_strength", String.valueOf(type));
        // lang falls back to "zh_cn" when optionParams gives no value for it.
        resource.addField("lang", ParamUtil.getString(optionParams, "lang", "zh_cn"));
        resource.addField("session_id", session.getSessionId());
        try {
            resource.put();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }

    }

    /**
     * Resets a personal account password with an email code and returns the LoginResponse from the
     * PUT reply; is_security picks one of the two reset_by_email URLs below.
     */
    public LoginResponse resetPasswordByEmail(String email, String code, String password, boolean is_security) throws NdUcSdkException {
        ClientResource resource;

        if (is_security) {
            resource = new ClientResource("${BaseUrl}/person_accounts/password/actions/reset_by_email");
        } else {
            resource = new ClientResource("${BaseUrl}/security/person_accounts/password/actions/reset_by_email");
        }

        Session session = mSessionManager.getSession();

        // email_verification_mode is fixed at "0" here, whereas resetOrgAccountPasswordByEmail
        // reads it from its options.
        resource.addField("email_verification_mode", "0");
        resource.addField("email", email);
        resource.addField("email_code", code);
        resource.addField("session_id", session.getSessionId());
        // The new password gets the same treatment as in resetPasswordByMobile: salted via
        // md5EncryptWithSalt, then wrapped with the session key.
        resource.addField("new_password", SecurityUtil.desEncryptNoException(session.getSessionKey(), SecurityUtil.md5EncryptWithSalt(password)));

        LoginResponse result;
        try {
            result = resource.put(LoginResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }

        return result;
    }

    /**
     * Looks up public info for several login credentials in one POST and returns the items of the
     * reply, or null when the reply bean is null.
     */
    public List<AccountPublicInfos.AccountPublicInfoInternal> getAccountPublicInfosByLoginCredentials(List<String> loginCredential) throws NdUcSdkException {
        ClientResource resource = new ClientResource("${BaseUrl}/account_public_infos/actions/batch");

        /* 提交*/
        AccountPublicInfos infos;
        // The catch below takes any Exception, so a JSONException from building the body is
        // converted to NdUcSdkException the same way as a network failure.
        try {
            JsonUtils.list2jsonStr(loginCredential);
            // The body is a JSON object whose one key holds the credential list as an array, e.g.
            // ["a","b"] gives {"login_credentials":["a","b"]}; it is added as a single string
            // field.
            JSONArray jsonArray = new JSONArray(loginCredential);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("login_credentials", jsonArray);
            resource.addField(jsonObject.toString());
            infos = resource.post(AccountPublicInfos.class);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }

        /* 处理返回*/
        return infos == null ? null : infos.getItems();
    }

    /**
     * Looks up public info for one login credential; the credential is wrapped with the session
     * key on the way out, and the account id, user id and credential in the reply are unwrapped
     * with the same key before the bean is returned.
     */
    public AccountPublicInfos.AccountPublicInfoInternal getAccountPublicInfoByLoginCredential(String loginCredential, Map<String, Object> optionParams) throws NdUcSdkException {

        ClientResource resource = new ClientResource("${BaseUrl}/account_public_infos/actions/query");
        AccountPublicInfos.AccountPublicInfoInternal info;

        try {

            // params is the caller's own map when one is given, so session_id and
            // login_credentials are written into that map; only a null map is replaced by a new
            // HashMap.
            Map<String, Object> params = optionParams;
            if (params == null) {
                params = new HashMap<>();
            }

            // This session is read through NdUcDagger directly, and the same session key is used
            // both to wrap the request credential and to unwrap the reply fields, so one session
            // covers the whole round trip.
            Session session = NdUcDagger.instance.getNdUcCmp().getSessionManager().getSession();
            params.put("session_id", session.getSessionId());
            params.put("login_credentials", SecurityUtil.desEncryptNoException(session.getSessionKey(), loginCredential));
            // Registers the session manager's interceptor on this resource with false as its flag;
            // unlike most methods here, the whole params map is then sent as the body object.
            NdUcDagger.instance.getNdUcCmp().getSessionManager().
                    addSessionInterceptorToClientResource(resource, false);
            resource.addField((Object) params);

            info = resource.post(AccountPublicInfos.AccountPublicInfoInternal.class);

            // The ids come back as wrapped strings; each is unwrapped with desDecrypt and parsed
            // with Long.parseLong, and an empty or null string leaves that id unset.
            String accountIdStr = info.getAccountIdStr();
            if (!TextUtils.isEmpty(accountIdStr)) {
                info.setAccountId(Long.parseLong(SecurityUtil.desDecrypt(session.getSessionKey(), accountIdStr)));
            }

            String userIdStr = info.getUserIdStr();
            if (!TextUtils.isEmpty(userIdStr)) {
                info.setUserId(Long.parseLong(SecurityUtil.desDecrypt(session.getSessionKey(), userIdStr)));
            }

            // The login credential is unwrapped without an empty check; any failure in desDecrypt
            // or parseLong falls into the catch below and becomes NdUcSdkException.
            info.setLoginCredential(SecurityUtil.desDecrypt(session.getSessionKey(), info.getLoginCredential()));

        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }


        return info;
    }

    /**
     * Returns the remaining suspension time for a login credential as reported by the service, or
     * 0 when the reply bean is null.
     */
    public long getAccountSuspendedTime(String accountName) throws NdUcSdkException {

        ClientResource resource = new ClientResource("${BaseUrl}/account_suspended_time/action/query");
        resource.addField("login_credential", accountName);
        AccountSuspendedTimeResponse response;
        try {
            response = resource.post(AccountSuspendedTimeResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }

        return response == null ? 0 : response.getRemainSuspendedTime();
    }


    /**
     * Resets an organisation user's password by SMS code, identified by org user code and org
     * code, and returns the LoginResponse; isSecurity chooses the /security/ variant of the URL.
     */
    public LoginResponse resetOrgAccountPasswordByMobile(boolean isSecurity,
                                                         String orgUserCode,
                                                         String orgCode,
                                                         String mobile,
                                                         String verifyCode,
                                                         String newPsw,
                                                         Map<String, Object> optionParams) throws NdUcSdkException {
        ClientResource resource;
        String url;

        if (isSecurity) {
            url = "${BaseUrl}/security/users/password/actions/reset_by_sms_code";
        } else {
            url = "${BaseUrl}/users/password/actions/reset_by_sms_code";
        }

        resource = new ClientResource(url);

        Session session = mSessionManager.getSession();

        resource.addField("org_user_code", orgUserCode);
        resource.addField("org_code", orgCode);
        // country_code defaults to "+86" when optionParams gives no value for it.
        resource.addField("country_code", ParamUtil.getString(optionParams, "country_code", "+86"));
        resource.addField("mobile", mobile);
        resource.addField("sms_code", verifyCode);
        // The password is salted via md5EncryptWithSalt and wrapped with the session key, as in
        // the other reset methods.
        resource.addField("new_password", SecurityUtil.desEncryptNoException(session.getSessionKey(), SecurityUtil.md5EncryptWithSalt(newPsw)));
        resource.addField("session_id", session.getSessionId());

        LoginResponse result;
        try {
            result = resource.put(LoginResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }

        return result;
    }

    /**
     * Resets an organisation user's password by email code and returns the LoginResponse;
     * isSecurity chooses the /security/ variant of the URL.
     */
    public LoginResponse resetOrgAccountPasswordByEmail(boolean isSecurity,
                                                        String orgUserCode,
                                                        String orgCode,
                                                        String email,
                                                        String verifyCode,
                                                        String newPsw,
                                                        Map<String, Object> optionParams) throws NdUcSdkException {
        ClientResource resource;
        String url;

        if (isSecurity) {
            url = "${BaseUrl}/security/users/password/actions/reset_by_email";
        } else {
            url = "${BaseUrl}/users/password/actions/reset_by_email";
        }

        resource = new ClientResource(url);

        Session session = mSessionManager.getSession();

        resource.addField("org_user_code", orgUserCode);
        resource.addField("org_code", orgCode);
        resource.addField("email", email);
        resource.addField("email_code", verifyCode);
        resource.addField("new_password", SecurityUtil.desEncryptNoException(session.getSessionKey(), SecurityUtil.md5EncryptWithSalt(newPsw)));
        // email_verification_mode comes from optionParams with default 0 and is turned into a
        // string by concatenation, e.g. 1 becomes "1".
        resource.addField("email_verification_mode",  "" + ParamUtil.getInt(optionParams, "email_verification_mode", 0));
        resource.addField("session_id", session.getSessionId());

        LoginResponse result;
        try {
            result = resource.put(LoginResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }

        return result;
    }

    /**
     * Asks the service whether an org user is bound to the given mobile or email, and returns
     * false when the reply bean is null.
     */
    public boolean checkOrgUserCodeMatchMobile(String orgUserCode,
                                               String orgCode,
                                                int bindType,
                                                String mobile,
                                                Map<String, Object> optionParams) throws NdUcSdkException {
        ClientResource resource = new ClientResource("${BaseUrl}/users/bind_relation/actions/check");

        resource.addField("org_user_code", orgUserCode);
        resource.addField("org_code", orgCode);
        // check_type carries bindType as a decimal string; the mobile argument is sent as
        // bind_mobile_email, so the same field carries either a mobile or an email.
        resource.addField("check_type", String.valueOf(bindType));
        resource.addField("bind_mobile_email", mobile);
        resource.addField("country_code", ParamUtil.getString(optionParams, "country_code", "+86"));

        CheckOrgUserCodeMatchMobileResponse result;
        try {
            result = resource.post(CheckOrgUserCodeMatchMobileResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }

        return result == null ? false : result.isBind();
    }

    /**
     * Fetches a user's public record by login name with a GET whose query string is built from
     * placeholders, and returns it as a UserInternal.
     */
    public User getAccountPublicInfo(String loginCredential, Map<String, Object> optionParams) throws NdUcSdkException {

        ClientResource resource = new ClientResource("${BaseUrl}/public/users?session_id=${session_id}&login_name=${login_name}&org_code=${org_code}");
        Session session = mSessionManager.getSession();

        resource.bindArgument("login_name", loginCredential);
        // The session id is bound into the query string here; the session key is not used by this
        // call.
        resource.bindArgument("session_id", session.getSessionId());
        // org_code is read from optionParams with an empty default and bound only when the value
        // is non-empty.
        String orgCode = ParamUtil.getString(optionParams, "org_code", "");
        if (!TextUtils.isEmpty(orgCode)) {
            resource.bindArgument("org_code", orgCode);
        }

        try {
            return resource.get(UserInternal.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * Pages through the account relations of an account through GetAccountRelationListDao and
     * returns an empty list, not null, when the DAO returns null.
     */
    public List<AccountRelationInternal> getAccountRelationList(long accountId,
                                                                int offset,
                                                                int limit,
                                                                Map<String, Object> options) throws NdUcSdkException {
        ResponseAccountRelationList result;
        GetAccountRelationListDao dao = new GetAccountRelationListDao();
        try {
            // force_net is read from options with default false and passed straight to the DAO
            // along with offset and limit.
            result = dao.get(accountId, offset, limit, ParamUtil.getBoolean(options, "force_net", false));
        } catch (DaoException e) {
            e.printStackTrace();
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }

        if(result == null) {
            return Collections.emptyList();
        } else {
            return result.getItems();
        }
    }

    /**
     * Checks a guardian bind relation for an org login; success means only that the POST did not
     * throw, since nothing is read from the reply.
     */
    public void checkGuardianOrgBindRelation(String loginName,
                                             int checkType,
                                             String mobile,
                                             String email,
                                             Map<String, Object> options) throws NdUcSdkException {
        ClientResource resource = new ClientResource("${BaseUrl}/users/guardians/bind_relation/actions/check");
        resource.addField("login_credential", loginName);
        resource.addField("check_type", String.valueOf(checkType));
        // mobile and email are each sent only when non-empty, so a caller can check by either one
        // or both.
        if (!TextUtils.isEmpty(mobile)) {
            resource.addField("mobile", mobile);
        }
        if (!TextUtils.isEmpty(email)) {
            resource.addField("email", email);
        }

        // country_code defaults to "+86" and is sent only when the value from ParamUtil.getString
        // is non-empty.
        String countryCode = ParamUtil.getString(options, "country_code",  "+86");
        if (!TextUtils.isEmpty(countryCode)) {
            resource.addField("country_code", countryCode);
        }

        try {
            resource.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }

    }

    /**
     * Same guardian bind check as checkGuardianOrgBindRelation, but against the person_accounts
     * endpoint; the fields and skipping rules are identical.
     */
    public void checkGuardianPersonBindRelation(String loginName,
                                                int checkType,
                                                String mobile,
                                                String email,
                                                Map<String, Object> options) throws NdUcSdkException {
        ClientResource resource = new ClientResource("${BaseUrl}/person_accounts/guardians/bind_relation/actions/check");

        resource.addField("login_credential", loginName);
        resource.addField("check_type", String.valueOf(checkType));
        if (!TextUtils.isEmpty(mobile)) {
            resource.addField("mobile", mobile);
        }
        if (!TextUtils.isEmpty(email)) {
            resource.addField("email", email);
        }

        String countryCode = ParamUtil.getString(options, "country_code",  "+86");
        if (!TextUtils.isEmpty(countryCode)) {
            resource.addField("country_code", countryCode);
        }

        try {
            resource.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * Resets an org user's password with a guardian's SMS code and returns the LoginResponse;
     * isSecurity chooses the /security/ variant of the URL.
     */
    public LoginResponse resetOrgPswByGuardianSmsCode(boolean isSecurity,
                                             String loginCredential,
                                             String mobile,
                                             String verifyCode,
                                             String newPassword,
                                             Map<String, Object> options) throws NdUcSdkException {
        ClientResource resource;
        String url;

        if (isSecurity) {
            url = "${BaseUrl}/security/users/password/actions/reset_by_guardian_sms_code";
        } else {
            url = "${BaseUrl}/users/password/actions/reset_by_guardian_sms_code";
        }

        resource = new ClientResource(url);

        Session session = mSessionManager.getSession();

        resource.addField("login_credential", loginCredential);
        resource.addField("mobile", mobile);
        resource.addField("sms_code", verifyCode);
        // Uses SecurityUtil.encryptByDesAndMd5 with the password first and the key second, not the
        // two-step md5EncryptWithSalt plus desEncryptNoException call used by the earlier reset
        // methods.
        resource.addField("new_password", SecurityUtil.encryptByDesAndMd5(newPassword, session.getSessionKey()));
        resource.addField("session_id", session.getSessionId());

        // country_code defaults to "+86" and is sent only when the value from ParamUtil.getString
        // is non-empty.
        String countryCode = ParamUtil.getString(options, "country_code",  "+86");
        if (!TextUtils.isEmpty(countryCode)) {
            resource.addField("country_code", countryCode);
        }

        try {
            return resource.put(LoginResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }

    }

    /**
     * Resets a personal account password with a guardian's SMS code and returns the LoginResponse;
     * there is a single fixed URL with no /security/ choice.
     */
    public LoginResponse restPersonPswByGuardianSmsCode(String loginCredential,
                                                        String moblie,
                                                        String verifyCode,
                                                        String newPassword,
                                                        Map<String, Object> options) throws NdUcSdkException {
        ClientResource resource = new ClientResource("${BaseUrl}/person_accounts/password/actions/reset_by_guardian_sms_code");
        Session session = mSessionManager.getSession();
        resource.addField("login_credential", loginCredential);
        resource.addField("mobile", moblie);
        resource.addField("sms_code", verifyCode);
        resource.addField("new_password", SecurityUtil.encryptByDesAndMd5(newPassword, session.getSessionKey()));
        resource.addField("session_id", session.getSessionId());
        // country_code defaults to "+86" and is sent only when the value from ParamUtil.getString
        // is non-empty.
        String countryCode = ParamUtil.getString(options, "country_code",  "+86");
        if (!TextUtils.isEmpty(countryCode)) {
            resource.addField("country_code", countryCode);
        }
        // auto_login is always sent as the string "false"; resetOrgPswByGuardianSmsCode sends no
        // such field.
        resource.addField("auto_login", String.valueOf(false));

        try {
            return resource.put(LoginResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * Resets an org user's password with a guardian's email code and returns the LoginResponse;
     * the options map is not read.
     */
    public LoginResponse restOrgPswByGuardianEmailCode(String loginCredential,
                                                       String email,
                                                       String verifyCode,
                                                       String newPassword,
                                                       Map<String, Object> options) throws NdUcSdkException {
        ClientResource resource = new ClientResource("${BaseUrl}/users/password/actions/reset_by_guardian_email_code");
        Session session = mSessionManager.getSession();
        resource.addField("login_credential", loginCredential);
        resource.addField("email", email);
        resource.addField("email_code", verifyCode);
        resource.addField("new_password", SecurityUtil.encryptByDesAndMd5(newPassword, session.getSessionKey()));
        resource.addField("session_id", session.getSessionId());

        // auto_login is always sent as the string "false".
        resource.addField("auto_login", String.valueOf(false));

        try {
            return resource.put(LoginResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * Resets a personal account password with a guardian's email code; it sends the same fields as
     * restOrgPswByGuardianEmailCode, to the person_accounts endpoint.
     */
    public LoginResponse restPersonPswByGuardianEmailCode(String loginCredential,
                                                          String email,
                                                          String verifyCode,
                                                          String newPassword,
                                                          Map<String, Object> options) throws NdUcSdkException {
        ClientResource resource = new ClientResource("${BaseUrl}/person_accounts/password/actions/reset_by_guardian_email_code");
        Session session = mSessionManager.getSession();
        resource.addField("login_credential", loginCredential);
        resource.addField("email", email);
        resource.addField("email_code", verifyCode);
        resource.addField("new_password", SecurityUtil.encryptByDesAndMd5(newPassword, session.getSessionKey()));
        resource.addField("session_id", session.getSessionId());
        resource.addField("auto_login", String.valueOf(false));

        try {
            return resource.put(LoginResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * Fetches the guardian status of an org user by GET and returns the parsed
     * GuardianStatusInfoInternal.
     */
    public GuardianStatusInfoInternal getOrgUserGuardianStatusInfo(String orgUserCode, String orgCode, Map<String, Object> options) throws NdUcSdkException {

        ClientResource resource = new ClientResource("${BaseUrl}/users/guardians?login_name=${login_credential}&org_code=${org_code}");

        // orgUserCode fills the placeholder named login_credential, which sits in the login_name
        // query parameter.
        resource.bindArgument("login_credential", orgUserCode);
        resource.bindArgument("org_code", orgCode);
        try {
            return resource.get(GuardianStatusInfoInternal.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * Returns the app info list for a user through AppInfoListDao; here a DaoException is
     * converted with daoException2NdUcSdkException, not the resource converter.
     */
    public List<AppInfoInternal> getAppInfoListByUserId(long userId, Map<String, Object> options) throws NdUcSdkException {
        try {
            return new AppInfoListDao().get(userId, options);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * Asks the security endpoint whether the account's password is unified and returns the parsed
     * result as CheckUnifyPswResultInternal.
     */
    public CheckUnifyPswResult checkUnifyPassword(long accountId,
                                                  String accountType,
                                                  String verifyType,
                                                  String verifyCode,
                                                  Map<String, Object> options) throws NdUcSdkException {
        ClientResource resource = new ClientResource("${BaseUrl}/security/actions/check_unify_password?account_id=${account_id}&account_type=${account_type}&verify_type=${verify_type}&verify_code=${verify_code}&is_delete_code=${is_delete_code}");
        Map<String, Object> tmp;

        if (options == null) {
            tmp = new HashMap<>();
        } else {
            tmp = options;
        }

        // The options map is bound first, so placeholders the method has no parameter for, such as
        // is_delete_code, can only come from it; the four named arguments are bound after it.
        resource.bindArgument(tmp);
        resource.bindArgument("account_id", accountId);
        resource.bindArgument("account_type", accountType);
        resource.bindArgument("verify_type", verifyType);
        resource.bindArgument("verify_code", verifyCode);
        // Applies the options from AuthUtil.getNoAuthOption() every time, whereas getPersonAccount
        // and checkAllPswEmpty do so only through setNoAuthIfVerifyCodeNotEmpty.
        resource.setOptions(AuthUtil.getNoAuthOption());

        try {
            return resource.get(CheckUnifyPswResultInternal.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * Fetches the person account linked to an org user, after checking a verify code, and returns
     * the simple info from the reply, or null when the reply bean is null.
     */
    public PersonAccountInternal getPersonAccountWithOrgUser(long userId,
                                                 String verifyType,
                                                 String verifyCode,
                                                 boolean isDeleteCode,
                                                 Map<String, Object> options) throws NdUcSdkException {
        ClientResource resource = new ClientResource("${BaseUrl}/users/${user_id}/person_account?verify_type=${verify_type}&verify_code=${verify_code}&is_delete_code=${is_delete_code}");

        resource.bindArgument("user_id", userId);
        resource.bindArgument("verify_type", verifyType);
        resource.bindArgument("verify_code", verifyCode);
        // isDeleteCode is bound as "true" or "false" via String.valueOf.
        resource.bindArgument("is_delete_code", String.valueOf(isDeleteCode));

        PersonAccountWithOrgUserResponse response;
        try {
            response = resource.get(PersonAccountWithOrgUserResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }

        return response == null ? null : response.getPersonAccountSimpleInfo();
    }

    /**
     * Fetches a person account by id; only account_id is bound from a parameter, and
     * with_canceled, verify_type, verify_code and is_delete_code all come from the options map.
     */
    public PersonAccountInternal getPersonAccount(long accountId, Map<String, Object> options) throws NdUcSdkException {
        ClientResource resource = new ClientResource("${BaseUrl}/person_accounts/${account_id}?with_canceled=${with_canceled}&verify_type=${verify_type}&verify_code=${verify_code}&is_delete_code=${is_delete_code}");
        resource.bindArgument("account_id", accountId);

        Map<String, Object> params;
        if(options == null) {
            params = new HashMap<>();
        } else {
            params = options;
        }

        resource.bindArgument(params);

        // Whether the request goes without auth is decided by AuthUtil from the verify code in
        // params, so passing a verify_code in options changes how the call is sent.
        AuthUtil.setNoAuthIfVerifyCodeNotEmpty(resource, params);

        try {
            return resource.get(PersonAccountInternal.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * Asks the security endpoint whether all of the account's passwords are empty and returns the
     * parsed result as CheckAllPswEmptyResultInternal.
     */
    public CheckAllPswEmptyResult checkAllPswEmpty(long accountId, String typeName, Map<String, Object> options) throws NdUcSdkException {
        ClientResource resource = new ClientResource("${BaseUrl}/security/actions/check/all_empty_password?account_id=${account_id}&account_type=${account_type}&verify_type=${verify_type}&op_type=${op_type}&verify_code=${verify_code}&is_delete_code=${is_delete_code}");
        Map<String, Object> params;

        if(options == null) {
            params = new HashMap<>();
        } else {
            params = options;
        }

        // account_id and account_type are written into the map before binding, so they fill their
        // placeholders together with verify_type, op_type, verify_code and is_delete_code from
        // options; a non-null options map gets these two entries added.
        params.put("account_id", accountId);
        params.put("account_type", typeName);

        resource.bindArgument(params);

        // Runs after the puts above, so AuthUtil sees the full map when it checks for a verify
        // code.
        AuthUtil.setNoAuthIfVerifyCodeNotEmpty(resource, params);

        try {
            return resource.get(CheckAllPswEmptyResultInternal.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }
}
