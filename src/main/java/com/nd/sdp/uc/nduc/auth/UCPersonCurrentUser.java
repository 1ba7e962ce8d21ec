/*
 * Adapts the NdUc SDK's personal-account session to the CurrentUser API as a lazily created
 * singleton, and UCOrgCurrentUser delegates password changes here for "person" logins. Each
 * session-dependent method looks up the person user through NdUc.getIAuthenticationManager() when
 * called. getUserInfo copies selected profile fields from the SDK's CurrentUserInfo onto the
 * cached User from getUser. Write operations call the SDK and map NdUcSdkException through
 * AuthUtil. Token, time and third-party members either return empty values or throw the exception
 * built by AuthUtil.newUnsupportedOperationException.
 */
package com.nd.sdp.uc.nduc.auth;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.MacToken;
import com.nd.smartcan.accountclient.core.Role;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdPlatformLoginInfo;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.interfaces.ICurrentUser;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class UCPersonCurrentUser extends CurrentUser {
    private static final String TAG = UCPersonCurrentUser.class.getSimpleName();

    /**
     * Reused across calls while the session's user ID stays the same; replaced by getUser when it
     * changes.
     */
    private User mUser;

    private UCPersonCurrentUser() {
    }

    private void logError(Exception e) {
        Logger.w(TAG, e.getMessage());
    }

    /**
     * Holder class: the instance is created on the first getInstance call, once, by JVM class
     * initialization.
     */
    private static class SingletonInner {
        private static final UCPersonCurrentUser INSTANCE = new UCPersonCurrentUser();
    }

    public static UCPersonCurrentUser getInstance() {
        return SingletonInner.INSTANCE;
    }

    @Override
    public long getUserId() {
        ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
        // 0 when no person session exists.
        return personUser==null ? 0 : personUser.getCurrentUserId();
    }

    @Override
    public User getUserInfo() throws AccountException {
        return getUserInfo(false);
    }

    @Override
    public User getUserInfo(boolean forceReload) throws AccountException {
        return getUserInfo("",forceReload);
    }

    @Override
    public User getUserInfo(String accessToken, boolean forceReload) throws AccountException {
        User user = getUser();
        try {
            ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
            // Without a person session, the bare User from getUser (uid 0) comes back with no
            // fetch and no exception.
            if (personUser == null) return user;
            CurrentUserInfo userInfo = personUser.getCurrentUserInfo(OtherParamsBuilder.create()
                    .withForceNet(forceReload)
                    .build());
            // Only these fields are overwritten; any other field on the reused User keeps whatever
            // it held before.
            user.setNickName(userInfo.getNickName());
            user.setNickNameShort(userInfo.getNickNamePy());
            user.setNickNameFull(userInfo.getNickNamePinyin());
            user.setMobile(userInfo.getMobile());
            user.setEmail(userInfo.getEmail());
            user.setIsbindMobile(userInfo.getMobileStatus());
            user.setIsbindEmail(userInfo.getEmailStatus());
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwAccountException(e);
        }
        // The returned object is the same instance getUser returns, so callers share it.
        return user;
    }

    @Override
    public User getUser() {
        long userId = getUserId();
        if (mUser == null || mUser.getUid() != userId) {
            mUser = new User(userId);
        }
        return mUser;
    }

    @Override
    public void updateMobile(String oldValue, String captcha, String newValue) throws IllegalArgumentException, AccountException {
        updateMobile(oldValue, captcha, newValue, "");
    }

    @Override
    public void updateMobile(String oldValue, String captcha, String newValue, String email) throws IllegalArgumentException, AccountException {
        ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
        try {
            personUser.updateMobile(oldValue, captcha, newValue, email);
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwAccountException(e);
        }
    }

    @Override
    public void updateMobile(String mobile, String captcha) throws IllegalArgumentException, AccountException {
        updateMobile(mobile, captcha, "", "");
    }

    @Override
    public boolean updatePassword(String oldPassword, String newPassword) throws IllegalArgumentException, AccountException {
        try {
            NdUc.getIAuthenticationManager().getPersonUser().updatePassword(oldPassword, newPassword);
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwAccountException(e);
        }
        // True whenever the SDK call returns without throwing; UCOrgCurrentUser.updatePassword
        // returns this same outcome for person logins.
        return true;
    }

    @Override
    public void updateUserName(String userName) throws IllegalArgumentException, AccountException {
        try {
            // Unlike the org variant, this calls the SDK's updateUserName and does not reload, so
            // the cached User shows the old values until the next getUserInfo.
            NdUc.getIAuthenticationManager().getPersonUser().updateUserName(userName);
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwAccountException(e);
        }
    }

    @Override
    public void updateUserNickName(String nickName) throws AccountException {
        try {
            NdUc.getIAuthenticationManager().getPersonUser().updateNickName(nickName);
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwAccountException(e);
        }
    }

    @Override
    public void bindEmail(String email) throws ResourceException {
        try {
            // The address is passed as the second argument, where the org variant passes it third.
            NdUc.getIAuthenticationManager().getPersonUser().updateEmail(1, email, "", null);
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwResourceException(e);
        }
    }

    @Override
    public void unbindEmail() throws ResourceException {
        try {
            NdUc.getIAuthenticationManager().getPersonUser().unbindEmail();
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwResourceException(e);
        }
    }

    /**
     * The person account SDK has no mobile unbinding, so this does nothing, as for the org user.
     */
    @Override
    public void unbindMobile(String mobile) throws ResourceException {
    }

    @Override
    public String getThirdUsers() throws ResourceException {
        // Reading third-party users throws, while unbindThirdUser below silently does nothing.
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public void unbindThirdUser(String s) throws ResourceException {

    }

    @Override
    public void setDefaultUser() {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public List<Long> getAssociateUsers() {
        // Collections.emptyList() is immutable, so callers cannot add to it.
        return Collections.emptyList();
    }

    @Override
    public User setCurrentNode(long l) throws DaoException, AccountException {
        return null;
    }

    @Override
    public Map relationAccount() throws ResourceException {
        return null;
    }

    @Deprecated
    @Override
    public String getLoginToken() {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public long getServiceTime() {
        throw AuthUtil.newUnsupportedOperationException();
    }

    /**
     * Fixed placeholders: login time 0, and null refresh time and token, where the org variant
     * returns Date(0) without a session.
     */
    @Override
    public long getLoginTime() {
        return 0;
    }

    @Override
    public Date getRefreshTokenTime() {
        return null;
    }

    @Override
    public MacToken getMacToken() {
        return null;
    }

    @Override
    public IThirdLoginParam getThirdLoginParam() {
        throw AuthUtil.newUnsupportedOperationException();
    }

    /**
     * 获取当前登录用户的账号类型
     *
     * @return 个人账号类型
     */
    @Override
    public String getAccountType() {
        // Constant, whatever the session state; it is the same string that
        // UCOrgCurrentUser.updatePassword checks as the login type.
        return "person";
    }

    private AccountException convertAccountException(ResourceException e) {
        return AuthUtil.convertAccountException(e);
    }

    @Override
    public IThirdPlatformLoginInfo getTPLoginInfo() {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public List<Role> getRoles(String s) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public String getMobile() {
        // Unlike the org variant, which returns null, reading the mobile number throws here.
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public boolean updateRealmExInfo(Map<String, String> map) throws AccountException {
        // Ex-info updates always report false, and getPassportId below always reports 0.
        return false;
    }

    @Override
    public boolean updateUserExInfo(String s, Map<String, String> map) throws AccountException {
        return false;
    }

    @Override
    public long getPassportId() {
        return 0;
    }

    @Override
    public void unRegisterUser(String s) throws ResourceException {
        //do nothing
    }
}
