/*
 * Stateless adapter that implements UCManagerInterface on top of the account-client UCManager
 * singleton, fetched through getInstance() on each call rather than held in a field. Arguments
 * pass through, and values are converted in both directions. Adapter LoginCallbacks are wrapped in
 * a new LoginCallbackImpl per call, and SDK users, the current user, captchas and session results
 * are wrapped in adapter types. The SDK AccountException is rethrown as the adapter
 * AccountException, while ResourceException and DaoException pass through unchanged. Many
 * overloads only fill in defaults and delegate to a fuller overload in this class.
 */
package com.nd.uc.ucsdkadapter.impl.uc;

import android.content.Context;

import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.ucsdkadapter.CurrentUser;
import com.nd.uc.ucsdkadapter.LoginCallback;
import com.nd.uc.ucsdkadapter.OnGuestListener;
import com.nd.uc.ucsdkadapter.OnInvalidTokenListener;
import com.nd.uc.ucsdkadapter.UCManagerInterface;
import com.nd.uc.ucsdkadapter.core.AccountException;
import com.nd.uc.ucsdkadapter.core.SMSOpType;
import com.nd.uc.ucsdkadapter.core.User;
import com.nd.uc.ucsdkadapter.model.Captcha;
import com.nd.uc.ucsdkadapter.model.LoginOptions;
import com.nd.uc.ucsdkadapter.model.SessionResult;

import java.util.List;

/**
 * UCManager implement
 */
public class UCManagerImpl implements UCManagerInterface {

    /**
     * Forwards to the eight-argument login with options and the four trailing string values all
     * null.
     */
    @Deprecated
    @Override
    public void login(String sAccount, String sPassword, LoginCallback loginCallback) {
        login(sAccount, sPassword, null, null, null, null, null, loginCallback);
    }

    @Deprecated
    @Override
    public void login(String sAccount, String sPassword, String sExtParam, LoginCallback loginCallback) throws
            IllegalArgumentException {
        login(sAccount, sPassword, null, sExtParam, null, null, null, loginCallback);
    }

    @Deprecated
    @Override
    public void login(String sAccount, String sPassword, LoginOptions loginOptions, String sExtParam,
                      LoginCallback loginCallback) throws IllegalArgumentException {
        login(sAccount, sPassword, loginOptions, sExtParam, null, null, null, loginCallback);
    }

    @Override
    public void login(String sAccount, String sPassword, LoginOptions options, String appId, String appVersion,
                      String orgName, String extData, LoginCallback loginCallback) throws IllegalArgumentException {
        // The adapter callback is wrapped per call, so success, cancel and failure reach the
        // caller through LoginCallbackImpl, already converted to adapter types. Nothing is caught
        // here, so anything the SDK throws propagates.
        com.nd.smartcan.accountclient.UCManager.getInstance().login(sAccount, sPassword, options, appId, appVersion,
                orgName, extData, new LoginCallbackImpl(loginCallback));
    }

    @Override
    public void login(
            String userName, String password, LoginOptions options,
            String sMobileUuid, String appId, String appVersion,
            String orgName, String extData, LoginCallback loginCallback) {
        // Same as the eight-argument login, but sMobileUuid is also forwarded to the matching SDK
        // overload.
        com.nd.smartcan.accountclient.UCManager.getInstance().login(
                userName, password,
                options,
                sMobileUuid,
                appId, appVersion, orgName, extData,
                new LoginCallbackImpl(loginCallback));

    }

    @Override
    public boolean resetPassword(String userName, String newPassword, String code) throws
            IllegalArgumentException, AccountException {
        // Passes a null codeType to the four-argument overload.
        return resetPassword(userName, newPassword, code, null);
    }

    @Override
    public boolean resetPassword(String userName, String newPassword, String code, String codeType) throws
            IllegalArgumentException, AccountException {
        try {
            // The SDK's boolean result is returned unchanged; only the SDK AccountException is
            // translated.
            return com.nd.smartcan.accountclient.UCManager.getInstance().resetPassword(userName, newPassword, code,
                    codeType);
        } catch (com.nd.smartcan.accountclient.core.AccountException e) {
            throw ConvertUtil.convertAccountException(e);
        }
    }

