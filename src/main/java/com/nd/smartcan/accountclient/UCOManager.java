/*
 * Implements the organisation-account manager on top of the NdUc SDK: it signs users in and out,
 * registers them, refreshes tokens and server time, and signs REST requests with a MAC built from
 * the current user's token. The in-memory mCurrentUser is the shared state that the rest of the
 * class depends on. In the main process it is fed by the token listener installed in init. In
 * other processes it is pulled from a bound service, and under SSO it is reloaded from a
 * content-provider DAO. Login-style calls build a request body and post it, optionally transform
 * the result with M147 through decryptLoginResult, then hand it to convertLoginResultToCurUser for
 * the SDK to store. init should run before anything that depends on mIsMainProcess, because that
 * flag stays true until init sets it.
 */
package com.nd.smartcan.accountclient;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.LoginResult;
import com.nd.smartcan.accountclient.core.MAFUri;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.dao.CurrentUserDao;
import com.nd.smartcan.accountclient.dao.CurrentUserDaoContentProviderImpl;
import com.nd.smartcan.accountclient.dao.CurrentUserDaoLocalImpl;
import com.nd.smartcan.accountclient.dao.OrgNodeCacheDao;
import com.nd.smartcan.accountclient.dao.OrgNodeIncrementCacheDao;
import com.nd.smartcan.accountclient.dao.OrganizationCacheDao;
import com.nd.smartcan.accountclient.dao.OrganizationIncrementCacheDao;
import com.nd.smartcan.accountclient.dao.UCDaoFactory;
import com.nd.smartcan.accountclient.dao.UcShareTokenDao;
import com.nd.smartcan.accountclient.dao.UserCacheDao;
import com.nd.smartcan.accountclient.dao.UserIncrementCacheDao;
import com.nd.smartcan.accountclient.dao.UserRealmCacheDao;
import com.nd.smartcan.accountclient.model.LoginOptions;
import com.nd.smartcan.accountclient.model.SessionResult;
import com.nd.smartcan.accountclient.proxy.UCManagerProxy;
import com.nd.smartcan.accountclient.proxy.impl.UCManagerProxyImpl;
import com.nd.smartcan.accountclient.service.IUcCallback;
import com.nd.smartcan.accountclient.service.UcServiceClient;
import com.nd.smartcan.accountclient.thirdLogin.common.ThirdLoginParam;
import com.nd.smartcan.accountclient.thirdLogin.common.ThirdPlatformLoginInfo;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdPlatformLoginInfo;
import com.nd.smartcan.accountclient.utils.ConvertUtil;
import com.nd.smartcan.accountclient.utils.DesUtil;
import com.nd.smartcan.accountclient.utils.DeviceInfoUtil;
import com.nd.smartcan.accountclient.utils.RealmUtil;
import com.nd.smartcan.accountclient.utils.UCUserCacheManager;
import com.nd.smartcan.accountclient.utils.UcExceptionReporterHelper;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.core.restful.RequestDelegateImpl;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.ICalculateMACContent;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.interfaces.ITokenAdapter;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社区sdk Manager 管理类
 */
public final class UCOManager extends UCManagerBase implements ICalculateMACContent {
    /**
     * Log tag shared by every log call in the class.
     */
    private static final String TAG = "UCManager";
    /**
     * Optional login implementation set through setLogin; when null, the private loginWithEncrypt
     * falls back to a new LoginImpl for each call.
     */
    private Login mLogin;
    /**
     * Captcha base URL bound by the constructor only when no CaptchaBaseUrl argument is already
     * present.
     */
    private static final String CAPTCHA_BASE_URL_DEFAULT = "https://captcha.example/v0.1/";

    /**
     * Value kept only for the deprecated getCsDownPreHostAgent/setCsDownPreHostAgent pair; it is
     * never cleared, only replaced by a non-empty value.
     */
    private String csDownPreHostAgent = null;
    /**
     * Storage for the current user: the local implementation by default, swapped for the
     * content-provider implementation when setSso enables SSO.
     */
    private CurrentUserDao mCurrentUserDao = new CurrentUserDaoLocalImpl();
    /**
     * Search sort strategy held for callers of getSearchUserSortWeight; null is a legal value.
     */
    private UserSortWeight mSearchUserSortWeight = null;


    /**
     * Intent action queried by isSSOAppInstalled; SSO is only enabled when some installed activity
     * resolves it.
     */
    private static final String ACTION_SSO_LOGIN = "com.nd.maf.login";

    /**
     * Binds default UC, CS session, content and captcha base URLs, each only if absent, so URLs
     * configured before construction are kept. The version segments "v0.93" and "v0.1" end up
     * inside the bound URLs, and validateToken later searches the built URI for "v0.93".
     */
    public UCOManager() {
        if (GlobalHttpConfig.getArgument("UCBaseUrl") == null) {
            GlobalHttpConfig.bindArgument("UCBaseUrl",
                    MAFUri.getUcServerUrl() + "v0.93" + "/");
        }
        if (GlobalHttpConfig.getArgument("CSSessionUrl") == null) {
            GlobalHttpConfig.bindArgument("CSSessionUrl",
                    MAFUri.getCsSessionUrl() + "v0.1" + "/");
        }
        if (GlobalHttpConfig.getArgument("ContentBaseUrl") == null) {
            GlobalHttpConfig.bindArgument("ContentBaseUrl",
                    MAFUri.getCsBaseUrl() + "v0.1" + "/");
        }
        if (GlobalHttpConfig.getArgument("CaptchaBaseUrl") == null) {
            setCaptchaBaseUrl(CAPTCHA_BASE_URL_DEFAULT);
        }
    }

    /**
     * True only after setSso succeeds with an SSO app installed; it selects the content-provider
     * DAO and gates refreshCurrentUserFromDb.
     */
    private boolean mIsSso = false;
    /**
     * Defaults to true so that code running before init behaves as in the main process; init
     * replaces it with the result of UCUtil.isMainProcess.
     */
    private boolean mIsMainProcess = true;

    @Override
    public boolean isSso() {
        return mIsSso;
    }

    /**
     * 设置"是否支持单点登录(SSO)"功能
     *
     * @param isSso 是否支持单点登录
     * @return 返回是否成功支持单点登录(SSO)
     */
    @Override
    public boolean setSso(boolean isSso) {
        // The result is the requested flag ANDed with whether an activity handles
        // ACTION_SSO_LOGIN, so asking for SSO on a device without the SSO app returns false and
        // keeps the local DAO.
        Context context = AppContextUtils.getContext();
        boolean SSOAppInstalled = isSSOAppInstalled(context, ACTION_SSO_LOGIN);
        Logger.i(TAG, "isSSOAppInstalled:" + SSOAppInstalled);
        this.mIsSso = isSso && SSOAppInstalled;
        // The DAO is replaced on every call, even when the flag does not change, and the next line
        // reloads mCurrentUser from it. A null from the new DAO therefore clears the in-memory
        // user.
        mCurrentUserDao = mIsSso ? new CurrentUserDaoContentProviderImpl() : new CurrentUserDaoLocalImpl();
        initCurrentUserFromDBIfExisted();
        return mIsSso;
    }

    @Override
    public void init() {
        // The process check happens here, so every later branch on mIsMainProcess depends on init
        // having run.
        mIsMainProcess = UCUtil.isMainProcess();
        Logger.w(TAG, "进程名：" + UCUtil.getProcessName() + ",主进程：" + mIsMainProcess);
        // Only the main process configures and initialises the NdUc SDK. Other processes bind to
        // the UC service and read the user and token operations through it.
        if (mIsMainProcess) {
            NdUc.buildConfiguration()
                    .withAppId(UCManager.getInstance().getConfiguration().appId)
                    .withAccountType("org")
                    .withBaseUrl(UCManager.getInstance().getConfiguration().nducBaseUrl)
                    .withContext(AppContextUtils.getContext())
                    .withAgreementBaseUrl(UCManager.getInstance().getConfiguration().protocolUpdateUrl)
                    .setOnTokenChangedListener(new ITokenAdapter.OnTokenInfoChangedListener() {
                        @Override
                        public void onTokenInfoChanged(Map<String, Object> tokenInfo) {
                            // The field is read into a local once, so the null check and the
                            // clearing below see the same value even if another thread replaces
                            // it.
                            UCOCurrentUser user = mCurrentUser;
                            // A null token map means the SDK dropped the token. The user is
                            // cleared and DAO synchronisation is switched off, but only when a
                            // user was present, so repeated null events do nothing.
                            if (tokenInfo == null) {
                                if (user != null) {
                                    mCurrentUser = null;
                                    UCDaoFactory.getInstance().withSynchronized(false);
                                }
                                return;
                            }

                            String accountType = (String) tokenInfo.get("account_type");
                            // Token maps for other account types are ignored, so mCurrentUser only
                            // ever tracks the "org" account.
                            if ("org".equals(accountType)) {
                                mCurrentUser = ConvertUtil.mapToUCOCurrentUser(tokenInfo);
                            }
                        }

                        @Override
                        public void onTokenTimeChanged(String accountType, long serverTime, long clientTime) {
                            UCOCurrentUser user = mCurrentUser;
                            // Keeps the token's server time and the client login time in step with
                            // the SDK. getMACContent derives each nonce from these two values.
                            if (user != null && "org".equals(accountType)) {
                                user.getMacToken().setCurrentTime(new Date(serverTime));
                                user.setLoginTime(clientTime);
                            }
                        }
                    })
                    .setOnCheckSensitiveWordFunc2(UCManager.getInstance().getConfiguration().onCheckSensitiveWordFunc2)
                    .withParamsMap(OtherParamsBuilder.create().withDirectBoot(UCManager.getInstance().getConfiguration().directBoot).build())
                    .build()
                    .init();
        } else {
            // The token returned here is what onDestroy later unbinds; it stays null in the main
            // process.
            mServiceToken = UcServiceClient.bindToService(AppContextUtils.getContext());
        }
    }

