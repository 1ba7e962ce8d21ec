/*
 * Carries out account operations for a signed-in org user against the server. Almost every method
 * passes the id from getCurrentUserId() either to the injected OrgUserApiRepository or to the org
 * manager reached through NdUcDagger. The constructor injects the repository, so it must run
 * before any repository-backed method. Profile reads go through the org manager's getUserInfo and
 * are copied into a CurrentUserInfoInternal, which also caches the org id. Password changes pass
 * the server's LoginResponse to the authentication manager. Personal-account binding uses the
 * personal user that is logged in separately and held by that same manager.
 */
package com.nd.uc.account.internal;

import android.text.TextUtils;

import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.Guardian;
import com.nd.uc.account.bean.MacToken;
import com.nd.uc.account.bean.PersonAccount;
import com.nd.uc.account.bean.RealNameAuthenResult;
import com.nd.uc.account.bean.ThirdAccount;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.interfaces.ICurrentUser;
import com.nd.uc.account.internal.bean.entity.CurrentUserInfoInternal;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.di.cmp.DaggerOrgUserCmp;
import com.nd.uc.account.internal.net.OrgUserApiRepository;
import com.nd.uc.account.internal.util.Logger;
import com.nd.uc.account.internal.util.ParamUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 企业用户
 */
public class OrgUser extends CurrentUser {
    private static final String TAG = OrgUser.class.getSimpleName();

    /**
     * Filled by the Dagger component inside the constructor, so it is set before any public method
     * can run.
     */
    @Inject
    OrgUserApiRepository mOrgUserApiRepository;

    /**
     * Cached org id, where -1 means not loaded yet; getUserInfo overwrites it on every non-null
     * profile read and getOrgId fills it on demand.
     */
    private long mOrgId = -1;

    public OrgUser(long currentUserId) {
        super(currentUserId);

        // Runs after super(currentUserId) and builds a DaggerOrgUserCmp on the shared
        // ApiRepositoryCmp to inject mOrgUserApiRepository.
        DaggerOrgUserCmp.builder()
                .apiRepositoryCmp(NdUcDagger.instance.getApiRepositoryCmp())
                .build()
                .inject(this);
    }

    @Override
    public CurrentUserInfo getCurrentUserInfo() throws NdUcSdkException {
        // Same as passing a null map, so force_net and allow_degrade both fall back to false.
        return getCurrentUserInfo(null);
    }

    @Override
    public CurrentUserInfo getCurrentUserInfo(Map<String, Object> extArgs) throws NdUcSdkException {
        // A missing map or key yields false, and both flags are forwarded unchanged to the org
        // manager through OtherParamsBuilder.
        boolean forceNet = ParamUtil.getBoolean(extArgs, "force_net", false);
        boolean allowDegrade = ParamUtil.getBoolean(extArgs, "allow_degrade", false);

        return getUserInfo(forceNet, allowDegrade);
    }

    private CurrentUserInfo getUserInfo(boolean forceNet, boolean allowDegrade) throws NdUcSdkException {
        // The profile comes from the org manager, not from mOrgUserApiRepository.
        User user = NdUcDagger.instance.getIOrgManager().getUserInfo(getCurrentUserId(), OtherParamsBuilder.create().withForceNet(forceNet).withAllowDegrade(allowDegrade).build());

        CurrentUserInfoInternal currentUserInfo = new CurrentUserInfoInternal(user);
        // A null user still gives a non-null CurrentUserInfoInternal wrapping null, with no fields
        // copied and mOrgId left unchanged.
        if (user == null) {
            return currentUserInfo;
        }

        // Side effect: every successful read refreshes the org id that getOrgId returns.
        this.mOrgId = user.getOrgId();

        currentUserInfo.setCurrentUserId(user.getUid());
        currentUserInfo.setEmail(user.getEmail());
        currentUserInfo.setEmailStatus(user.getEmailStatus());

        String mobile = user.getMobile();
        currentUserInfo.setMobile(mobile);
        // Mobile status is derived rather than copied: a null or empty mobile gives 0, and any
        // non-empty string gives 1.
        currentUserInfo.setMobileStatus(TextUtils.isEmpty(mobile) ? 0 : 1);

        currentUserInfo.setBirthday(user.getBirthday());
        currentUserInfo.setCountryCode(user.getCountryCode());
        currentUserInfo.setGender(user.getGender());
        currentUserInfo.setIdCard(user.getIdCard());
        currentUserInfo.setNickName(user.getNickName());
        currentUserInfo.setNickNamePinyin(user.getNickNamePinyin());
        currentUserInfo.setPassport(user.getPassport());
        currentUserInfo.setRealName(user.getRealName());
        currentUserInfo.setRealNamePinyin(user.getRealNamePinyin());
        currentUserInfo.setRealNamePy(user.getRealNamePy());

        // This linked account id is read back by getAssociateUsers, which rejects values of 0 or
        // below.
        currentUserInfo.setAccountIdWithOrgUser(user.getAccountId());
        currentUserInfo.setOrgId(user.getOrgId());
        currentUserInfo.setOrgUserCode(user.getOrgUserCode());
        currentUserInfo.setOrgName(user.getOrgName());

        currentUserInfo.setExtInfo(user.getExtInfo());
        currentUserInfo.setExtByStandard(user.getExtByStandard());
        currentUserInfo.setIsRealNameAuthen(user.getIsRealNameAuthen());

        return currentUserInfo;
    }

