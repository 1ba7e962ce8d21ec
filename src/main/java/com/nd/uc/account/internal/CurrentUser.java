/*
 * Represents the signed-in user for the account SDK. It holds the user id, the MAC token and the
 * client login time, and builds signed payloads from them. getLoginToken and generateUCKey both
 * get MAC content from HttpSecurityHelper for a ClientResource URI and then encode it. The
 * password-check, verify and avatar calls send REST requests and turn ResourceException into
 * NdUcSdkException after a warning log. Most other interface methods throw
 * NDUC/NONSUPPORT_METHOD_ERROR, and subclasses such as GuestUser supply getAccountType.
 * getLoginToken and getServiceTime read the MAC token, so setMacToken must run first, and
 * getServiceTime also needs setClientLoginTime.
 */
package com.nd.uc.account.internal;

import android.os.SystemClock;
import android.util.Base64;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.RequestDelegateImpl;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.bean.CheckAllPswEmptyResult;
import com.nd.uc.account.bean.CheckUnifyPswResult;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.Guardian;
import com.nd.uc.account.bean.Invitation;
import com.nd.uc.account.bean.NodePath;
import com.nd.uc.account.bean.PersonAccount;
import com.nd.uc.account.bean.RealNameAuthenResult;
import com.nd.uc.account.bean.ThirdAccount;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.interfaces.ICurrentUser;
import com.nd.uc.account.internal.bean.entity.CheckAllPswEmptyResultInternal;
import com.nd.uc.account.internal.bean.entity.CheckUnifyPswResultInternal;
import com.nd.uc.account.internal.bean.entity.MacContent;
import com.nd.uc.account.internal.bean.entity.MacTokenInternal;
import com.nd.uc.account.internal.bean.response.auth.Session;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.util.AuthUtil;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.JsonUtil;
import com.nd.uc.account.internal.util.Logger;
import com.nd.uc.account.internal.util.SecurityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class CurrentUser implements ICurrentUser {

    private static final String TAG = CurrentUser.class.getSimpleName();

    /**
     * Account id set by the constructor; getLoginToken also writes it into the encrypted payload
     * as user_id.
     */
    protected long mId;

    /**
     * Client clock reading taken at login, which getServiceTime subtracts from
     * SystemClock.elapsedRealtime(); it stays 0 until setClientLoginTime is called.
     */
    protected long mClientLoginTIme;

    /**
     * Session token, null until setMacToken is called; while it is null, getLoginToken and
     * getServiceTime throw NullPointerException.
     */
    protected MacTokenInternal mMacToken;

    public CurrentUser(long id) {
        mId = id;
    }

    @Override
    public long getCurrentUserId() {
        return mId;
    }

    /**
     * Replacing the token changes the access token in later getLoginToken URIs and the server-time
     * base used by getServiceTime.
     */
    public void setMacToken(MacTokenInternal macToken) {
        mMacToken = macToken;
    }

    @Override
    public MacTokenInternal getMacToken() {
        return mMacToken;
    }

    @Override
    public long getClientLoginTime() {
        return mClientLoginTIme;
    }

    /**
     * getServiceTime subtracts this from SystemClock.elapsedRealtime(), so a value taken from any
     * other clock skews its estimate.
     */
    public void setClientLoginTime(long clientLoginTime) {
        mClientLoginTIme = clientLoginTime;
    }

    /**
     * Builds an encrypted login token. MAC content is computed for a POST to the token clone URI,
     * which embeds the current access token. It is then turned into JSON, given a user_id field
     * and DES-encrypted by SecurityUtil. The request itself is never sent here; only its host and
     * URI feed the MAC. Any failure while serializing, editing the JSON or encrypting is wrapped
     * in NdUcSdkException.
     */
    @Override
    public String getLoginToken() throws NdUcSdkException {
        String uri = "${BaseUrl}/tokens/" + mMacToken.getAccessToken() + "/actions/clone";
        HttpSecurityHelper securityHelper = NdUcDagger.instance.getCommonCmp().getHttpSecurityHelper();
        ClientResource clientResource = new ClientResource(uri);
        IRequestDelegate delegate = new RequestDelegateImpl(clientResource, 1);
        MacContent macContent = securityHelper.getMacContent(delegate.getHost(), delegate.getURI(), "POST", null, this);
        try {
            JSONObject jsonObject = new JSONObject(JsonUtil.obj2json(macContent));
            // user_id is added after the MAC fields, so the encrypted payload carries both the
            // signature data and the account it belongs to.
            jsonObject.put("user_id", getCurrentUserId());
            return SecurityUtil.desEncrypt(jsonObject.toString());
        } catch (Exception e) {
            throw new NdUcSdkException(e);
        }
    }

    /**
     * Sends a GET to the unify-password check and maps the response body straight to
     * CheckUnifyPswResultInternal, which is returned as the public result type.
     */
    @Override
    public CheckUnifyPswResult checkUnifyPsw(Map<String, Object> params) throws NdUcSdkException {
        String uri = "${BaseUrl}/security/actions/check_unify_password";
        ClientResource clientResource = new ClientResource(uri);

        try {
            return clientResource.get(CheckUnifyPswResultInternal.class);
        } catch (ResourceException e) {
            // Every REST call in this class logs the server message at warn level before
            // converting the exception.
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * Same GET-and-map flow as checkUnifyPsw, but against the all-empty-password check and mapped
     * to CheckAllPswEmptyResultInternal.
     */
    @Override
    public CheckAllPswEmptyResult checkAllPswEmpty(Map<String, Object> params) throws NdUcSdkException {
        String uri = "${BaseUrl}/security/actions/check/all_empty_password";
        ClientResource clientResource = new ClientResource(uri);

        try {
            return clientResource.get(CheckAllPswEmptyResultInternal.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * POSTs a password check bound to the current session. The password is sent encrypted by
     * SecurityUtil.encryptByDesAndMd5 with the session key, together with the session id. If the
     * SessionManager returns a null session, the session calls throw NullPointerException.
     */
    @Override
    public void verifyPsw(long userId, String password, String identifyCode, Map<String, Object> params)
            throws NdUcSdkException {

        String url = "${BaseUrl}/password/actions/verify";
        ClientResource clientResource = new ClientResource(url);
        Map<String, Object> paramsData = null;
        // A null params gets a fresh map. Otherwise the caller's own map receives the four keys
        // below, overwriting any entries with the same names, and still holds them after the call.
        if (params == null) {
            paramsData = new HashMap<>();
        } else {
            paramsData = params;
        }
        Session session = NdUcDagger.instance.getNdUcCmp().getSessionManager().getSession();
        paramsData.put("session_id", session.getSessionId());
        paramsData.put("user_id", userId);
        paramsData.put("password", SecurityUtil.encryptByDesAndMd5(password, session.getSessionKey()));
        paramsData.put("identify_code", identifyCode);
        // The whole map is passed to addField, so any extra caller entries are sent along with the
        // four fixed fields.
        clientResource.addField((Object) paramsData);

        try {
            clientResource.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * Updates the avatar with a PUT of three fields; avatarSource is sent as its decimal string,
     * for example 2 becomes "2". The auth header depends on getAccountType(), so it is chosen per
     * subclass; GuestUser passes "guest".
     */
    @Override
    public void updateAvatarInfo(String dentryId, int avatarSource, String avatarData) throws NdUcSdkException {
        String uri = "${BaseUrl}/avatar_info";
        ClientResource clientResource = new ClientResource(uri);
        clientResource.addField("dentry_id", dentryId);
        clientResource.addField("avatar_source", String.valueOf(avatarSource));
        clientResource.addField("avatar_data", avatarData);
        AuthUtil.addAuthHeaderByAccountType(clientResource, getAccountType());

        try {
            clientResource.put();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * Derives a key string from a MAC Authorization header for a GET of the base URL, without
     * sending any request. getBytes uses the platform default charset, which is UTF-8 on Android.
     * NO_WRAP keeps the Base64 output free of line breaks.
     */
    @Override
    public String generateUCKey() {
        ClientResource clientResource = new ClientResource("${BaseUrl}/");
        IRequestDelegate requestDelegate = new RequestDelegateImpl(clientResource, 0);

        HttpSecurityHelper securityHelper = NdUcDagger.instance.getCommonCmp().getHttpSecurityHelper();
        MacContent macContent = securityHelper.getMacContent(requestDelegate.getHost(), requestDelegate.getURI(),
                "GET", null, this);

        // The literal "Authorization: " prefix is part of the encoded text, so decoding yields a
        // whole header line, not only its value.
        String macDes = String.format("Authorization: MAC id=\"%s\",nonce=\"%s\",mac=\"%s\",request_uri=\"%s\",host=\"%s\"",
                macContent.getAccessToken(), macContent.getNonce(), macContent.getMac(), requestDelegate.getURI(), requestDelegate.getHost());

        byte[] keyByte = macDes.getBytes();
        return Base64.encodeToString(keyByte, Base64.NO_WRAP);
    }

    /**
     * This and most of the overrides below reject the call with NDUC/NONSUPPORT_METHOD_ERROR. A
     * subclass must override each operation it supports, and callers must expect NdUcSdkException
     * from the rest.
     */
    @Override
    public void unbindThirdAccount(String accountType, String openId, String unionId) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public List<NodePath> getNodePaths() throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public long getDefaultSwitchUser(Map<String, Object> params) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void setDefaultSwitchUser(long userId, Map<String, Object> params) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public boolean isInitialPassword() throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void resetInitialPassword(String oldPassword) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void resetInitialPasswordSecure(String oldPassword) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public List<User> getAssociateUsers(int offset, int limit, Map<String, Object> params)
            throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public List<ApplicationItem> getApplicationItems(int offset, int limit, int state, Map<String, Object> params)
            throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public CurrentUserInfo getCurrentUserInfo() throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public CurrentUserInfo getCurrentUserInfo(Map<String, Object> params) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void updatePassword(String oldPassword, String newPassword) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void updatePasswordSecure(String oldPassword, String newPassword, Map<String, Object> extra)
            throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void updateNickName(String nickName) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void updateUserName(String userName) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void sendSmsCodeToMobile(String mobile) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void sendSmsCodeToMobile(String mobile, int smsType, Map<String, Object> optional) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void checkMobile(String identityCode) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void validMobile(String mobile, int smsType, Map<String, Object> params)
            throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void updateMobile(String newMobile, String identityCode, String oldIdentityCode, String oldPassword)
            throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void unbindEmail() throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void updateEmail(int updateEmailTypeEnum, String newEmail, String oldEmail, Map<String, Object> params)
            throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void bindThirdAccount(String accountType, String openId, String unionId,
                                 String hashCode) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void bindThirdAccount(String accountType, String openId, String unionId) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public List<ThirdAccount> getBoundThirdAccounts() throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public List<ApplicationItem> getApplicationItems(List<String> attachedInfo)
            throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void cancelApplication(String applicationId) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    /**
     * Unlike its neighbours, this returns an empty string for every size instead of throwing.
     */
    @Override
    public String getAvatarUrl(int size) {
        return "";
    }

    @Override
    public void updateUserInfo(Map<String, Object> filedInfo) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    /**
     * Estimates the current server time as the token's server time plus the client time elapsed
     * since login. Example: token time 1,000,000, login recorded at elapsedRealtime 5,000 and now
     * 8,000 give 1,000,000 + 8,000 - 5,000 = 1,003,000. The estimate is only consistent if the
     * login time came from elapsedRealtime and the token time is also in milliseconds.
     */
    @Override
    public long getServiceTime() {
        return getMacToken().getServiceTime() + SystemClock.elapsedRealtime() - getClientLoginTime();
    }

    @Override
    public Guardian getGuardian() throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void checkGuardian() throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void updateGuardian(int guardianType, int relationType, String name, String mobile, String password, Map<String, Object> params)
            throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void bindGuardian(int guardianType, int relationType, String name, String mobile, String password, Map<String, Object> params)
            throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void copyGuardian(long fromUserId) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public List<Guardian> getAssociateUsersGuardian(int offset, int limit) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public Guardian getAccountGuardian() throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public PersonAccount getPersonAccountWithOrgUser() throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void authRealNameByMobile(String realName, String identityCode, String mobile,
                                     Map<String, Object> params) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void unbindGuardian(int userType) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    /**
     * Puts allow_degrade=true into the params and delegates to getCurrentUserInfo(Map). In this
     * class that overload throws NDUC/NONSUPPORT_METHOD_ERROR, so this works only in a subclass
     * that overrides it. A null map is replaced by a new one, while a given map is changed in
     * place.
     */
    @Override
    public CurrentUserInfo getCurrentUserInfoDegrade(Map<String, Object> para) throws NdUcSdkException {
        Map<String, Object> tParams;
        if (para == null) {
            tParams = new HashMap<>();
        } else {
            tParams = para;
        }
        tParams.put("allow_degrade", true);
        return getCurrentUserInfo(tParams);
    }

    @Override
    public void bindPersonAccount() throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public RealNameAuthenResult getRealNameAuthenResult(Map<String, Object> params) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void unbindPersonAccount(Map<String, Object> params) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void haveReadRefusedApplications() throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public List<Invitation> getInvitationsList(int status, Map<String, Object> extendData) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void acceptOrRejectInvitation(int acceptOrReject, String applicationId, String message,
            Map<String, Object> optional) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

}
