/*
 * Implements the account interface mostly by forwarding each call to an account API repository and
 * returning its result. Password-reset calls receive a login response from the repository and pass
 * it to the authentication manager, so a successful reset also refreshes the current token. Many
 * reset operations come in plain and Secure pairs that differ only in the boolean passed to the
 * repository. List results are copied into new ArrayLists so that wildcard-typed repository lists
 * match the interface's return types. The avatar URL is built locally from configuration and needs
 * no request.
 */
package com.nd.uc.account.internal;

import android.text.TextUtils;

import com.nd.sdp.android.common.urlfactory.image.Utils;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.AccountPublicInfo;
import com.nd.uc.account.bean.AccountRelation;
import com.nd.uc.account.bean.AppInfo;
import com.nd.uc.account.bean.CheckAllPswEmptyResult;
import com.nd.uc.account.bean.CheckUnifyPswResult;
import com.nd.uc.account.bean.GuardianStatusInfo;
import com.nd.uc.account.bean.PersonAccount;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.interfaces.IAccountManager;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.net.AccountApiRepository;
import com.nd.uc.account.internal.util.CollectionsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Func0;

/**
 * Holds no state of its own beyond the repository reference, so callers may share one instance.
 * The other collaborators are looked up from the dependency graph on each use.
 */
public class AccountManager implements IAccountManager {

    /**
     * Resolved once in the constructor. Every operation uses it except getAssociateUsers, which
     * goes to the person-user repository, and getAvatarUrl, which makes no request.
     */
    private AccountApiRepository mAccountApiRepository;

    public AccountManager() {
        // The dependency graph must already be set up when this object is constructed, because the
        // repository is fetched here rather than on first use.
        mAccountApiRepository = NdUcDagger.instance.getApiRepositoryCmp().getAccountApiRepository();
    }

    @Override
    public void resetPasswordByMobile(String smsToken, String mobile, String newPwd, Map<String, Object> otherParams)
            throws NdUcSdkException {
        // false selects the non-secure request; resetPasswordByMobileSecure passes true for the
        // same call. If the repository throws, the exception propagates and the token update below
        // never runs.
        LoginResponse loginResponse = mAccountApiRepository.resetPasswordByMobile(smsToken, mobile, newPwd, false,
                otherParams);
        // The reset returns a fresh login response, and storing it keeps the session's token
        // consistent with the new password.
        updateTokenByLoginResponse(loginResponse);
    }

    @Override
    public void resetPasswordByMobileSecure(String smsToken, String mobile, String newPwd,
            Map<String, Object> otherParams) throws NdUcSdkException {
        LoginResponse loginResponse = mAccountApiRepository.resetPasswordByMobile(smsToken, mobile, newPwd, true,
                otherParams);
        updateTokenByLoginResponse(loginResponse);
    }

    @Override
    public void sendResetEmail(String account, int verifyCodeType, Map<String, Object> otherParams) throws
                                                                                                     NdUcSdkException {
        // Only triggers delivery of the reset email and returns nothing. The later
        // resetPasswordByEmail call with the emailed token performs the actual reset and token
        // update.
        mAccountApiRepository.sendResetEmail(account, verifyCodeType, otherParams);
    }

    @Override
    public void resetPasswordByEmail(String account, String emailToken, String newPwd) throws NdUcSdkException {
        // Same false/true split as the mobile pair, with resetPasswordByEmailSecure passing true.
        LoginResponse loginResponse = mAccountApiRepository.resetPasswordByEmail(account, emailToken, newPwd, false);
        updateTokenByLoginResponse(loginResponse);
    }

    @Override
    public void resetPasswordByEmailSecure(String account, String emailToken, String newPwd) throws NdUcSdkException {
        LoginResponse loginResponse = mAccountApiRepository.resetPasswordByEmail(account, emailToken, newPwd, true);
        updateTokenByLoginResponse(loginResponse);
    }

    /**
     * Shared by every reset method. The authentication manager is fetched from the graph on each
     * call. An exception it throws reaches the reset's caller even though the repository call has
     * already returned.
     */
    private void updateTokenByLoginResponse(LoginResponse loginResponse) throws NdUcSdkException {
        NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().updateTokenByLoginResponse(loginResponse);
    }