    @Override
    public void logoutForce() {
        // No exception handling is needed here because logoutForce declares none.
        com.nd.smartcan.accountclient.UCManager.getInstance().logoutForce();
    }

    @Override
    public boolean refreshToken() throws AccountException {
        try {
            // The boolean comes from the SDK as is, and an SDK AccountException becomes the
            // adapter AccountException with the same status and error info.
            return com.nd.smartcan.accountclient.UCManager.getInstance().refreshToken();
        } catch (com.nd.smartcan.accountclient.core.AccountException e) {
            throw ConvertUtil.convertAccountException(e);
        }
    }

    @Override
    public boolean sendSMSCodeToUser(String sMobile, SMSOpType smsOpType) throws
            IllegalArgumentException, AccountException {
        // The three shorter overloads all end in the four-argument one: a missing password or
        // imageTid becomes an empty string, so sendSMSCodeToUser(m, t) runs as
        // sendSMSCodeToUser(m, "", t, "").
        return sendSMSCodeToUser(sMobile, "", smsOpType, "");
    }

    @Override
    public boolean sendSMSCodeToUser(String sMobile, String password, SMSOpType smsOpType) throws
            IllegalArgumentException, AccountException {
        return sendSMSCodeToUser(sMobile, password, smsOpType, "");
    }

    @Override
    public boolean sendSMSCodeToUser(String sMobile, SMSOpType smsOpType, String sExtParam) throws
            IllegalArgumentException, AccountException {
        return sendSMSCodeToUser(sMobile, "", smsOpType, sExtParam);
    }

    @Override
    public boolean sendSMSCodeToUser(String sMobile, String password, SMSOpType smsOpType,
                                     String imageTid) throws IllegalArgumentException, AccountException {
        // The image tid is passed as stId to the seven-argument overload, with url, code and app
        // id null.
        return sendSMSCodeToUser(sMobile, password, smsOpType, imageTid, null, null, null);
    }

    @Override
    public boolean sendSMSCodeToUser(String sMobile, String sPassword, SMSOpType smsOpType, String stId, String sUrl,
                                     String sCode, String sAppId) throws AccountException {

        // Checked first because smsOpType.id is read below; the exception is thrown outside the
        // try, so it reaches the caller as is.
        if (smsOpType == null) {
            throw new IllegalArgumentException("type can not be null");
        }

        try {
            // The adapter type is mapped by its numeric id through convertOldSMSOpType, so an id
            // outside 1 to 6 is sent as REGISTER; for example, a type with id 2 becomes
            // UPDATEMOBILE.
            return com.nd.smartcan.accountclient.UCManager.getInstance().sendSMSCodeToUser(sMobile, sPassword,
                    ConvertUtil.convertOldSMSOpType(smsOpType.id), stId, sUrl, sCode, sAppId);
        } catch (com.nd.smartcan.accountclient.core.AccountException e) {
            throw ConvertUtil.convertAccountException(e);
        }
    }

    @Override
    public User registerUser(String nickName, String password, String userNameOrEmailOrPhone) throws
            IllegalArgumentException, AccountException {
        // The arguments are reordered to fit the full overload: userNameOrEmailOrPhone goes in as
        // userName and password moves to third place. Email, phone, verify code, ticket and extra
        // params are null, and nOrgId is 0.
        return registerUser(nickName, userNameOrEmailOrPhone, password, null, null, null, null, 0, null);
    }

    @Override
    public User registerUser(String nickName, String userName, String password, String email, String phone) throws
            IllegalArgumentException, AccountException {
        // Fills verify code, ticket and extra params with null and nOrgId with 0.
        return registerUser(nickName, userName, password, email, phone, null, null, 0, null);
    }

