/*
 * Adapts the NdUc SDK's organization-account session to the CurrentUser API as a lazily created
 * singleton. Each session-dependent method asks NdUc.getIAuthenticationManager() for the org user
 * when called, so results follow whatever session the SDK holds at that moment. Profile reads go
 * through getUserInfo, which fetches the SDK user bean and passes it to AuthUtil together with the
 * cached User from getUser; nickname writes call the SDK and then reload with forceReload true.
 * SDK and Org exceptions are mapped through AuthUtil into AccountException or ResourceException.
 * Associate user IDs are parsed from preferences once, at construction.
 */
package com.nd.sdp.uc.nduc.auth;

import android.text.TextUtils;

import com.nd.sdp.uc.nduc.util.PreferencesConfig;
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
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.interfaces.ICurrentUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class UCOrgCurrentUser extends CurrentUser {
    private static final String TAG = UCOrgCurrentUser.class.getSimpleName();
    private User mUser;
    /**
     * Filled only by the constructor; getAssociateUsers hands out this same list object, not a
     * copy.
     */
    private List<Long> mAssociateUsers = new ArrayList<>();


    /**
     * Runs once, when the holder class initializes. For stored "12,abc,34" the list becomes [12,
     * 34] and "abc" is logged as a warning; an empty or null value leaves the list empty.
     * Long.parseLong does not trim, so " 34" would also be rejected.
     */
    private UCOrgCurrentUser() {
        // 从本地配置读取关联用户 ID（逗号分隔）
        String userItems = PreferencesConfig.getInstance(AppContextUtils.getContext()).getUserItems();
        if(!TextUtils.isEmpty(userItems)){
            for (String item : TextUtils.split(userItems, ",")) {
                try{
                    mAssociateUsers.add(Long.parseLong(item));
                }catch (NumberFormatException e){
                    logError(e);
                }
            }
        }
    }

    private void logError(Exception e) {
        Logger.w(TAG, e.getMessage());
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so the preferences read is
     * deferred until then and happens once even with concurrent callers.
     */
    private static class SingletonInner {
        private static final UCOrgCurrentUser INSTANCE = new UCOrgCurrentUser();
    }

    public static UCOrgCurrentUser getInstance() {
        return SingletonInner.INSTANCE;
    }

    @Override
    public long getUserId() {
        ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        // 0 means no org session; getUser then yields a User with uid 0.
        return orgUser==null ? 0 : orgUser.getCurrentUserId();
    }

    @Override
    public User getUserInfo() throws AccountException {
        return getUserInfo(false);
    }

    @Override
    public User getUserInfo(boolean forceReload) throws AccountException {
        return getUserInfo("", forceReload);
    }

    @Override
    public User getUserInfo(String accessToken, boolean forceReload) throws AccountException {
        // Taken before the fetch so that the cached User matching the current ID is handed to the
        // converter along with the fetched bean.
        User user = getUser();
        try {
            com.nd.uc.account.bean.User user1 = NdUc.getIOrgManager().getUserInfo(getUserId(), OtherParamsBuilder.create().withForceNet(forceReload).build());
            if (forceReload) {
                // With forceReload, the Org module's copy is also refreshed from the network; its
                // return value is not used here.
                Org.getIOrgManager().getUserInfoFromNet(getUserId());
            }
            if (user1 == null) {
                // This DaoException is caught by the last catch below and converted, so callers
                // only ever see AccountException.
                throw new DaoException(1000, "用户为空");
            }
            return AuthUtil.convertOrgUserToUcUser(user1, user);
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwAccountException(e);
        } catch (OrgException e) {
            throw AuthUtil.convertAccountException(e);
        } catch (DaoException e) {
            throw convertAccountException(e);
        }
    }

    @Override
    public User getUser() {
        long userId = getUserId();
        // The cached User is replaced whenever the session's user changes, e.g. after switching
        // from uid 100 to uid 200 a fresh User(200) is created; otherwise the same instance is
        // reused.
        if (mUser == null || mUser.getUid() != userId) {
            mUser = new User(userId);
        }
        return mUser;
    }

    @Override
    public String getMobile() throws ResourceException {
        // The org variant answers null here, while the person variant throws.
        return null;
    }

    @Override
    public void updateMobile(String oldValue, String captcha, String newValue) throws IllegalArgumentException, AccountException {
        updateMobile(oldValue, captcha, newValue, "");
    }

    @Override
    public void updateMobile(String oldValue, String captcha, String newValue, String email) throws IllegalArgumentException, AccountException {
        ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        try {
            orgUser.updateMobile(oldValue, captcha, newValue, email);
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwAccountException(e);
        }
    }

    @Override
    public void updateMobile(String mobile, String captcha) throws IllegalArgumentException, AccountException {
        updateMobile(mobile, captcha, "", "");
    }

    @Override
    public void unbindMobile(String mobile) throws ResourceException {

    }

    @Override
    public boolean updatePassword(String oldPassword, String newPassword) throws AccountException {
        // Password change is routed by the stored login type. Any other value runs neither branch,
        // and false is returned.
        String loginedAccountType = PreferencesConfig.getInstance(AppContextUtils.getContext()).getLoginedAccountType();
        if ("org".equals(loginedAccountType)) {
            try {
                NdUc.getIAuthenticationManager().getOrgUser().updatePassword(oldPassword, newPassword);
            } catch (NdUcSdkException e) {
                throw AuthUtil.throwAccountException(e);
            }
        } else if ("person".equals(loginedAccountType)) {
            // A "person" login is delegated to the person singleton, so the change goes through
            // the SDK's person session even though this object represents the org user.
            UCPersonCurrentUser.getInstance().updatePassword(oldPassword, newPassword);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void updateUserName(String userName) throws IllegalArgumentException, AccountException {
        try {
            // Both the user name and the nickname are written with the same SDK updateNickName
            // call.
            NdUc.getIAuthenticationManager().getOrgUser().updateNickName(userName);
            // Forced reload refreshes the SDK cache and the Org module's copy so later reads show
            // the new name.
            getUserInfo(true);
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwAccountException(e);
        }
    }

    @Override
    public void updateUserNickName(String nickName) throws AccountException {
        try {
            NdUc.getIAuthenticationManager().getOrgUser().updateNickName(nickName);
            getUserInfo(true);
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwAccountException(e);
        }
    }

    @Override
    public void bindEmail(String email) throws ResourceException {
        try {
            // The address goes in the third argument here, while the person variant passes it
            // second.
            NdUc.getIAuthenticationManager().getOrgUser().updateEmail(1, "", email, null);
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwResourceException(e);
        }
    }

    @Override
    public void unbindEmail() throws ResourceException {
        try {
            NdUc.getIAuthenticationManager().getOrgUser().unbindEmail();
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwResourceException(e);
        }
    }

    @Override
    public String getThirdUsers() throws ResourceException {
        return null;
    }

    @Override
    public void unbindThirdUser(String s) throws ResourceException {
    }

    @Override
    public void setDefaultUser() throws ResourceException {
    }

    @Override
    public List<Long> getAssociateUsers() {
        return mAssociateUsers;
    }

    @Override
    public User setCurrentNode(long l) throws DaoException, AccountException {
        return null;
    }

    @Override
    public Map relationAccount() throws ResourceException {
        return null;
    }

    @Override
    public String getLoginToken() {
        ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        if (orgUser == null) {
            // Callers get an empty string, never null, both without a session and when the SDK
            // call fails.
            return "";
        }
        try {
            return orgUser.getLoginToken();
        } catch (NdUcSdkException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public long getServiceTime() {
        ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        if (orgUser == null) {
            // Without an org session, the SDK's server time is tried first, then the device clock
            // if that call fails.
            try {
                return NdUc.getIOtherManager().getServerTime();
            } catch (NdUcSdkException e) {
                //ignore
            }
            return System.currentTimeMillis();
        }
        return orgUser.getServiceTime();
    }

    @Override
    public long getLoginTime() {
        ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        if (orgUser == null) {
            return 0;
        }
        return orgUser.getClientLoginTime();
    }

    @Override
    public Date getRefreshTokenTime() {
        ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        if (orgUser == null) {
            return new Date(0);
        }
        // The refresh-token time is reported as the client login time; with no session it is the
        // epoch, Date(0).
        return new Date(orgUser.getClientLoginTime());
    }

    @Override
    public MacToken getMacToken() {
        ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        if (orgUser == null) {
            return null;
        }
        com.nd.uc.account.bean.MacToken macToken = orgUser.getMacToken();
        if(macToken == null){
            return null;
        }
        // Converts the SDK token field by field into the accountclient type; the SDK's service
        // time becomes currentTime, and both times are treated as epoch milliseconds.
        MacToken token = new MacToken();
        token.setAccessToken(macToken.getAccessToken());
        token.setCurrentTime(new Date(macToken.getServiceTime()));
        token.setExpireAt(new Date(macToken.getExpireAt()));
        token.setMacAlgorithm(macToken.getMacAlgorithm());
        token.setMacKey(macToken.getMacKey());
        token.setRefreshToken(macToken.getRefreshToken());
        return token;
    }

    /**
     * 获取当前登录用户的账号类型
     *
     * @return 账号类型
     */
    @Override
    public String getAccountType(){
        ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        if (orgUser == null) {
            return "";
        }
        return orgUser.getAccountType();
    }

    private AccountException newAccountException(Exception e) {
        return AuthUtil.newAccountException(e);
    }

    private ResourceException newResourceException() {
        return AuthUtil.newResourceException();
    }

    /**
     * Used by getUserInfo to turn the null-user DaoException into an AccountException.
     */
    private AccountException convertAccountException(DaoException e) {
        return AuthUtil.convertAccountException(e);
    }

    private AccountException convertAccountException(ResourceException e) {
        return AuthUtil.convertAccountException(e);
    }

    /**
     * Third-party login, roles, ex-info updates, passport ID and unregistration are not backed by
     * the SDK here: they return null, false or 0, or do nothing.
     */
    @Override
    public IThirdLoginParam getThirdLoginParam() {
        return null;
    }

    @Override
    public IThirdPlatformLoginInfo getTPLoginInfo() {
        return null;
    }
    @Override
    public List<Role> getRoles(String s) throws ResourceException {
        return null;
    }
    @Override
    public boolean updateRealmExInfo(Map<String, String> map) throws AccountException {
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
    }
}