    @Override
    public List<AccountPublicInfo> getAccountPublicInfosByLoginCredentials(List<String> loginCredentials) throws
                                                                                                          NdUcSdkException {
        List<? extends AccountPublicInfo> accountPublicInfos = mAccountApiRepository
                .getAccountPublicInfosByLoginCredentials(loginCredentials);
        // An empty result is reported as null rather than as an empty list, so callers must check
        // for null.
        if (CollectionsUtil.isEmpty(accountPublicInfos)) {
            return null;
        }

        // Copying is needed because a List<? extends AccountPublicInfo> cannot be returned as
        // List<AccountPublicInfo>. It also gives the caller a list separate from the repository's.
        return new ArrayList<>(accountPublicInfos);
    }

    @Override
    public AccountPublicInfo getAccountPublicInfoByLoginCredential(String loginCredential, Map<String, Object>
            otherParams) throws NdUcSdkException {
        return mAccountApiRepository.getAccountPublicInfoByLoginCredential(loginCredential, otherParams);
    }

    @Override
    public long getAccountSuspendedTime(String loginCredential) throws NdUcSdkException {
        // Returns the repository's value unchanged. Its meaning and unit are decided there.
        return mAccountApiRepository.getAccountSuspendedTime(loginCredential);
    }

    @Override
    public void resetOrgAccountPasswordByMobile(String orgMark, String code, String mobile, String smsToken, String
            resetPwd, Map<String, Object> otherParams) throws NdUcSdkException {
        // For organisation accounts the secure flag is the first argument, unlike the personal
        // reset methods where it comes after the password. Keep this order in mind when editing
        // these calls.
        LoginResponse loginResponse = mAccountApiRepository.resetOrgAccountPasswordByMobile(false, orgMark, code,
                                                                                            mobile, smsToken,
                                                                                            resetPwd, otherParams);
        updateTokenByLoginResponse(loginResponse);
    }

    @Override
    public void resetOrgAccountPasswordByMobileSecure(String orgMark, String code, String mobile, String smsToken,
            String resetPwd, Map<String, Object> otherParams) throws NdUcSdkException {
        // Identical to resetOrgAccountPasswordByMobile except that it passes true.
        LoginResponse loginResponse = mAccountApiRepository.resetOrgAccountPasswordByMobile(true, orgMark, code,
                                                                                            mobile, smsToken,
                                                                                            resetPwd, otherParams);
        updateTokenByLoginResponse(loginResponse);
    }

    @Override
    public void resetOrgAccountPasswordByEmail(String orgMark, String code, String email, String token, String
            newPwd, Map<String, Object> otherParams) throws NdUcSdkException {
        // Organisation email reset. The false/true pairing with the Secure method below follows
        // the same pattern as the mobile variant.
        LoginResponse loginResponse = mAccountApiRepository.resetOrgAccountPasswordByEmail(false, orgMark, code, email,
                                                                                           token, newPwd, otherParams);
        updateTokenByLoginResponse(loginResponse);
    }

    @Override
    public void resetOrgAccountPasswordByEmailSecure(String orgMark, String code, String email, String token, String
            newPwd, Map<String, Object> otherParams) throws NdUcSdkException {
        LoginResponse loginResponse = mAccountApiRepository.resetOrgAccountPasswordByEmail(true, orgMark, code, email,
                                                                                           token, newPwd, otherParams);
        updateTokenByLoginResponse(loginResponse);
    }

    @Override
    public boolean checkOrgUserCodeMatchMobileOrEmail(String orgMark, String code, int verifyCodeType, String
            smsToken, Map<String, Object> otherParams) throws NdUcSdkException {
        // Both mobile and email checks go to the same repository method. verifyCodeType tells the
        // repository which kind of token smsToken holds.
        return mAccountApiRepository.checkOrgUserCodeMatchMobile(orgMark, code, verifyCodeType, smsToken,
                                                                 otherParams);
    }

    @Override
    public User getAccountPublicInfo(String loginCredential, Map<String, Object> otherParams) throws NdUcSdkException {
        return mAccountApiRepository.getAccountPublicInfo(loginCredential, otherParams);
    }

