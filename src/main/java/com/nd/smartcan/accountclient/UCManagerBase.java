package com.nd.smartcan.accountclient;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.LoginResult;
import com.nd.smartcan.accountclient.core.MAFUri;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.dao.UCDaoFactory;
import com.nd.smartcan.accountclient.model.Captcha;
import com.nd.smartcan.accountclient.model.LoginOptions;
import com.nd.smartcan.accountclient.model.SessionResult;
import com.nd.smartcan.accountclient.proxy.UCManagerProxy;
import com.nd.smartcan.accountclient.proxy.UCSessionType;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdPlatformLoginInfo;
import com.nd.smartcan.accountclient.utils.RealmUtil;
import com.nd.smartcan.accountclient.utils.UCUserCacheManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The account implementation behind UCManager. Every operation UCManager forwards is declared here:
 * the ones each implementation must provide are abstract; the service addresses, guest flag, org
 * name, user lookup and avatar address are kept here for all implementations; any other operation
 * an implementation does not provide throws UnsupportedOperationException.
 */
public abstract class UCManagerBase {

    private static final String TAG = "UCManagerBase";

    private volatile boolean mGuest;
    private volatile String mOrgName;
    private volatile String mCSAvatarInstance;

    /**
     * 初始化，由 UCManager.init 在公共线程池中调用
     */
    public abstract void init();

    public abstract void onDestroy();

    // ---------------------------------------------------------------- 登录

    public void login(String account, String password, LoginCallback cb) {
        throw unsupported("login");
    }

    public void login(String account, String password, String validateCode, LoginCallback cb) {
        throw unsupported("login");
    }

    public void login(String account, String password, LoginOptions options, String validateCode, LoginCallback cb) {
        throw unsupported("login");
    }

    public void login(String account, String password, LoginOptions options, String validateInput,
                      String validateType, String validateRand, String extraCode, LoginCallback cb) {
        throw unsupported("login");
    }

    public void login(String account, String password, LoginOptions options, String validateCode, String capCode,
                      String capInput, String capType, String extraCode, LoginCallback cb) {
        throw unsupported("login");
    }

    public abstract void login(String account, String password, String orgCode, String appKey, String clientId,
                               String userFrom, String cid, LoginOptions options) throws ResourceException;

    public LoginResult login(String account, String password, String platformId) {
        throw unsupported("login");
    }

    public LoginResult login(String account, String password, LoginOptions options, String platformId) {
        throw unsupported("login");
    }

    public void loginWithEncrypt(String account, String password, LoginOptions options, String platformId,
                                 LoginCallback callback) {
        throw unsupported("loginWithEncrypt");
    }

    public void loginWithEncrypt(String account, String password, LoginOptions options, String appKey,
                                 String clientId, String loginType, String userFrom, LoginCallback callback) {
        throw unsupported("loginWithEncrypt");
    }

    public abstract void loginWithEncrypt(String account, String password, LoginOptions options, String appKey,
                                          String clientId, String loginType, String userFrom, String cid,
                                          LoginCallback callback);

    public abstract void smsLogin(String account, String smsCode, String userFrom, LoginCallback callback);

    public void smsLogin(String account, String smsCode, String countryCode, String userFrom, LoginCallback callback) {
        throw unsupported("smsLogin");
    }

    public abstract void tokenLogin(String token, LoginCallback callback);

    public abstract void loginSaml2(String first, String second) throws ResourceException;

    public abstract boolean validateToken(String token) throws AccountException;

    public abstract void logout(Context context, boolean isService) throws AccountException;

    public void logout(Context context) throws AccountException {
        logout(context, false);
    }

    public abstract void logoutForce();

    public abstract void clearLogin();

    public abstract void clearLogin(boolean notify);

    public abstract void clearLoginState();

    public abstract void clearCache();

    public abstract boolean refreshToken() throws AccountException;

