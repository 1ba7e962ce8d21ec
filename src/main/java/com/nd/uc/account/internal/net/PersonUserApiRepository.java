/*
 * Wraps the person-account REST endpoints: profile reads and updates, password, mobile and email
 * changes, third-party account binding, guardians, applications, invitations and the default
 * switch user. Most public methods follow one path: build a ClientResource from a URL template,
 * fill its ${...} placeholders with bindArgument, attach a body map with addField where the call
 * needs one, add the person auth header, then issue a single HTTP verb. Requests that need a
 * session read the session id and key from the shared mSessionManager, and some also register its
 * session interceptor. Each ResourceException caught here is rethrown as NdUcSdkException through
 * ExceptionUtil, so callers handle one checked exception type.
 */
package com.nd.uc.account.internal.net;

import android.text.TextUtils;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.internal.SessionManager;
import com.nd.uc.account.internal.bean.entity.ApplicationItemInternal;
import com.nd.uc.account.internal.bean.entity.GuardianInternal;
import com.nd.uc.account.internal.bean.entity.GuardianInternalInfos;
import com.nd.uc.account.internal.bean.entity.RealNameAuthenInternal;
import com.nd.uc.account.internal.bean.entity.ThirdAccountInternal;
import com.nd.uc.account.internal.bean.entity.UserInternal;
import com.nd.uc.account.internal.bean.request.ParamList;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;
import com.nd.uc.account.internal.bean.response.org.ResponseApplicationItemList;
import com.nd.uc.account.internal.bean.response.org.ResponseNodePathList;
import com.nd.uc.account.internal.bean.response.org.ResponseUserList;
import com.nd.uc.account.internal.bean.response.person.BindThirdAccountResponse;
import com.nd.uc.account.internal.bean.response.person.PersonAccountInternal;
import com.nd.uc.account.internal.bean.response.person.ResponseInvitationsList;
import com.nd.uc.account.internal.bean.response.person.ThirdAccountsResponse;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.net.degrade.DegradeWrapper;
import com.nd.uc.account.internal.net.request.person.PersonUserInfoDao;
import com.nd.uc.account.internal.util.AuthUtil;
import com.nd.uc.account.internal.util.CollectionsUtil;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;
import com.nd.uc.account.internal.util.ParamUtil;
import com.nd.uc.account.internal.util.SecurityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-request state: each method creates its own ClientResource and body map, so the only
 * field shared between calls is the session manager.
 */
public class PersonUserApiRepository {
    /**
     * Log tag passed to the Logger.w calls in the catch blocks.
     */
    private static final String TAG = PersonUserApiRepository.class.getSimpleName();

    /**
     * Resolved once in the constructor. Supplies the session id, the session key used to encrypt
     * passwords, and the session interceptor used by the password, mobile and email requests.
     */
    private final SessionManager mSessionManager;

    public PersonUserApiRepository() {
        // Read from the global NdUcDagger instance, so its common component must be available
        // before this repository is constructed.
        mSessionManager = NdUcDagger.instance.getNdUcCmp().getSessionManager();
    }

    /**
     * 获取当前登录用户信息
     *
     * @param accountId
     * @param fromNet
     * @throws NdUcSdkException 如果请求返回失败，将抛出此异常
     */
    public PersonAccountInternal getCurrentUserInfo(final long accountId, final boolean fromNet, boolean degrade)
            throws NdUcSdkException {
        // Does not call the network itself: it hands both callbacks to the degrade helper together
        // with the caller's degrade flag, and the helper decides which callback produces the
        // returned value.
        return NdUcDagger.instance.getDegradeCmp().getDegradeHelper().wrapperDegradeRequest(degrade, 2,
                new DegradeWrapper.OnDegradeRequestListener<PersonAccountInternal>() {
                    @Override
                    public PersonAccountInternal request() throws NdUcSdkException {
                        try {
                            // Goes through PersonUserInfoDao rather than a ClientResource; fromNet
                            // is forwarded to the DAO unchanged.
                            return new PersonUserInfoDao().get(accountId, fromNet);
                        } catch (DaoException e) {
                            Logger.w(TAG, e.getMessage());
                            // DaoException is converted with the DAO-specific converter, not the
                            // ResourceException one used everywhere else in this class.
                            throw ExceptionUtil.daoException2NdUcSdkException(e);
                        }
                    }

                    @Override
                    public PersonAccountInternal mockData() {
                        // The object returned by this branch carries only the account id and no
                        // other profile data.
                        return new PersonAccountInternal(accountId);
                    }
                });
    }