    public long getOrgId() throws NdUcSdkException {
        // The lock serialises the check-then-load, so callers of getOrgId do not start overlapping
        // lookups while mOrgId is still -1.
        synchronized (this) {
            if (mOrgId == -1) {
                // Called with no other params, unlike getUserInfo. A null user is reported as
                // NDUC/PARAMS_ERROR and leaves mOrgId at -1, so the next call tries again.
                User user = NdUcDagger.instance.getIOrgManager().getUserInfo(getCurrentUserId(), null);
                if (user == null) {
                    throw new NdUcSdkException("NDUC/PARAMS_ERROR");
                }
                mOrgId = user.getOrgId();
            }
        }

        return mOrgId;
    }

    @Override
    public void updatePassword(String oldPassword, String newPassword) throws NdUcSdkException {

        // The first argument is false here and true in updatePasswordSecure, which is the only
        // difference between the two. The response is handed on only after the call returns, so a
        // failed change throws before the current user is updated.
        LoginResponse loginResponse = mOrgUserApiRepository.updatePassword(false, getCurrentUserId(), oldPassword, newPassword);

        NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().updateCurrentUser(loginResponse);
    }

    @Override
    public void updatePasswordSecure(String oldPassword, String newPassword, Map<String, Object> extParams) throws NdUcSdkException {
        LoginResponse loginResponse = mOrgUserApiRepository.updatePassword(true, getCurrentUserId(), oldPassword, newPassword);

        NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().updateCurrentUser(loginResponse);
    }

    @Override
    public void updateNickName(String nickName) throws NdUcSdkException {
        Map<String, Object> userInfo = new HashMap<String, Object>();
        // A single-key map sent as a partial update through the org manager; updateUserName does
        // the same with the key user_name.
        userInfo.put("nick_name", nickName);

        NdUc.getIOrgManager().updateUserInfo(getCurrentUserId(), userInfo);
    }

    @Override
    public void updateUserName(String userName) throws NdUcSdkException {
        Map<String, Object> userInfo = new HashMap<String, Object>();
        userInfo.put("user_name", userName);

        NdUc.getIOrgManager().updateUserInfo(getCurrentUserId(), userInfo);
    }

    @Override
    public void sendSmsCodeToMobile(String mobile) throws NdUcSdkException {
        // Defaults to SMS code type 5 and no extra params.
        sendSmsCodeToMobile(mobile, 5, null);
    }

    @Override
    public void sendSmsCodeToMobile(String mobile, int smsCodeType, Map<String, Object> extParams) throws NdUcSdkException {
        mOrgUserApiRepository.sendSmsCodeToMobile(getCurrentUserId(), mobile, smsCodeType);
    }

    @Override
    public void updateMobile(String oldMobile, String mobile, String smsCode, String password) throws NdUcSdkException {
        mOrgUserApiRepository.updateMobile(getCurrentUserId(), oldMobile, mobile, smsCode, password);
    }

    @Override
    public void unbindEmail() throws NdUcSdkException {
        mOrgUserApiRepository.unbindEmail(getCurrentUserId());
    }

    @Override
    public void updateEmail(int sendTimes, String email, String password, Map<String, Object> extParams) throws NdUcSdkException {
        mOrgUserApiRepository.updateEmail(getCurrentUserId(), sendTimes, email, password, extParams);
    }

    @Override
    public void bindThirdAccount(String accountName, String thirdType, String accessToken, String expiresIn) throws NdUcSdkException {
        mOrgUserApiRepository.bindThirdAccount(getCurrentUserId(), accountName, thirdType, accessToken, expiresIn);
    }

    @Override
    public List<ThirdAccount> getBoundThirdAccounts() throws NdUcSdkException {
        List<? extends ThirdAccount> thirdAccounts = mOrgUserApiRepository.getBoundThirdAccounts(getCurrentUserId());

        // Copying into a new ArrayList turns the repository's List<? extends ThirdAccount> into
        // the declared List<ThirdAccount> and gives the caller a list of its own.
        return new ArrayList<ThirdAccount>(thirdAccounts);
    }

    @Override
    public String getAvatarUrl(int avatarSize) {
        return NdUcDagger.instance.getNdUcCmp().getOrgManager().getAvatarUrl(getCurrentUserId(), avatarSize);
    }

    @Override
    public boolean isInitialPassword() throws NdUcSdkException {
        return mOrgUserApiRepository.isInitialPassword(mId);
    }