    @Override
    public void login(final String userName, String pwdMd5, final LoginOptions opts, final String orgName,
                      String sessionId, final String M147, final String captchaCode, String tid, final LoginCallback callback) throws IllegalArgumentException {
        // Validation happens on the caller's thread before any work is queued, so a null name or
        // password throws immediately instead of reaching the callback.
        if ((userName == null || pwdMd5 == null)) {
            throw new IllegalArgumentException("input argument is wrong");
        }

        // The MD5 password goes through the proxy's encrypt before entering the encrypted-login
        // path, so loginWithEncrypt always receives the proxy's form of the password.
        String s = getUCManagerProxy().encrypt(pwdMd5);
        loginWithEncrypt(userName, s, opts, orgName, sessionId, M147, captchaCode, tid, callback);
    }


    @Override
    public void loginWithEncrypt(final String userName, final String s, LoginOptions opts,
                                 final String orgName, final String sessionId, final String M147, final String captchaCode,
                                 String tid, final LoginCallback callback) throws IllegalArgumentException {
        // Same null check as login, repeated because callers may enter here directly with an
        // already encrypted password.
        if ((userName == null || s == null)) {
            throw new IllegalArgumentException("input argument is wrong");
        }
        loginAsync(opts, userName, s, orgName, sessionId, M147, captchaCode, tid, callback);
    }