    @Override
    public User registerUser(String nickName, String userName, String password, String email, String phone,
                             String sVerifyCode, String sTicket, long nOrgId) throws IllegalArgumentException,
            AccountException {
        return registerUser(nickName, userName, password, email, phone, sVerifyCode, sTicket, nOrgId, null);
    }

    @Override
    public User registerUser(String nickName, String userName, String password, String email, String phone,
                             String sVerifyCode, String sTicket, long nOrgId, String extraParams) throws
            IllegalArgumentException, AccountException {
        try {
            // The SDK's new user is wrapped by UserImpl.parseUser before returning, and an SDK
            // AccountException is translated.
            return UserImpl.parseUser(com.nd.smartcan.accountclient.UCManager.getInstance().registerUser(nickName,
                    userName, password, email, phone, sVerifyCode, sTicket, nOrgId, extraParams));
        } catch (com.nd.smartcan.accountclient.core.AccountException e) {
            throw ConvertUtil.convertAccountException(e);
        }
    }

    @Override
    public void registerUserByMobile(String nickName, String userName, String password, String email, String mobile,
                                     String sVerifyCode, String sTicket, long nOrgId, String extraParams)
            throws IllegalArgumentException, AccountException {
        try {
            // Registers by mobile without returning a user; only the SDK AccountException is
            // translated.
            com.nd.smartcan.accountclient.UCManager.getInstance().registerUserByMobile(nickName, userName, password,
                    email, mobile, sVerifyCode, sTicket, nOrgId, extraParams);
        } catch (com.nd.smartcan.accountclient.core.AccountException e) {
            throw ConvertUtil.convertAccountException(e);
        }
    }

    @Override
    public void registerUserByMobile(
            String nickName,
            String userName,
            String password,
            String email,
            String mblno,
            String code,
            String codeType,
            long defaultGroupCode,
            String extraParam,
            String appId,
            String mobileUuid) throws IllegalArgumentException, AccountException {
        try {
            // This variant also forwards code type, app id and mobile uuid, in the same order, to
            // the matching SDK overload.
            com.nd.smartcan.accountclient.UCManager.getInstance().registerUserByMobile(
                    nickName,
                    userName,
                    password,
                    email,
                    mblno,
                    code,
                    codeType,
                    defaultGroupCode,
                    extraParam,
                    appId,
                    mobileUuid);
        } catch (com.nd.smartcan.accountclient.core.AccountException e) {
            throw ConvertUtil.convertAccountException(e);
        }

    }

    @Override
    public List<User> searchUser(String sKeyword, int nOffset, int nLimit) throws DaoException {
        // DaoException is not caught, and the SDK result goes through convertUserList, so the
        // caller gets a non-null list even when the SDK returns null.
        return ConvertUtil.convertUserList(com.nd.smartcan.accountclient.UCManager.getInstance().searchUser(sKeyword,
                nOffset, nLimit));
    }

    @Override
    public CurrentUser getCurrentUser() {
        // Wraps the result through parseCurrentUser, so when the SDK returns null this returns
        // null instead of a wrapper.
        return CurrentUserImpl.parseCurrentUser(com.nd.smartcan.accountclient.UCManager.getInstance().getCurrentUser
                ());
    }

    @Override
    public long getCurrentUserId() {
        // Read directly from the SDK, without building a CurrentUser wrapper.
        return com.nd.smartcan.accountclient.UCManager.getInstance().getCurrentUserId();
    }

    @Override
    public String getMACContent(IRequestDelegate delegate, boolean bReplace) {
        // The delegate and replace flag pass through as given, and the SDK's MAC content string is
        // returned unchanged.
        return com.nd.smartcan.accountclient.UCManager.getInstance().getMACContent(delegate, bReplace);
    }

    @Override
    public boolean updateServerTime() throws AccountException {
        try {
            return com.nd.smartcan.accountclient.UCManager.getInstance().updateServerTime();
        } catch (com.nd.smartcan.accountclient.core.AccountException e) {
            throw ConvertUtil.convertAccountException(e);
        }
    }

