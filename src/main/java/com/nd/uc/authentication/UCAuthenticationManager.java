/*
 * Manages the signed-in user for a REST client. It logs users in by password, SMS code,
 * third-party token, encrypted token or registration, keeps the resulting MAC token in a
 * process-wide singleton, and signs outgoing requests with an HMAC-SHA256 Authorization header.
 * init() installs three SecurityDelegate hooks: a before-send handler that writes the
 * Authorization and User-Agent headers, a MAC calculator, and an error handler that refreshes the
 * token, resyncs server time or drops the login depending on the server error code. The main
 * process owns the user record and persists it through CurrentUserDao, while other processes bind
 * to a service and ask it for the user, for token refreshes and for time updates. Token refresh
 * and server-time update share one lock, so only one of them runs at a time and concurrent callers
 * wait for it.
 */
package com.nd.uc.authentication;

import android.os.AsyncTask;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.core.security.ErrorHandler;
import com.nd.smartcan.core.security.ICalculateMACContent;
import com.nd.smartcan.core.security.IExtendedRequestDelegate;
import com.nd.smartcan.core.security.IFinalBeforeSendHandler;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.datalayer.interfaces.IMember;
import com.nd.smartcan.datalayer.tools.MemberWrapper;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.authentication.dao.CurrentUserDao;
import com.nd.uc.authentication.dao.CurrentUserDaoLocalImpl;
import com.nd.uc.authentication.dao.UserCacheDao;
import com.nd.uc.authentication.model.GetServerTimeResult;
import com.nd.uc.authentication.model.LoginResult;
import com.nd.uc.authentication.model.MacToken;
import com.nd.uc.authentication.model.UcSession;
import com.nd.uc.authentication.model.User;
import com.nd.uc.authentication.model.UserList;
import com.nd.uc.authentication.service.IUcCallback;
import com.nd.uc.authentication.service.UcServiceClient;
import com.nd.uc.authentication.utils.DesUtil;
import com.nd.uc.authentication.utils.DeviceInfoUtil;
import com.nd.uc.authentication.utils.UCUtil;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户认证
 */
public final class UCAuthenticationManager {
    private static final String TAG = "UCAuthenticationManager";

    private static final String USER_AGENT = "User-Agent";
    /**
     * Server error codes compared with ExtraErrorInfo.getCode() in mErrorHandler; each one selects
     * a different recovery path.
     */
    private static final String AUTH_TOKEN_EXPIRED = "UC/AUTH_TOKEN_EXPIRED";
    private static final String AUTH_INVALID_TIMESTAMP = "UC/AUTH_INVALID_TIMESTAMP";
    private static final String AUTH_INVALID_TOKEN = "UC/AUTH_INVALID_TOKEN";
    private static final String AUTH_UNAVAILABLE_TOKEN = "UC/AUTH_UNAVAILABLE_TOKEN";

    /**
     * Compared with <= in mErrorHandler, so the counter can reach 51 before the login is dropped;
     * the counter is reset only at that point.
     */
    private static final int MAX_AUTH_UNAVAILABLE_TOKEN_COUNT = 50;

    /**
     * Set to "true" on every request that passes through mBeforeHandler, whether or not a user is
     * logged in.
     */
    private static final String SDP_MIGRATED = "SDP-MIGRATED";
    /**
     * Volatile so that the double-checked locking in getInstance() publishes a fully constructed
     * instance to other threads.
     */
    private static volatile UCAuthenticationManager sInstance;
    /**
     * Binding handle from UcServiceClient; it is set only by init() in a non-main process and
     * released by releaseInstance().
     */
    private UcServiceClient.ServiceToken mServiceToken;

    /**
     * Logged-in user with its MAC token, or null when logged out. The signing hooks read it on
     * network threads, and the login, refresh and clearLogin paths replace it.
     */
    protected CurrentUser mCurrentUser;

    private int mAuthUnavailableTokenCount = 0;

    /**
     * Runs just before a request is sent. While a user is logged in it writes the MAC
     * Authorization header, appends the Base64 of the user id to the existing User-Agent value,
     * and adds auth-header-switch when UCTokenManager uses SDP tokens.
     */
    private IFinalBeforeSendHandler mBeforeHandler = new IFinalBeforeSendHandler() {
        @Override
        public void handle(IExtendedRequestDelegate builder) throws ResourceException {
            if (null != mCurrentUser) {
                //发送前把macToken设在header上
                CurrentUser user = mCurrentUser;
                // getMACContent yields null when getCurrentUser() returns no user or a user
                // without a MAC token.
                builder.setRequestHead("Authorization", getMACContent(builder));
                String ua = getUserAgent(builder.getHeaders());
                // Example: user id 42 becomes the bytes of "42", whose NO_WRAP Base64 is "NDI=";
                // appendUserAgent combines that with the current User-Agent value, which is ""
                // when there is none.
                builder.setRequestHead("User-Agent", ClientResourceUtils.appendUserAgent(ua, Base64.encodeToString(String.valueOf(user.getUserId()).getBytes(), Base64.NO_WRAP)));
                if (UCTokenManager.getInstance().useSdpToken) {
                    builder.setRequestHead("auth-header-switch", "true");
                }
            }
            builder.setRequestHead(SDP_MIGRATED, "true");
        }
    };

    /**
     * Computes the authorization JSON (access_token, mac, nonce) with no header list, so SDP
     * header values never enter this MAC; the boolean argument is ignored.
     */
    private ICalculateMACContent mCalculateMACContent = new ICalculateMACContent() {
        @Override
        public String getMACContent(IRequestDelegate builder, boolean arg1) {
            return getAuthorization(builder.getHost(), builder.getURI(),
                    UCUtil.methodToString(builder.getMethod()), null);
        }
    };