    /**
     * Runs the blocking private loginWithEncrypt on the network executor and reports back through
     * the callback in onPostExecute, which AsyncTask runs on the main thread. The callback may be
     * null, in which case the outcome is dropped.
     */
    private void loginAsync(final LoginOptions opts, final String userName,
                            final String encryptPwdMd5, final String orgName,
                            final String sessionId, final String M147, final String captchaCode,
                            final String tid, final LoginCallback callback) {
        AsyncTask<Void, Integer, Object> task = new AsyncTask<Void, Integer, Object>() {

            @Override
            protected Object doInBackground(Void... params) {
                try {
                    // Calls the private eight-argument overload (options last), which wraps every
                    // non-ResourceException failure in a ResourceException with status -1.
                    // doInBackground therefore yields either null or a ResourceException.
                    loginWithEncrypt(userName, encryptPwdMd5, orgName, sessionId, M147, captchaCode, tid, opts);
                    return null;
                } catch (ResourceException e) {
                    Logger.w(TAG, "loginAsync:" + e.getMessage());
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object o) {
                if (o == null) {
                    if (callback != null) {
                        // On success the callback receives whatever mCurrentUser holds at this
                        // moment. That field is filled through the token listener, not by the
                        // login call itself.
                        callback.onSuccess(mCurrentUser);
                    }
                } else if (o instanceof ResourceException) {
                    if (callback != null) {
                        callback.onFailed(toAccountException((ResourceException) o));
                    }
                }
            }
        };
        // executeOnExecutor with the shared network executor, rather than execute, keeps login off
        // AsyncTask's default serial queue.
        task.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
    }

    /**
     * Does nothing when the result is null or M147 is empty. Otherwise mac key and uid are always
     * passed through DesUtil.decrypt with M147, while passport id and user items are only
     * transformed when present. A throw midway leaves the earlier fields transformed and the later
     * ones untouched.
     */
    private void decryptLoginResult(LoginResult loginResult, String M147) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException,
            BadPaddingException, IllegalBlockSizeException {
        if (loginResult != null && !TextUtils.isEmpty(M147)) {

            loginResult.setMacKey(DesUtil.decrypt(M147, loginResult.getMacKey()));
            loginResult.setUid(DesUtil.decrypt(M147, loginResult.getUid()));
            if (!TextUtils.isEmpty(loginResult.getPassportId())) {
                loginResult.setPassportId(DesUtil.decrypt(M147, loginResult.getPassportId()));
            }
            if (!TextUtils.isEmpty(loginResult.getUserItems())) {
                loginResult.setUserItems(DesUtil.decrypt(M147, loginResult.getUserItems()));
            }
        }
    }

    /**
     * Hands a successful login result to the SDK's token adapter for storage. This method does not
     * assign mCurrentUser; that field changes only through the init listener, the refresh helpers,
     * initCurrentUserFromDBIfExisted and the logout/clear methods.
     */
    @Override
    public void convertLoginResultToCurUser(LoginResult info, IThirdPlatformLoginInfo loginInfo, IThirdLoginParam loginParam) {
        //无结果或登录失败
        if (info == null || info.getException() != null) {
            return;
        }
        // The platform type is recorded only when both third-party objects are supplied; the
        // plain, SMS, email and SAML paths pass nulls and store an empty type.
        String thirdType = loginInfo != null && loginParam != null ? loginParam.getPlatformType() : "";
        try {
            NdUc.getIAuthenticationManager().getTokenAdapter().saveAndGenerateCurrentUser(ConvertUtil.loginResultToMap(info, thirdType));
        } catch (NdUcSdkException e) {
            // SDK save failures are only printed, so callers see a normal return even when nothing
            // was stored.
            e.printStackTrace();
        }
    }

    @Override
    public void loginSaml2(String tenantId, String saml2Response) throws ResourceException {
        // Posts the tenant id and SAML response to the saml2_tokens endpoint under the bound UC
        // base URL, after the UC collection headers are added by UCUtil.addUcColl.
        ClientResource resource = new ClientResource("${UCBaseUrl}saml2_tokens");
        resource.addField("idaas_tenant_id", tenantId);
        resource.addField("saml2_response", saml2Response);
        UCUtil.addUcColl(resource);

        LoginResult loginResult;
        try {
            loginResult = (LoginResult) resource.post(new LoginResult.LoginResultConverter());
        } catch (ResourceException ex) {
            // The failure is reported with the request's trace id before being rethrown unchanged
            // to the caller.
            UcExceptionReporterHelper.reportException(resource.getTraceId(), ex);
            throw ex;
        }

        convertLoginResultToCurUser(loginResult, null, null);
    }

    /**
     * 登录, 注意： 不能在主线程中调用
     *
     * @param name       账户名, 可以是用户登录名, 注册手机, 注册邮箱地址
     * @param pwdMd5     密码, 明文密码字符串使用 MD5 算法加密后转换成十六进制
     *                   编码的字符串
     * @param opts       登录选项, Option 的各字段可以是 0, 表示使用默认值。
     * @param org_name   团队名称
     * @return 登录返回对象, 失败时其中带有异常信息。
     * @throws IllegalArgumentException 参数错误
     */
    @Override
    @Deprecated
    public LoginResult login(final String name, String pwdMd5, LoginOptions opts, String org_name)
            throws IllegalArgumentException {
        // Synchronous and deprecated; unlike the callback variants, network failures are returned
        // inside the LoginResult rather than thrown.
        if ((name == null || pwdMd5 == null))
            throw new IllegalArgumentException("input argument is wrong");

        ClientResource resource = new ClientResource("${UCBaseUrl}tokens");

        String json;
        // org_name is included in the body only when non-empty. The password in both bodies is the
        // proxy-encrypted MD5.
        if (TextUtils.isEmpty(org_name)) {
            json = String.format("{\"login_name\":\"%s\",\"password\":\"%s\"}", name, getUCManagerProxy().encrypt(pwdMd5));
        } else {
            json = String.format("{\"login_name\":\"%s\",\"password\":\"%s\",\"org_name\":\"%s\"}", name, getUCManagerProxy().encrypt(pwdMd5), org_name);
        }
        resource.addField(json);
        // Each option overrides the resource's setting only when non-zero, which is how a zero
        // field means "use the default". For example, options of (5000, 0, 2, 0) set only the
        // connection timeout and retry attempts.
        if (opts != null) {
            int connectTimeOut = opts.getConnectionTimeout();
            int readTimeout = opts.getReadTimeout();
            int retryAttempts = opts.getRetryAttempts();
            int retryDelay = opts.getRetryDelays();

            if (connectTimeOut != 0) {
                resource.setConnectionTimeout(connectTimeOut);
            }

            if (readTimeout != 0) {
                resource.setReadTimeout(readTimeout);
            }

            if (retryAttempts != 0) {
                resource.setRetryAttempts(retryAttempts);
            }

            if (retryDelay != 0) {
                resource.setRetryDelay(retryDelay);
            }
        }

        LoginResult result;
        try {
            result = (LoginResult) resource.post(new LoginResult.LoginResultConverter());
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(resource.getTraceId(), e);
            Logger.w(TAG, "login:" + e.getMessage());
            // A failure becomes a fresh LoginResult carrying only the converted exception, so the
            // following convertLoginResultToCurUser call skips saving it.
            result = new LoginResult();
            result.setException(toAccountException(e));
        }
        convertLoginResultToCurUser(result, null, null);
        return result;
    }

    @Override
    public boolean resetPassword(String accountName, String newPasswordMD5, String mobileCode, String orgName) throws IllegalArgumentException, AccountException {
        return getUCManagerProxy().resetPassword(accountName, newPasswordMD5, mobileCode, orgName);
    }

    /**
     * Maps a REST failure to the account exception type by carrying over its status and extra
     * error info.
     */
    private static AccountException toAccountException(ResourceException e) {
        return new AccountException(e.getStatus(), e.getExtraErrorInfo());
    }

    /**
     * The user that all getters, MAC signing and callbacks read. It is written from the SDK
     * listener thread, network threads and the caller's thread without locking, and methods copy
     * it to a local before checking it.
     */
    private UCOCurrentUser mCurrentUser;

    /**
     * Service binding for non-main processes, created in init and released by onDestroy.
     */
    private UcServiceClient.ServiceToken mServiceToken;

    @Override
    public void onDestroy() {
        // Unbinding happens at most once, because the token is nulled right after.
        if (mServiceToken != null) {
            UcServiceClient.unbindFromService(mServiceToken);
            mServiceToken = null;
        }
    }

    @Deprecated
    @Override
    public void logout(Context context, boolean calldbcallback) throws AccountException {
        // Does nothing when no user is held, so the SDK logout is skipped entirely in that case.
        if(mCurrentUser == null)
            return;
        try {
            // The in-memory user is cleared before the SDK call, so it is already gone even when
            // the SDK logout then fails and an AccountException is thrown.
            mCurrentUser = null;
            NdUc.getIAuthenticationManager().logout();
            UCDaoFactory.getInstance().withSynchronized(false);
        } catch (NdUcSdkException e) {
            e.printStackTrace();
            Logger.w(TAG, e.getMessage());
            throw toAccountException(ConvertUtil.ndUcException2ResourceException(e));
        }
    }

    @Override
    public void logoutForce() {
        // Clears local state synchronously and runs the SDK logout in the background. The user is
        // gone as soon as this returns, and remote errors are only logged.
        if(mCurrentUser == null)
            return;
        mCurrentUser = null;
        UCDaoFactory.getInstance().withSynchronized(false);

        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    NdUc.getIAuthenticationManager().logout();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                }
            }
        });
    }

    @Deprecated
    @Override
    public void clearLogin() {
        // Unlike logout, the SDK logout below runs even when no user is held, and its failure is
        // only logged.
        if (mCurrentUser != null) {
            mCurrentUser = null;
        }
        try {
            NdUc.getIAuthenticationManager().logout();
        } catch (NdUcSdkException e) {
            e.printStackTrace();
            Logger.w(TAG, e.getMessage());
        }
    }

    @Deprecated
    @Override
    public void clearLogin(boolean notify) {
        // The notify flag is ignored; the call behaves exactly like clearLogin().
        clearLogin();
    }

    @Deprecated
    @Override
    public void clearLoginState() {
        // Clears only the in-memory user and leaves the SDK's stored token as it is.
        if (mCurrentUser != null) {
            mCurrentUser = null;
        }
    }

    @Deprecated
    @Override
    public boolean validateToken(String token) throws AccountException {
        // Returns false without any request when the token is empty or no current user with a MAC
        // token is held.
        if (TextUtils.isEmpty(token) || mCurrentUser == null || mCurrentUser.getMacToken() == null) {
            return false;
        }

        try {
            String path = "${UCBaseUrl}tokens/" + token + "/actions/valid";
            ClientResource resource = new ClientResource(path);

            // The no-auth option stops the resource from signing this request itself; the MAC is
            // computed below and passed explicitly to validToken.
            resource.setOptions(UCUtil.getNoAuthOption());

            String URI = resource.getURI();
            Uri uri = Uri.parse(URI);
            String host = uri.getHost();
            String uriPath = URI.substring(URI.indexOf("v0.93") - 1);
            // The MAC content comes back as a JSON string; only its nonce and mac fields are read.
            String methodCode = SecurityDelegate.getInstance().calculateMACContent(1, host, uriPath, false);
            JSONObject jb = new JSONObject(methodCode);
            String nonce = jb.getString("nonce");
            String mac = jb.getString("mac");

            NdUc.getIAuthenticationManager().validToken(mac, nonce, UCManager.getInstance().getCurrentUser().getMacToken().getAccessToken(), host, uriPath, "POST");
            return true;
        } catch (NdUcSdkException e) {
            e.printStackTrace();
            Logger.w(TAG, e.getMessage());
            throw toAccountException(ConvertUtil.ndUcException2ResourceException(e));
        } catch (JSONException e) {
            // A malformed MAC JSON is printed and the method returns false, while SDK failures are
            // thrown as AccountException.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean refreshToken() throws AccountException {
        // In the main process the return value is true after a refresh and false when there is no
        // org user. SDK failures become AccountException.
        if (mIsMainProcess) {
            try {
                if(NdUc.getIAuthenticationManager().getOrgUser() == null) {
                    return false;
                }
                NdUc.getIAuthenticationManager().refreshToken("org");
                return true;
            } catch (NdUcSdkException e) {
                e.printStackTrace();
                throw toAccountException(ConvertUtil.ndUcException2ResourceException(e));
            }
        } else {
            Logger.w(TAG, "非主进程通过服务刷新accessToken ");
            // Other processes ask the bound service to refresh and block for up to 10 seconds
            // until either callback fires. This branch then falls through to return false whatever
            // the service reported.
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
                // An interrupt or timeout is only logged; the method returns false in both cases.
                latch.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Logger.w(TAG, "UcServiceClient.refreshToken： " + e.getMessage());
            }
            Logger.d(TAG, "非主进程通过服务刷新accessToken 结束 ");
        }
        Logger.w(TAG, "刷新accessToken end");
        return false;
    }

    @Override
    public boolean sendSMSCodeToUser(String userName, String captchaCode, SMSOpType smsOp, String md5Password,
                                     String M147, String orgName, String sessionId) throws AccountException {
        // Delegates the SMS code request to the proxy, passing M147 and the session id through
        // unchanged.
        return getUCManagerProxy().sendSMSCodeToUser(userName, captchaCode, smsOp, md5Password, M147, orgName, sessionId);
    }


    @Override
    public User registerUser(String mobile, String password, String captchaCode,
                             String orgName, String realm, String userName, String nickName, long nodeId, String countryCode) throws IllegalArgumentException, AccountException {
        // Mobile, password and captcha are required. The password is the plain value the caller
        // passes, and it is run through the proxy's encrypt before being sent.
        if (mobile == null || password == null || captchaCode == null) {
            throw new IllegalArgumentException();
        }
        String passwordMD5 = getUCManagerProxy().encrypt(password);
        return registerUser(getRegisterParamMap(mobile, passwordMD5, captchaCode,
                orgName, realm, userName, nickName, nodeId, countryCode));
    }

    /**
     * Required keys are always present. Optional string keys are added only when non-empty, and
     * node_id only when positive. For example, nodeId 0 with realm "" yields just mobile, password
     * and mobile_code plus whichever other optional fields are filled.
     */
    private Map<String, Object> getRegisterParamMap(String mobile, String passwordMD5, String captchaCode,
                                                    String orgName, String realm, String userName, String nickName, long nodeId, String countryCode) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", mobile);
        map.put("password", passwordMD5);
        map.put("mobile_code", captchaCode);
        if (!TextUtils.isEmpty(orgName)) {
            map.put("org_name", orgName);
        }
        if (!TextUtils.isEmpty(realm)) {
            map.put("realm", realm);
        }
        if (!TextUtils.isEmpty(userName)) {
            map.put("user_name", userName);
        }
        if (!TextUtils.isEmpty(nickName)) {
            map.put("nick_name", nickName);
        }
        if (nodeId > 0) {
            // node_id is stored as a boxed long here, whereas the email registration path stores
            // it as a string.
            map.put("node_id", nodeId);
        }
        if (!TextUtils.isEmpty(countryCode)) {
            map.put("country_code", countryCode);
        }
        return map;
    }

    /**
     * 注册用户
     *
     * @param userInfoMap 注册参数
     * @return User 对象
     * @throws IllegalArgumentException 参数非法
     * @throws AccountException         请求过程出现错误
     */
    @Override
    public User registerUser(Map<String, Object> userInfoMap) throws IllegalArgumentException, AccountException {
        // Registration itself is delegated to the proxy, which returns the created user without
        // logging in.
        return getUCManagerProxy().registerUser(userInfoMap);
    }

    @Override
    public void registerUserByMobile(Map<String, Object> userInfoMap)
            throws IllegalArgumentException, AccountException {
        // Passes empty session id and M147, so no session_id is added and decryptLoginResult
        // leaves the result untransformed.
        registerUserByMobile(userInfoMap, "", "");
    }

    /**
     * Adds session_id to the caller's map itself, so the caller's map is changed. The proxy
     * returns the raw login JSON, which is parsed, optionally transformed with M147 and then saved
     * as the current user.
     */
    private void registerUserByMobile(Map<String, Object> userInfoMap, String sessionId, String M147)
            throws IllegalArgumentException, AccountException {
        if (!TextUtils.isEmpty(sessionId)) {
            userInfoMap.put("session_id", sessionId);
        }
        String loginResultStr = getUCManagerProxy().registerUserByMobile(userInfoMap);

        LoginResult result = (LoginResult) new LoginResult.LoginResultConverter().toObject(loginResultStr);

        try {
            decryptLoginResult(result, M147);
        } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException
                | InvalidKeySpecException | BadPaddingException | IllegalBlockSizeException e) {
            // A transformation failure is logged and the result is still saved as it stands.
            Logger.w(TAG, "registerUserByMobile:" + e.getMessage());
        }
        convertLoginResultToCurUser(result, null, null);
    }

    /**
     * 手机号注册新用户
     *
     * @param mobile      手机号码, 必填项
     * @param password    注册用户登录密码的MD5, 必填项.使用 MD5 加密后的密码
     * @param captchaCode 服务器发送给手机号码的短信验证码, 必填项
     * @param orgName     注册到的团队名称, 选填项
     * @param realm       团队用户名领域, 选填项
     * @param userName    团队用户名, 选填项
     * @param nickName    用户在团队的显示名, 选填项
     * @param nodeId      团队组织节点ID, 选填项
     * @param countryCode 手机国家区域代码, 选填项
     * @throws IllegalArgumentException 参数非法
     * @throws AccountException         请求过程出现错误
     */
    @Override
    public void registerUserByMobile(String mobile, String password, String captchaCode,
                                     String orgName, String realm, String userName,
                                     String nickName, long nodeId, String countryCode)
            throws IllegalArgumentException, AccountException {

        // Same required-field check as registerUser. The result is saved as the current user
        // through the map overload.
        if (mobile == null || password == null || captchaCode == null) {
            throw new IllegalArgumentException();
        }

        String passwordMD5 = getUCManagerProxy().encrypt(password);

        registerUserByMobile(getRegisterParamMap(mobile, passwordMD5, captchaCode,
                orgName, realm, userName, nickName, nodeId, countryCode));

    }

    @Override
    public void registerUserByMobile(String mobile, String password, String captchaCode,
                                     String orgName, String realm, String userName,
                                     String nickName, long nodeId, String countryCode, String sessionId, String M147)
            throws IllegalArgumentException, AccountException {

        if (mobile == null || password == null || captchaCode == null) {
            throw new IllegalArgumentException();
        }

        String mobileEncrypt;
        String passwordMD5Encrypt;
        // Mobile and the proxy-encrypted password go through DesUtil.encryptNoException with M147.
        // Captcha and the optional fields are sent untransformed, and M147 is also used to
        // transform the returned result.
        mobileEncrypt = DesUtil.encryptNoException(M147, mobile);
        password = getUCManagerProxy().encrypt(password);
        passwordMD5Encrypt = DesUtil.encryptNoException(M147, password);

        registerUserByMobile(getRegisterParamMap(mobileEncrypt, passwordMD5Encrypt, captchaCode,
                orgName, realm, userName, nickName, nodeId, countryCode), sessionId, M147);
    }

    @Override
    public CurrentUser getCurrentUser() {
        // In non-main processes this first pulls the service's user when it is newer, so two calls
        // can return different objects.
        refreshCurrentUserFromService();
        return mCurrentUser;
    }

    /**
     * Builds the JSON with access_token, mac and nonce used to sign a REST request. It returns
     * null when no user or MAC token is held, which leaves the request unsigned.
     */
    @Override
    public String getMACContent(IRequestDelegate delegate, boolean useAccessTokenToMac) {
        // Both refreshes run first so that an SSO main process picks up a token changed by another
        // app, and a non-main process picks up the service's token. getCurrentUser below refreshes
        // from the service once more.
        refreshCurrentUserFromDb();
        refreshCurrentUserFromService();
        CurrentUser currentUser = getCurrentUser();

        if (currentUser == null || currentUser.getMacToken() == null) {
            return null;
        }

        //OAuth2 access token
        final String accessToken = currentUser.getMacToken().getAccessToken();

        //OAuth2 nonce
        long duration = SystemClock.elapsedRealtime() - currentUser.getLoginTime();
        // The nonce estimates the current server time as the token's server time plus the elapsed
        // time since login, followed by eight random characters. For example, server time 1000000
        // with login at elapsed 5000 and elapsed now 8000 gives "1003000:" plus the random code.
        // The subtraction relies on getLoginTime being on the SystemClock.elapsedRealtime clock.
        String nonce = currentUser.getMacToken().getCurrentTime().getTime()
                + duration + ":" + UCUtil.generateMixRandomCode(8);

        //OAuth2 mac
        String mathodCode = UCUtil.methodToString(delegate.getMethod());
        String mac = getMac(delegate.getHost(), delegate.getURI(), mathodCode, nonce, currentUser.getMacToken().getMacKey());

        return String.format("{\"access_token\":\"%s\",\"mac\":\"%s\",\"nonce\":\"%s\"}", accessToken, mac, nonce);
    }

    /**
     * The signed text is nonce, method, URI and host, each followed by a newline. For example,
     * ("h", "/v0.93/x", "GET", "n") signs "n\nGET\n/v0.93/x\nh\n" with the mac key.
     */
    protected String getMac(String host, String uri, String method, String nonce, String macKey) {
        String requestString = nonce + "\n" + method + "\n" + uri + "\n" + host + "\n";
        return encryptHMac256(requestString, macKey);
    }

    /**
     * Only an SSO main process reads the shared DAO. The stored user replaces the in-memory one
     * when none is held, or when both have MAC tokens whose server times differ. A stored user
     * without a token never replaces one that has a token.
     */
    private void refreshCurrentUserFromDb() {
        if (mIsSso && mIsMainProcess) {
            UCOCurrentUser user = mCurrentUserDao.get();
            UCOCurrentUser currentUser = mCurrentUser;
            if (user != null && (currentUser == null || (user.getMacToken() != null && currentUser.getMacToken() != null
                    && user.getMacToken().getCurrentTime().getTime() != currentUser.getMacToken().getCurrentTime().getTime()))) {
                mCurrentUser = user;
            }
        }
    }

    /**
     * The same replacement rule as refreshCurrentUserFromDb, applied to the user fetched from the
     * bound service. It runs only outside the main process.
     */
    private void refreshCurrentUserFromService() {
        if (!mIsMainProcess) {
            UCOCurrentUser currentUser = UcServiceClient.getCurrentUser();
            if (currentUser != null && (mCurrentUser == null || (currentUser.getMacToken() != null && mCurrentUser.getMacToken() != null
                    && currentUser.getMacToken().getCurrentTime().getTime() != mCurrentUser.getMacToken().getCurrentTime().getTime()))) {
                mCurrentUser = currentUser;
            }
        }
    }

    @Override
    public boolean updateServerTime() throws AccountException {
        Logger.w(TAG, "更新服务器时间 start");
        // Mirrors refreshToken. In the main process the result is true after an update and false
        // when there is no org user. Other processes wait up to 10 seconds on the service and then
        // return false.
        if (mIsMainProcess) {
            if(NdUc.getIAuthenticationManager().getOrgUser() == null) {
                return false;
            }
            try {
                NdUc.getIAuthenticationManager().updateServerTime("org");
                return true;
            } catch (NdUcSdkException e) {
                Logger.w(TAG, e.getMessage());
                throw toAccountException(ConvertUtil.ndUcException2ResourceException(e));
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
        return false;
    }

    /**
     * The parameter is used as an Intent action, not matched against package names. Any activity
     * that resolves it with MATCH_DEFAULT_ONLY counts as installed.
     */
    private static boolean isSSOAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent query = new Intent(packageName);
        final List<ResolveInfo> infos = packageManager.queryIntentActivities(query,
                PackageManager.MATCH_DEFAULT_ONLY);
        return infos.size() > 0;
    }

    /**
     * HmacSHA256 加密
     *
     * @param requestString 加密内容
     * @param secret        加密密钥
     * @return 加密后的字符串
     */
    private static String encryptHMac256(String requestString, String secret) {
        try {
            // Key and message bytes use the platform default charset. Any failure, including a
            // null secret, is logged and yields an empty MAC string.
            SecretKey signingKey = new SecretKeySpec(secret.getBytes(), "HmacSHA256");
            Mac mac = Mac.getInstance(signingKey.getAlgorithm());
            mac.init(signingKey);

            byte[] rawHmac = mac.doFinal(requestString.getBytes());
            // Base64.DEFAULT appends a line break, which trim removes so the MAC can be embedded
            // directly in the JSON string.
            return Base64.encodeToString(rawHmac, Base64.DEFAULT).trim();
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
        return "";
    }

    /**
     * 仅在主进程中保存当前用户
     *
     * @param user 当前用户
     */
    @Deprecated
    public void saveUserToDB(UCOCurrentUser user, boolean calldbcallback) {
        // Null users are ignored, and non-main processes never write, which leaves the DAO with a
        // single writer.
        if (user == null) {
            return;
        }

        if (mIsMainProcess) {
            mCurrentUserDao.save(user);
        }
    }

    /**
     * 读取数据库中的当前用户信息
     */
    @Deprecated
    public void initCurrentUserFromDBIfExisted() {
        // Overwrites the in-memory user with whatever the current DAO returns, including null.
        mCurrentUser = mCurrentUserDao.get();
    }

    /**
     * 设置SDK的UC服务器URL地址及服务器环境
     *
     * @param ucBaseUrl UC服务器URL地址, 请不要使用单点登录环境的URL地址
     */
    @Override
    public void setBaseUrl(String ucBaseUrl) {
        // Overwrites the UCBaseUrl argument that every ${UCBaseUrl} resource in the class resolves
        // against, so calls made afterwards go to the new host.
        GlobalHttpConfig.bindArgument("UCBaseUrl", ucBaseUrl);
    }

    /**
     * 设置环境变量
     *
     * @param envEnum 环境变量
     *                <p>Test: 测试环境</p>
     *                <p>Product: 线上环境</p>
     *                <p>Development: 开发环境</p>
     */
    @Deprecated
    @Override
    public void setEnv(UCEnv envEnum) {
        // Rebinds all three base URLs for the chosen environment, with the same version suffixes
        // the constructor uses.
        setBaseUrl(MAFUri.getUcServerUrl(envEnum) + "v0.93" + "/");
        setCSSessionUrl(MAFUri.getCsSessionUrl(envEnum) + "v0.1" + "/");
        setCSBaseUrl(MAFUri.getCsBaseUrl(envEnum) + "v0.1" + "/");
    }

    /**
     * 设置环境变量
     *
     * @param envEnum 环境变量
     *                <p>Test: 测试环境</p>
     *                <p>Product: 线上环境</p>
     *                <p>Development: 开发环境</p>
     */
    @Deprecated
    @Override
    public void setUcEnv(UCEnv envEnum) {
        // Changes only the UC base URL and leaves the CS session and content URLs as they were.
        setBaseUrl(MAFUri.getUcServerUrl(envEnum) + "v0.93" + "/");
    }

    @Deprecated
    @Override
    public UCEnv getEnv() {
        // Environments are tested in a fixed order by substring containment, and the first match
        // wins. This order decides the result when one environment's URL contains another's. Null
        // is returned when nothing is bound or nothing matches.
        Object argument = GlobalHttpConfig.getArgument("UCBaseUrl");
        if (argument != null) {
            String host = String.valueOf(argument);
            if (host.contains(MAFUri.getUcServerUrl(UCEnv.Product))) {
                return UCEnv.Product;
            } else if (host.contains(MAFUri.getUcServerUrl(UCEnv.Development))) {
                return UCEnv.Development;
            } else if (host.contains(MAFUri.getUcServerUrl(UCEnv.Test))) {
                return UCEnv.Test;
            } else if (host.contains(MAFUri.getUcServerUrl(UCEnv.QA))) {
                return UCEnv.QA;
            } else if (host.contains(MAFUri.getUcServerUrl(UCEnv.PreProduct))) {
                return UCEnv.PreProduct;
            } else if (host.contains(MAFUri.getUcServerUrl(UCEnv.AWS))) {
                return UCEnv.AWS;
            } else if (host.contains(MAFUri.getUcServerUrl(UCEnv.PartyHome))) {
                return UCEnv.PartyHome;
            }
        }
        return null;
    }

    /**
     * 注册Token失效回调
     *
     * @param callback Token失效回调
     */
    @Deprecated
    @Override
    public void registerInvalidTokenListener(final OnInvalidTokenListener callback) {
        // Wraps the caller's listener in the SDK's listener type. A null callback is accepted, and
        // token invalidation is then ignored.
        NdUc.getIAuthenticationManager().registerInvalidTokenListener(new com.nd.uc.account.listener.OnInvalidTokenListener() {
            @Override
            public void onInvalidToken() {
                if (callback != null) {
                    callback.onInvalidToken();
                }
            }
        });
    }

    /**
     * 注册Token失效回调
     *
     * @param cast     注册到指定地方的灰度动作
     * @param callback Token失效回调
     */
    @Override
    public void registerInvalidTokenListener(String cast, OnInvalidTokenListener callback) {
        Logger.w(TAG, cast + "注册Token失效监听");
        // An empty name only logs and registers nothing; any other name is only logged before
        // delegating.
        if (TextUtils.isEmpty(cast)) {
            Logger.w(TAG, "Token失效监听注册名不能为空，注册失败");
        } else {
            registerInvalidTokenListener(callback);
        }
    }

    /**
     * 取消注册Token失效回调
     *
     * @param calback Token失效回调, 兼容旧接口, 可传null
     */
    @Override
    @Deprecated
    public void unregisterInvalidTokenListener(OnInvalidTokenListener calback) {
        // The SDK call takes no listener, so the argument is ignored and whatever listener the SDK
        // holds is removed.
        NdUc.getIAuthenticationManager().unregisterInvalidTokenListener();
    }

    /**
     * 取消Token失效回调
     *
     * @param cast 取消注册到指定地方的灰度动作
     */
    @Override
    public void unregisterInvalidTokenListener(String cast) {
        Logger.i(TAG, cast + "取消注册Token失效监听");
        // As with registration, the name only gates the call and is never used to pick a listener.
        if (TextUtils.isEmpty(cast)) {
            Logger.w(TAG, "Token失效监听注册名不能为空，取消注册失败");
        } else {
            NdUc.getIAuthenticationManager().unregisterInvalidTokenListener();
        }
    }

    @Deprecated
    @Override
    public String getCsDownPreHostAgent() {
        return csDownPreHostAgent;
    }

    @Deprecated
    @Override
    public void setCsDownPreHostAgent(String who, String agent) {
        // Empty agents are ignored so that an earlier value survives. The who argument appears
        // only in the log.
        if (!TextUtils.isEmpty(agent)) {
            Logger.w(TAG, "setCsDownPreHostAgent who " + who + " 值是 " + agent);
            csDownPreHostAgent = agent;
        }
    }


    @Override
    public void clearCache() {
        // Clears list and detail caches for organisations, org nodes, users and user realms, then
        // for their increment counterparts, using a fresh DAO instance for each call.
        new OrganizationCacheDao().clearListCache();
        new OrganizationCacheDao().clearDetailCache();
        new OrgNodeCacheDao().clearListCache();
        new OrgNodeCacheDao().clearDetailCache();
        new UserCacheDao().clearListCache();
        new UserCacheDao().clearDetailCache();
        new UserRealmCacheDao().clearListCache();
        new UserRealmCacheDao().clearDetailCache();

        new OrganizationIncrementCacheDao().clearListCache();
        new OrganizationIncrementCacheDao().clearDetailCache();
        new OrgNodeIncrementCacheDao().clearListCache();
        new OrgNodeIncrementCacheDao().clearDetailCache();
        new UserIncrementCacheDao().clearListCache();
        new UserIncrementCacheDao().clearDetailCache();
    }

    /**
     * Single listener slot; registering again replaces it, and unregistering clears it whatever
     * name is given.
     */
    private OnGuestListener mOnGuestListener;

    /**
     * 注册游客模式状态监听
     *
     * @param cast     注册到指定地方的灰度动作
     * @param listener 游客模式状态监听
     */
    @Override
    public void registerGuestListener(String cast, OnGuestListener listener) {
        LogHandler.d(TAG, cast + " 注册游客模式监听");
        if (TextUtils.isEmpty(cast)) {
            LogHandler.e(TAG, "注册名不可为空，注册失败");
        } else {
            // A null listener is rejected and the existing one is kept; a non-null one overwrites
            // the old one after a log line.
            if (listener != null) {
                if (mOnGuestListener != null) {
                    LogHandler.d(TAG, "原游客模式监听被覆盖");
                }
                mOnGuestListener = listener;
            } else {
                LogHandler.e(TAG, "监听不可为空，注册失败");
            }
        }
    }

    /**
     * 取消游客模式状态监听
     *
     * @param cast 取消注册到指定地方的灰度动作
     */
    @Override
    public void unregisterGuestListener(String cast) {
        LogHandler.d(TAG, cast + " 取消注册游客模式监听");
        if (TextUtils.isEmpty(cast)) {
            LogHandler.e(TAG, "注册名不可为空，取消注册失败");
        } else {
            // Clears the slot even if a different name registered the current listener.
            mOnGuestListener = null;
        }
    }

    @Deprecated
    @Override
    public boolean isloginThirdPlatform() {
        // getCurrentUser is called up to three times, and each call may refresh from the service
        // in a non-main process.
        return getCurrentUser() != null
                && getCurrentUser().getThirdLoginParam() != null
                && !TextUtils.isEmpty(getCurrentUser().getThirdLoginParam().getPlatformType());
    }

    @Override
    public void loginThirdPlatform(String orgName, long nodeId, final String openId, final String sourceId, final String sourcePlat, final String paramExtends, LoginCallback callback) {
        String jsonStr = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // org_name is added only when non-empty. node_id is added for any value of 0 or more,
            // so 0 is sent while negative values are left out.
            if (!TextUtils.isEmpty(orgName)) {
                //登录到指定团队
                jsonObject.put("org_name", orgName);
            }
            if(nodeId >= 0L) {
                jsonObject.put("node_id", nodeId);
            }
            // The JSON is kept only when it has at least one field; otherwise jsonStr stays "" and
            // nothing extra is merged into the login body.
            if(jsonObject.length() >= 1) {
                jsonStr = jsonObject.toString();
            }
        } catch (JSONException e) {
            Logger.w(TAG, "loginThirdPlatform:" + e.getMessage());
        }
        loginThirdPlatformToUc(jsonStr, openId, sourceId, sourcePlat, paramExtends, callback);
    }

    @Override
    public void loginThirdPlatformToUc(final String jsonStr, final String openId, final String sourceId, final String sourcePlat, final String paramExtends, final LoginCallback callBack) {
        // Async wrapper around the blocking overload. The result is null or the ResourceException,
        // and the callback is run on the main thread when not null.
        AsyncTask<Void, Integer, ResourceException> task = new AsyncTask<Void, Integer, ResourceException>() {
            @Override
            protected ResourceException doInBackground(Void... params) {
                try {
                    loginThirdPlatformToUc(jsonStr, openId, sourceId, sourcePlat, paramExtends);
                    return null;
                } catch (ResourceException e) {
                    Logger.w(TAG, e.getMessage());
                    return e;
                }
            }

            @Override
            protected void onPostExecute(ResourceException e) {
                if(e == null) {
                    if(callBack != null) {
                        // On success the callback is given mCurrentUser as it stands after the
                        // save.
                        callBack.onSuccess(mCurrentUser);
                    }
                } else {
                    if(callBack != null) {
                        callBack.onFailed(toAccountException(e));
                    }
                }
            }
        };

        task.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
    }

    @Override
    public void loginThirdPlatformToUc(String jsonStr, String openId, String sourceId, String sourcePlat, String paramExtends) throws ResourceException {
        StringBuilder jsonBuff = new StringBuilder();
        // Builds the body with open id, app id, source platform, the third-party token, a device
        // id and Build.MODEL, leaving the closing brace off so extra fields can be appended.
        jsonBuff.append(String.format("{\"open_id\":\"%s\",\"app_id\":\"%s\",\"source_plat\":\"%s\",\"third_access_token\":\"%s\",\"imei\":\"%s\",\"device_type\":\"android\",\"device_desc\":\"%s\"",
                openId, sourceId, sourcePlat, paramExtends, Tools.getUniqueIdentification(AppContextUtils.getContext()), Build.MODEL));
        if (!TextUtils.isEmpty(jsonStr)) {
            jsonBuff.append(",");
            // jsonStr must be a JSON object text. Its first and last characters are dropped and
            // the rest spliced in, so {"org_name":"a","node_id":5} adds "org_name":"a","node_id":5
            // after a comma.
            jsonBuff.append(jsonStr.substring(1, jsonStr.length() - 1));
        }
        jsonBuff.append("}");
        // The endpoint comes from MAFUri for the given platform rather than from UCBaseUrl. Post
        // failures propagate as they are, without trace reporting.
        ClientResource resource = new ClientResource(MAFUri.getUCThirdAuthBaseUrl(sourcePlat) + "third_tokens");
        resource.addField(jsonBuff.toString());
        UCUtil.addUcColl(resource);

        LoginResult tResult = (LoginResult) resource.post(new LoginResult.LoginResultConverter());

        // The open id and third-party token are recorded as the platform login info, and app id
        // and platform type as the login param. This makes convertLoginResultToCurUser store the
        // platform type.
        IThirdPlatformLoginInfo loginInfo = new ThirdPlatformLoginInfo.LoginInfoBuilder()
                .setUserID(openId).setAccessToken(paramExtends).build();
        IThirdLoginParam param = new ThirdLoginParam.LoginParamBuilder().setAppKey(sourceId).setPlatFormType(sourcePlat).build();
        convertLoginResultToCurUser(tResult, loginInfo, param);
    }

    @Override
    public void bindThirdPlatformToUc(final String jsonStr, final String openId, final String sourceId, final String sourcePlat, final String paramExtends, final LoginCallback callback) {

        // Same async pattern as loginThirdPlatformToUc: a null result means success, and a null
        // callback is tolerated.
        AsyncTask<Void, Integer, ResourceException> asyncTask = new AsyncTask<Void, Integer, ResourceException>() {
            @Override
            protected ResourceException doInBackground(Void... voids) {
                try {
                    bindThirdPlatformToUc(jsonStr, openId, sourceId, sourcePlat, paramExtends);
                    return null;
                } catch (ResourceException e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(ResourceException e) {
                if(e == null) {
                    if(callback != null) {
                        callback.onSuccess(mCurrentUser);
                    }
                } else {
                    if(callback != null) {
                        callback.onFailed(toAccountException(e));
                    }
                }
            }
        };
        asyncTask.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
    }

    @Override
    public void bindThirdPlatformToUc(String jsonStr, String openId, String sourceId, String sourcePlat, String paramExtends) throws ResourceException {
        StringBuilder jsonBuff = new StringBuilder();
        // Same body-building and merging rule as the third-party login, but without device fields.
        jsonBuff.append(String.format("{\"open_id\":\"%s\",\"app_id\":\"%s\",\"source_plat\":\"%s\",\"third_access_token\":\"%s\"",
                openId, sourceId, sourcePlat, paramExtends));
        if (!TextUtils.isEmpty(jsonStr)) {
            jsonBuff.append(",");
            jsonBuff.append(jsonStr.substring(1, jsonStr.length() - 1));
        }
        jsonBuff.append("}");
        ClientResource resource = new ClientResource(MAFUri.getUCThirdAuthBaseUrl(sourcePlat) + "users/${user_id}/third_users");
        // The current user's id fills ${user_id}, so binding only targets the signed-in account.
        // The response body is discarded and the current user is not changed.
        resource.bindArgument("user_id", Long.valueOf(getCurrentUserId()));
        resource.addField(jsonBuff.toString());
        try {
            resource.post();
        } catch (ResourceException e) {
            // Failures are reported with the trace id and logged before being rethrown.
            UcExceptionReporterHelper.reportException(resource.getTraceId(), e);
            Logger.w(TAG, "bindThirdPlatformToUc:" + e.getMessage());
            throw e;
        }
    }

    @Override
    public void setCurrentUser(long userId) throws AccountException {
        try {
            // The proxy switches the session to the given user id and returns a login result. That
            // result is saved, DAO synchronisation is reset, and the new user's info is then
            // fetched with forced refresh if a current user is held.
            LoginResult loginResult = getUCManagerProxy().setCurrentUser(userId);

            convertLoginResultToCurUser(loginResult, null, null);
            UCDaoFactory.getInstance().withSynchronized(false);
            if(getCurrentUser() != null) {
                getCurrentUser().getUserInfo(true);
            }
        } catch (ResourceException e) {
            Logger.w(TAG, "setCurrentUser:" + e.getMessage());
            // Only ResourceException is mapped to AccountException, keeping its status and extra
            // info.
            throw new AccountException(e.getStatus(), e.getExtraErrorInfo());
        }
    }

    /**
     * Created lazily by getUCManagerProxy unless replaced through setUCManagerProxy.
     */
    private UCManagerProxy mUCManagerProxy = null;

    @Override
    public UCManagerProxy getUCManagerProxy() {
        // Lazily creates the default proxy on first use; a proxy set earlier through
        // setUCManagerProxy is returned instead.
        if (mUCManagerProxy == null) {
            mUCManagerProxy = new UCManagerProxyImpl();
        }
        return mUCManagerProxy;
    }

    @Override
    public void setUCManagerProxy(UCManagerProxy userManagerProxy) {
        Logger.w(TAG, "设置UcManager方法代理类， 方法栈如下：");
        // Logs the caller's stack so that the component that replaced the proxy can be traced from
        // the logs.
        Logger.w(TAG, Log.getStackTraceString(new Throwable()));
        mUCManagerProxy = userManagerProxy;
    }

    /**
     * 1) api 名称: 获取会话
     *
     * @param sessionType 会话类型,取值为 1 表示注册用户,为 2 表示登录用户
     * @param orgName     团队名称, sessionType 为 1 时必填
     * @return 会话对象
     * @throws ResourceException
     */
    @Override
    public SessionResult getSession(int sessionType, String orgName) throws ResourceException {
        // Posts session type, the UC device id and the optional org name with a single retry
        // attempt, and returns the parsed session. Failures are reported with the trace id and
        // rethrown.
        ClientResource resource = new ClientResource("${UCBaseUrl}session");
        resource.addField("session_type", String.valueOf(sessionType));
        resource.addField("device_id", DeviceInfoUtil.getUcDeviceId());
        if (!TextUtils.isEmpty(orgName)) {
            resource.addField("org_name", orgName);
        }
        resource.setRetryAttempts(1);
        try {
            return resource.post(SessionResult.class);
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(resource.getTraceId(), e);
            throw e;
        }
    }

    @Override
    public String getIdentifyCodeUri(String sessionId) {
        // Only builds the identify-code URI with the session id bound; no request is made.
        ClientResource resource = new ClientResource("${UCBaseUrl}sessions/${session_id}/identify_code");
        resource.bindArgument("session_id", sessionId);
        return resource.getURI();
    }

    @Override
    public void registerUserByEmail(String email, String md5Password, String orgName, long nodeId, String sessionId, String M147) throws ResourceException {
        // node_id is added as a string only when positive, and org_name only when non-empty. An
        // empty map leaves the request body without either field.
        Map<String, String> medals = new HashMap<>();
        if (!TextUtils.isEmpty(orgName)) {
            medals.put("org_name", orgName);
        }
        if (nodeId > 0) {
            medals.put("node_id", String.valueOf(nodeId));
        }
        registerUserByEmail(email, md5Password, medals, sessionId, M147);
    }

    @Override
    public void registerUserByEmail(String email, String md5Password, Map<String, String> medals, String sessionId, String M147) throws ResourceException {
        // auto_login=true in the query makes the response a login result, which is then
        // transformed with M147 and saved as the current user.
        ClientResource resource = new ClientResource("${UCBaseUrl}emails/actions/register?auto_login=true");
        try {
            resource.addField("email", DesUtil.encrypt(M147, email));
            // The MD5 password goes through the proxy's encrypt first and then through
            // DesUtil.encrypt with M147, the same order used by the mobile registration path.
            resource.addField("password", DesUtil.encrypt(M147, getUCManagerProxy().encrypt(md5Password)));
            resource.addField("session_id", sessionId);
            if (medals != null && !medals.isEmpty()) {
                // The extra fields are merged only when the map is non-null and non-empty.
                resource.addField(medals);
            }
            resource.addField("app_name", UCUtil.getApplicationName(AppContextUtils.getContext()));
            // The application's package name is sent as app_id, alongside the application name.
            resource.addField("app_id", AppContextUtils.getContext().getPackageName());

            UCUtil.addUcColl(resource);

            LoginResult loginResult = (LoginResult) resource.post(new LoginResult.LoginResultConverter());
            decryptLoginResult(loginResult, M147);
            convertLoginResultToCurUser(loginResult, null, null);
        } catch (InvalidKeyException |NoSuchAlgorithmException |BadPaddingException |IllegalBlockSizeException
                |InvalidKeySpecException |NoSuchPaddingException e) {
            // Transformation failures are logged and swallowed, so the caller gets a normal return
            // and nothing is saved. REST failures are reported and rethrown.
            Logger.e(TAG, "registerUserByEmail:" + e.getMessage());
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(resource.getTraceId(), e);
            throw e;
        }
    }

    @Override
    public void resetPasswordByEmail(String accountName, String newPwdMd5, String orgName, String encodeTag) throws ResourceException {
        try {
            // Only accountName reaches the SDK, with 0 and null as the remaining arguments. SDK
            // failures are converted to ResourceException.
            NdUc.getIAccountManager().sendResetEmail(accountName, 0, null);
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2ResourceException(e);
        }
    }

    @Override
    public void copyToken() throws ResourceException {
        // Does nothing unless a shared token with a MAC token exists. Its access token is used for
        // a clone request that the SDK performs through tokenLogin.
        UCOCurrentUser appCurrentUser = new UcShareTokenDao().get();
        if (appCurrentUser != null && appCurrentUser.getMacToken() != null) {
            String s = appCurrentUser.getMacToken().getAccessToken();
            String path = "${UCBaseUrl}tokens/" + s + "/actions/clone";
            ClientResource resource = new ClientResource(path);
            UCUtil.addUcColl(resource);


            //OAuth2 mac
            IRequestDelegate delegate = new RequestDelegateImpl(resource, 1);

            //OAuth2 nonce
            long duration = SystemClock.elapsedRealtime() - appCurrentUser.getLoginTime();
            // Nonce derivation matches getMACContent, but uses the shared token's server time and
            // login time instead of the current user's.
            String nonce = appCurrentUser.getMacToken().getCurrentTime().getTime()
                    + duration + ":" + UCUtil.generateMixRandomCode(8);

            //OAuth2 mac
            String mathodCode = UCUtil.methodToString(delegate.getMethod());

            String host = delegate.getHost();
            String uri = delegate.getURI();
            String mac = getMac(host, uri, mathodCode, nonce, appCurrentUser.getMacToken().getMacKey());

            Map<String, String> map = new HashMap<>();
            map.put("nonce", nonce);
            map.put("mac", mac);
            map.put("access_token", s);
            map.put("uri", uri);
            map.put("host", host);
            map.put("method", "POST");
            try {
                String jsonStr = JsonUtils.map2jsonStr(map);
                // The signed fields are serialised to JSON and passed through the single-argument
                // DesUtil.encrypt before the SDK call. SDK failures are rethrown as
                // ResourceException, while any other failure is only printed.
                NdUc.getIAuthenticationManager().tokenLogin(DesUtil.encrypt(jsonStr));
            } catch (NdUcSdkException e) {
                Logger.w(TAG, "copyTokenFormUC error:" + e.getMessage());
                throw ConvertUtil.ndUcException2ResourceException(e);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean hadShareToken() {
        // True whenever the share-token DAO returns a user, whether or not it has a MAC token,
        // which copyToken requires.
        return new UcShareTokenDao().get() != null;
    }

    @Override
    public void setSearchUserSortWeight(UserSortWeight sortWeight) {
        Logger.i(TAG, "设置搜索用户的排序策略");
        if (sortWeight == null) {
            Logger.i(TAG, "搜索用户的排序策略为空");
        } else {
            Logger.i(TAG, "搜索用户的排序策略：" + sortWeight.getClass().getName());
        }
        // A null strategy is accepted and stored; the branches above only change what is logged.
        mSearchUserSortWeight = sortWeight;
    }

    @Override
    public UserSortWeight getSearchUserSortWeight() {
        return mSearchUserSortWeight;
    }

    @Override
    public void smsLogin(final String cellPhone, final String authenticationCode, final String orgName, final LoginCallback callback) {

        // Null phone or code throws on the caller's thread before the task is queued.
        if ((cellPhone == null || authenticationCode == null)) {
            throw new IllegalArgumentException("input argument is wrong");
        }

        AsyncTask<Void, Integer, Object> task = new AsyncTask<Void, Integer, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    LoginResult loginResult = getUCManagerProxy().smsLogin(cellPhone, authenticationCode, orgName);
                    // The proxy performs the SMS login, and its result is saved before success is
                    // reported.
                    convertLoginResultToCurUser(loginResult, null, null);
                    return null;
                } catch (ResourceException e) {
                    Logger.w(TAG, "smsLogin:" + e.getMessage());
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object o) {
                if (o == null) {
                    if (callback != null) {
                        callback.onSuccess(mCurrentUser);
                    }
                } else if (o instanceof ResourceException) {
                    if (callback != null) {
                        callback.onFailed(toAccountException((ResourceException) o));
                    }
                } else {
                    if (callback != null) {
                        // Fallback for a result that is neither null nor a ResourceException,
                        // reported as status -1.
                        callback.onFailed(new AccountException(
                                new com.nd.smartcan.core.restful.Status(-1), null));
                    }
                }
            }
        };
        task.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
    }

    @Override
    public void tokenLogin(final String token, final LoginCallback callback) {
        // Runs on the network executor, and the callback is invoked on that executor thread, not
        // the main thread. The callback is dereferenced without a null check.
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The token is passed through the single-argument DesUtil.decrypt and parsed
                    // as JSON whose access_token names the token to clone. The clone URI, host and
                    // "POST" are added before the JSON is transformed again and given to the SDK.
                    String jsonStr = DesUtil.decrypt(token);
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    String path = "${UCBaseUrl}tokens/" + jsonObject.getString("access_token") + "/actions/clone";
                    ClientResource resource = new ClientResource(path);
                    IRequestDelegate delegate = new RequestDelegateImpl(resource, 1);
                    jsonObject.put("uri", delegate.getURI());
                    jsonObject.put("host", delegate.getHost());
                    jsonObject.put("method", "POST");
                    jsonStr = jsonObject.toString();
                    NdUc.getIAuthenticationManager().tokenLogin(DesUtil.encrypt(jsonStr));
                    callback.onSuccess(mCurrentUser);
                } catch (Exception e) {
                    // Any failure, whether in decryption, JSON parsing or the SDK call, is
                    // reported as status -1 without further detail.
                    callback.onFailed(new AccountException(
                            new com.nd.smartcan.core.restful.Status(-1), null));
                }
            }
        });
    }

    /**
     * Blocking login core used by the async login and the public synchronous overload. Every
     * failure leaves as a ResourceException: REST errors are rethrown unchanged, and anything else
     * is reported and wrapped with status -1.
     */
    private void loginWithEncrypt(String name, String s,
                                  String org_name, String sessionId, String M147,
                                  String captchaCode, String tid, LoginOptions opts)
            throws ResourceException {
        try {

            // With a non-empty M147, both the login name and the password are passed through
            // DesUtil.encrypt with it, and the result is transformed back with the same value.
            if(!TextUtils.isEmpty(M147)) {

                name = DesUtil.encrypt(M147, name);
                s = DesUtil.encrypt(M147, s);
            }
            // The body is assembled as text. Optional fields are appended only when non-empty, and
            // device id, device type and model are always added before the closing brace.
            String json = String.format("{\"login_name\":\"%s\",\"password\":\"%s\"", name, s);
            if (!TextUtils.isEmpty(org_name)) {
                json += String.format(",\"org_name\":\"%s\"", org_name);
            }
            if (!TextUtils.isEmpty(sessionId)) {
                json += String.format(",\"session_id\":\"%s\"", sessionId);
            }
            if (!TextUtils.isEmpty(captchaCode)) {
                json += String.format(",\"identify_code\":\"%s\"", captchaCode);
            }
            if (!TextUtils.isEmpty(tid)) {
                json += String.format(",\"tid\":\"%s\"", tid);
            }
            json += String.format(",\"imei\":\"%s\"", DeviceInfoUtil.getUniqueIdentification(AppContextUtils.getContext()));
            json += ",\"device_type\":\"android\"";
            json += String.format(",\"device_desc\":\"%s\"", Build.MODEL);
            json += "}";

            Login login;
            // A login implementation set through setLogin takes precedence over the default
            // LoginImpl.
            if (mLogin != null) {
                login = mLogin;
            } else {
                login = new LoginImpl();
            }

            LoginResult loginResult = login.login(json, opts);
            decryptLoginResult(loginResult, M147);
            convertLoginResultToCurUser(loginResult, null, null);
        } catch (ResourceException e) {
            Logger.w(TAG, "login:" + e.getMessage());
            throw e;
        } catch (Exception e) {
            Logger.w(TAG, "login:" + e.getMessage());
            UcExceptionReporterHelper.reportErrorException("", TAG, e);
            throw new ResourceException(new com.nd.smartcan.core.restful.Status(-1));
        }
    }

    @Override
    public void login(String userName, String pwdMd5, String orgName, String sessionId,
                      String M147, String captcharCode, String tid, LoginOptions opts)
            throws ResourceException {
        // Synchronous entry point that applies the proxy's encrypt to the MD5 password, like the
        // callback overload, and lets ResourceException reach the caller.
        String s = getUCManagerProxy().encrypt(pwdMd5);
        loginWithEncrypt(userName, s, orgName, sessionId, M147, captcharCode, tid, opts);
    }

    @Override
    public void setLogin(String cast, Login login) {
        LogHandler.d(TAG, cast + " 设置登录实现");
        // An empty name rejects the call. A non-empty name with a null login is accepted and
        // reverts to LoginImpl.
        if (TextUtils.isEmpty(cast)) {
            LogHandler.e(TAG, "注册名不可为空，设置失败");
        } else {
            mLogin = login;
        }
    }

    @Override
    public User getUserById(long uid, String realm, boolean forceRemote) throws DaoException {
        // The per-user lock from UCUserCacheManager serialises lookups for the same uid, so
        // concurrent callers do not all go to the remote DAO at once. It is released in finally
        // even when a DaoException escapes.
        ReentrantLock lock = UCUserCacheManager.getInstance().getLockForUser(uid);
        lock.lock();
        try {
            User user;
            // forceRemote fetches the default "uc.sdp.nd" realm remotely and refreshes the memory
            // cache. Otherwise a non-expired cached user is used, and the DAO is asked only on a
            // cache miss.
            if (forceRemote) {
                user = UCDaoFactory.getInstance().newUserDao().get(uid, "uc.sdp.nd", true);
                UCUserCacheManager.getInstance().updateUserInfo(user);
            } else {
                user = UCUserCacheManager.getInstance().userInfoFromMemoryNotExpiredWithUid(uid);
                if (user == null) {
                    user = UCDaoFactory.getInstance().newUserDao().get(uid, "uc.sdp.nd", false);
                    UCUserCacheManager.getInstance().updateUserInfo(user);
                }
            }

            if (user != null) {
                // Only a non-empty, non-default realm triggers a second lookup, whose realm extra
                // info is merged into the base user. A failure there is logged and the base user
                // is still returned.
                if (!TextUtils.isEmpty(realm) && !RealmUtil.equalsDefaultRealm(realm)) {
                    try {
                        User userRealm = UCDaoFactory.getInstance().newUserDao().get(uid, realm, forceRemote);
                        if (userRealm != null && userRealm.getRealmExInfo() != null) {
                            user.getRealmExInfo().putAll(userRealm.getRealmExInfo());
                        }
                    } catch (DaoException e) {
                        Log.w(TAG, "get userRealm:" + e.getMessage());
                    }
                }
            }
            return user;
        } finally {
            lock.unlock();
        }
    }
}