    /**
     * 修改密码
     * @param useSecurityPath true--带安全网关地址  false--非安全网关地址
     * @param accountId 账号ID
     * @param oldPwdEncrypted 原密码
     * @param newPwdEncrypted 新密码
     * @return LoginResponse
     * @throws NdUcSdkException 如果请求返回失败，将抛出此异常
     */
    public LoginResponse updatePassword(boolean useSecurityPath, long accountId, String oldPwdEncrypted,
                                        String newPwdEncrypted)
            throws NdUcSdkException {
        // Both templates share the same tail and differ only in the security prefix;
        // useSecurityPath picks between them.
        final String securityUrl = "${BaseUrl}/security/person_accounts/${account_id}/password/actions/modify";
        final String normalUrl = "${BaseUrl}/person_accounts/${account_id}/password/actions/modify";
        String temp = securityUrl;
        if (!useSecurityPath) {
            temp = normalUrl;
        }
        // ${account_id} is bound on the next line; ${BaseUrl} is not bound anywhere in this class.
        ClientResource clientResource = new ClientResource(temp);
        clientResource.bindArgument("account_id", accountId);

        Map<String, Object> paramMap = new HashMap<>();
        // Each password is salted and MD5-hashed first, then DES-encrypted with the current
        // session key, so the server never receives the raw value. getSessionKey is called once
        // per field and reads the session each time.
        paramMap.put("old_password", getDesAndMdsEncrypResult(getSessionKey(), oldPwdEncrypted));
        paramMap.put("new_password", getDesAndMdsEncrypResult(getSessionKey(), newPwdEncrypted));
        // session_id goes with the encrypted fields so the server can find the key used for the
        // DES step.
        paramMap.put("session_id", getSessionId());

        clientResource.addField((Object) paramMap);
        addPersonAccountTypeToHeader(clientResource);
        // Registered with checkSession false, the same setting updateMobile uses; the SMS, mobile
        // check and email calls pass true.
        addSessionInterceptor(clientResource, false);
        try {
            // This is the only update call here that reads a typed body back; the other write
            // methods discard the response.
            return clientResource.put(LoginResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 更新昵称
     *
     * @param accountId
     * @param paramMap
     * @throws NdUcSdkException 如果请求返回失败，将抛出此异常
     */
    public void updateNickName(long accountId, Map<String, Object> paramMap) throws NdUcSdkException {
        // Sends the caller's map unchanged as the PATCH body, with no session id and no
        // interceptor, against the same resource updateUserInfo patches.
        final String url = "${BaseUrl}/person_accounts/${account_id}";
        ClientResource clientResource = new ClientResource(url);
        clientResource.bindArgument("account_id", accountId);
        clientResource.addField((Object) paramMap);
        addPersonAccountTypeToHeader(clientResource);
        try {
            clientResource.patch();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 向new手机号码发送短信
     *
     * @param accountId    账号id
     * @param identifyCode 唯一标识码
     * @param opType       操作码
     */
    public void sendSmsCodeToMobile(long accountId, String identifyCode, int opType) throws NdUcSdkException {
        // Body carries identify_code, session_id and op_type. opType is sent as given; this class
        // never checks its value.
        final String url = "${BaseUrl}/person_accounts/${account_id}/mobile/actions/send_sms_code";
        ClientResource clientResource = new ClientResource(url);
        clientResource.bindArgument("account_id", accountId);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("identify_code", identifyCode);
        paramMap.put("session_id", getSessionId());
        paramMap.put("op_type", opType);

        clientResource.addField((Object) paramMap);
        addPersonAccountTypeToHeader(clientResource);
        // checkSession is true here, as in checkMobile and updateEmail.
        addSessionInterceptor(clientResource, true);
        try {
            clientResource.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 校验更换的手机号码
     *
     * @param accountId 账号id
     * @param smsCode   收到的验证码
     * @param opType    操作码
     */
    public void checkMobile(long accountId, String smsCode, int opType) throws NdUcSdkException {
        // Same request shape as sendSmsCodeToMobile, except that the body carries sms_code instead
        // of identify_code and the URL ends in valid.
        final String url = "${BaseUrl}/person_accounts/${account_id}/mobile/actions/valid";
        ClientResource clientResource = new ClientResource(url);
        clientResource.bindArgument("account_id", accountId);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("sms_code", smsCode);
        paramMap.put("session_id", getSessionId());
        paramMap.put("op_type", opType);

        clientResource.addField((Object) paramMap);
        addPersonAccountTypeToHeader(clientResource);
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
     * @param accountId   账号id
     * @param newMobile   绑定的新手机号码
     * @param smsCode     收到的验证码
     * @param countryCode 国家区号
     * @param newPassword 新密码
     * @throws NdUcSdkException 如果请求返回失败，将抛出此异常
     */
    public void updateMobile(long accountId, String newMobile, String smsCode, String countryCode, String newPassword)
            throws NdUcSdkException {
        final String url = "${BaseUrl}/person_accounts/${account_id}/mobile";
        ClientResource clientResource = new ClientResource(url);
        clientResource.bindArgument("account_id", accountId);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("new_mobile", newMobile);
        paramMap.put("sms_code", smsCode);
        paramMap.put("country_code", countryCode);
        // The new password is optional: an empty or null value leaves the key out of the body
        // entirely, and a non-empty value goes through the same MD5-then-DES path as
        // updatePassword.
        if (!TextUtils.isEmpty(newPassword)) {
            paramMap.put("new_password", getDesAndMdsEncrypResult(getSessionKey(), newPassword));
        }
        paramMap.put("session_id", getSessionId());

        clientResource.addField((Object) paramMap);
        addPersonAccountTypeToHeader(clientResource);
        // checkSession is false for this call, matching updatePassword.
        addSessionInterceptor(clientResource, false);
        try {
            clientResource.put();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }


    /**
     * 解绑邮箱
     *
     * @param accountId
     * @throws NdUcSdkException 如果请求返回失败，将抛出此异常
     */
    public void unbindEmail(long accountId) throws NdUcSdkException {
        // DELETE with only the path id and no body.
        final String url = "${BaseUrl}/person_accounts/${account_id}/email";
        ClientResource clientResource = new ClientResource(url);
        clientResource.bindArgument("account_id", accountId);
        addPersonAccountTypeToHeader(clientResource);
        try {
            clientResource.delete();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 更新邮箱
     *
     * @param accountId             账号ID
     * @param emailVerificationMode 验证方式
     * @param emailActivateCode     邮箱验证码
     * @param newEmail              新邮箱地址
     * @param params
     * @throws NdUcSdkException 如果请求返回失败，将抛出此异常
     */
    public void updateEmail(long accountId, int emailVerificationMode, String emailActivateCode, String newEmail, Map<String, Object> params) throws NdUcSdkException {
        final String url = "${BaseUrl}/person_accounts/${account_id}/email";

        ClientResource clientResource = new ClientResource(url);
        clientResource.bindArgument("account_id", accountId);

        Map<String, Object> paramMap = new HashMap<>();
        // emailVerificationMode is passed through as an int; this class never checks its range.
        paramMap.put("email_verification_mode", emailVerificationMode);
        paramMap.put("email_code", emailActivateCode);
        paramMap.put("new_email", newEmail);
        paramMap.put("session_id", getSessionId());
        // lang falls back to zh_cn when the caller's map has no lang entry.
        paramMap.put("lang", ParamUtil.getString(params, "lang", "zh_cn"));

        clientResource.addField((Object) paramMap);
        addPersonAccountTypeToHeader(clientResource);
        addSessionInterceptor(clientResource, true);
        try {
            clientResource.put();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 绑定第三方账号
     *
     * @param accountId     账号ID
     * @param openId        第三方账号唯一标识
     * @param appId         应用ID
     * @param sourcePlat    来源平台
     * @param accessToken   accessToken
     * @throws NdUcSdkException 如果请求返回失败，将抛出此异常
     */
    public BindThirdAccountResponse bindThirdAccount(long accountId, String openId, String appId, String sourcePlat,
                                                     String accessToken) throws NdUcSdkException {

        // The host comes from the other API repository for the given source platform instead of
        // the ${BaseUrl} template, so account_id is the only placeholder left to bind.
        String baseUrl = NdUcDagger.instance.getApiRepositoryCmp().getOtherApiRepository().getThirdProxyHost(sourcePlat);

        final String url = baseUrl + "/client/person_accounts/${account_id}/third_accounts/actions/bind";
        ClientResource clientResource = new ClientResource(url);
        clientResource.bindArgument("account_id", accountId);

        // The open id and access token form the body; this overload sends no session_id.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("open_id", openId);
        paramMap.put("third_plat_app_id", appId);
        paramMap.put("third_access_token", accessToken);

        clientResource.addField((Object) paramMap);
        addPersonAccountTypeToHeader(clientResource);
        try {
            return clientResource.post(BindThirdAccountResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 绑定第三方账号(新接口使用[授权码])
     *
     * @param accountId     账号ID
     * @param appId         应用ID
     * @param sourcePlat    来源平台
     * @param code          授权码
     * @throws NdUcSdkException 如果请求返回失败，将抛出此异常
     */
    public BindThirdAccountResponse bindThirdAccount(long accountId, String appId, String sourcePlat,
                                                     String code) throws NdUcSdkException {

        String baseUrl = NdUcDagger.instance.getApiRepositoryCmp().getOtherApiRepository().getThirdProxyHost(sourcePlat);

        final String url = baseUrl + "/client/person_accounts/${account_id}/third_accounts/actions/bind";
        ClientResource clientResource = new ClientResource(url);

        AuthUtil.addPersonAuthHeader(clientResource);

        clientResource.bindArgument("account_id", accountId);

        // This overload sends the authorization code plus the session id in place of open_id and
        // the access token, and posts to the same bind path.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("third_plat_app_id", appId);
        paramMap.put("code", code);
        paramMap.put("session_id", getSessionId());

        clientResource.addField((Object) paramMap);
        addPersonAccountTypeToHeader(clientResource);
        try {
            return clientResource.post(BindThirdAccountResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 解绑第三方账号
     *
     * @param accountId     账号ID
     * @param openId        第三方账号唯一标识
     * @param appId         应用ID
     * @param sourcePlat    来源平台
     * @throws NdUcSdkException 如果请求返回失败，将抛出此异常
     */
    public void unbindThirdAccount(long accountId, String openId, String appId, String sourcePlat) throws NdUcSdkException {
        // Every value travels in the query string, since this DELETE carries no body.
        final String url = "${BaseUrl}/person_accounts/${account_id}/third_accounts?app_id=${app_id}&source_plat=${source_plat}&open_id=${open_id}";
        ClientResource clientResource = new ClientResource(url);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("account_id", accountId);
        paramMap.put("app_id", appId);
        paramMap.put("source_plat", sourcePlat);
        paramMap.put("open_id", openId);

        // All four placeholders are filled at once from the map; each key must match a ${...} name
        // in the template exactly.
        clientResource.bindArgument(paramMap);
        addPersonAccountTypeToHeader(clientResource);
        try {
            clientResource.delete();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 查询已绑定的第三方账号
     *
     * @param accountId 账号ID
     * @throws NdUcSdkException 如果请求返回失败，将抛出此异常
     */
    public List<ThirdAccountInternal> getBoundThirdAccounts(long accountId) throws NdUcSdkException {
        final String url = "${BaseUrl}/person_accounts/${account_id}/third_accounts";
        ClientResource clientResource = new ClientResource(url);
        clientResource.bindArgument("account_id", accountId);
        addPersonAccountTypeToHeader(clientResource);
        try {
            // The result is always a new list and never null: it stays empty when the response is
            // null or has no items, and otherwise holds a copy of the returned items.
            ThirdAccountsResponse response = clientResource.get(ThirdAccountsResponse.class);
            List<ThirdAccountInternal> list = new ArrayList<>();
            if (response != null && !CollectionsUtil.isEmpty(response.getItems())) {
                list.addAll(response.getItems());
            }
            return list;
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 获取账号下用户的祖先节点路径
     *
     * @param accountId 账号ID
     * @throws NdUcSdkException 如果请求返回失败，将抛出此异常
     */
    public ResponseNodePathList getNodePaths(long accountId) throws NdUcSdkException {
        // account_id is bound into the query string here rather than into the path.
        final String url = "${BaseUrl}/users/actions/ancestor_nodes?account_id=${account_id}";
        ClientResource clientResource = new ClientResource(url);
        clientResource.bindArgument("account_id", accountId);
        addPersonAccountTypeToHeader(clientResource);
        try {
            return clientResource.get(ResponseNodePathList.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * @param accountId
     * @param offset
     * @param limit
     * @param params    <p>"is_filter": 是否过滤无效的关联用户
     *                  <p>"verify_type": 验证方式
     *                  <p>"verify_code": 验证码
     *                  <p>"is_delete_code": 是否删除验证码
     * @throws NdUcSdkException 如果请求返回失败，将抛出此异常
     */
    public List<UserInternal> getAssociateUsers(long accountId, int offset, int limit, Map<String, Object> params) throws NdUcSdkException {
        // Placeholders not bound explicitly below (verify_type, verify_code, is_delete_code) are
        // filled from the caller's params map by the next line.
        final String url = "${BaseUrl}/person_accounts/${account_id}/binded/users?&is_filter=${is_filter}&$offset=${offset}&$limit=${limit}&verify_type=${verify_type}&verify_code=${verify_code}&is_delete_code=${is_delete_code}";
        ClientResource clientResource = new ClientResource(url);
        // params must not be null, since it is bound here and also read with get in
        // setNoAuthIfVerifyCodeNotEmpty.
        clientResource.bindArgument(params);
        clientResource.bindArgument("account_id", accountId);
        // is_filter defaults to true when the caller's map has no such entry.
        clientResource.bindArgument("is_filter", ParamUtil.getBoolean(params, "is_filter", true));
        clientResource.bindArgument("offset", offset);
        clientResource.bindArgument("limit", limit);

        // This method adds no person auth header; when a non-empty verify code is given, the
        // request is switched to the no-auth option instead.
        setNoAuthIfVerifyCodeNotEmpty(clientResource, params);

        try {
            ResponseUserList response = clientResource.get(ResponseUserList.class);
            // A null response becomes an empty list; otherwise the response's items are returned
            // as they are.
            if (response == null) {
                return new ArrayList<>();
            }
            return response.getItems();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    //若verify_code不为""且不为null, 则使用no_auth方式
    private void setNoAuthIfVerifyCodeNotEmpty(ClientResource clientResource, Map<String, Object> params) {
        // Only a non-empty String value turns on no-auth. For example, verify_code of "", null,
        // absent or a non-String value such as 123 leaves the options unchanged.
        Object verifyCode = params.get("verify_code");
        if (verifyCode instanceof String && !((String) verifyCode).isEmpty()) {
            clientResource.setOptions(AuthUtil.getNoAuthOption());
        }
    }

    /**
     * 获取申请列表信息
     *
     * @param accountId    账户ID
     * @param applyStatus  申请状态
     * @param offset       页游标
     * @param limit        单页大小
     * @param params       "is_ack": 是否已读
     * @throws NdUcSdkException 如果请求返回失败，将抛出此异常
     */
    public List<ApplicationItemInternal> getApplicationItems(long accountId, int applyStatus, int offset, int limit, Map<String, Object> params) throws NdUcSdkException {

        String url = "${BaseUrl}/person_accounts/${account_id}/applications?apply_status=${apply_status}&$offset=${offset}&$limit=${limit}";

        // is_ack defaults to -1, which keeps the filter out of the query.
        int isAck = ParamUtil.getInt(params, "is_ack", -1);
        if (isAck >= 0) {
            // Appended as a literal instead of a placeholder, so a value such as 1 turns the URL
            // tail into &$limit=${limit}&is_ack=1.
            url += "&is_ack=" + isAck;
        }

        ClientResource clientResource = new ClientResource(url);
        clientResource.bindArgument("account_id", accountId);
        clientResource.bindArgument("apply_status", applyStatus);
        clientResource.bindArgument("offset", offset);
        clientResource.bindArgument("limit", limit);
        addPersonAccountTypeToHeader(clientResource);

        try {
            ResponseApplicationItemList response = clientResource.get(ResponseApplicationItemList.class);
            // A null response becomes an empty list rather than null.
            if (response == null) {
                return new ArrayList<>();
            }
            return response.getItems();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 获取申请列表信息
     *
     * @param accountId 用户账户ID
     * @param fields    接收POST过来的json列表形式的数据内容，列表中的每个元素代表一个要查询的字段名称
     * @throws NdUcSdkException 如果请求返回失败，将抛出此异常
     */
    @Deprecated
    public List<ApplicationItemInternal> getApplicationItems(long accountId, List<String> fields) throws NdUcSdkException {
        // POSTs the list of requested field names to a query action instead of using query-string
        // paging like the other overload.
        ClientResource clientResource = new ClientResource("${BaseUrl}/person_accounts/${account_id}/applications/actions/query");
        clientResource.bindArgument("account_id", accountId);
        // The field names are wrapped in ParamList before being attached as the body.
        clientResource.addField(new ParamList(fields));
        addPersonAccountTypeToHeader(clientResource);

        try {
            ResponseApplicationItemList response = clientResource.post(ResponseApplicationItemList.class);

            if (response == null) {
                return new ArrayList<>();
            }
            return response.getItems();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 获取监护人
     *
     * @param accountId 账号id
     * @return GuardianInternal
     * @throws NdUcSdkException 如果请求返回失败，将抛出此异常
     */
    public GuardianInternal getGuardian(long accountId) throws NdUcSdkException {
        ClientResource clientResource = new ClientResource("${BaseUrl}/person_accounts/${account_id}/guardians");
        clientResource.bindArgument("account_id", accountId);
        addPersonAccountTypeToHeader(clientResource);

        try {
            // Returns whatever the GET deserializes to.
            return clientResource.get(GuardianInternal.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 更新监护人信息
     *
     * @param accountId        账号id
     * @param isAdult          是否成年
     * @param age_group        年龄段
     * @param guardian_mobile  监护人手机号
     * @param guardian_email   监护人邮箱
     * @param verify_code      验证码
     * @throws NdUcSdkException 如果请求返回失败，将抛出此异常
     */
    public void updateGuardian(long accountId, int isAdult, int age_group, String guardian_mobile, String guardian_email, String verify_code) throws NdUcSdkException {
        // PATCH on the guardians resource; the body keys are the same five that bindGuardian
        // posts.
        ClientResource clientResource = new ClientResource("${BaseUrl}/person_accounts/${account_id}/guardians");
        clientResource.bindArgument("account_id", accountId);
        addPersonAccountTypeToHeader(clientResource);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("is_adult", isAdult);
        paramMap.put("age_group", age_group);
        paramMap.put("guardian_mobile", guardian_mobile);
        paramMap.put("guardian_email", guardian_email);
        // All five keys go into the body even when a string argument is null; unlike the mobile
        // and real-name calls, nothing is filtered out here.
        paramMap.put("verify_code", verify_code);

        clientResource.addField((Object) paramMap);

        try {
            clientResource.patch();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 添加监护人
     *
     * @param accountId        账号id
     * @param isAdult          是否成年
     * @param age_group        年龄段
     * @param guardian_mobile  监护人手机号
     * @param guardian_email   监护人邮箱
     * @param verify_code      验证码
     * @throws NdUcSdkException 如果请求返回失败，将抛出此异常
     */
    public void bindGuardian(long accountId, int isAdult, int age_group, String guardian_mobile, String guardian_email, String verify_code) throws NdUcSdkException {
        // Creates the guardian binding with a POST to the bind action, whereas updateGuardian
        // PATCHes the resource itself.
        ClientResource clientResource = new ClientResource("${BaseUrl}/person_accounts/${account_id}/guardians/action/bind");
        clientResource.bindArgument("account_id", accountId);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("is_adult", isAdult);
        paramMap.put("age_group", age_group);
        paramMap.put("guardian_mobile", guardian_mobile);
        paramMap.put("guardian_email", guardian_email);
        paramMap.put("verify_code", verify_code);

        clientResource.addField((Object) paramMap);
        addPersonAccountTypeToHeader(clientResource);

        try {
            clientResource.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * POSTs to the guardian copy action for the account, with the given user id as the only body
     * field.
     */
    public void copyGuardian(long accountId, long userId) throws NdUcSdkException {
        ClientResource clientResource = new ClientResource("${BaseUrl}/person_accounts/${account_id}/guardians/action/copy");
        clientResource.bindArgument("account_id", accountId);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("user_id", userId);

        clientResource.addField((Object) paramMap);
        addPersonAccountTypeToHeader(clientResource);

        try {
            clientResource.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 移除监护人
     *
     * @param accountId        账号id
     * @param isAdult          是否成年
     * @throws NdUcSdkException 如果请求返回失败，将抛出此异常
     */
    public void unbindGuardian(long accountId, int isAdult) throws NdUcSdkException {
        // Only the adult flag is sent; no guardian contact details are needed to unbind.
        ClientResource clientResource = new ClientResource("${BaseUrl}/person_accounts/${account_id}/guardians/action/unbind");
        clientResource.bindArgument("account_id", accountId);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("is_adult", isAdult);

        clientResource.addField((Object) paramMap);
        addPersonAccountTypeToHeader(clientResource);

        try {
            clientResource.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 获取监护人账号信息
     *
     * @param accountId
     * @param offset
     * @param limit
     * @return List<GuardianInternal>
     * @throws NdUcSdkException 如果请求返回失败，将抛出此异常
     */
    public List<GuardianInternal> getPersonUserGuardian(long accountId, int offset, int limit) throws NdUcSdkException {
        // Paging uses plain offset and limit query names here, while the other paged calls use
        // $offset and $limit.
        ClientResource clientResource = new ClientResource("${BaseUrl}/person_accounts/${account_id}/user/guardians?offset=${offset}&limit=${limit}");
        clientResource.bindArgument("account_id", accountId);
        clientResource.bindArgument("offset", offset);
        clientResource.bindArgument("limit", limit);
        addPersonAccountTypeToHeader(clientResource);

        try {
            GuardianInternalInfos guardianInternalInfos = clientResource.get(GuardianInternalInfos.class);

            // Returns null when the response is null, whereas the other list methods in this class
            // return an empty list in that case.
            if (guardianInternalInfos == null) {
                return null;
            }

            return guardianInternalInfos.getItems();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 更新用户信息
     *
     * @param accountId 账号id
     * @param params    更新参数
     * @throws NdUcSdkException 如果请求返回失败，将抛出此异常
     */
    public void updateUserInfo(long accountId, Map<String, Object> params) throws NdUcSdkException {
        // An empty params map logs a warning and returns without sending any request.
        if (CollectionsUtil.isEmpty(params)) {
            Logger.w(TAG, "params 是空的！");
            return;
        }

        // The sensitive-word check runs locally before any network call; a hit throws
        // NdUcSdkException with code NDUC/CONTAIN_SENSITIVE_WORD and nothing is sent.
        if (NdUcDagger.instance.getCommonCmp().getSensitiveLooker().checkNickName(params)) {
            throw new NdUcSdkException("NDUC/CONTAIN_SENSITIVE_WORD", "contains sensitive word!");
        }

        ClientResource clientResource = new ClientResource("${BaseUrl}/person_accounts/${account_id}");
        clientResource.bindArgument("account_id", accountId);
        // The caller's map becomes the PATCH body exactly as given.
        clientResource.addField((Object) params);
        addPersonAccountTypeToHeader(clientResource);

        try {
            clientResource.patch();

        } catch (ResourceException e) {
            e.printStackTrace();
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 取消批准申请
     *
     * @param accountId     用户账号ID
     * @param applicationId 申请ID
     * @throws NdUcSdkException 如果请求返回失败，将抛出此异常
     */
    public void cancelApplication(long accountId, String applicationId) throws NdUcSdkException {
        // Both the account id and the application id are path placeholders; the DELETE has no
        // body.
        ClientResource clientResource = new ClientResource("${BaseUrl}/person_accounts/${account_id}/applications/${application_id}");
        clientResource.bindArgument("account_id", accountId);
        clientResource.bindArgument("application_id", applicationId);
        addPersonAccountTypeToHeader(clientResource);

        try {
            clientResource.delete();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }


    /**
     * 实名认证(手机验证码认证)
     *
     * @param accountId
     * @param mobile
     * @param countryCode
     * @param smsCode
     * @throws NdUcSdkException 如果请求返回失败，将抛出此异常
     */
    public void authRealNameByMobile(long accountId, String mobile, String countryCode, String smsCode, Map<String, Object> params) throws NdUcSdkException {
        ClientResource clientResource = new ClientResource("${BaseUrl}/person_accounts/${account_id}/actions/real_name_anthen_by_mobile");
        clientResource.bindArgument("account_id", accountId);

        Map<String, Object> paramMap = new HashMap<>();

        addPersonAccountTypeToHeader(clientResource);

        // mobile and country_code are added only when non-empty, so a call with an empty mobile
        // sends just sms_code.
        if (!TextUtils.isEmpty(mobile)) {
            paramMap.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(countryCode)) {
            paramMap.put("country_code", countryCode);
        }

        // sms_code is always put into the body, even when it is null.
        paramMap.put("sms_code", smsCode);

        clientResource.addField((Object) paramMap);

        try {
            clientResource.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }




    /**
     * 获取实名验证信息(是否已实名认证)
     *
     * @param accountId
     * @param params
     */
    public RealNameAuthenInternal getRealNameAuthenResult(long accountId, Map<String, Object> params) throws NdUcSdkException {
        // with_realname_data=false is fixed in the URL, so this request always asks only for the
        // authentication status.
        ClientResource clientResource = new ClientResource("${BaseUrl}/person_accounts/${account_id}/real_name_authen_info?with_realname_data=false");
        clientResource.bindArgument("account_id", accountId);

        addPersonAccountTypeToHeader(clientResource);

        try {
            return clientResource.get(RealNameAuthenInternal.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 用户已读被拒绝的申请
     *
     * @param accountId 账户id
     * @throws NdUcSdkException 如果请求返回失败，将抛出此异常
     */
    public void haveReadRefusedApplications(long accountId) throws NdUcSdkException {
        // PUT with no body; only the account id in the path identifies which applications are
        // acknowledged.
        ClientResource clientResource = new ClientResource("${BaseUrl}/person_accounts/${account_id}/applications/actions/ack");
        clientResource.bindArgument("account_id", accountId);
        addPersonAccountTypeToHeader(clientResource);

        try {
            clientResource.put();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 获取邀请信息列表
     *
     * @param opt_status
     * @param params
     * @throws NdUcSdkException 如果请求返回失败，将抛出此异常
     */
    public ResponseInvitationsList getInvitationList(int opt_status, Map<String, Object> params) throws NdUcSdkException {
        // opt_status is the only placeholder; it is bound as a query value.
        ClientResource clientResource = new ClientResource("${BaseUrl}/invite/invitations?opt_status=${opt_status}");
        clientResource.bindArgument("opt_status", opt_status);
        addPersonAccountTypeToHeader(clientResource);

        try {
            return clientResource.get(ResponseInvitationsList.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * @param opt_status    操作状态
     * @param invitation_id
     * @param user_id       选择通过邀请身的userId
     * @throws NdUcSdkException
     */
    public void getInvitationOperationResult(int opt_status, String invitation_id, String user_id, Map<String, Object> params) throws NdUcSdkException {
        // invitation_id is bound into the path, while opt_status and user_id travel in the PATCH
        // body.
        ClientResource clientResource = new ClientResource("${BaseUrl}/invite/invitations/${invitation_id}/opt");
        clientResource.bindArgument("invitation_id", invitation_id);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("opt_status", opt_status);
        paramMap.put("user_id", user_id);
        clientResource.addField((Object) paramMap);
        addPersonAccountTypeToHeader(clientResource);

        try {
            clientResource.patch();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 设置默认切换身份
     *
     * @param accountId
     * @param userId
     * @param params
     * @throws NdUcSdkException 如果请求返回失败，将抛出此异常
     */
    public void setDefaultSwitchUser(long accountId, long userId, Map<String, Object> params) throws NdUcSdkException {
        ClientResource clientResource = new ClientResource("${BaseUrl}/person_accounts/default_switch_users");

        // A null map is replaced with a fresh one; a non-null caller map is reused, so account_id
        // and user_id are written into it and overwrite any existing entries under those keys.
        if (params == null) {
            params = new HashMap<>();
        }

        params.put("account_id", accountId);
        params.put("user_id", userId);
        // Unlike getDefaultSwitchUser, the account id goes in the body rather than in the path.
        clientResource.addField((Object) params);
        addPersonAccountTypeToHeader(clientResource);

        try {
            clientResource.patch();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 获取默认切换身份
     *
     * @param accountId
     * @param params
     * @throws NdUcSdkException 如果请求返回失败，将抛出此异常
     */
    public long getDefaultSwitchUser(long accountId, Map<String, Object> params) throws NdUcSdkException {
        ClientResource clientResource = new ClientResource("${BaseUrl}/person_accounts/${account_id}/default_switch_users");
        clientResource.bindArgument("account_id", accountId);
        addPersonAccountTypeToHeader(clientResource);

        try {
            // The body is read as raw text and parsed here because only the user_id field is
            // needed.
            String defaultSwitchUser = clientResource.get(String.class);
            JSONObject jsonObject = new JSONObject(defaultSwitchUser);
            // getLong throws JSONException when user_id is missing or not numeric, which leads to
            // the catch below.
            return jsonObject.getLong("user_id");
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        } catch (JSONException e) {
            // A malformed body or a missing user_id yields 0 instead of an exception, so callers
            // cannot tell that apart from a stored value of 0.
            return 0;
        }
    }

    /**
     * 添加个人方式 token 到 {@link ClientResource ClientResource} 的请求头部
     *
     * @param clientResource {@link ClientResource ClientResource} 对象
     */
    private void addPersonAccountTypeToHeader(ClientResource clientResource) {
        // Shared by almost every request in this class; getAssociateUsers relies on the no-auth
        // option instead.
        AuthUtil.addPersonAuthHeader(clientResource);
    }

    private String getDesEncrypResult(String sessionKey, String str) {
        // Encrypts String.valueOf(str) with DES under the session key, so a null input becomes the
        // text null before encryption.
        return SecurityUtil.desEncryptNoException(sessionKey, String.valueOf(str));
    }

    private String getDesAndMdsEncrypResult(String sessionKey, String str) {
        // Order matters: the salted MD5 digest is taken first and that digest is DES-encrypted, so
        // the server gets the encrypted hash.
        return SecurityUtil.desEncryptNoException(sessionKey, SecurityUtil.md5EncryptWithSalt(str));
    }

    private String getSessionId() throws NdUcSdkException {
        // Reads the current session on every call; any NdUcSdkException thrown here happens while
        // the body is built, before a request is sent.
        return mSessionManager.getSession().getSessionId();
    }

    private String getSessionKey() throws NdUcSdkException {
        return mSessionManager.getSession().getSessionKey();
    }

    private void addSessionInterceptor(ClientResource clientResource, boolean checkSession) {
        // checkSession is forwarded unchanged; the session manager decides what the interceptor
        // does with it.
        mSessionManager.addSessionInterceptorToClientResource(clientResource, checkSession);
    }
}