    @Override
    public User getUserById(long userId, String reqFields) throws DaoException {
        // Both getUserById overloads wrap the SDK user with UserImpl.parseUser and let
        // DaoException propagate.
        return UserImpl.parseUser(com.nd.smartcan.accountclient.UCManager.getInstance().getUserById(userId, reqFields));
    }

    @Override
    public User getUserById(long userId, String reqFields, boolean syncUserUpdate) throws DaoException {
        return UserImpl.parseUser(com.nd.smartcan.accountclient.UCManager.getInstance().getUserById(userId, reqFields,
                syncUserUpdate));
    }

    @Override
    public void setBaseUrl(String sUrl) {
        // The three URL setters only forward to the SDK singleton; this class keeps no copy of the
        // URLs.
        com.nd.smartcan.accountclient.UCManager.getInstance().setBaseUrl(sUrl);
    }

    @Override
    public void setCSSessionUrl(String sUrl) {
        com.nd.smartcan.accountclient.UCManager.getInstance().setCSSessionUrl(sUrl);
    }

    @Override
    public void setCSBaseUrl(String cSBaseUrl) {
        com.nd.smartcan.accountclient.UCManager.getInstance().setCSBaseUrl(cSBaseUrl);
    }

    @Override
    public String getAvatarWithUid(long userId, String size, int nAvatarSvrType) {
        // Both avatar methods return the SDK's URL string unchanged.
        return com.nd.smartcan.accountclient.UCManager.getInstance().getAvatarWithUid(userId, size, nAvatarSvrType);
    }

    @Override
    public String getAvatarWithUidInEnvProduct(long userId, String size, int nAvatarSvrType) {
        return com.nd.smartcan.accountclient.UCManager.getInstance().getAvatarWithUidInEnvProduct(userId, size,
                nAvatarSvrType);
    }

    @Deprecated
    @Override
    public void registerInvalidTokenListener(OnInvalidTokenListener onInvalidTokenListener) {
        // The invalid-token listener methods pass the adapter OnInvalidTokenListener straight to
        // the SDK without wrapping it, unlike the login callbacks.
        com.nd.smartcan.accountclient.UCManager.getInstance().registerInvalidTokenListener(onInvalidTokenListener);
    }

    @Override
    public void registerInvalidTokenListener(String sTag, OnInvalidTokenListener onInvalidTokenListener) {
        com.nd.smartcan.accountclient.UCManager.getInstance().registerInvalidTokenListener(sTag,
                onInvalidTokenListener);
    }

    @Deprecated
    @Override
    public void unregisterInvalidTokenListener(OnInvalidTokenListener onInvalidTokenListener) {
        com.nd.smartcan.accountclient.UCManager.getInstance().unregisterInvalidTokenListener(onInvalidTokenListener);
    }

    @Override
    public void unregisterInvalidTokenListener(String sTag) {
        // Only the tag is passed, with no listener object.
        com.nd.smartcan.accountclient.UCManager.getInstance().unregisterInvalidTokenListener(sTag);
    }

    @Override
    public String getCsDownPreHostAgent() {
        return com.nd.smartcan.accountclient.UCManager.getInstance().getCsDownPreHostAgent();
    }

    @Override
    public void setCsDownPreHostAgent(final String csDownPreHost, final String csDownPreKey) {
        // Host and key are forwarded together in one call.
        com.nd.smartcan.accountclient.UCManager.getInstance().setCsDownPreHostAgent(csDownPreHost, csDownPreKey);
    }

    @Override
    public void clearCache() {
        com.nd.smartcan.accountclient.UCManager.getInstance().clearCache();
    }

    @Override
    public boolean isGuest() {
        // setGuestMode, isGuest and the guest listener methods only forward to the SDK singleton;
        // the OnGuestListener is passed through unwrapped, keyed by owner.
        return com.nd.smartcan.accountclient.UCManager.getInstance().isGuest();
    }

    @Override
    public void setGuestMode(boolean isGuestMode) {
        com.nd.smartcan.accountclient.UCManager.getInstance().setGuestMode(isGuestMode);
    }