    @Override
    public List<? extends AccountRelation> getAccountRelationList(long pUid, int relationType, int appId, Map<String,
            Object> otherParams) throws NdUcSdkException {
        // The wildcard list is returned as is, without the copy used for the other list results,
        // because this interface method declares a wildcard type.
        return mAccountApiRepository.getAccountRelationList(pUid, relationType, appId, otherParams);
    }

    @Override
    public void checkGuardianOrgBindRelation(String guardianAccount, int guardianAccountType, String mobile, String
            orgMark, Map<String, Object> otherParams) throws NdUcSdkException {
        // Returns nothing. A failed check can only be reported through the thrown
        // NdUcSdkException.
        mAccountApiRepository.checkGuardianOrgBindRelation(guardianAccount, guardianAccountType, mobile, orgMark,
                                                           otherParams);
    }

    @Override
    public void checkGuardianPersonBindRelation(String guardianAccount, int guardianAccountType, String mobile, String
            email, Map<String, Object> otherParams) throws NdUcSdkException {
        mAccountApiRepository.checkGuardianPersonBindRelation(guardianAccount, guardianAccountType, mobile, email,
                                                              otherParams);
    }

    @Override
    public void resetOrgPswByGuardianSmsCode(String guardianAccount, String orgMark, String mobile, String smsToken,
            Map<String, Object> otherParams) throws NdUcSdkException {
        // Guardian SMS reset for organisation users, passing false. No new password is passed
        // here, unlike the person variant below.
        LoginResponse loginResponse = mAccountApiRepository.resetOrgPswByGuardianSmsCode(false, guardianAccount,
                                                                                         orgMark, mobile, smsToken,
                                                                                         otherParams);
        updateTokenByLoginResponse(loginResponse);
    }

    @Override
    public void resetOrgPswByGuardianSmsCodeSecure(String guardianAccount, String orgMark, String mobile, String
            smsToken, Map<String, Object> otherParams) throws NdUcSdkException {
        // Same call with the secure flag set to true.
        LoginResponse loginResponse = mAccountApiRepository.resetOrgPswByGuardianSmsCode(true, guardianAccount,
                                                                                         orgMark, mobile, smsToken,
                                                                                         otherParams);
        updateTokenByLoginResponse(loginResponse);
    }

    @Override
    public void resetPersonPswByGuardianSmsCode(String guardianAccount, String mobile, String smsToken, String
            resetPwd, Map<String, Object> otherParams) throws NdUcSdkException {
        // Person guardian reset has no secure flag and takes the new password directly. The
        // repository method name is used as it stands.
        LoginResponse loginResponse = mAccountApiRepository.restPersonPswByGuardianSmsCode(guardianAccount, mobile,
                                                                                           smsToken, resetPwd,
                                                                                           otherParams);
        updateTokenByLoginResponse(loginResponse);
    }

    @Override
    public void resetOrgPswByGuardianEmailCode(String guardianAccount, String orgMark, String email, String token,
            Map<String, Object> otherParams) throws NdUcSdkException {
        // Organisation guardian email reset also has no secure flag and no password argument. The
        // returned login response still refreshes the token.
        LoginResponse loginResponse = mAccountApiRepository.restOrgPswByGuardianEmailCode(guardianAccount, orgMark,
                                                                                          email, token, otherParams);
        updateTokenByLoginResponse(loginResponse);
    }

    @Override
    public void resetPersonPswByGuardianEmailCode(String guardianAccount, String email, String token, String resetPwd,
            Map<String, Object> otherParams) throws NdUcSdkException {
        // Person guardian email reset, passing resetPwd through, followed by the usual token
        // update.
        LoginResponse loginResponse = mAccountApiRepository.restPersonPswByGuardianEmailCode(guardianAccount, email,
                                                                                             token, resetPwd,
                                                                                             otherParams);
        updateTokenByLoginResponse(loginResponse);
    }

    @Override
    public GuardianStatusInfo getOrgUserGuardianStatusInfo(String username, String orgMark, Map<String, Object>
            otherParams) throws NdUcSdkException {
        return mAccountApiRepository.getOrgUserGuardianStatusInfo(username, orgMark, otherParams);
    }