    /**
     * Maps a failed request's server error code to a recovery step. It returns 1 after the request
     * has been re-signed following a token refresh or time resync, and for AUTH_UNAVAILABLE_TOKEN
     * while the counter is under its limit. It returns 0 when there is no error code or no
     * logged-in user, for unknown codes, when the refresh or resync throws, and whenever the login
     * is dropped.
     */
    private ErrorHandler mErrorHandler = new ErrorHandler() {
        @Override
        public int handle(IRequestDelegate requestBuilder, ResourceException exception) {
            ExtraErrorInfo error = exception.getExtraErrorInfo();
            int statusCode = 0;
            if (null == error || TextUtils.isEmpty(error.getCode()) || null == mCurrentUser) {
                return statusCode;
            }
            if (error.getCode().equals(AUTH_TOKEN_EXPIRED)/*
                 * 错误码返回Token过期
	     */) {
                // A token-expired error on the refresh call itself means the refresh token can't
                // be used, so the login is dropped instead of refreshing again, which would only
                // repeat the failing request.
                if (requestBuilder.getURI().contains("/actions/refresh?persist=1")) {
                    doInvalidToken();
                    return statusCode;
                }
                //刷新Token
                try {
                    // refreshToken replaces the MAC token, so the header is recomputed afterwards.
                    // In a non-main process it only waits for the service, and the new token
                    // reaches this process through getCurrentUser().
                    refreshToken();
                    requestBuilder.setRequestHead("Authorization", getMACContent(requestBuilder));
                    statusCode = 1;
                } catch (ResourceException e1) {
                    Logger.w(TAG, "ErrorHandler.handle:" + e1.getMessage());
                }

            } else if (error.getCode().equals(AUTH_INVALID_TIMESTAMP)) {
                try {
                    //刷新当前时间
                    updateServerTime();
                    requestBuilder.setRequestHead("Authorization", getMACContent(requestBuilder));
                    statusCode = 1;
                } catch (ResourceException e) {
                    Logger.w(TAG, "ErrorHandler.handle:" + e.getMessage());
                }

            } else if (error.getCode().equals(AUTH_INVALID_TOKEN)) {
                // An invalid token clears the login and notifies the listener; the request is not
                // re-signed.
                doInvalidToken();
                statusCode = 0;
            } else if (error.getCode().equals(AUTH_UNAVAILABLE_TOKEN)) {
                // Example: with the count at 50 the test passes, the count becomes 51 and 1 is
                // returned; the next such error finds 51, resets the count to 0 and drops the
                // login.
                if (mAuthUnavailableTokenCount <= MAX_AUTH_UNAVAILABLE_TOKEN_COUNT) {
                    mAuthUnavailableTokenCount++;
                    statusCode = 1;
                    Logger.w(TAG, "AUTH_UNAVAILABLE_TOKEN次数：" + mAuthUnavailableTokenCount);
                } else {
                    Logger.w(TAG, "AUTH_UNAVAILABLE_TOKEN次数：" + mAuthUnavailableTokenCount + "，超过50,通知Token失效");
                    mAuthUnavailableTokenCount = 0;
                    statusCode = 0;
                    doInvalidToken();
                }
            }
            return statusCode;
        }
    };

    /**
     * Local store for the user; it is read and written only while mIsMainProcess is true.
     */
    private CurrentUserDao mCurrentUserDao = new CurrentUserDaoLocalImpl();
    /**
     * Stays true until init() asks UCUtil, so before init() this instance behaves as the main
     * process.
     */
    private boolean mIsMainProcess = true;

    private UCAuthenticationManager() {
        // Binds the default base URL only when none is bound yet, so a value set earlier is kept;
        // every ${UCBaseUrlV10} template in this class depends on it.
        if (GlobalHttpConfig.getArgument("UCBaseUrlV10") == null) {
            GlobalHttpConfig.bindArgument("UCBaseUrlV10", UcUri.getUcServerUrl() + "v1.0/");
        }
    }

    /**
     * 获取请求头中User-Agent的值
     *
     * @param headers 请求头
     * @return User-Agent的值
     */
    private String getUserAgent(List<Header> headers) {
        // Header names compare case-insensitively and the last matching header wins; the result is
        // "" when headers is null or holds no User-Agent.
        String userAgent = "";
        if (headers != null) {
            for (Header header : headers) {
                if (StringUtils.equalsIgnoreCase(header.getName(), USER_AGENT)) {
                    userAgent = header.getValue();
                }
            }
        }
        return userAgent;
    }