    public boolean refreshToken(String token) throws AccountException {
        throw unsupported("refreshToken");
    }

    public abstract boolean updateServerTime() throws AccountException;

    /**
     * Called when the server refuses the token; the account SDK adapters that keep their own listeners
     * report it to them, this default does nothing.
     */
    public void onInvalidToken() {
    }

    public abstract boolean isSso();

    public abstract boolean setSso(boolean sso);

    public abstract void setLogin(String name, Login login);

    // ---------------------------------------------------------------- 注册、密码、短信

    public User registeUser(String account, String password, String code) throws AccountException {
        throw unsupported("registeUser");
    }

    public User registeUser(String account, String password, String code, String extraInput, String extraCode)
            throws AccountException {
        throw unsupported("registeUser");
    }

    public User registerUser(String mobile, String password, String code) throws IllegalArgumentException, AccountException {
        throw unsupported("registerUser");
    }

    public User registerUser(String mobile, String password, String code, String extraInput, String extraCode)
            throws IllegalArgumentException, AccountException {
        throw unsupported("registerUser");
    }

    public User registerUser(String username, String mobile, String password, String captchaId, String captchaCode,
                             String verifyCode, String nickname, long regId) throws IllegalArgumentException, AccountException {
        throw unsupported("registerUser");
    }

    public abstract User registerUser(String username, String mobile, String password, String captchaId,
                                      String captchaCode, String verifyCode, String nickname, long regId,
                                      String countryCode) throws IllegalArgumentException, AccountException;

    public abstract User registerUser(Map<String, Object> extraInfo) throws IllegalArgumentException, AccountException;

    public abstract void registerUserByMobile(String username, String mobile, String password, String captchaId,
                                              String captchaCode, String verifyCode, String nickname, long regId,
                                              String countryCode) throws IllegalArgumentException, AccountException;

    public abstract void registerUserByMobile(String username, String mobile, String password, String captchaId,
                                              String captchaCode, String verifyCode, String nickname, long regId,
                                              String countryCode, String securityObjects, String verifyCodeType)
            throws IllegalArgumentException, AccountException;

    public abstract void registerUserByMobile(Map<String, Object> extraInfo) throws AccountException;

    public void registerUserByEmail(String email, String password, String captchaId, String captchaCode,
                                    String extraCode) throws ResourceException {
        throw unsupported("registerUserByEmail");
    }

    public void registerUserByEmail(String email, String password, String orgName, long nodeId, String sessionId,
                                    String extraCode) throws ResourceException {
        throw unsupported("registerUserByEmail");
    }

    public abstract void registerUserByEmail(String username, String email, Map<String, String> extraInfo,
                                             String captchaId, String captchaCode) throws ResourceException;

    public boolean resetPassword(String account, String oldPassword, String newPassword)
            throws IllegalArgumentException, AccountException {
        throw unsupported("resetPassword");
    }

    public abstract boolean resetPassword(String accountName, String verifyCode, String newPassword,
                                          String securityObjects) throws IllegalArgumentException, AccountException;

    public abstract void resetPasswordByEmail(String email, String code, String captchaId, String captchaCode)
            throws ResourceException;

    public boolean sendSMSCodeToUser(String phoneNumber, SMSOpType type) throws AccountException {
        throw unsupported("sendSMSCodeToUser");
    }

    public boolean sendSMSCodeToUser(String captcha, String phoneNumber, SMSOpType type) throws AccountException {
        throw unsupported("sendSMSCodeToUser");
    }

    public boolean sendSMSCodeToUser(String phoneNumber, SMSOpType type, String options) throws AccountException {
        throw unsupported("sendSMSCodeToUser");
    }

    public boolean sendSMSCodeToUser(String captcha, String phoneNumber, SMSOpType type, String options)
            throws AccountException {
        throw unsupported("sendSMSCodeToUser");
    }