    @Override
    public void registerGuestListener(String owner, OnGuestListener onGuestListener) {
        com.nd.smartcan.accountclient.UCManager.getInstance().registerGuestListener(owner, onGuestListener);
    }

    @Override
    public void unregisterGuestListener(String owner) {
        com.nd.smartcan.accountclient.UCManager.getInstance().unregisterGuestListener(owner);
    }

    @Override
    public String getOrgName() {
        return com.nd.smartcan.accountclient.UCManager.getInstance().getOrgName();
    }

    @Override
    public void setOrgName(String orgName) {
        // getOrgName and setOrgName both forward to the same SDK singleton.
        com.nd.smartcan.accountclient.UCManager.getInstance().setOrgName(orgName);
    }

    @Override
    public void loginThirdPlatform(String thirdPlatformName, String accessToken, String openId,
                                   String extUserInfo, String extraParams, LoginCallback loginCallback) {
        // Both loginThirdPlatform overloads, loginThirdPlatformToUc and bindThirdPlatformToUc wrap
        // the adapter callback in a new LoginCallbackImpl, so results reach the caller in adapter
        // types.
        com.nd.smartcan.accountclient.UCManager.getInstance().loginThirdPlatform(thirdPlatformName, accessToken, openId,
                extUserInfo, extraParams, new LoginCallbackImpl(loginCallback));
    }

    @Override
    public void loginThirdPlatform(String appkey, long deferredUserId, String thirdPlatForm, String openId,
                                   String extUserInfo, String extraParams, LoginCallback loginCallback) {
        // This overload takes an appkey and deferredUserId instead of an access token.
        com.nd.smartcan.accountclient.UCManager.getInstance().loginThirdPlatform(appkey, deferredUserId, thirdPlatForm,
                openId, extUserInfo, extraParams, new LoginCallbackImpl(loginCallback));
    }

    @Override
    public void loginThirdPlatformToUc(String thirdPlatformName, String accessToken, String openId, String extUserInfo,
                                       String extraParams, LoginCallback loginCallback) {
        com.nd.smartcan.accountclient.UCManager.getInstance().loginThirdPlatformToUc(thirdPlatformName, accessToken,
                openId, extUserInfo, extraParams, new LoginCallbackImpl(loginCallback));
    }


    @Override
    public void bindThirdPlatformToUc(
            final String thirdPlatformName,
            final String accessToken,
            final String assessCode,
            final String extUserInfo,
            final String extraParams,
            final LoginCallback loginCallback) {
        com.nd.smartcan.accountclient.UCManager.getInstance().bindThirdPlatformToUc(thirdPlatformName, accessToken,
                assessCode, extUserInfo, extraParams, new LoginCallbackImpl(loginCallback));
    }

    @Override
    public void setCurrentUser(long uid) throws AccountException {
        try {
            // Selects the current user by uid through the SDK; an SDK AccountException is
            // translated like the other calls.
            com.nd.smartcan.accountclient.UCManager.getInstance().setCurrentUser(uid);
        } catch (com.nd.smartcan.accountclient.core.AccountException ex) {
            throw ConvertUtil.convertAccountException(ex);
        }
    }

    @Override
    public SessionResult getSession(int sessionKeyId) throws ResourceException {
        // Always builds a SessionResultImpl, even when the SDK returns null, since that wrapper
        // has no null check; ResourceException passes through.
        return new SessionResultImpl(com.nd.smartcan.accountclient.UCManager.getInstance().getSession(sessionKeyId));
    }

    @Override
    public String getIdentifyCodeUri(String stId) {
        // Returns the SDK's URI string for the given tid unchanged.
        return com.nd.smartcan.accountclient.UCManager.getInstance().getIdentifyCodeUri(stId);
    }

    @Override
    public void registerUserByEmail(String nickName, String sEmail, String sPwd, long nOrgId, String sVerifyCode,
                                    String sTicket) throws ResourceException {
        // The two registerUserByEmail overloads differ only in nOrgId; neither catches anything,
        // so ResourceException reaches the caller.
        com.nd.smartcan.accountclient.UCManager.getInstance().registerUserByEmail(nickName, sEmail, sPwd, nOrgId,
                sVerifyCode, sTicket);
    }

