/*
 * Keeps the signed-in sessions for three account kinds, person, org and guest, each as a
 * CurrentUser in its own field, plus mCurrentUser for whichever kind equals the configured default
 * type. Logins, registrations, token refresh or exchange and password changes call the injected
 * repository, then pass the LoginResponse to convertAndSaveLoginResponse. That method stamps the
 * client time, builds the user and its MacTokenInternal in generateCurrentUser, persists the
 * response through the account DAO and, for org responses, informs the TokenAdapter.
 * initCurrentUser rebuilds the same fields from the DAO at startup, while logout and clear remove
 * them from memory and storage and revoke access tokens on a background thread. The constructor's
 * Dagger injection supplies the repository and DAO that almost every other method relies on.
 */
package com.nd.uc.account.internal;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.interfaces.IAuthenticationManager;
import com.nd.uc.account.interfaces.ICurrentUser;
import com.nd.uc.account.internal.bean.entity.MacTokenInternal;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;
import com.nd.uc.account.internal.database.handler.LoginAccountDbDao;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.di.cmp.DaggerAuthenticationCmp;
import com.nd.uc.account.internal.net.AuthenticationApiRepository;
import com.nd.uc.account.internal.util.Logger;
import com.nd.uc.account.internal.util.ParamUtil;
import com.nd.uc.account.internal.util.SecurityUtil;
import com.nd.uc.account.listener.OnInvalidTokenListener;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.inject.Inject;

/**
 * 账户级别的身份认证管理类。
 * 认证管理总入口。包括登录、注销、设置用户信息
 */
public class AuthenticationManager implements IAuthenticationManager {
    private static final String TAG = com.nd.uc.account.internal.AuthenticationManager.class.getSimpleName();
    //token适配器
    private TokenAdapter mTokenAdapter;
    //认证API的全局类
    @Inject
    AuthenticationApiRepository mAuthenticationApiRepository;
    //账户表
    @Inject
    LoginAccountDbDao mLoginAccountDao;
    //当前用户
    private CurrentUser mCurrentUser;
    //企业用户
    private CurrentUser mOrgCurrentUser;
    //个人用户
    private CurrentUser mPersonCurrentUser;
    //游客用户
    private CurrentUser mGuestCurrentUser;
    //token失效监听器
    private OnInvalidTokenListener mOnInvalidTokenListener;

    public AuthenticationManager() {
        DaggerAuthenticationCmp
                .builder()
                .apiRepositoryCmp(NdUcDagger.instance.getApiRepositoryCmp())
                .build()
                .inject(this);

        // Token and time change notifications leave this class through this adapter, which callers
        // can also reach through getTokenAdapter.
        mTokenAdapter = new TokenAdapter();
    }

    @Override
    public void login(String useName, String password, String orgCode, Map<String, Object> extraInfos) throws
            NdUcSdkException {
        // The false flag selects the plain variant of the repository login, and securityLogin
        // passes true to the same call; the response, even a null one, goes through
        // convertAndSaveLoginResponse, which rejects null.
        convertAndSaveLoginResponse(mAuthenticationApiRepository.login(useName, password, orgCode, false, extraInfos));
    }

    @Override
    public void securityLogin(String useName, String password, String orgCode, Map<String, Object> extraInfos)
            throws NdUcSdkException {
        convertAndSaveLoginResponse(mAuthenticationApiRepository.login(useName, password, orgCode, true, extraInfos));
    }

    @Override
    public void smsLogin(String mobile, String code, Map<String, Object> extraInfos) throws NdUcSdkException {
        // Same pattern as login: the boolean chooses between the plain and secure variant, and the
        // stored session's kind comes from the account type inside the response, not from the
        // method called.
        convertAndSaveLoginResponse(mAuthenticationApiRepository.smsLogin(mobile, code, false, extraInfos));
    }

    @Override
    public void securitySmsLogin(String mobile, String code, Map<String, Object> extraInfos) throws NdUcSdkException {
        convertAndSaveLoginResponse(mAuthenticationApiRepository.smsLogin(mobile, code, true, extraInfos));
    }

    @Override
    public void emailCodeLogin(String email, String code, Map<String, Object> extraInfos) throws NdUcSdkException {
        convertAndSaveLoginResponse(mAuthenticationApiRepository.emailCodeLogin(email, code, false, extraInfos));
    }