    public abstract boolean sendSMSCodeToUser(String accountName, String verifyCode, SMSOpType type,
                                              String countryCode, String securityObjects, String verifyCodeType,
                                              String additionalVerifyCodeType) throws AccountException;

    // ---------------------------------------------------------------- 会话、验证码

    public SessionResult getSession(int type) throws ResourceException {
        return getSession(type, null);
    }

    public SessionResult getSession(UCSessionType type) throws ResourceException {
        return getSession(type.getValue(), null);
    }

    public abstract SessionResult getSession(int type, String account) throws ResourceException;

    public abstract String getIdentifyCodeUri(String sessionId);

    public void setCaptchaBaseUrl(String baseUrl) {
        GlobalHttpConfig.bindArgument(MAFUri.HTTP_CONFIG_KEY_CAPTCHA_BASE_URL, baseUrl);
    }

    public Captcha getCaptcha(String key) throws ResourceException {
        throw unsupported("getCaptcha");
    }

    public void checkCaptcha(String key, String usage, String captchaCode) throws ResourceException {
        throw unsupported("checkCaptcha");
    }

    // ---------------------------------------------------------------- 当前用户与用户信息

    public abstract CurrentUser getCurrentUser();

    /**
     * 当前用户 id，未登录时为 0
     */
    public long getCurrentUserId() {
        CurrentUser currentUser = getCurrentUser();
        return currentUser == null ? 0 : currentUser.getUserId();
    }

    public abstract void setCurrentUser(long uid) throws AccountException;

    public abstract String getMACContent(IRequestDelegate request, boolean isOfficial);

    public User getUserById(long uid, String realm) throws DaoException {
        return getUserById(uid, realm, false);
    }

    /**
     * 取用户信息：先取内存中未过期的，没有或强制时再从服务端取；realm 不是默认 realm 时补上该 realm 的扩展信息
     */
    public User getUserById(long uid, String realm, boolean forceRemote) throws DaoException {
        ReentrantLock lock = UCUserCacheManager.getInstance().getLockForUser(uid);
        lock.lock();
        try {
            User user = forceRemote ? null : UCUserCacheManager.getInstance().userInfoFromMemoryNotExpiredWithUid(uid);
            if (user == null) {
                user = UCDaoFactory.getInstance().newUserDao().get(uid, RealmUtil.defaultRealm(), forceRemote);
                UCUserCacheManager.getInstance().updateUserInfo(user);
            }
            if (user != null && !TextUtils.isEmpty(realm) && !RealmUtil.equalsDefaultRealm(realm)) {
                try {
                    User userRealm = UCDaoFactory.getInstance().newUserDao().get(uid, realm, forceRemote);
                    if (userRealm != null && userRealm.getRealmExInfo() != null) {
                        user.getRealmExInfo().putAll(userRealm.getRealmExInfo());
                    }
                } catch (DaoException e) {
                    Logger.w(TAG, "get userRealm:" + e.getMessage());
                }
            }
            return user;
        } finally {
            lock.unlock();
        }
    }

    public List<User> searchUser(String key, int count, int page) throws DaoException {
        return UCDaoFactory.getInstance().newUserDao().search(key, count, page);
    }

    public abstract UserSortWeight getSearchUserSortWeight();

    public abstract void setSearchUserSortWeight(UserSortWeight weight);

    public abstract void convertLoginResultToCurUser(LoginResult loginResult, IThirdPlatformLoginInfo loginInfo,
                                                     IThirdLoginParam loginParam);

    // ---------------------------------------------------------------- 地址与环境

    public void setBaseUrl(String baseUrl) {
        GlobalHttpConfig.bindArgument(MAFUri.HTTP_CONFIG_KEY_BASE_URL, baseUrl);
    }

    public void setCSSessionUrl(String url) {
        GlobalHttpConfig.bindArgument(MAFUri.HTTP_CONFIG_KEY_CS_SESSION_URL, url);
    }

