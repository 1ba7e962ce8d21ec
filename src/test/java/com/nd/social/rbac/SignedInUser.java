package com.nd.social.rbac;

import android.content.Context;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.LoginResult;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.model.LoginOptions;
import com.nd.smartcan.accountclient.model.SessionResult;
import com.nd.smartcan.accountclient.proxy.UCManagerProxy;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdPlatformLoginInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.IRequestDelegate;
import java.util.List;
import java.util.Map;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.Login;
import com.nd.smartcan.accountclient.LoginCallback;
import com.nd.smartcan.accountclient.OnGuestListener;
import com.nd.smartcan.accountclient.OnInvalidTokenListener;
import com.nd.smartcan.accountclient.UCEnv;
import com.nd.smartcan.accountclient.UCManagerBase;
import com.nd.smartcan.accountclient.UserSortWeight;

/**
 * Test sign-in: a uc SDK implementation whose signed-in user is the given id; it signs nobody in and talks to no
 * server (every other call answers nothing).
 */
final class SignedInUser extends UCManagerBase {

    private final long mUserId;

    SignedInUser(long userId) {
        mUserId = userId;
    }

    @Override
    public long getCurrentUserId() {
        return mUserId;
    }

    @Override
    public void init() {}

    @Override
    public void onDestroy() {}

    @Override
    public void login(String account, String password, String orgCode, String appKey, String clientId, String userFrom, String cid, LoginOptions options) throws ResourceException {}

    @Override
    public void loginWithEncrypt(String account, String password, LoginOptions options, String appKey, String clientId, String loginType, String userFrom, String cid, LoginCallback callback) {}

    @Override
    public void smsLogin(String account, String smsCode, String userFrom, LoginCallback callback) {}

    @Override
    public void tokenLogin(String token, LoginCallback callback) {}

    @Override
    public void loginSaml2(String first, String second) throws ResourceException {}

    @Override
    public boolean validateToken(String token) throws AccountException { return false; }

    @Override
    public void logout(Context context, boolean isService) throws AccountException {}

    @Override
    public void logoutForce() {}

    @Override
    public void clearLogin() {}

    @Override
    public void clearLogin(boolean notify) {}

    @Override
    public void clearLoginState() {}

    @Override
    public void clearCache() {}

    @Override
    public boolean refreshToken() throws AccountException { return false; }

    @Override
    public boolean updateServerTime() throws AccountException { return false; }

    @Override
    public void onInvalidToken() {}

    @Override
    public boolean isSso() { return false; }

    @Override
    public boolean setSso(boolean sso) { return false; }

    @Override
    public void setLogin(String name, Login login) {}

    @Override
    public User registerUser(String username, String mobile, String password, String captchaId, String captchaCode, String verifyCode, String nickname, long regId, String countryCode) throws IllegalArgumentException, AccountException { return null; }

    @Override
    public User registerUser(Map<String, Object> extraInfo) throws IllegalArgumentException, AccountException { return null; }

    @Override
    public void registerUserByMobile(String username, String mobile, String password, String captchaId, String captchaCode, String verifyCode, String nickname, long regId, String countryCode) throws IllegalArgumentException, AccountException {}

    @Override
    public void registerUserByMobile(String username, String mobile, String password, String captchaId, String captchaCode, String verifyCode, String nickname, long regId, String countryCode, String securityObjects, String verifyCodeType) throws IllegalArgumentException, AccountException {}

    @Override
    public void registerUserByMobile(Map<String, Object> extraInfo) throws AccountException {}

    @Override
    public void registerUserByEmail(String username, String email, Map<String, String> extraInfo, String captchaId, String captchaCode) throws ResourceException {}

    @Override
    public boolean resetPassword(String accountName, String verifyCode, String newPassword, String securityObjects) throws IllegalArgumentException, AccountException { return false; }

    @Override
    public void resetPasswordByEmail(String email, String code, String captchaId, String captchaCode) throws ResourceException {}

    @Override
    public boolean sendSMSCodeToUser(String accountName, String verifyCode, SMSOpType type, String countryCode, String securityObjects, String verifyCodeType, String additionalVerifyCodeType) throws AccountException { return false; }

    @Override
    public SessionResult getSession(int type, String account) throws ResourceException { return null; }

    @Override
    public String getIdentifyCodeUri(String sessionId) { return null; }

    @Override
    public CurrentUser getCurrentUser() { return null; }

    @Override
    public void setCurrentUser(long uid) throws AccountException {}

    @Override
    public String getMACContent(IRequestDelegate request, boolean isOfficial) { return null; }

    @Override
    public UserSortWeight getSearchUserSortWeight() { return null; }

    @Override
    public void setSearchUserSortWeight(UserSortWeight weight) {}

    @Override
    public void convertLoginResultToCurUser(LoginResult loginResult, IThirdPlatformLoginInfo loginInfo, IThirdLoginParam loginParam) {}

    @Override
    public void setEnv(UCEnv env) {}

    @Override
    public void setUcEnv(UCEnv env) {}

    @Override
    public UCEnv getEnv() { return null; }

    @Override
    public String getCsDownPreHostAgent() { return null; }

    @Override
    public void setCsDownPreHostAgent(String preHost, String agent) {}

    @Override
    public UCManagerProxy getUCManagerProxy() { return null; }

    @Override
    public void setUCManagerProxy(UCManagerProxy proxy) {}

    @Override
    public void registerInvalidTokenListener(OnInvalidTokenListener listener) {}

    @Override
    public void registerInvalidTokenListener(String tag, OnInvalidTokenListener listener) {}

    @Override
    public void unregisterInvalidTokenListener(OnInvalidTokenListener listener) {}

    @Override
    public void unregisterInvalidTokenListener(String tag) {}

    @Override
    public void registerGuestListener(String tag, OnGuestListener listener) {}

    @Override
    public void unregisterGuestListener(String tag) {}

    @Override
    public void loginThirdPlatform(String mobile, long regId, String openId, String appId, String sourcePlat, String accessToken, LoginCallback callback) {}

    @Override
    public void loginThirdPlatformToUc(String tokenForUC, String openId, String appId, String sourcePlat, String accessToken, LoginCallback callback) {}

    @Override
    public void loginThirdPlatformToUc(String tokenForUC, String openId, String appId, String sourcePlat, String accessToken) throws ResourceException {}

    @Override
    public void bindThirdPlatformToUc(String tokenForUC, String openId, String appId, String sourcePlat, String accessToken, LoginCallback callback) {}

    @Override
    public boolean isloginThirdPlatform() { return false; }
}