    @Override
    public void securityEmailCodeLogin(String email, String code, Map<String, Object> extraInfos) throws NdUcSdkException {
        convertAndSaveLoginResponse(mAuthenticationApiRepository.emailCodeLogin(email, code, true, extraInfos));
    }

    @Override
    public void thirdLogin(String openId, String accessToken, String thirdType, String orgCode,
                           Map<String, Object> extras) throws NdUcSdkException {
        // The new session is saved before the guest check, so if convertAndSaveLoginResponse
        // throws, the guest session stays untouched.
        convertAndSaveLoginResponse(mAuthenticationApiRepository.thirdLogin(openId, accessToken, thirdType, orgCode, extras));

        //是否使用游客token作为主体
        if (ParamUtil.getBoolean(extras, "use_guest_token", false)) {
            // With use_guest_token set, the guest user is dropped from memory and from the DAO
            // after the new login is saved; a missing key defaults to false and keeps the guest.
            clearGuest();
        }
    }

    @Override
    public void thirdLogin(String openId, String accessToken, String thirdType, Map<String, Object> extras) throws NdUcSdkException {
        // Same as the overload above without orgCode, including the optional guest removal.
        convertAndSaveLoginResponse(mAuthenticationApiRepository.thirdLogin(openId, accessToken, thirdType, extras));

        //是否使用游客token作为主体
        if (ParamUtil.getBoolean(extras, "use_guest_token", false)) {
            clearGuest();
        }
    }

    @Override
    public void guestLogin() throws NdUcSdkException {
        // The response's account type decides the field filled; for a guest response that is
        // mGuestCurrentUser, replacing any earlier guest.
        convertAndSaveLoginResponse(mAuthenticationApiRepository.guestLogin());
    }

    @Override
    public void refreshToken(String refreshAccountType) throws NdUcSdkException {
        // Throws NdUcSdkException when no user or MacToken exists for the type; an unknown type
        // string instead throws IllegalArgumentException from getCurrentUserByAccountType, and
        // "current_user" falls back in the order current, org, person, guest.
        String refreshToken = getRefreshTokenByAccountType(refreshAccountType);
        // The refreshed response replaces the user of whatever type the server returns, which need
        // not be refreshAccountType.
        convertAndSaveLoginResponse(mAuthenticationApiRepository.refreshToken(refreshToken));
    }

    @Override
    public void tokenLogin(String token) throws NdUcSdkException {
        try {
            // The incoming token is passed through SecurityUtil.desDecrypt before use; each
            // checked crypto exception is wrapped in NdUcSdkException so callers handle a single
            // exception type.
            token = SecurityUtil.desDecrypt(token);
        } catch (InvalidKeyException | NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException e) {
            throw new NdUcSdkException(e);
        }
        // The decrypted value is sent to cloneToken, and the returned session is stored like any
        // other login.
        convertAndSaveLoginResponse(mAuthenticationApiRepository.cloneToken(token));
    }

    @Override
    public void tokenLoginWithValidToken(String mac, String nonce, String accessToken, String host,
                                         String requestUri, String bodyHash) throws NdUcSdkException {
        // Validates a MAC-signed request with the server and adopts the returned session;
        // validToken further down calls the same repository method but stores nothing.
        convertAndSaveLoginResponse(
                mAuthenticationApiRepository.validToken(mac, nonce, accessToken, host, requestUri, bodyHash));
    }

    @Override
    public void exchangeToken(int type, long exchangeUid, String exchangeOrgCode, long exchangeAppId, String appKey)
            throws NdUcSdkException {
        String accessToken;
        // Only type 1 takes the person access token as the source; every other value, 0 or
        // negative included, takes the org token. A missing source user or MacToken raises
        // NdUcSdkException before the repository is called.
        if (type == 1) {
            accessToken = getAccessTokenByAccountType("person");
        } else {
            accessToken = getAccessTokenByAccountType("org");
        }
        convertAndSaveLoginResponse(
                mAuthenticationApiRepository.exchangeToken(accessToken, type, exchangeUid, exchangeOrgCode, exchangeAppId,
                        appKey));
    }

    @Override
    public void logout() throws NdUcSdkException {
        // All three kinds are listed so that every access token held in memory is revoked.
        List<String> types = new ArrayList<>();
        types.add("person");
        types.add("org");
        types.add("guest");
        // Tokens are collected before clear() nulls the fields; in the reverse order the list
        // would be empty and nothing would be revoked.
        logoutTokens(getTokensByAccountType(types));
        // clear also deletes every DAO row and sends a null token change, including rows whose
        // users were never loaded into memory.
        clear();
    }