    public void setCSBaseUrl(String baseUrl) {
        GlobalHttpConfig.bindArgument(MAFUri.HTTP_CONFIG_KEY_CS_BASE_URL, baseUrl);
    }

    public void setCSAvatarInstance(String instance) {
        mCSAvatarInstance = instance;
    }

    public String getCSAvatarInstance() {
        return mCSAvatarInstance;
    }

    public void setCsEnv(UCEnv env) {
        setCSSessionUrl(MAFUri.getCsSessionUrl(env) + MAFUri.CS_VERSION);
        setCSBaseUrl(MAFUri.getCsBaseUrl(env) + MAFUri.CS_VERSION);
    }

    public abstract void setEnv(UCEnv env);

    public abstract void setUcEnv(UCEnv env);

    public abstract UCEnv getEnv();

    public abstract String getCsDownPreHostAgent();

    public abstract void setCsDownPreHostAgent(String preHost, String agent);

    /**
     * 头像地址，由 UCManager 配置的头像实现给出；未配置时为 null
     */
    public String getAvatarWithUid(long uid, String accessKey, int size) {
        UCAvatar avatar = UCManager.getInstance().getConfiguration().getUcAvatar();
        return avatar == null ? null : avatar.getAvatar(uid, accessKey, size);
    }

    public String getAvatarWithUidInEnvProduct(long uid, String accessKey, int size) {
        return getAvatarWithUid(uid, accessKey, size);
    }

    public String getProtocols(String appId) throws ResourceException {
        throw unsupported("getProtocols");
    }

    public abstract UCManagerProxy getUCManagerProxy();

    public abstract void setUCManagerProxy(UCManagerProxy proxy);

    // ---------------------------------------------------------------- 监听

    public abstract void registerInvalidTokenListener(OnInvalidTokenListener listener);

    public abstract void registerInvalidTokenListener(String tag, OnInvalidTokenListener listener);

    public abstract void unregisterInvalidTokenListener(OnInvalidTokenListener listener);

    public abstract void unregisterInvalidTokenListener(String tag);

    public abstract void registerGuestListener(String tag, OnGuestListener listener);

    public abstract void unregisterGuestListener(String tag);

    // ---------------------------------------------------------------- 游客、组织

    public boolean isGuest() {
        return mGuest;
    }

    public void setGuestMode(boolean guest) {
        mGuest = guest;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public void setOrgName(String orgName) {
        mOrgName = orgName;
    }

    // ---------------------------------------------------------------- 第三方登录

    public void loginThirdPlatform(String appId, String openId, String sourceToken, String loginType,
                                   String extraCode, LoginCallback cb) {
        throw unsupported("loginThirdPlatform");
    }

    public abstract void loginThirdPlatform(String mobile, long regId, String openId, String appId,
                                            String sourcePlat, String accessToken, LoginCallback callback);

    public abstract void loginThirdPlatformToUc(String tokenForUC, String openId, String appId, String sourcePlat,
                                                String accessToken, LoginCallback callback);

    public abstract void loginThirdPlatformToUc(String tokenForUC, String openId, String appId, String sourcePlat,
                                                String accessToken) throws ResourceException;

    public abstract void bindThirdPlatformToUc(String tokenForUC, String openId, String appId, String sourcePlat,
                                               String accessToken, LoginCallback callback);

    public void bindThirdPlatformToUc(String tokenForUC, String openId, String appId, String sourcePlat,
                                      String accessToken) throws ResourceException {
        throw unsupported("bindThirdPlatformToUc");
    }

    public abstract boolean isloginThirdPlatform();

    // ---------------------------------------------------------------- token 共享

    public void copyToken() throws ResourceException {
        throw unsupported("copyToken");
    }

    public boolean hadShareToken() {
        return false;
    }

    private UnsupportedOperationException unsupported(String operation) {
        return new UnsupportedOperationException(getClass().getSimpleName() + " 不支持 " + operation);
    }
}