    @Override
    public void resetInitialPassword(String password) throws NdUcSdkException {
        // Follows the same pattern as updatePassword: the boolean selects this method or
        // resetInitialPasswordSecure, and the returned LoginResponse updates the current user.
        LoginResponse loginResponse = mOrgUserApiRepository.resetInitialPassword(false, mId, password);

        NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().updateCurrentUser(loginResponse);
    }

    @Override
    public void resetInitialPasswordSecure(String password) throws NdUcSdkException {
        LoginResponse loginResponse = mOrgUserApiRepository.resetInitialPassword(true, mId, password);

        NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().updateCurrentUser(loginResponse);

    }

    @Override
    public void updateUserInfo(Map<String, Object> userInfo) throws NdUcSdkException {
        NdUcDagger.instance.getIOrgManager().updateUserInfo(getCurrentUserId(), userInfo);
    }

    @Override
    public Guardian getGuardian() throws NdUcSdkException {
        return mOrgUserApiRepository.getGuardian(getCurrentUserId());
    }

    @Override
    public void checkGuardian() throws NdUcSdkException {
        mOrgUserApiRepository.checkGuardian(getCurrentUserId());
    }

    @Override
    public void updateGuardian(int relation, int sex, String idCard, String mobile, String name, Map<String, Object> extParams) throws NdUcSdkException {
        mOrgUserApiRepository.updateGuardian(getCurrentUserId(), relation, sex, idCard, mobile, name);
    }

    @Override
    public void bindGuardian(int relation, int sex, String idCard, String mobile, String name, Map<String, Object> extParams) throws NdUcSdkException {
        mOrgUserApiRepository.bindGuardian(getCurrentUserId(), relation, sex, idCard, mobile, name);
    }

    @Override
    public void copyGuardian(long toId) throws NdUcSdkException {
        mOrgUserApiRepository.copyGuardian(getCurrentUserId(), toId);
    }

    @Override
    public Guardian getAccountGuardian() throws NdUcSdkException {
        return mOrgUserApiRepository.getOrgUserGuardian(getCurrentUserId());
    }

    @Override
    public PersonAccount getPersonAccountWithOrgUser() throws NdUcSdkException {
        return mOrgUserApiRepository.getPersonAccountWithOrgUser(getCurrentUserId());
    }

    @Override
    public void authRealNameByMobile(String realName, String idCard, String mobile, Map<String, Object> extParams) throws NdUcSdkException {
        mOrgUserApiRepository.authRealNameByMobile(getCurrentUserId(), realName, idCard, mobile);
    }

    @Override
    public void validMobile(String mobile, int smsCodeType, Map<String, Object> extParams) throws NdUcSdkException {
        mOrgUserApiRepository.checkMobile(getCurrentUserId(), mobile, smsCodeType);
    }

    @Override
    public void bindPersonAccount() throws NdUcSdkException {
        // The personal account is a separate login kept by the authentication manager. Its user id
        // and MAC access token are sent together with this org user's id.
        ICurrentUser currentUser = NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().getPersonUser();
        if (currentUser == null) {
            // With no personal user logged in, binding is skipped after only a warning, whereas
            // unbindPersonAccount throws NDUC/PARAMS_ERROR in the same case.
            Logger.w(TAG, "个人帐户未登录");
            return;
        }
        MacToken token = currentUser.getMacToken();

        mOrgUserApiRepository.bindPersonAccount(getCurrentUserId(), currentUser.getCurrentUserId(), token.getAccessToken());
    }

    @Override
    public RealNameAuthenResult getRealNameAuthenResult(Map<String, Object> extParams) throws NdUcSdkException {
        return mOrgUserApiRepository.getRealNameAuthenResult(getCurrentUserId(), extParams);
    }

    @Override
    public void unbindPersonAccount(Map<String, Object> extParams) throws NdUcSdkException {
        ICurrentUser currentUser = NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().getPersonUser();
        if (currentUser == null) {
            throw new NdUcSdkException("NDUC/PARAMS_ERROR");
        }

        mOrgUserApiRepository.unbindPersonAccount(getCurrentUserId(), currentUser.getCurrentUserId(), currentUser.getMacToken().getAccessToken(), extParams);
    }

    @Override
    public List<User> getAssociateUsers(int offset, int limit, Map<String, Object> extParams) throws NdUcSdkException {
        // Reads the profile with both flags false, which also refreshes mOrgId, only to obtain the
        // linked account id.
        long accountIdWithOrgUser = getUserInfo(false, false).getAccountIdWithOrgUser();
        if (accountIdWithOrgUser <= 0) {
            throw new NdUcSdkException("NDUC/PARAMS_ERROR");
        }

        // Associated users are looked up by that account id through the personal-user repository
        // rather than the org one. The list is then copied to widen its element type.
        List<? extends User> userList = NdUcDagger.instance.getApiRepositoryCmp().getPersonUserApiRepository().getAssociateUsers(accountIdWithOrgUser, offset, limit, extParams);
        return new ArrayList<User>(userList);
    }

    @Override
    public String getAccountType() {
        // Fixed account type tag that identifies this implementation.
        return "org";
    }
}