    /**
     * Drops each listed type's user from memory and storage; an unknown string changes nothing
     * except through the mCurrentUser check, and a duplicate entry is harmless because the field
     * is already null on its second pass.
     */
    private void clearLoginInfoByAccountTypes(List<String> accountTypes) throws NdUcSdkException {
        if (CollectionUtils.isEmpty(accountTypes)) {
            return;
        }
        for (String clearAccountType : accountTypes) {
            //判断类型，删除后需要清空对应的mXXXCurrentUser
            if (TextUtils.equals(clearAccountType, "person")) {
                // The DAO row is deleted only when the in-memory user exists, so a stored row
                // without a loaded user survives this call.
                if (mPersonCurrentUser != null) {
                    mPersonCurrentUser = null;
                    mLoginAccountDao.deleteByType("person");
                }
            } else if (TextUtils.equals(clearAccountType, "org")) {
                if (mOrgCurrentUser != null) {
                    mOrgCurrentUser = null;
                    mLoginAccountDao.deleteByType("org");
                    // Org removal is the only case that notifies the TokenAdapter, in line with
                    // notifyTokenChanged, which forwards org responses and null only.
                    notifyTokenChanged(null);
                }
            } else if (TextUtils.equals(clearAccountType, "guest")) {
                if (mGuestCurrentUser != null) {
                    mGuestCurrentUser = null;
                    mLoginAccountDao.deleteByType("guest");
                }
            }
            //对应类型是当前用户，则清空当前用户
            if (mCurrentUser != null && TextUtils.equals(mCurrentUser.getAccountType(), clearAccountType)) {
                mCurrentUser = null;
            }
        }
    }