    @Override
    public List<AppInfo> getAppInfoListByUserId(long userId, Map<String, Object> otherParams) throws NdUcSdkException {
        // Unlike getAccountPublicInfosByLoginCredentials, there is no empty check. An empty
        // repository list comes back as an empty ArrayList, not null.
        List<? extends AppInfo> appInfoList = mAccountApiRepository.getAppInfoListByUserId(userId, otherParams);
        // The copy converts List<? extends AppInfo> into the declared List<AppInfo>.
        return new ArrayList<>(appInfoList);
    }

    @Override
    public CheckUnifyPswResult checkUnifyPsw(long userId, String appId, String startPsw, String endPsw, Map<String,
            Object> otherParams) throws NdUcSdkException {
        return mAccountApiRepository.checkUnifyPassword(userId, appId, startPsw, endPsw, otherParams);
    }

    @Override
    public List<User> getAssociateUsers(long source, int verifyCodeType, int appId, String verifyType,
            String verifyCode, Map<String, Object> otherParams) throws NdUcSdkException {

        // Merges verifyCode and verifyType into the extra parameters, so they travel inside the
        // map rather than as separate repository arguments. The parameter is reassigned to the
        // builder's result, which is what the repository receives.
        otherParams = OtherParamsBuilder.createByMap(otherParams).withVerifyCode(verifyCode).withVerifyType(
                verifyType).build();
        // Association lookup belongs to the person-user repository, so it is fetched from the
        // graph here instead of using mAccountApiRepository.
        List<? extends User> associateUserList = NdUcDagger
                .instance
                .getApiRepositoryCmp()
                .getPersonUserApiRepository()
                .getAssociateUsers(source, verifyCodeType, appId, otherParams);
        // The copy turns the wildcard list into List<User> for the interface.
        return new ArrayList<>(associateUserList);
    }

    @Override
    public PersonAccount getPersonAccountWithOrgUser(long appId, String mhtId, String mhtToken, boolean isFillToken,
            Map<String, Object> otherParams) throws NdUcSdkException {
        // isFillToken is forwarded untouched, and its effect is decided by the repository.
        return mAccountApiRepository.getPersonAccountWithOrgUser(appId, mhtId, mhtToken, isFillToken, otherParams);
    }

    @Override
    public PersonAccount getPersonAccount(long personAccountId, Map<String, Object> otherParams) throws
                                                                                                 NdUcSdkException {
        return mAccountApiRepository.getPersonAccount(personAccountId, otherParams);
    }

    @Override
    public CheckAllPswEmptyResult checkAllPswEmpty(long appId, String loginCredential, Map<String, Object> otherParams)
            throws NdUcSdkException {
        // Forwards directly. CheckAllPswEmptyResult carries the outcome, and errors surface only
        // as exceptions.
        return mAccountApiRepository.checkAllPswEmpty(appId, loginCredential, otherParams);
    }

    @Override
    public String getAvatarUrl(long personAccountId, int size) {
        // No request is made. The URL is assembled from the configured base URL, so a change in
        // configuration changes every URL built afterwards.
        String baseUrl = NdUcDagger.instance.getCommonCmp().getConfigurationParams().getBaseUrl();
        // The size query value is not the raw argument but the size that Utils.getSizeFromWidth
        // picks for that width. For base B, id 42 and a width whose chosen size is S, the result
        // starts as B/person_accounts/42/avatar_url?size=S&ext=E, where E comes from Utils.ext().
        String getAvatarUrl = baseUrl + "/person_accounts/" + personAccountId + "/avatar_url?size=" + Utils
                .getSizeFromWidth(size).getSize() + "&ext=" + Utils.ext();
        // An optional hook is fetched on every call, so registering or removing it takes effect on
        // the next URL built.
        Func0<String> avatarExtParamsProviderFunction =
                NdUcDagger.instance.getNdUcCmp().getOtherManager().getAvatarExtParamsProviderFunction();
        if (avatarExtParamsProviderFunction != null) {
            // The hook is called each time, so its value may differ between calls.
            String extParamsFormat = avatarExtParamsProviderFunction.call();
            // A null or empty value adds nothing, leaving the URL without an ext_params part.
            if (!TextUtils.isEmpty(extParamsFormat)) {
                // The value is appended exactly as the hook returns it, with no escaping, so it
                // must already be valid for a query string.
                getAvatarUrl = getAvatarUrl + "&ext_params=" + extParamsFormat;
            }
        }
        return getAvatarUrl;
    }
}