    public static UCAuthenticationManager getInstance() {
        // The unsynchronized first check skips the lock once the instance exists; the second check
        // inside the lock stops two threads from both constructing one.
        if (sInstance == null) {
            synchronized (UCAuthenticationManager.class) {
                if (sInstance == null) {
                    sInstance = new UCAuthenticationManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Must run once before requests are signed. It decides the process role, then either loads the
     * saved user or binds the service, publishes login state to MemberWrapper, and installs the
     * SecurityDelegate hooks.
     */
    public void init() {
        mIsMainProcess = UCUtil.isMainProcess();
        Logger.w(TAG, "进程名：" + UCUtil.getProcessName() + ",主进程：" + mIsMainProcess);
        if (mIsMainProcess) {
            initCurrentUserFromDBIfExisted();
        } else {
            mServiceToken = UcServiceClient.bindToService(AppContextUtils.getContext());
        }

        // 为MemberWrapper注入UC的IMember实现
        MemberWrapper.instance().setImplement(new IMember() {
            @Override
            public boolean isLogin() {
                // Reads mCurrentUser directly, so in a non-main process it does not pull the user
                // from the service the way getCurrentUser() does.
                return mCurrentUser != null;
            }

            @Override
            public String memberSeq() {
                // A logged-out state is reported as "0".
                return String.valueOf(mCurrentUser != null ? mCurrentUser.getUserId() : 0);
            }

            @Override
            public String getId() {
                return memberSeq();
            }
        });

        initSecurityDelegate();
    }

    public UcSession getSession(int arg0) throws ResourceException {

        // The device id is derived through DeviceInfoUtil and sent with the session type. The
        // returned session's key encrypts the credentials in login and the register methods.
        String deviceId = DeviceInfoUtil.getUniqueIdentification(AppContextUtils.getContext());
        deviceId = DeviceInfoUtil.getUcDeviceId(deviceId);
        String postData = "{\"session_type\":" + arg0 + ",\"device_id\":\"" + deviceId + "\"}";

        ClientResource clientResource = new ClientResource("${UCBaseUrlV10}session");
        clientResource.setRetryAttempts(1);
        clientResource.addField(postData);
        return clientResource.post(UcSession.class);
    }

    public void logout() {
        if (mCurrentUser == null) {
            return;
        }
        // The access token is read before clearLogin() nulls mCurrentUser. The server-side delete
        // then runs in the background, and a failure there is only logged.
        String accessToken = mCurrentUser.getMacToken().getAccessToken();
        final String uri = "${UCBaseUrlV10}tokens/" + accessToken;
        clearLogin();
        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... params) {
                final ClientResource clientResource = new ClientResource(params[0]);
                try {
                    clientResource.delete();
                } catch (ResourceException e) {
                    Logger.w(TAG, e.getMessage());
                }
                return null;
            }
        }.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor(), uri);
    }

    /**
     * Runs the blocking login on the network executor and reports on the main thread through
     * onPostExecute. onSuccess receives the new current user and onFailed receives the
     * ResourceException; a null callback skips reporting.
     */
    public void login(final String loginName, final String password, final UcSession ucSession, final String identifyCode, final String tId,
                      final LoginCallback callback) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    login(loginName, password, ucSession, identifyCode, tId);
                } catch (ResourceException e) {
                    Logger.w(TAG, " login:" + e.getMessage());
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                if (result == null) {
                    if (callback != null) {
                        callback.onSuccess(mCurrentUser);
                    }
                } else if (result instanceof ResourceException) {
                    if (callback != null) {
                        callback.onFailed((ResourceException) result);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(new ResourceException(new com.nd.smartcan.core.restful.Status(-1)));
                    }
                }

            }
        }.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
    }

    public void login(String loginName, String password, UcSession ucSession, String identifyCode, String tId) throws ResourceException {
        // An empty session id or key throws IllegalArgumentException before any request is built.
        if (TextUtils.isEmpty(ucSession.getSessionId()) || TextUtils.isEmpty(ucSession.getSessionKey())) {
            throw new IllegalArgumentException("ucSession id or key can't be null");
        }
        ClientResource clientResource = new ClientResource("${UCBaseUrlV10}tokens");
        String coll = UCUtil.getUcColl(AppContextUtils.getContext());
        clientResource.addHeader("uc-coll", coll);
        // The login name and the salted MD5 of the password are each DES-encrypted with the
        // session key; the key itself is never sent, only the session id.
        clientResource.addField("login_name", DesUtil.encryptNoException(ucSession.getSessionKey(), loginName));
        clientResource.addField("password", DesUtil.encryptNoException(ucSession.getSessionKey(), UCUtil.encryptMD5WithSalt(password)));
        clientResource.addField("session_id", ucSession.getSessionId());

        if (!TextUtils.isEmpty(identifyCode)) {
            clientResource.addField("identify_code", identifyCode);
        }
        if (!TextUtils.isEmpty(tId)) {
            clientResource.addField("tid", tId);
        }
        LoginResult loginResult = clientResource.post(LoginResult.class);
        // The server's mac key, uid and user items are decrypted with the same session key before
        // they become mCurrentUser and are saved.
        decryptLoginResult(loginResult, ucSession.getSessionKey());
        convertLoginResultToCurUser(loginResult);
    }

    private void decryptLoginResult(LoginResult loginResult, String uuid) {
        // Decrypts the fields in place and does nothing for a null result or an empty key. Fields
        // are set one by one, so a crypto failure midway leaves earlier fields decrypted and later
        // ones as received; the failure is only logged.
        if (loginResult == null || TextUtils.isEmpty(uuid)) {
            return;
        }
        try {
            loginResult.setMacKey(DesUtil.decrypt(uuid, loginResult.getMacKey()));
            loginResult.setUid(DesUtil.decrypt(uuid, loginResult.getUid()));
            if (!TextUtils.isEmpty(loginResult.getUserItems())) {
                loginResult.setUserItems(DesUtil.decrypt(uuid, loginResult.getUserItems()));
            }
        } catch (InvalidKeyException | NoSuchAlgorithmException | BadPaddingException |
                IllegalBlockSizeException | InvalidKeySpecException | NoSuchPaddingException e) {
            Logger.e(TAG, "decryptLoginResult:" + e.getMessage());
        }
    }

    /**
     * login or update user with loginResult
     *
     * @param loginResult login result
     */
    protected void convertLoginResultToCurUser(LoginResult loginResult) {
        // Creates mCurrentUser on the first login; an existing user object is reused, updated in
        // place and then persisted.
        if (loginResult == null) {
            return;
        }
        if (mCurrentUser == null) {
            mCurrentUser = new CurrentUser();
            mCurrentUser.setUserId(StringUtils.toLong(loginResult.getUid()));
        }
        convertLoginResultToCurUser(loginResult, mCurrentUser);
        saveUserToDB(mCurrentUser, true);
    }

    /**
     * update curUser
     *
     * @param loginResult login result
     * @param curUser     user to update
     */
    private void convertLoginResultToCurUser(LoginResult loginResult, CurrentUser curUser) {
        // A fresh MacToken replaces every token field together, including the server time used as
        // the nonce base. loginTime is reset to the current elapsed-realtime value, pairing it
        // with that server time.
        if (loginResult == null || curUser == null) {
            return;
        }
        if (!TextUtils.isEmpty(loginResult.getUid())) {
            curUser.setUserId(StringUtils.toLong(loginResult.getUid()));
        }
        MacToken macToken = new MacToken();
        macToken.setAccessToken(loginResult.getAccessToken());
        macToken.setRefreshToken(loginResult.getRefreshToken());
        macToken.setExpireAt(loginResult.getExpireAt());
        macToken.setMacKey(loginResult.getMacKey());
        macToken.setMacAlgorithm(loginResult.getMacAlgorithm());
        macToken.setCurrentTime(loginResult.getServerTime());

        curUser.setMacToken(macToken);
        curUser.setLoginTime(SystemClock.elapsedRealtime());
        if (!TextUtils.isEmpty(loginResult.getPassportId())) {
            curUser.setPassportId(StringUtils.toLong(loginResult.getPassportId()));
        }

        // The associate list is replaced only when the result carries user items. Entries that
        // aren't plain longs are logged and skipped, so "101,x,102" yields [101, 102].
        if (!TextUtils.isEmpty(loginResult.getUserItems())) {
            String[] items = TextUtils.split(loginResult.getUserItems(), ",");
            curUser.getAssociateUsers().clear();
            for (String item : items) {
                try {
                    long uid = Long.parseLong(item);
                    curUser.getAssociateUsers().add(uid);
                } catch (NumberFormatException e) {
                    Logger.w(TAG, e.getMessage());
                }

            }
        }
    }

    /**
     * 发送短信验证码到指定手机号
     *
     * @param mobile       手机号
     * @param opType       操作类型
     * @param countryCode  国家代码
     * @param sessionId    会话标识码
     * @param identifyCode 图片验证码
     * @param tid          tid
     * @throws ResourceException resource异常
     */
    public void sendSMSCodeToUser(String mobile, int opType, String countryCode, String sessionId, String identifyCode, String tid) throws ResourceException {
        // Mobile and op type are always sent; country code, session id, identify code and tid are
        // sent only when non-empty. No response body is read, and failures surface as
        // ResourceException.
        ClientResource clientResource = new ClientResource("${UCBaseUrlV10}smses");
        clientResource.addField("mobile", mobile);
        if (!TextUtils.isEmpty(countryCode)) {
            clientResource.addField("country_code", countryCode);
        }
        clientResource.addField("op_type", String.valueOf(opType));
        if (!TextUtils.isEmpty(sessionId)) {
            clientResource.addField("session_id", sessionId);
        }
        if (!TextUtils.isEmpty(identifyCode)) {
            clientResource.addField("identify_code", identifyCode);
        }
        if (!TextUtils.isEmpty(tid)) {
            clientResource.addField("tid", tid);
        }
        clientResource.post();
    }

    /**
     * 注册用户通过手机号
     *
     * @param mobile      手机号
     * @param password    密码
     * @param mobileCode  短信验证码
     * @param countryCode 国家代码
     * @param ucSession   ucSession
     * @param optionInfo  附加信息
     * @throws ResourceException resource异常
     */
    public void registerUserByMobile(String mobile, String password, String mobileCode, String countryCode, UcSession ucSession, Map<String, Object> optionInfo) throws ResourceException {
        // Caller options are copied first, so the fixed keys put below overwrite any option with
        // the same name.
        Map<String, Object> map = new HashMap<>();
        if (optionInfo != null && !optionInfo.isEmpty()) {
            map.putAll(optionInfo);
        }
        try {
            // The credentials are DES-encrypted with the session key, the password after salted
            // MD5, in the same way as in login.
            String mobileEnc = DesUtil.encrypt(ucSession.getSessionKey(), mobile);
            String passwordEnc = DesUtil.encrypt(ucSession.getSessionKey(), UCUtil.encryptMD5WithSalt(password));
            map.put("mobile", mobileEnc);
            map.put("password", passwordEnc);
            map.put("mobile_code", mobileCode);
            map.put("session_id", ucSession.getSessionId());
            if (!TextUtils.isEmpty(countryCode)) {
                map.put("country_code", countryCode);
            }
            String strParam = null;
            try {
                strParam = JsonUtils.map2jsonStr(map);
            } catch (IOException e) {
                Logger.w(TAG, "registerUser:" + e.getMessage());
                // A JSON serialisation failure is rethrown as IllegalArgumentException rather than
                // ResourceException.
                throw new IllegalArgumentException(e);
            }
            ClientResource clientResource = new ClientResource("${UCBaseUrlV10}users/mobiles?auto_login=true");
            clientResource.addField(strParam);
            String coll = UCUtil.getUcColl(AppContextUtils.getContext());
            clientResource.addHeader("uc-coll", coll);
            String json = clientResource.post();
            // The response is parsed as a LoginResult, decrypted with the session key and made the
            // current user, as after login.
            LoginResult loginResult = (LoginResult) new LoginResult.LoginResultConverter().toObject(json);
            decryptLoginResult(loginResult, ucSession.getSessionKey());
            convertLoginResultToCurUser(loginResult);
        } catch (InvalidKeyException | NoSuchAlgorithmException | BadPaddingException |
                IllegalBlockSizeException | InvalidKeySpecException | NoSuchPaddingException e) {
            // A crypto failure is logged and not rethrown, so the caller sees a normal return.
            Logger.e(TAG, "registerUserByMobile:" + e.getMessage());
        }
    }

    public void resetPasswordbyMobile(String mobile, String newPassword, String code) throws ResourceException {
        // Any null argument throws IllegalArgumentException. The new password is sent as salted
        // MD5 only, with no session key involved, and the request is a PUT.
        if (mobile == null || newPassword == null || code == null) {
            throw new IllegalArgumentException();
        }
        ClientResource clientResource = new ClientResource("${UCBaseUrlV10}users/password/actions/reset");
        clientResource.addField("mobile", mobile);
        clientResource.addField("mobile_code", code);
        clientResource.addField("new_password", UCUtil.encryptMD5WithSalt(newPassword));
        clientResource.put();
    }

    private void initSecurityDelegate() {
        // Points SecurityDelegate at this instance's MAC calculator, before-send handler and error
        // handler; requests are signed only after this has run.
        SecurityDelegate.getInstance().setCalculateMACContent(mCalculateMACContent);
        SecurityDelegate.getInstance().setFinalBeforeSendHandler(mBeforeHandler);
        SecurityDelegate.getInstance().addErrorHandler(mErrorHandler);
        LogHandler.i(TAG, "initSecurityDelegate success === ");
    }

    private void clearLogin() {
        // Removes the stored user row (main process only) before dropping the in-memory user;
        // logout and doInvalidToken both go through here.
        if (mCurrentUser != null) {
            deleteUserFromDB(mCurrentUser.getUserId());
        }
        mCurrentUser = null;
    }


    /**
     * 刷新token
     *
     * @throws ResourceException resource异常
     */
    public void refreshToken() throws ResourceException {
        // In the main process the call does nothing without a refresh token. Otherwise the first
        // caller takes the lock and exchanges the refresh token for a new MAC token, while
        // concurrent callers block until it finishes and then return without refreshing. Other
        // processes ask the service and wait up to 10 seconds, whatever the outcome.
        Logger.w(TAG, "刷新accessToken start");
        if (mIsMainProcess) {
            if (null == getCurrentUser() || null == getCurrentUser().getMacToken() || TextUtils.isEmpty(getCurrentUser().getMacToken().getRefreshToken())) {
                Logger.w(TAG, "刷新accessToken end");
                return;
            }
            // The lock is shared with updateServerTime, so a time update in progress also makes
            // this call wait and skip its own work. Being reentrant, it lets a thread that already
            // holds it pass tryLock again.
            boolean isLocked = mSyncLockToken.tryLock();
            if (isLocked) {
                Logger.w(TAG, "Token写锁定");
                try {
                    String refreshToken = getCurrentUser().getMacToken().getRefreshToken();
                    String uri = "${UCBaseUrlV10}tokens/" + refreshToken + "/actions/refresh?persist=1";
                    ClientResource clientRequest = new ClientResource(uri);
                    // No-auth options keep the expiring token off this request. The URI suffix is
                    // also what mErrorHandler checks to stop a failing refresh from triggering
                    // another refresh.
                    clientRequest.setOptions(UCUtil.getNoAuthOption());
                    String coll = UCUtil.getUcColl(AppContextUtils.getContext());
                    clientRequest.addHeader("uc-coll", coll);
                    // The refresh result is used as received, without going through
                    // decryptLoginResult.
                    LoginResult loginResult = (LoginResult) clientRequest.post(null, new LoginResult.LoginResultConverter());
                    //返回新的token
                    MacToken macToken = new MacToken();
                    macToken.setAccessToken(loginResult.getAccessToken());
                    macToken.setRefreshToken(loginResult.getRefreshToken());
                    macToken.setExpireAt(loginResult.getExpireAt());
                    macToken.setMacKey(loginResult.getMacKey());
                    macToken.setMacAlgorithm(loginResult.getMacAlgorithm());
                    macToken.setCurrentTime(loginResult.getServerTime());

                    mCurrentUser.setMacToken(macToken);
                    saveUserToDB(mCurrentUser, true);

                    // The old refresh token is deleted on the server only after the new token has
                    // been stored.
                    deleteRefreshToken(refreshToken);
                    Logger.w(TAG, "刷新accessToken end");
                } finally {
                    Logger.w(TAG, "Token写解锁");
                    mSyncLockToken.unlock();
                }
            } else {
                Logger.w(TAG, "token正在刷新中，忽略本次调用");
                // lock() blocks until the running refresh or time update releases the lock;
                // unlocking at once means this caller only waits and relies on that other call's
                // result.
                mSyncLockToken.lock();
                mSyncLockToken.unlock();
            }
        } else {
            Logger.w(TAG, "非主进程通过服务刷新accessToken ");
            // The service answers through a binder callback, and either outcome counts the latch
            // down; after 10 seconds the wait ends anyway. The refreshed user is picked up later
            // by refreshCurrentUserFromService().
            final CountDownLatch latch = new CountDownLatch(1);
            UcServiceClient.refreshToken(new IUcCallback.Stub() {
                @Override
                public void onSuccess() throws RemoteException {
                    latch.countDown();
                }

                @Override
                public void onError() throws RemoteException {
                    latch.countDown();
                }
            });
            try {
                latch.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Logger.w(TAG, "UcServiceClient.refreshToken： " + e.getMessage());
            }
            Logger.d(TAG, "非主进程通过服务刷新accessToken 结束 ");
        }
        Logger.w(TAG, "刷新accessToken end");

    }

    /**
     * 删除RefreshToken
     *
     * @param refreshToken refreshToken
     */
    private void deleteRefreshToken(String refreshToken) {
        // Sent with no-auth options and one retry attempt. A failure is logged and ignored because
        // the new token is already in place.
        ClientResource clientRequest = new ClientResource("${UCBaseUrlV10}refresh_tokens/${refresh_token}");
        clientRequest.setOptions(UCUtil.getNoAuthOption());
        try {
            clientRequest.setRetryAttempts(1);
            clientRequest.bindArgument("refresh_token", refreshToken);
            clientRequest.delete();
        } catch (ResourceException e) {
            Logger.w(TAG, "删除RefreshToken失败，不影响使用" + e.getMessage());
        }
    }

    /**
     * get current logined  user
     *
     * @return loginedUser
     */
    public CurrentUser getCurrentUser() {
        // In a non-main process each call first syncs mCurrentUser from the service over IPC, and
        // request signing calls this for every request.
        refreshCurrentUserFromService();
        return this.mCurrentUser;
    }

    /**
     * 是否登录
     *
     * @return boolean
     */
    public boolean isLogin() {
        // Goes through getCurrentUser(), so it includes the same service sync in a non-main
        // process.
        return getCurrentUser() != null;
    }


    /**
     * MAC认证，其中：MAC=Base64(HMAC_SHA_256(mac_key, normalized_request_string))
     * A）input parameters：
     * a) nonce: string(millisecond) timestamp + ":" + random string (A-Za-z0-9, length 8)
     * b) http_method: HTTP method as uppercase, like GET, POST etc.
     * c) request_path: Request path
     * d) http_host: HTTP host and port info
     * e) headers: HTTP request header values, need be included in the MAC
     * B）normalized request string (normalized_request_string):
     * nonce + "\n" + http_method + "\n" + request_path + "\n" + http_host + "\n" + (header + "\n")*
     * C）HMAC SHA-256 HMAC_SHA_256(mac_key, normalized_request_string)
     *
     * @param host       host
     * @param uri        request path
     * @param method     http method
     * @param nonce      nonce
     * @param macKey     mac key
     * @param uniqueKeys header values, sorted before use
     * @return mac
     */
    protected String getMac(String host, String uri, String method,
                            String nonce, String macKey, String[] uniqueKeys) {
        // Example: nonce "1702500:aB3dE5gH", method GET, path /v1.0/users, host h and header
        // values ["9","2"] give the string nonce, GET, /v1.0/users, h, 2, 9, each followed by a
        // newline, because the caller's array is sorted in place by value first. That string is
        // HMAC-SHA256-signed with the mac key and Base64-encoded.
        StringBuilder MacSbuilder = new StringBuilder();
        MacSbuilder.append(nonce).append('\n').append(method).append('\n')
                .append(uri).append('\n').append(host).append('\n');
        if (uniqueKeys != null && uniqueKeys.length >= 1) {
            Arrays.sort(uniqueKeys);
            for (String uniqueKey : uniqueKeys) {
                MacSbuilder.append(uniqueKey).append('\n');
            }

        }
        return UCAuthenticationManager.encryptHMac256(
                MacSbuilder.toString(), macKey);
    }

    /**
     * get Authorization for MAC
     *
     * @param host    host
     * @param uri     request path
     * @param method  http method
     * @param headers request headers
     * @return authorization json, or null when not logged in
     */
    String getAuthorization(String host, String uri, String method, List<Header> headers) {
        // Returns null when there is no user or no MAC token.
        CurrentUser user = getCurrentUser();
        if (null == user || null == user.getMacToken()) {
            return null;
        }
        String accessToken = user.getMacToken().getAccessToken();
        // The nonce timestamp estimates the current server time: the server time stored with the
        // token plus the elapsed-realtime milliseconds since loginTime. Example: 1,700,000 stored
        // and 2,500 elapsed give "1702500:" followed by 8 random letters or digits.
        long timeSub = SystemClock.elapsedRealtime() - user.getLoginTime();
        String nonce = user.getMacToken().getCurrentTime().getTime() + timeSub + ":"
                + UCUtil.generateMixRandomCode(8);
        String[] sdpHeaders;
        // SDP header values join the MAC only when UCTokenManager reports SDP tokens in use and
        // the headers were supplied.
        if (UCTokenManager.getInstance().useSdpToken) {
            sdpHeaders = getHeaderSdpValues(headers);
        } else {
            sdpHeaders = null;
        }
        String mac = getMac(host, uri, method, nonce, user.getMacToken()
                .getMacKey(), sdpHeaders);
        // The values are formatted straight into this JSON, and getMACContent parses them back
        // out.
        String authorization = String.format("{\"access_token\":\"%s\",\"mac\":\"%s\",\"nonce\":\"%s\"}",
                accessToken, mac, nonce);
        return authorization;

    }

    /**
     * 双进程时需要使用
     */
    private void refreshCurrentUserFromService() {
        // Only a non-main process pulls the user from the service. The local user is replaced when
        // it is null, or when the service copy's token carries a different server time, which
        // changes on login, refresh and time update. A null answer keeps the local copy.
        if (!mIsMainProcess) {
            CurrentUser user = UcServiceClient.getCurrentUser();
            if (user != null) {
                if (mCurrentUser == null) {
                    mCurrentUser = user;
                } else {
                    if (user.getMacToken() != null && (mCurrentUser != null && mCurrentUser.getMacToken() != null) && user.getMacToken().getCurrentTime().getTime() != mCurrentUser.getMacToken().getCurrentTime().getTime()) {
                        mCurrentUser = user;
                    }
                }
            }

        }
    }


    /**
     * Guards token refresh and server-time update together; tryLock decides which caller does the
     * work.
     */
    private final ReentrantLock mSyncLockToken = new ReentrantLock();

    void updateServerTime() throws ResourceException {
        Logger.w(TAG, "更新服务器时间 start");
        // Fetches server time without auth and stores it as the token's reference time together
        // with a new loginTime, so getAuthorization's nonce restarts from the server clock.
        // Example: a server time of 5,000,000 ms followed by 300 ms elapsed gives a nonce
        // timestamp of 5000300. Non-main processes delegate to the service as refreshToken does.
        if (mIsMainProcess) {
            // Read once, so the whole update works on one user object even if mCurrentUser changes
            // meanwhile.
            CurrentUser curUser = mCurrentUser;
            if (null == curUser) {
                Logger.w(TAG, "更新服务器时间 end");
                return;
            }
            boolean isLocked = mSyncLockToken.tryLock();
            if (isLocked) {
                Logger.w(TAG, "Token写锁定");
                try {
                    String uri = "${UCBaseUrlV10}server/time";
                    ClientResource clientRequest = new ClientResource(uri);
                    clientRequest.setOptions(UCUtil.getNoAuthOption());
                    Date time = (Date) clientRequest.get(new GetServerTimeResult.GetServerTimeConverter());
                    // A user without a MAC token still costs the request, but nothing is stored
                    // for it.
                    if (curUser.getMacToken() != null) {
                        curUser.getMacToken().setCurrentTime(time);
                        curUser.setLoginTime(SystemClock.elapsedRealtime());
                        saveUserToDB(curUser, true);
                    }
                } finally {
                    Logger.w(TAG, "Token写解锁");
                    mSyncLockToken.unlock();
                }
            } else {
                Logger.w(TAG, "更新服务器时间中，忽略本次调用");
                mSyncLockToken.lock();
                mSyncLockToken.unlock();
            }
        } else {
            Logger.w(TAG, "非主进程通过服务更新服务器时间");
            final CountDownLatch latch = new CountDownLatch(1);
            UcServiceClient.updateServerTime(new IUcCallback.Stub() {
                @Override
                public void onSuccess() throws RemoteException {
                    latch.countDown();
                }

                @Override
                public void onError() throws RemoteException {
                    latch.countDown();
                }
            });
            try {
                latch.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Logger.w(TAG, "UcServiceClient.updateServerTime： " + e.getMessage());
            }
            Logger.d(TAG, "非主进程通过服务更新服务器时间 结束 ");
        }
        Logger.w(TAG, "更新服务器时间 end");
    }

    /**
     * get user info by userId
     *
     * @param userId   用户ID
     * @param useCache useCache
     * @return user
     * @throws DaoException dao异常
     */
    public User getUserById(long userId, boolean useCache) throws DaoException {
        // Uses a fresh UserCacheDao on each call and passes useCache through.
        return new UserCacheDao().get(userId, useCache);
    }


    /**
     * 生成MAC认证的Authorization头内容：
     * MAC id="access_token",nonce="timestamp:rand_string",mac="mac"
     *
     * @param builder request
     * @return requestContent
     */
    private String getMACContent(IRequestDelegate builder) {
        // Builds the header value by computing the JSON authorization and reading its three fields
        // back. The result is null for a null builder, when no user is logged in, or when the JSON
        // is malformed.
        if (null == builder) {
            return null;
        }
        String requestContent = null;

        // Headers, and so SDP header values, are available only when the builder is an
        // IExtendedRequestDelegate.
        List<Header> headers = builder instanceof IExtendedRequestDelegate ? ((IExtendedRequestDelegate) builder).getHeaders() : null;
        String authorization = getAuthorization(builder.getHost(), builder.getURI(), UCUtil.methodToString(builder.getMethod()), headers);
        if (!TextUtils.isEmpty(authorization)) {
            JSONObject jObject;
            String access_token;
            String mac;
            String nonce;
            try {
                jObject = new JSONObject(authorization);
                access_token = jObject.getString("access_token");
                mac = jObject.getString("mac");
                nonce = jObject.getString("nonce");
                // The value begins with a space, then MAC followed by id, nonce and mac in that
                // order, each quoted.
                requestContent = " MAC id=\"" + access_token + "\",nonce=\"" + nonce + "\",mac=\""
                        + mac + "\"";
            } catch (JSONException e) {
                Logger.w(TAG, "getMACContent:" + e.getMessage());
            }
        }

        return requestContent;
    }


    /**
     * 获取sdp协议header里面的值
     *
     * @param requestHeaders 请求头
     * @return 按header名排序后的值
     */

    private static String[] getHeaderSdpValues(List<Header> requestHeaders) {
        final List<String> result = new ArrayList<String>();
        final List<Header> temp = new ArrayList<Header>();
        // Returns an empty array, never null, when there are no headers or none of them match.
        if (requestHeaders == null || requestHeaders.isEmpty()) {
            return result.toArray(new String[0]);
        }
        String key;
        final String regEx = "^sdp-[a-zA-Z][a-zA-Z0-9_-]{0,15}$";
        for (Header header : requestHeaders) {
            // Names are lowercased before matching, so SDP-Region matches. The pattern needs sdp-,
            // one letter, then up to 15 letters, digits, underscores or hyphens, which allows
            // names of 5 to 20 characters.
            key = header.getName().toLowerCase();
            if (UCAuthenticationManager.isMatch(key, regEx)) {
                temp.add(header);
            }
        }
        if (temp.isEmpty()) {
            return result.toArray(new String[0]);
        }
        // Orders by header name case-insensitively. For example, sdp-b:2 and SDP-A:9 give
        // ["9","2"], though getMac then re-sorts by value.
        Collections.sort(temp, new Comparator<Header>() {

            @Override
            public int compare(Header o1, Header o2) {
                return o1.getName().toLowerCase().compareToIgnoreCase(o2.getName());
            }

        });
        for (Header header : temp) {
            result.add(header.getValue());
        }
        return result.toArray(new String[0]);
    }

    private static boolean isMatch(final String input, final String regEx) {
        // The pattern is compiled afresh on each call.
        final Pattern p = Pattern.compile(regEx);
        final Matcher m = p.matcher(input);
        return m.matches();
    }

    private void doInvalidToken() {
        // Clears the stored and in-memory login, then calls the single registered listener
        // synchronously on the thread that hit the error. An exception from the listener is logged
        // and swallowed, and the call's duration is logged.
        clearLogin();
        if (mOnInvalidTokenListener != null) {
            Logger.d(TAG, "onInvalidToken start");
            long startTime = System.currentTimeMillis();
            try {
                mOnInvalidTokenListener.onInvalidToken();
            } catch (Exception e) {
                Logger.e(TAG, "onInvalidToken error" + e.getMessage());
            }
            Logger.d(TAG, "onInvalidToken end, time=" + (System.currentTimeMillis() - startTime) + "ms");
        }
    }

    /**
     * 使用（HmacSHA256）加密
     *
     * @param data   数据
     * @param rawKey 密钥
     * @return Base64编码的结果，失败时返回空串
     */
    private static String encryptHMac256(String data, String rawKey) {
        try {
            SecretKey key;
            byte[] rawHmac;
            // The key and data use the platform default charset through getBytes().
            key = new SecretKeySpec(rawKey.getBytes(), "HmacSHA256");
            // 加密
            Mac mac = Mac.getInstance(key.getAlgorithm());
            mac.init(key);
            rawHmac = mac.doFinal(data.getBytes());
            // A 32-byte HMAC gives 44 Base64 characters, under the 76-character line length of
            // Base64.DEFAULT, so trim() only strips the trailing newline.
            return Base64.encodeToString(rawHmac, Base64.DEFAULT).trim();
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
        // Reached on any failure, including a null key, after the message has been logged.
        return "";
    }

    /**
     * 生成随机字符串
     *
     * @param length 长度
     * @return 随机字符串
     */
    private static String generateMixRandomCode(int length) {
        // Each character is picked uniformly from the 62 letters and digits with java.util.Random;
        // a length of 0 gives "".
        String mixStartStr = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random rand = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(mixStartStr.charAt(rand.nextInt(mixStartStr.length())));
        }
        return sb.toString();
    }


    private void saveUserToDB(CurrentUser curUser, boolean notify) {
        // Null users write nothing, and only the main process writes to the store.
        if (curUser == null) {
            return;
        }
        if (mIsMainProcess) {
            mCurrentUserDao.save(curUser);
        }
    }

    private void deleteUserFromDB(long userId) {
        if (mIsMainProcess) {
            mCurrentUserDao.delete(userId);
        }
    }

    /**
     * Loads whatever user CurrentUserDao holds, which may be null; init() is the caller.
     */
    private void initCurrentUserFromDBIfExisted() {
        if (mIsMainProcess) {
            mCurrentUser = mCurrentUserDao.get();
        }
    }

    public void setBaseUrl(String baseUrl) {
        // Overwrites the UCBaseUrlV10 argument that the constructor only sets when it is absent.
        GlobalHttpConfig.bindArgument("UCBaseUrlV10", baseUrl);
    }

    /**
     * Unbinds the service if it is bound and drops the singleton. The next getInstance() builds a
     * fresh instance with no user and mIsMainProcess true, so init() has to run again; the hooks
     * already handed to SecurityDelegate are not removed here.
     */
    public static void releaseInstance() {
        if (sInstance != null) {
            if (sInstance.mServiceToken != null) {
                UcServiceClient.unbindFromService(sInstance.mServiceToken);
                sInstance.mServiceToken = null;
            }
            sInstance = null;
        }
    }

    /**
     * Single listener slot, called by doInvalidToken.
     */
    private OnInvalidTokenListener mOnInvalidTokenListener = null;

    /**
     * 注册token失效监听
     *
     * @param onInvalidTokenListener 监听
     */
    public void registerInvalidTokenListener(OnInvalidTokenListener onInvalidTokenListener) {
        Logger.i(TAG, "注册Token失效监听：" + onInvalidTokenListener);
        // Replaces any earlier listener and logs a warning when it does; null is rejected with a
        // log and leaves the current listener in place.
        if (onInvalidTokenListener != null) {
            if (mOnInvalidTokenListener != null) {
                Logger.w(TAG, "原Token失效监听被覆盖");
            }
            mOnInvalidTokenListener = onInvalidTokenListener;
        } else {
            Logger.w(TAG, "监听不可为空");
        }
    }

    /**
     * 取消注册token失效监听
     *
     * @param invalidTokenListenerName 注册token失效监听名字
     */
    public void unregisterInvalidTokenListener(String invalidTokenListenerName) {
        Logger.i(TAG, invalidTokenListenerName + "取消注册Token失效监听");
        // The name is only checked for emptiness, and any non-empty name clears the one registered
        // listener.
        if (TextUtils.isEmpty(invalidTokenListenerName)) {
            Logger.w(TAG, "Token失效监听注册名不能为空，取消注册失败");
        } else {
            mOnInvalidTokenListener = null;
        }
    }

    /**
     * 获取验证码图片Url（根据Session标识码）
     *
     * @param sessionId 会话标识码
     * @return 验证码URL
     */
    public String getIdentifyCodeUri(String sessionId) {
                // Builds the identify-code image URL for the session locally without sending a
                // request; an empty session id throws IllegalArgumentException.
                if (TextUtils.isEmpty(sessionId)) {
            throw new IllegalArgumentException("会话ID不可为空");
        }

        ClientResource clientResource = new ClientResource("${UCBaseUrlV10}sessions/${session_id}/identify_code");
        clientResource.bindArgument("session_id", sessionId);
        return clientResource.getURI();
    }

    /**
     * 注册用户
     *
     * @param emailAddr  邮箱
     * @param password   密码
     * @param ucSession  ucSession
     * @param optionInfo optionInfo
     * @throws ResourceException ResourceException
     */
    public void registerUserByEmail(String emailAddr, String password, UcSession ucSession, Map<String, Object> optionInfo) throws ResourceException {
        // Same flow as registerUserByMobile with the email address in place of the mobile number:
        // DES-encrypted credentials, a LoginResult decrypted with the session key, and a stored
        // current user.
        ClientResource clientResource = new ClientResource("${UCBaseUrlV10}users/emails?auto_login=true");
        try {
            String email = DesUtil.encrypt(ucSession.getSessionKey(), emailAddr);
            String encryptPassword = DesUtil.encrypt(ucSession.getSessionKey(), UCUtil.encryptMD5WithSalt(password));
            clientResource.addField("email", email);
            clientResource.addField("password", encryptPassword);
            clientResource.addField("session_id", ucSession.getSessionId());
            clientResource.addHeader("uc-coll", UCUtil.getUcColl(AppContextUtils.getContext()));
            LoginResult loginResult = (LoginResult) clientResource.post(new LoginResult.LoginResultConverter());
            decryptLoginResult(loginResult, ucSession.getSessionKey());
            convertLoginResultToCurUser(loginResult);

        } catch (InvalidKeyException | NoSuchAlgorithmException | BadPaddingException |
                IllegalBlockSizeException | InvalidKeySpecException | NoSuchPaddingException e) {
            // A crypto failure is logged and not rethrown, so the caller sees a normal return.
            Logger.e(TAG, "registerUserByEmail:" + e.getMessage());
        }
    }

    /**
     * 根据邮箱重置密码
     *
     * @param email     邮箱
     * @param ucSession ucSession
     * @throws ResourceException ResourceException
     */
    public void resetPasswordByEmail(String email, UcSession ucSession) throws ResourceException {
        try {
            ClientResource clientResource = new ClientResource("${UCBaseUrlV10}emails/password/actions/reset");
            // The address is DES-encrypted with the session key and sent with the session id by
            // PUT; a crypto failure is logged and not rethrown.
            String emailAddress = DesUtil.encrypt(ucSession.getSessionKey(), email);
            clientResource.addField("email", emailAddress);

            clientResource.addField("session_id", ucSession.getSessionId());
            clientResource.put();
        } catch (InvalidKeyException | NoSuchAlgorithmException | BadPaddingException |
                IllegalBlockSizeException | InvalidKeySpecException | NoSuchPaddingException e) {
            Logger.e(TAG, "registerUserByEmail:" + e.getMessage());
        }
    }

    public void loginThirdPlatform(final String openId, final String appId,
                                   final String sourcePlat, final String accessToken, final LoginCallback loginCallback) {
        // Reports on the main thread like login(); only a ResourceException reaches onFailed.
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    loginThirdPlatform(openId, appId, sourcePlat, accessToken);
                } catch (ResourceException e) {
                    Logger.w(TAG, e.getMessage());
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object obj) {
                if (obj == null) {
                    if (loginCallback != null) {
                        loginCallback.onSuccess(mCurrentUser);
                    }
                } else if (obj instanceof ResourceException) {
                    if (loginCallback != null) {
                        loginCallback.onFailed((ResourceException) obj);
                    }
                }
            }
        }.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());

    }

    public void loginThirdPlatform(String openId, String appId, String sourcePlat, String accessToken) throws ResourceException {
        // The four values are formatted into the JSON body as given. No session key is involved,
        // so the result is stored without decryptLoginResult.
        String strParam = String.format("{\"open_id\":\"%s\",\"app_id\":\"%s\",\"source_plat\":\"%s\",\"third_access_token\":\"%s\"}", openId, appId, sourcePlat, accessToken);
        ClientResource cr = new ClientResource("${UCBaseUrlV10}third_tokens");
        cr.addField("" + strParam);
        LoginResult loginResult = (LoginResult) cr.post(new LoginResult.LoginResultConverter());
        convertLoginResultToCurUser(loginResult);
    }

    /**
     * Null or empty ids return an empty list without any request; otherwise the list is the server
     * response's items.
     */
    public List<User> getUserInfo(long[] uids) throws ResourceException {
        List<User> users = new ArrayList<>();
        if (uids != null && uids.length > 0) {
            ClientResource cr = new ClientResource("${UCBaseUrlV10}users/actions/batch");
            cr.addField(uids);
            UserList userList = cr.post(UserList.class);
            if (userList != null) {
                users = userList.getItems();
            }
        }
        return users;
    }

    /**
     * sms login（after sendSMSCodeToUser）
     *
     * @param mobile  phone number
     * @param mobiles mobileCode
     * @throws ResourceException resourceException
     */
    public void smsLogin(String mobile, String mobiles) throws ResourceException {
        // Logs in with a mobile number and the code sent by sendSMSCodeToUser; as with third-party
        // login, the result is stored without decryption.
        ClientResource cr = new ClientResource("${UCBaseUrlV10}sms_tokens");
        cr.addField("mobile", mobile);
        cr.addField("mobile_code", mobiles);
        LoginResult loginResult = (LoginResult) cr.post(new LoginResult.LoginResultConverter());
        convertLoginResultToCurUser(loginResult);
    }

    /**
     * sms login（after sendSMSCodeToUser）
     *
     * @param mobile      phone number
     * @param mobileCode  mobileCode
     * @param loginCallback callback
     */
    public void smsLogin(final String mobile, final String mobileCode, final LoginCallback loginCallback) {
        // Uses the same main-thread callback pattern as the asynchronous login().
        new AsyncTask<Void, Integer, Object>() {
            @Override
            protected Object doInBackground(Void... unused) {
                try {
                    smsLogin(mobile, mobileCode);
                } catch (ResourceException e) {
                    Logger.w(TAG, "postData:" + e.getMessage());
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result == null) {
                    if (loginCallback != null) {
                        loginCallback.onSuccess(mCurrentUser);
                    }
                } else if (result instanceof ResourceException) {
                    if (loginCallback != null) {
                        loginCallback.onFailed((ResourceException) result);
                    }
                } else {
                    if (loginCallback != null) {
                        loginCallback.onFailed(new ResourceException(new com.nd.smartcan.core.restful.Status(-1)));
                    }
                }
            }
        }.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
    }

    protected LoginResult tokenLogin(String encryptToken) throws ResourceException, JSONException, NoSuchPaddingException, NoSuchAlgorithmException, IllegalBlockSizeException, BadPaddingException, InvalidKeyException, InvalidKeySpecException {
        // Decrypts the token with DesUtil's single-argument decrypt and lets UCTokenManager turn
        // it into a LoginResult; checked failures propagate to the caller.
        return UCTokenManager.getInstance().copyTokenFormUc(DesUtil.decrypt(encryptToken));
    }

    /**
     * 根据Token登录
     *
     * @param encryptToken 加密的Token
     * @param callback     回调接口
     */
    public void tokenLogin(final String encryptToken, final LoginCallback callback) {
        // Unlike the other asynchronous logins, the callback runs on the network executor thread
        // rather than the main thread, and it must be non-null.
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LoginResult loginResult = tokenLogin(encryptToken);
                    convertLoginResultToCurUser(loginResult);
                    callback.onSuccess(mCurrentUser);
                } catch (ResourceException e) {
                    Logger.w(TAG, "tokenLogin:" + e.getMessage());
                    callback.onFailed(e);
                } catch (JSONException | InvalidKeyException | NoSuchAlgorithmException | IllegalBlockSizeException | BadPaddingException | NoSuchPaddingException | InvalidKeySpecException e) {
                    // Parse and crypto errors are wrapped in a Status of -1 carrying the message,
                    // so callers handle every failure as a ResourceException.
                    callback.onFailed(new ResourceException(new com.nd.smartcan.core.restful.Status(-1, e.getMessage())));
                }
            }
        });
    }

}