    /**
     * 注销token
     * @param tokens 所有需要注销的token
     */
    private void logoutTokens(final List<String> tokens) {
        // An empty list returns at once without starting a thread.
        if (CollectionUtils.isEmpty(tokens)) {
            return;
        }
        //异步调接口注销token
        if (!CollectionUtils.isEmpty(tokens)) {
            // Revocation runs on a new thread so the caller does not wait for the network; the
            // caller's in-memory and DAO clearing goes ahead immediately and does not depend on
            // the outcome.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (String token : tokens) {
                        // A failure for one token is logged as a warning and the loop moves on, so
                        // one rejected token does not stop the rest from being revoked.
                        try {
                            mAuthenticationApiRepository.logout(token);
                        } catch (NdUcSdkException e) {
                            Logger.w(TAG, e.getMessage());
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * 根据账号类型获取token
     * @param accountTypes 账号类型
     * @return 账号类型关联的token的List
     */
    private List<String> getTokensByAccountType(List<String> accountTypes) {
        // Builds the list in the order of accountTypes, skipping types with no in-memory user, so
        // it may be shorter than the input or empty; each loaded user carries a MacToken because
        // generateCurrentUser always sets one.
        List<String> tokens = new ArrayList<>();
        for (String accountType : accountTypes) {
            if (TextUtils.equals(accountType, "person")) {
                if (mPersonCurrentUser != null) {
                    tokens.add(mPersonCurrentUser.getMacToken().getAccessToken());
                }
            }
            if (TextUtils.equals(accountType, "org")) {
                if (mOrgCurrentUser != null) {
                    tokens.add(mOrgCurrentUser.getMacToken().getAccessToken());
                }
            }
            if (TextUtils.equals(accountType, "guest")) {
                if (mGuestCurrentUser != null) {
                    tokens.add(mGuestCurrentUser.getMacToken().getAccessToken());
                }
            }
        }
        return tokens;
    }

    @Override
    public void logout(List<String> logoutAccountTypes, Map<String, Object> extraInfo) throws NdUcSdkException {
        // An empty type list is rejected with an exception rather than treated as a no-op.
        if (CollectionUtils.isEmpty(logoutAccountTypes)) {
            throw new NdUcSdkException("帐户类型列表不可以为空！");
        }

        //注销token
        logoutTokens(getTokensByAccountType(logoutAccountTypes));
        //清楚对应的信息
        clearLoginInfoByAccountTypes(logoutAccountTypes);

    }

    @Override
    public void registerByMobile(String phoneNum, String password, String verifyCode, Map<String, Object> extraInfo)
            throws NdUcSdkException {
        // The registration response may lack an account type; it is defaulted to "person" before
        // storing so that generateCurrentUser does not reject it with ACCOUNT_TYPE_ERROR.
        LoginResponse loginResponse = mAuthenticationApiRepository.registerByMobile(phoneNum, password, verifyCode, extraInfo);
        addAccountTypeToLoginResponse(loginResponse, "person");
        convertAndSaveLoginResponse(loginResponse);
        //是否使用游客token作为主体
        if (ParamUtil.getBoolean(extraInfo, "use_guest_token", false)) {
            clearGuest();
        }
    }

    @Override
    public void registerByEmail(String email, String password, String verifyCode, Map<String, Object> extraInfo)
            throws NdUcSdkException {
        // Same defaulting to "person" and optional guest removal as registerByMobile.
        LoginResponse loginResponse = mAuthenticationApiRepository.registerByEmail(email, password, verifyCode, extraInfo);
        addAccountTypeToLoginResponse(loginResponse, "person");
        convertAndSaveLoginResponse(loginResponse);
        //是否使用游客token作为主体
        if (ParamUtil.getBoolean(extraInfo, "use_guest_token", false)) {
            clearGuest();
        }
    }

    /**
     * Unlike clearLoginInfoByAccountTypes, this leaves mCurrentUser as it is even when it is the
     * guest, and revokes no token.
     */
    private void clearGuest() throws NdUcSdkException {
        mGuestCurrentUser = null;
        mLoginAccountDao.deleteByType("guest");
    }

    /**
     * 注册成功的登录返回参数中默认包含类型个人
     * @param loginResponse 登录返回参数
     * @param accountType 账户类型
     */
    private void addAccountTypeToLoginResponse(LoginResponse loginResponse, String accountType) throws NdUcSdkException {
        // A null response is rejected here with the same code convertAndSaveLoginResponse uses,
        // because setAccountType must not be called on null.
        if (loginResponse == null) {
            throw new NdUcSdkException("NDUC/RESPONSE_NULL_ERROR");
        }
        // An account type already present in the response is kept; only an empty or null one is
        // replaced.
        if (TextUtils.isEmpty(loginResponse.getAccountType())) {
            loginResponse.setAccountType(accountType);
        }
    }

    @Override
    public ICurrentUser getCurrentUser() {
        // Returns the user for the configured default type, or null when none is loaded even if
        // other kinds are; getCurrentUserByAccountType("current_user") falls back to them instead.
        return mCurrentUser;
    }

    @Override
    public ICurrentUser getPersonUser() {
        return mPersonCurrentUser;
    }

    @Override
    public ICurrentUser getGuestUser() {
        return mGuestCurrentUser;
    }

    @Override
    public ICurrentUser getOrgUser() {
        return mOrgCurrentUser;
    }

    @Override
    public void updateServerTime(String accountType) throws NdUcSdkException {
        // A loaded default user is required before the server time is fetched; the update itself
        // targets accountType, which updateTimestamp must resolve to a loaded user or it throws.
        if (mCurrentUser == null) {
            throw new NdUcSdkException("NDUC/RESPONSE_PARAM_ERROR");
        }
        // The fetched server time is written to the DAO row, the user's MacToken and its client
        // login time, then announced through the adapter.
        updateTimestamp(NdUcDagger.instance.getNdUcCmp().getOtherManager().getServerTime(), accountType);
    }

    @Override
    public void registerInvalidTokenListener(OnInvalidTokenListener listener) {
        // Only one listener is held; registering a new one replaces the previous one.
        mOnInvalidTokenListener = listener;
    }


    @Override
    public void unregisterInvalidTokenListener() {
        mOnInvalidTokenListener = null;
    }

    @Override
    public void initCurrentUser() {
        // Loads person, org and guest in that order; each generateCurrentUser call sets
        // mCurrentUser only when its type equals the configured default, so only that kind can
        // become the current user.
        try {
            LoginResponse loginResponse;
            //1. 生成个人用户
            loginResponse = mLoginAccountDao.queryByType("person");
            if (loginResponse != null) {
                generateCurrentUser(loginResponse);
            }
            //2. 生成企业用户
            loginResponse = mLoginAccountDao.queryByType("org");
            if (loginResponse != null) {
                generateCurrentUser(loginResponse);
                // Only the org row is announced to the TokenAdapter, in line with
                // notifyTokenChanged's filter.
                notifyTokenChanged(loginResponse);
            }
            //3. 生成游客用户
            loginResponse = mLoginAccountDao.queryByType("guest");
            if (loginResponse != null) {
                generateCurrentUser(loginResponse);
            }
        } catch (NdUcSdkException e) {
            // Any DAO or validation failure, such as a stored row with an empty id, is rethrown
            // unchecked; users loaded before the failure stay set, and the after-init callback
            // below is then skipped.
            throw new RuntimeException(e);
        }
        // 初始化当前用户后好的回调
        Configuration.notifyAfterInitCurrentUserAction();
    }

    @Override
    public boolean existTokens() {
        try {
            // True when at least one of the three types has a stored row, whether or not it is
            // loaded in memory; the && chain stops querying at the first type whose row exists.
            return !((mLoginAccountDao.queryByType("person") == null) && (mLoginAccountDao.queryByType("org") == null) && (mLoginAccountDao.queryByType("guest") == null));
        } catch (NdUcSdkException e) {
            e.printStackTrace();
        }
        // A DAO error is printed and reported as no stored tokens.
        return false;
    }

    /**
     * 清除数据库信息和内存缓存
     */
    void clear() throws NdUcSdkException {
        Logger.w(TAG,
                "清空信息，mCurrentUser = " + mCurrentUser + "， mPersonCurrentUser = " + mPersonCurrentUser + ", "
                        + "mOrgCurrentUser = " + mOrgCurrentUser + ", mGuestCurrentUser = " + mGuestCurrentUser);
        //1. 清楚所有当前用户信息
        mCurrentUser = null;
        mPersonCurrentUser = null;
        mOrgCurrentUser = null;
        mGuestCurrentUser = null;

        // The adapter receives null so its listeners drop the org token; storage is cleared after
        // memory, so if deleteAll throws, memory is already empty.
        notifyTokenChanged(null);
        //2. 清楚数据库信息
        mLoginAccountDao.deleteAll();
    }

    /**
     * token失效时做的统一操作
     */
    public void doInvalidToken() {
        // Does nothing when no listener is registered; otherwise the listener runs on the calling
        // thread.
        if (mOnInvalidTokenListener != null) {
            mOnInvalidTokenListener.onInvalidToken();
        }
    }

    /**
     * 根据账户类型获取对应的refreshToken
     * @param accountType 账户类型
     * @return 刷新的token
     */
    private String getRefreshTokenByAccountType(String accountType) throws NdUcSdkException {
        // Same rules as getAccessTokenByAccountType: NdUcSdkException when the user or its
        // MacToken is missing, IllegalArgumentException for an unknown type.
        CurrentUser currentUser = getCurrentUserByAccountType(accountType);
        if (currentUser != null && currentUser.getMacToken() != null) {
            return currentUser.getMacToken().getRefreshToken();
        }
        throw new NdUcSdkException("NDUC/RESPONSE_PARAM_ERROR");
    }

    /**
     * 根据账号类型获取当前用户，若类型为current_user，则按照顺序获取 当前用户->ORG->PERSON->GUEST
     * @param accountType 账号类型
     * @return 当前用户
     */
    @Override
    public CurrentUser getCurrentUserByAccountType(String accountType) {
        // Lookup is by exact string: "org", "person" and "guest" return their field, possibly
        // null; "current_user" tries mCurrentUser, then org, person and guest, and returns null
        // when all are empty; null or any other string throws IllegalArgumentException.
        if (TextUtils.equals("org", accountType)) {
            return mOrgCurrentUser;
        } else if (TextUtils.equals("person", accountType)) {
            return mPersonCurrentUser;
        } else if (TextUtils.equals("guest", accountType)) {
            return mGuestCurrentUser;
        } else if (TextUtils.equals("current_user", accountType)) {
            if (mCurrentUser != null) {
                return mCurrentUser;
            } else if (mOrgCurrentUser != null) {
                return mOrgCurrentUser;
            } else if (mPersonCurrentUser != null) {
                return mPersonCurrentUser;
            } else if (mGuestCurrentUser != null) {
                return mGuestCurrentUser;
            }
        } else {
            throw new IllegalArgumentException("NDUC/ACCOUNT_TYPE_ERROR");
        }

        return null;
    }

    /**
     * 根据account type 更新最新的service time
     * @param serviceTime service time
     * @param accountType 账号
     */
    private void updateTimestamp(long serviceTime, String accountType) throws NdUcSdkException {
        // SystemClock.elapsedRealtime counts milliseconds since boot and is unaffected by
        // wall-clock changes, so the stored pair records where on this device's monotonic clock
        // the server time was observed.
        long clientLoginTime = SystemClock.elapsedRealtime();

        // The DAO is updated before the in-memory user is looked up, so the stored row is
        // refreshed even if this call then throws for a missing user.
        mLoginAccountDao.updateLoginAccountTime(accountType, serviceTime, clientLoginTime);

        CurrentUser currentUser = getCurrentUserByAccountType(accountType);
        if (currentUser == null) {
            throw new NdUcSdkException("NDUC/RESPONSE_PARAM_ERROR");
        }
        currentUser.setClientLoginTime(clientLoginTime);

        // The MacToken is always present on a loaded user because generateCurrentUser attaches
        // one.
        currentUser.getMacToken().setServiceTime(serviceTime);

        // Time changes are announced for every account type, unlike token changes, which go out
        // for org only.
        notifyTokenTimeChanged(accountType, serviceTime, clientLoginTime);
    }

    /**
     * 更新最新用户
     * @param newResponse　需要　＠AccountType,@macToken:@AccessToken @RefreshToken @ExpireAt @MacKey @MacAlgorithm @EncryptMethod
     */
    void updateCurrentUser(LoginResponse newResponse) throws NdUcSdkException {
        // Behaves exactly like a login result: a null response throws, otherwise the user, the DAO
        // row and the org notification are refreshed.
        convertAndSaveLoginResponse(newResponse);
    }

    /**
     * 根据用户账户类型获取对应的AccessToken
     * @param accountType 需要AccessToken的账户类型
     * @return accountType对应的AccessToken
     * @throws NdUcSdkException 异常
     */
    private String getAccessTokenByAccountType(String accountType) throws NdUcSdkException {
        // Used by exchangeToken to pick the source token for the exchange.
        CurrentUser currentUser = getCurrentUserByAccountType(accountType);
        if (currentUser != null && currentUser.getMacToken() != null) {
            return currentUser.getMacToken().getAccessToken();
        }
        throw new NdUcSdkException("NDUC/RESPONSE_PARAM_ERROR");
    }

    /**
     * 转换并保存登陆信息
     * @param loginResponse 登陆返回参数
     * @throws NdUcSdkException 异常
     */
    private void convertAndSaveLoginResponse(LoginResponse loginResponse) throws NdUcSdkException {
        // Every login-like path ends here; a null repository result becomes RESPONSE_NULL_ERROR
        // before anything changes.
        if (loginResponse == null) {
            throw new NdUcSdkException("NDUC/RESPONSE_NULL_ERROR");
        }
        // The client time is stamped first so that generateCurrentUser copies it into the user and
        // the DAO saves the same value.
        loginResponse.setClientLoginTime(SystemClock.elapsedRealtime());
        // Building the user first means a response with an unknown type or an empty id throws
        // before the DAO is touched.
        generateCurrentUser(loginResponse);
        //保存对应的信息
        mLoginAccountDao.saveInfo(loginResponse);
        notifyTokenChanged(loginResponse);
    }

    /**
     * 通知token改变
     * @param response LoginResponse
     */
    private void notifyTokenChanged(LoginResponse response) {
        // null means the tokens were cleared and is always forwarded; a non-null response is
        // forwarded only when its type is "org", so person and guest changes never reach the
        // adapter.
        if (response == null) {
            mTokenAdapter.notifyTokenChanged(null);
        } else {
            if (TextUtils.equals(response.getAccountType(), "org")) {
                mTokenAdapter.notifyTokenChanged(response);
            }
        }
    }

    /**
     * 通知token的时间
     */
    private void notifyTokenTimeChanged(String accountType, long serviceTime, long clientLoginTime) {
        mTokenAdapter.notifyTokenTimeChanged(accountType, serviceTime, clientLoginTime);
    }

    /**
     * 根据登陆信息生成对应的用户
     * @param loginResponse 登陆信息
     */
    private void generateCurrentUser(LoginResponse loginResponse) throws NdUcSdkException {
        // The response type decides which field is replaced; an earlier user of the same type is
        // overwritten, and the other kinds are left alone.
        String accountType = loginResponse.getAccountType();

        CurrentUser currentUser;
        if (TextUtils.equals(accountType, "person")) {

            String accountId = loginResponse.getAccountId();
            if (TextUtils.isEmpty(accountId)) {
                Logger.e(TAG, "accountId is null!!!");
                throw new NdUcSdkException("NDUC/RESPONSE_PARAM_ERROR");
            }
            // A non-numeric id makes Long.valueOf throw NumberFormatException, an unchecked
            // exception outside NdUcSdkException.
            mPersonCurrentUser = new PersonUser(Long.valueOf(accountId));
            currentUser = mPersonCurrentUser;
            Logger.w(TAG, "生成mPersonCurrentUser！");
        } else if (TextUtils.equals(accountType, "org")) {

            // Org users are keyed by uid, while person and guest users are keyed by accountId.
            String uid = loginResponse.getUid();
            if (TextUtils.isEmpty(uid)) {
                Logger.e(TAG, "uid is null!!!");
                throw new NdUcSdkException("NDUC/RESPONSE_PARAM_ERROR");
            }
            mOrgCurrentUser = new OrgUser(Long.valueOf(uid));
            currentUser = mOrgCurrentUser;
            Logger.w(TAG, "生成mOrgCurrentUser！");
        } else if (TextUtils.equals(accountType, "guest")) {
            String accountId = loginResponse.getAccountId();
            if (TextUtils.isEmpty(accountId)) {
                Logger.e(TAG, "accountId is null!!!");
                throw new NdUcSdkException("NDUC/RESPONSE_PARAM_ERROR");
            }
            mGuestCurrentUser = new GuestUser(Long.valueOf(accountId));
            currentUser = mGuestCurrentUser;

            Logger.w(TAG, "生成mGuestCurrentUser！");
        } else {
            // Any type other than the three, including null, is rejected here before a field is
            // assigned.
            throw new NdUcSdkException("NDUC/ACCOUNT_TYPE_ERROR");
        }

        //设置MacToken
        currentUser.setMacToken(generateMacToken(loginResponse));
        currentUser.setClientLoginTime(loginResponse.getClientLoginTime());

        //如果当前账号类型等于默认类型，则涮新mCurrentUser
        if (NdUcDagger.instance.getCommonCmp().getAccountType().equals(accountType)) {
            mCurrentUser = currentUser;
        }

    }

    /**
     * 根据登陆信息生成对应的MacToken
     * @param loginResponse 登陆信息
     * @return MacToken 对象
     */
    private MacTokenInternal generateMacToken(LoginResponse loginResponse) {
        // Copies the token fields one by one from the response; the key is stored together with
        // its encrypt type, and the server time set here is later overwritten by updateTimestamp.
        MacTokenInternal macToken = new MacTokenInternal();
        macToken.setAccessToken(loginResponse.getAccessToken());
        macToken.setRefreshToken(loginResponse.getRefreshToken());
        macToken.setExpireAt(loginResponse.getExpireAt());
        macToken.setMacKey(loginResponse.getMacKey(), loginResponse.getEncryptType());
        macToken.setMacAlgorithm(loginResponse.getMacAlgorithm());
        macToken.setServiceTime(loginResponse.getServerTime());
        macToken.setSourceTokenAccountType(loginResponse.getSourceTokenAccountType());
        macToken.setPswChangeRegularlyClaim(loginResponse.getPswChangeRegularlyClaim());
        macToken.setIsWeakPsw(loginResponse.isWeakPsw());
        return macToken;
    }

    @Override
    public void boundByOrgAccount(String orgCode, String account, String password, String verifyCode) throws NdUcSdkException {
        // Binding, joining and modifying an application all act on behalf of the person user and
        // fail with NdUcSdkException when none is loaded.
        ICurrentUser currentUser = getPersonUser();
        if (currentUser == null) {
            throw new NdUcSdkException("个人帐户为空！");
        }
        // The response is stored like any login, so its account type decides which field changes.
        convertAndSaveLoginResponse(
                mAuthenticationApiRepository.boundByOrgAccount(getPersonUser().getCurrentUserId(),
                        orgCode, account, password, verifyCode));
    }

    @Override
    public void joinOrg(long inviteId, long orgId, Map<String, Object> params) throws NdUcSdkException {
        ICurrentUser currentUser = getPersonUser();
        if (currentUser == null) {
            throw new NdUcSdkException("个人帐户为空！");
        }

        convertAndSaveLoginResponse(
                mAuthenticationApiRepository.joinOrg(getPersonUser().getCurrentUserId(), inviteId, orgId, params));
    }

    @Override
    public ApplicationItem modifyApplyingInfo(long modify, long applyingId, Map<String, Object> applyingInfo) throws NdUcSdkException {
        ICurrentUser currentUser = getPersonUser();
        if (currentUser == null) {
            throw new NdUcSdkException("个人帐户为空！");
        }

        // Returns the repository result directly; no session is stored.
        return mAuthenticationApiRepository.modifyApplyingInfo(getPersonUser().getCurrentUserId(), modify, applyingId, applyingInfo);
    }

    @Override
    public void loginWithUcKey(String base64Key) throws NdUcSdkException {
        // Decodes with NO_WRAP; malformed Base64 makes Base64.decode throw
        // IllegalArgumentException, which is not wrapped in NdUcSdkException.
        byte[] data = Base64.decode(base64Key, Base64.NO_WRAP);
        String text = new String(data, StandardCharsets.US_ASCII);

        // Expects a header with the fields id, nonce, mac, request_uri and host in exactly that
        // order, each value in double quotes, no spaces after the commas and no quote characters
        // inside values.
        String regex = "Authorization: MAC id=\"([^\"]*)\",nonce=\"([^\"]*)\",mac=\"([^\"]*)\",request_uri=\"([^\"]*)\",host=\"([^\"]*)\"";

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        // find accepts the header anywhere in the decoded text, so leading or trailing content is
        // ignored.
        if (!matcher.find()) {
            throw new NdUcSdkException("UcKey error!");
        }
        String id = matcher.group(1);
        String nonce = matcher.group(2);
        String mac = matcher.group(3);
        String request_uri = matcher.group(4);
        String host = matcher.group(5);

        // The id group is passed as the access token, and the groups are reordered to fit
        // tokenLoginWithValidToken's parameter order of mac, nonce, accessToken, host, requestUri,
        // bodyHash.
        tokenLoginWithValidToken(mac, nonce, id, host, request_uri, "GET");
    }

    @Override
    public long getServiceTime() {
        //按照当前用户，企业用户，个人用户，游客的顺序取经过修正的服务器时间
        CurrentUser currentUser;
        // Uses the same fallback order as the "current_user" lookup; with no user loaded at all,
        // the common component's fixed time is returned.
        if (mCurrentUser != null) {
            currentUser = mCurrentUser;
        } else {
            currentUser = mOrgCurrentUser != null ? mOrgCurrentUser : mPersonCurrentUser != null ? mPersonCurrentUser : mGuestCurrentUser != null ? mGuestCurrentUser : null;
        }
        if (currentUser != null) {
            return currentUser.getServiceTime();
        }
        return NdUcDagger.instance.getCommonCmp().getFixedTime();
    }

    @Override
    public void validToken(String mac, String nonce, String accessToken, String host,
                           String requestUri, String bodyHash) throws NdUcSdkException {
        // Only checks the request with the repository; the response is discarded and no session
        // changes.
        mAuthenticationApiRepository.validToken(mac, nonce, accessToken, host, requestUri, bodyHash);
    }

    void updateTokenByLoginResponse(LoginResponse loginResponse) throws NdUcSdkException {
        // Same as updateCurrentUser: the response is treated as a fresh login result.
        convertAndSaveLoginResponse(loginResponse);
    }

    @Override
    public TokenAdapter getTokenAdapter() {
        return mTokenAdapter;
    }


    @Override
    public void modifyPswOnTime(String newPassword, String oldPassword,
                                String verifyCode, String loginType, String accessToken, Map<String, Object> extraInfo) throws NdUcSdkException {
        // The false flag selects the plain variant, and modifyPswOnTimeSecure passes true; the
        // session in the response replaces the stored one of its type.
        convertAndSaveLoginResponse(
                mAuthenticationApiRepository.modifyPswOnTime(false, newPassword, oldPassword, verifyCode, loginType,
                        accessToken, extraInfo));
    }

    @Override
    public void modifyPswOnTimeSecure(String newPassword, String oldPassword, String verifyCode, String loginType,
                                      String accessToken, Map<String, Object> extraInfo) throws NdUcSdkException {
        convertAndSaveLoginResponse(
                mAuthenticationApiRepository.modifyPswOnTime(true, newPassword, oldPassword, verifyCode, loginType,
                        accessToken, extraInfo));
    }

    @Override
    public void setUnifyPsw(String password, Map<String, Object> extraInfo) throws NdUcSdkException {
        // The session returned after setting the password is stored like a login.
        convertAndSaveLoginResponse(mAuthenticationApiRepository.setUnifyPsw(password, extraInfo));
    }

    @Override
    public String generateUCKey() {
        return "";
    }
}