    @Override
    public void registerUserByEmail(String nickName, String sEmail, String sPwd, String sVerifyCode,
                                    String sTicket) throws ResourceException {
        com.nd.smartcan.accountclient.UCManager.getInstance().registerUserByEmail(nickName, sEmail, sPwd, sVerifyCode,
                sTicket);
    }

    @Override
    public void resetPasswordByEmail(String sEmail, String sPwd, String sVerifyCode, String sTicket) throws
            ResourceException {
        // Forwards the email reset with no result; ResourceException is not caught.
        com.nd.smartcan.accountclient.UCManager.getInstance().resetPasswordByEmail(sEmail, sPwd, sVerifyCode, sTicket);
    }

    @Deprecated
    @Override
    public void logout(Context context) throws AccountException {
        try {
            // The Android Context is passed to the SDK as is, and an SDK AccountException is
            // translated.
            com.nd.smartcan.accountclient.UCManager.getInstance().logout(context);
        } catch (com.nd.smartcan.accountclient.core.AccountException ex) {
            throw ConvertUtil.convertAccountException(ex);
        }
    }

    @Override
    public void setCaptchaBaseUrl(String baseUrl) {
        com.nd.smartcan.accountclient.UCManager.getInstance().setCaptchaBaseUrl(baseUrl);
    }

    @Override
    public Captcha getCaptcha(String sTId) throws ResourceException {
        // parseCaptcha turns a null SDK captcha into null.
        return CaptchaImpl.parseCaptcha(com.nd.smartcan.accountclient.UCManager.getInstance().getCaptcha(sTId));
    }

    @Override
    public void checkCaptcha(String sTId, String sCode, String sAppId) throws ResourceException {
        // Returns nothing and catches nothing, so a ResourceException from the check reaches the
        // caller.
        com.nd.smartcan.accountclient.UCManager.getInstance().checkCaptcha(sTId, sCode, sAppId);
    }

    @Override
    public List<User> getUserInfo(long[] userIds, String reqFields) throws DaoException {
        // Uses the static User.getUserInfo on the SDK user class rather than the UCManager
        // singleton, then converts the list, so a null result becomes an empty list.
        List<com.nd.smartcan.accountclient.core.User> userList = com.nd.smartcan.accountclient.core.User.getUserInfo(userIds,
                reqFields);
        return ConvertUtil.convertUserList(userList);
    }

    @Override
    public void copyToken() throws ResourceException {
        // copyToken and hadShareToken both forward to the SDK singleton, and the boolean is
        // returned as is.
        com.nd.smartcan.accountclient.UCManager.getInstance().copyToken();
    }

    @Override
    public boolean hadShareToken() {
        return com.nd.smartcan.accountclient.UCManager.getInstance().hadShareToken();
    }

    @Override
    public void smsLogin(String nameOrMbl, String mblVC, String appId, LoginCallback loginCallback) {
        // smsLogin and tokenLogin wrap the callback in LoginCallbackImpl, like the password
        // logins.
        com.nd.smartcan.accountclient.UCManager.getInstance().smsLogin(nameOrMbl, mblVC, appId,
                new LoginCallbackImpl(loginCallback));
    }

    @Override
    public void tokenLogin(String token, LoginCallback callback) {
        com.nd.smartcan.accountclient.UCManager.getInstance().tokenLogin(token, new LoginCallbackImpl(callback));
    }

    @Override
    public void login(String loginId, String passWord, String extParam, String mResKey, String mResValue,
                      String callbackUrl, String textcode) throws ResourceException {
        // Unlike the other logins, this one takes no callback and returns nothing, and
        // ResourceException is not caught.
        com.nd.smartcan.accountclient.UCManager.getInstance().login(loginId, passWord, extParam, mResKey, mResValue,
                callbackUrl, textcode);
    }
}
