/*
 * Adapts the account SDK behind the `UCManagerBase` contract. Most overrides forward to an `NdUc`
 * manager and turn an `NdUcSdkException` into the `AccountException` or `ResourceException` the
 * base signature declares, using `AuthUtil`. `init()` must run before the other calls, because it
 * builds and starts the SDK configuration that every later `NdUc.get...Manager()` call relies on.
 * The login flows with a `LoginCallback` do the SDK work on an RxJava io thread and report on the
 * Android main thread. On success they hand back the `CurrentUser` that `getCurrentUser()` picks
 * from the configured login scene. Operations the SDK does not cover either do nothing or throw
 * the unsupported-operation exception from `AuthUtil`.
 */
package com.nd.sdp.uc.nduc.auth;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.censorsdk.SensitiveWordManager;
import com.nd.android.censorsdk.bean.CensorWordListAndIndex;
import com.nd.sdp.uc.nduc.GetConfigUrlByDentryIdFunc;
import com.nd.sdp.uc.nduc.UcComponentConst;
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.Login;
import com.nd.smartcan.accountclient.LoginCallback;
import com.nd.smartcan.accountclient.OnGuestListener;
import com.nd.smartcan.accountclient.OnInvalidTokenListener;
import com.nd.smartcan.accountclient.UCEnv;
import com.nd.smartcan.accountclient.UCManagerBase;
import com.nd.smartcan.accountclient.UserSortWeight;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.LoginResult;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.model.Captcha;
import com.nd.smartcan.accountclient.model.LoginOptions;
import com.nd.smartcan.accountclient.model.SessionResult;
import com.nd.smartcan.accountclient.proxy.UCManagerProxy;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdPlatformLoginInfo;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.obj.CSObjectManager;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.ICalculateMACContent;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.social3.org.OrgException;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.Config;
import com.nd.uc.account.bean.ISession;
import com.nd.uc.account.interfaces.IAuthenticationManager;
import com.nd.uc.account.interfaces.ICurrentUser;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class UCAManager extends UCManagerBase {

    /**
     * Log tag taken from the simple class name.
     */
    private static final String TAG = UCAManager.class.getSimpleName();

    @Override
    public void init() {
        // Builds one SDK configuration from app id, the fixed account type, gateway, agreement and
        // search hosts, degrade limits, a sensitive-word check and extra parameters, then starts
        // it. The `autoLogin` flag decides whether the SDK may restore a previous login during
        // `init`.
        NdUc.buildConfiguration()
                .withAppId(UcComponentUtils.getAppId())
                .withAccountType(getAccountType())
                .withBaseUrl(ConfigPropertyHelper.getUcGateWayHost())
                .withContext(AppContextUtils.getContext())
                .withAgreementBaseUrl(ConfigPropertyHelper.getAgreementHost())
                .withOmsSearchUrl(ConfigPropertyHelper.getOmsSearchHost())
                .configDegradeStrategy(ConfigPropertyHelper.getDegradeStrategyCount(), ConfigPropertyHelper.getDegradeStrategyTime())
                .setOnCheckSensitiveWordFunc2(new Func2<String, String, Boolean>() {
                    @Override
                    public Boolean call(String s, String s2) {
                        // The SDK supplies two strings and the detector receives them in swapped
                        // order: the second argument comes before the first, after a fixed label.
                        // The word list is read from the detector's result.
                        List<CensorWordListAndIndex> censorWordListAndIndices = SensitiveWordManager.INSTANCE.getSensitiveWordDetector()
                                .checkSensitiveWord("登录注册组件", s2, s).getCensorWordAndIndexList();
                        // Returns true only when the detector found at least one entry. A null
                        // list or an empty list both count as no sensitive word.
                        return null == censorWordListAndIndices ? false : censorWordListAndIndices.size() > 0;

                    }
                })
                .withParamsMap(OtherParamsBuilder.create()
                        .withDefaultAvatarUrl(ConfigPropertyHelper.getDefaultAvatarUrl())
                        .withEnableTextEnvironment(ConfigPropertyHelper.enableTestEnvironment())
                        .withUcAdminHost(ConfigPropertyHelper.getAdminHost())
                        .withConfigServerHost(ConfigPropertyHelper.getServiceProperty("UCCloudConfigBaseUrl", ""))
                        .withGetConfigUrlByDentryIdFunc(new GetConfigUrlByDentryIdFunc())
                        .build())
                .build()
                .init(ConfigPropertyHelper.autoLogin());
        // Runs after the SDK is initialised because it asks the SDK's component config manager for
        // this component's config. Any SDK failure here is only printed, so `init` returns
        // normally and `ConfigPropertyHelper` keeps whatever config it already had.
        try {
            // 初始化CSObjectManager
            CSObjectManager.initialize();
            // Fetches the config named "nduccomponent" for the configured version. The same config
            // holder is updated twice: once with the value returned now, and again whenever the
            // SDK later delivers a config through the callback.
            Config config = NdUc.getIComponentConfigManager().getConfig("nduccomponent",
                    ConfigPropertyHelper.getConfigVersion(),
                    OtherParamsBuilder.create().withConfigCallback(new Action1<Config>() {
                        @Override
                        public void call(Config config) {
                            ConfigPropertyHelper.setConfig(config);
                        }
                    }).build());
            ConfigPropertyHelper.setConfig(config);
        } catch (NdUcSdkException e) {
            e.printStackTrace();
        }
    }

    /**
     * 短信验证码重置密码
     *
     * @param accountName     帐号
     * @param verifyCode      短信验证码
     * @param newPassword     新的密码
     * @param securityObjects 未使用
     * @return 重置密码结果
     * @throws AccountException         AccountException 重置密码发生错误；
     */
    @Override
    public boolean resetPassword(String accountName, String verifyCode, String newPassword, String securityObjects) throws IllegalArgumentException, AccountException {
        try {
            // The SDK method takes password before verify code, so the arguments are reordered
            // relative to this method's parameters. No error means success, so this never returns
            // false.
            NdUc.getIAccountManager().resetPasswordByMobile(accountName,newPassword,verifyCode,null);
            return true;
        } catch (NdUcSdkException e) {
            // `throwAccountException` builds the exception and the `throw` happens here, which
            // keeps the compiler satisfied that the method cannot fall through.
            throw AuthUtil.throwAccountException(e);
        }
    }

    @Override
    public void logoutForce() {
        // A failed SDK logout is only logged, so the local cleanup below is scheduled in every
        // case and the caller never sees the error.
        try {
            NdUc.getIAuthenticationManager().logout();
        } catch (NdUcSdkException e) {
            Log.w(TAG, e.getMessage());
        }
        // Cleanup runs asynchronously on the shared executor. Right after `logoutForce` returns,
        // associated users and saved preferences may still hold the old values.
        ExecutorsHelper.instance().getCommonExecutor().execute(new Runnable() {
            @Override
            public void run() {
                UCOrgCurrentUser.getInstance().getAssociateUsers().clear();
                PreferencesConfig config = PreferencesConfig.getInstance(AppContextUtils.getContext());
                // Clears the saved user items and the remembered account type by writing empty
                // strings.
                config.setUserItems("");
                config.setLoginedAccountType("");
            }
        });
    }

    @Override
    public boolean refreshToken() throws AccountException {
        // With no logged-in user this returns false without calling the SDK. Otherwise it
        // refreshes with that user's own account type and returns true, or throws if the refresh
        // fails.
        IAuthenticationManager iAuthenticationManager = NdUc.getIAuthenticationManager();
        ICurrentUser iCurrentUser = iAuthenticationManager.getCurrentUser();
        if (iCurrentUser == null) {
            return false;
        } else {
            try {
                iAuthenticationManager.refreshToken(iCurrentUser.getAccountType());
                return true;
            } catch (NdUcSdkException e) {
                throw AuthUtil.throwAccountException(e);
            }
        }
    }

    /**
     * 向用户发送短信验证码
     *
     * @param accountName     帐号
     * @param verifyCode      未使用
     * @param type            SMSOpType SMS操作类型，不能为空
     * @param countryCode     国家节点
     * @param securityObjects 未使用
     * @param verifyCodeType  随短信请求一起提交的验证码参数
     * @return boolean
     * @throws AccountException
     */
    @Override
    public boolean sendSMSCodeToUser(String accountName, String verifyCode, SMSOpType type, String countryCode, String securityObjects, String verifyCodeType, String additionalVerifyCodeType) throws AccountException {
        // Only `type` is validated; a null `accountName` or `countryCode` goes on to the SDK as
        // is.
        if (type == null) {
            throw new java.lang.IllegalArgumentException("type can not be null");
        }
        Map<String, Object> extraMap = new HashMap<>();
        // The country code is always put in the map, even when it is null.
        extraMap.put("country_code", countryCode);
        try {
            // The operation is identified by the numeric id of the `SMSOpType`, and
            // `verifyCodeType` is forwarded as the code parameter. The `verifyCode` argument is
            // not passed.
            NdUc.getISessionManager().sendSmsCode(type.id,accountName,verifyCodeType,extraMap);
            return true;
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwAccountException(e);
        }
    }

    /**
     * 根據用戶輸入手机、密码，用户名创建一个新的用户。
     *
     * @param username    用户名
     * @param mobile      创建用户的手机号
     * @param password    创建用户的密码
     * @param captchaId   图形验证码的Id
     * @param captchaCode 图形验证码
     * @param verifyCode  为获取的短信验证码
     * @param nickname    昵称
     * @param regId       注册码
     * @param countryCode 国家节点
     * @return 当前用户信息，未登录时为 null
     * @throws IllegalArgumentException username，mobile，password如果该参数为空则抛出此异常
     * @throws AccountException         注册失败时
     */
    @Override
    public User registerUser(String username, String mobile, String password, String captchaId, String captchaCode, String verifyCode, String nickname, long regId, String countryCode) throws IllegalArgumentException, AccountException {
        // Delegates to the 11-argument overload, which asks the SDK to log in automatically after
        // registering. The result is read from the current user afterwards, so it is null when no
        // user ends up logged in. `getCurrentUser` can also throw `IllegalArgumentException` for
        // an unrecognised login scene.
        registerUserByMobile(username, mobile, password, captchaId, captchaCode, verifyCode, nickname, regId, countryCode, null, null);
        return getCurrentUser() == null ? null : getCurrentUser().getUserInfo();
    }

    /**
     * create a new user by mobile.
     *
     * @param username    用户名
     * @param mobile      手机号
     * @param password    密码
     * @param captchaId   图形验证码ID
     * @param captchaCode 图形验证码
     * @param verifyCode  短信验证码
     * @param nickname    昵称
     * @param regId       用户注册来源渠道id
     * @param countryCode 国家节点
     * @throws IllegalArgumentException username,mobile,password如果该参数为空则抛出此异常
     * @throws AccountException         注册失败时
     */
    @Override
    public void registerUserByMobile(String username, String mobile, String password, String captchaId, String captchaCode, String verifyCode, String nickname, long regId, String countryCode) throws IllegalArgumentException, AccountException {
        // Same as the full overload with null `securityObjects` and `verifyCodeType`.
        registerUserByMobile(username, mobile, password, captchaId, captchaCode, verifyCode, nickname, regId, countryCode, null, null);
    }

    /**
     * create a new user by mobile.
     *
     * @param username        用户名
     * @param mobile          手机号
     * @param password        密码
     * @param captchaId       图形验证码ID
     * @param captchaCode     图形验证码
     * @param verifyCode      短信验证码
     * @param nickname        昵称
     * @param regId           用户注册来源渠道id
     * @param countryCode     国家节点
     * @param securityObjects 未使用
     * @param verifyCodeType  未使用
     * @throws IllegalArgumentException username,mobile,password如果该参数为空则抛出此异常
     * @throws AccountException         注册失败时
     */
    @Override
    public void registerUserByMobile(String username, String mobile, String password, String captchaId, String captchaCode, String verifyCode, String nickname, long regId, String countryCode, String securityObjects, String verifyCodeType) throws IllegalArgumentException, AccountException {

        // Only null is rejected here; empty strings pass through to the SDK.
        if (username == null || mobile == null || password == null) {
            throw new IllegalArgumentException();
        }
        try {
            // Optional parameters for the SDK: `nick_name` is added only when the nickname is
            // neither null nor empty. `country_code` is always present, possibly null.
            // `auto_login` is true, so a successful registration also logs in.
            Map<String, Object> optional = new HashMap();
            if (!TextUtils.isEmpty(nickname)) {
                optional.put("nick_name", nickname);
            }
            optional.put("country_code", countryCode);
            optional.put("auto_login",true);
            // `captchaId`, `captchaCode`, `verifyCode` and `regId` are not part of this SDK call.
            NdUc.getIAuthenticationManager().registerByMobile(username,mobile,password,optional);
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwAccountException(e);
        }
    }

    @Override
    public CurrentUser getCurrentUser() {
        // An SDK without a logged-in user yields null after a warning, before the scene is even
        // looked at.
        if (NdUc.getIAuthenticationManager().getCurrentUser() == null) {
            Logger.w(TAG, "当前用户未登录！");
            return null;
        }

        // 登录场景
        int scene = UcComponentUtils.getLoginPageConfig().getPropertyInt("uc_login_scene", 0);

        CurrentUser user;

        // Person scene maps to the person singleton and organisation scene to the org singleton.
        // Any other value, including an unmatched default, throws, so callers of the login flows
        // receive that exception from inside their success path.
        if (scene == UcComponentConst.UC_MAF_AUTHENTICATION_TYPE_PERSON) {
            user = UCPersonCurrentUser.getInstance();
        } else if (scene == UcComponentConst.UC_MAF_AUTHENTICATION_TYPE_ORG) {
            user = UCOrgCurrentUser.getInstance();
        } else {
            throw new IllegalArgumentException("this login scene is illegal!");
        }

        return user;
    }

    @Override
    public long getCurrentUserId() {
        ICurrentUser iCurrentUser = NdUc.getIAuthenticationManager().getCurrentUser();
        // Returns 0 as the "no user" value when nobody is logged in.
        return iCurrentUser == null ? 0 : iCurrentUser.getCurrentUserId();
    }

    /**
     * 通过 SecurityDelegate 计算 MAC 内容，取不到计算器时返回空串
     */
    @Override
    public String getMACContent(IRequestDelegate request, boolean isOfficial) {
        // The result depends on the SDK's security delegate holding a MAC calculator. If the
        // reflective read below fails, this returns an empty string instead of throwing.
        ICalculateMACContent sdCalculateMACContent = getSecurityDelegateICalculateMACContent();
        return sdCalculateMACContent != null ? sdCalculateMACContent.getMACContent(request, isOfficial) : "";
    }

    // 通过反射读取 SecurityDelegate 的私有字段 mCalculateMACContent
    private static ICalculateMACContent getSecurityDelegateICalculateMACContent() {
        ICalculateMACContent cmac = null;
        try {
            // Looks the field up on the runtime class of the singleton on every call, so a
            // subclass without a field of that name makes the lookup fail.
            Field field = SecurityDelegate.getInstance().getClass().getDeclaredField("mCalculateMACContent");
            field.setAccessible(true);
            cmac = (ICalculateMACContent) field.get(SecurityDelegate.getInstance());
        } catch (NoSuchFieldException e) {
            // Both reflection failures are logged and fall through to return null.
            Logger.e(TAG, e.getMessage());
        } catch (IllegalAccessException e) {
            Logger.e(TAG, e.getMessage());
        }
        return cmac;
    }

    /**
     * 按当前用户的帐号类型校准与服务器的时间
     *
     * @return 校准成功返回 true
     * @throws AccountException 校准失败的情况下，抛出异常
     */
    @Override
    public boolean updateServerTime() throws AccountException {
        IAuthenticationManager iAuthenticationManager = NdUc.getIAuthenticationManager();
        ICurrentUser iCurrentUser = iAuthenticationManager.getCurrentUser();
        // No logged-in user means no account type to calibrate with, so this returns false. It
        // returns true only after the SDK call succeeds.
        if (iCurrentUser == null) {
            return false;
        }
        try {
            iAuthenticationManager.updateServerTime(iCurrentUser.getAccountType());
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwAccountException(e);
        }
        return true;
    }

    /**
     * 注册token失效监听
     *
     * @param onInvalidTokenListener token失效时回调的监听器
     */
    @Override
    @Deprecated
    public void registerInvalidTokenListener(final OnInvalidTokenListener onInvalidTokenListener) {
        // Wraps the base-library listener in the SDK's own listener type so the SDK can call it. A
        // null listener is tolerated: the wrapper is still registered and just does nothing when
        // the token becomes invalid.
        NdUc.getIAuthenticationManager().registerInvalidTokenListener(new com.nd.uc.account.listener.OnInvalidTokenListener() {
            @Override
            public void onInvalidToken() {
                if (onInvalidTokenListener != null) {
                    onInvalidTokenListener.onInvalidToken();
                }
            }
        });
    }

    @Override
    public void registerInvalidTokenListener(String appkey, OnInvalidTokenListener onInvalidTokenListener) {
        // The app key does not take part; this is the same as the single-argument overload.
        registerInvalidTokenListener(onInvalidTokenListener);
    }

    /**
     * 取消注册的token过期监听器
     *
     * @param onInvalidTokenListener 未使用
     */
    @Override
    @Deprecated
    public void unregisterInvalidTokenListener(OnInvalidTokenListener onInvalidTokenListener) {
        // Passes a fixed string as the app key, which the overload below never reads.
        unregisterInvalidTokenListener("unregisterInvalidTokenListener");
    }

    @Override
    @Deprecated
    public void unregisterInvalidTokenListener(String appkey) {
        // The SDK call takes no listener argument, so it does not depend on which listener was
        // passed in.
        NdUc.getIAuthenticationManager().unregisterInvalidTokenListener();
    }

    @Override
    public String getCsDownPreHostAgent() {
        // `newUnsupportedOperationException` returns the exception and it is thrown here; the same
        // pattern is used by every unsupported override below.
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public void clearCache() {
        throw AuthUtil.newUnsupportedOperationException();
    }

    /**
     * 登录第三平台，结果在主线程回调
     *
     * @param mobile      未使用
     * @param regId       未使用
     * @param openId      第三方认证后分配的openId
     * @param appId       第三方应用id
     * @param sourcePlat  第三方平台
     * @param accessToken 第三方认证后分配的access_token
     * @param callback    登录结果回调
     */
    @Override
    public void loginThirdPlatform(String mobile, long regId, final String openId, final String appId, final String sourcePlat, final String accessToken, final LoginCallback callback) {
        // The SDK login runs on an io thread through the synchronous five-argument
        // `loginThirdPlatformToUc`, which does not auto-register. Completion and errors are
        // delivered on the main thread.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    loginThirdPlatformToUc(null, openId, appId, sourcePlat, accessToken);
                    // Nothing is emitted with `onNext`, so the success callback is driven by
                    // `onCompleted` alone.
                    subscriber.onCompleted();
                } catch (ResourceException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                // Reports success with the scene-dependent current user. If the scene is not
                // recognised, `getCurrentUser` throws here on the main thread.
                callback.onSuccess(getCurrentUser());
            }

            @Override
            public void onError(Throwable e) {
                // SDK errors become an `AccountException` carrying the SDK details. Anything else,
                // such as the `ResourceException` from the synchronous login, is wrapped as a
                // generic `AccountException`.
                if (e instanceof NdUcSdkException) {
                    callback.onFailed(AuthUtil.throwAccountException((NdUcSdkException) e));
                } else {
                    callback.onFailed(AuthUtil.newAccountException((Exception) e));
                }
            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

    @Override
    public void loginThirdPlatformToUc(String tokenForUC, String openId, String appId, String sourcePlat, String accessToken, LoginCallback callback) {
        // The UC token is not passed on. This runs the same asynchronous flow as
        // `loginThirdPlatform`, so the callback arrives on the main thread.
        loginThirdPlatform(null, 0, openId, appId, sourcePlat, accessToken, callback);
    }

    /**
     * 将第三方登录信息绑定至当前登录的账号，结果在主线程回调
     *
     * @param tokenForUC  未使用
     * @param openId      第三方登录信息openId
     * @param appId       第三方应用id
     * @param sourcePlat  第三方平台
     * @param accessToken 第三方登录信息accessToken
     * @param callback    结果回调，未登录时以 null 回调失败
     */
    @Override
    public void bindThirdPlatformToUc(String tokenForUC, final String openId, final String appId, final String sourcePlat, final String accessToken, final LoginCallback callback) {
        // The login check happens on the calling thread, before any background work. A missing
        // user is reported synchronously through `onFailed(null)`, so callbacks must accept a null
        // exception.
        ICurrentUser iCurrentUser = NdUc.getIAuthenticationManager().getCurrentUser();
        if (iCurrentUser == null) {
            callback.onFailed(null);
            return;
        }
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    // Binding uses the user object captured above, not a fresh lookup on the io
                    // thread.
                    iCurrentUser.bindThirdAccount(openId, appId, sourcePlat, accessToken);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                callback.onSuccess(getCurrentUser());
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof NdUcSdkException) {
                    callback.onFailed(AuthUtil.throwAccountException((NdUcSdkException) e));
                } else {
                    callback.onFailed(AuthUtil.newAccountException((Exception) e));
                }
            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

    @Override
    public void setCurrentUser(long uid) throws AccountException {
        try {
            // Exchanges the token for the given uid first. Only if that succeeds is the
            // organisation user id set, so a failed exchange leaves the org state untouched.
            NdUc.getIAuthenticationManager().exchangeToken(1, 0, "", uid, "");
            OrgUtil.setOrgUserId(uid, 0);
        } catch (NdUcSdkException e) {
            Logger.e(TAG, "NdUc.getIAuthenticationManager().exchangeToken error:" + e.getMessage());
            // Token exchange failures and org failures go through different `AuthUtil` converters
            // but both surface as `AccountException`.
            throw AuthUtil.throwAccountException(e);
        } catch (OrgException e) {
            Logger.e(TAG, "Org.getIOrgManager().setBizUid error:" + e.getMessage());
            throw AuthUtil.convertAccountException(e);
        }
    }

    @Override
    public String getIdentifyCodeUri(String identifyCodeId) {
        try {
            // The identify-code id argument is not part of the SDK call. Failure is logged and
            // turned into an empty string rather than an exception.
            return NdUc.getISessionManager().getIdentifyCodeUri();
        } catch (NdUcSdkException e) {
            Logger.w(TAG, "getIdentifyCodeUri()，调用异常");
            return "";
        }
    }

    @Override
    public void resetPasswordByEmail(String email, String activeIdentifyCode, String capctchaId, String captchaCode) throws ResourceException {
        try {
            // Only the email takes part in the SDK call; the other arguments are not forwarded.
            // SDK errors surface as `ResourceException`.
            NdUc.getIAccountManager().sendResetEmail(email,0,null);
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwResourceException(e);
        }
    }

    @Override
    public void smsLogin(final String account, final String smsCode, String userFrom, final LoginCallback callback) {
        // Fixes the country code to "+86" and uses the five-argument overload.
        smsLogin(account, smsCode, "+86", userFrom, callback);
    }

    @Override
    public void smsLogin(final String account, final String smsCode, final String countryCode, String userFrom, final LoginCallback callback) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // Built inside the subscription, so it runs on the io thread alongside the SDK
                // call.
                Map<String, Object> optional = new HashMap<>();
                optional.put("country_code", countryCode);
                try {
                    NdUc.getIAuthenticationManager().smsLogin(account,smsCode,optional);
                    // The null emission is what triggers the success action below; this
                    // `subscribe` form has no completion handler.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Runs on the main thread and, like the other flows, can throw from
                // `getCurrentUser` for an unknown scene.
                callback.onSuccess(getCurrentUser());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Same error mapping as the other asynchronous flows: SDK errors keep their
                // details and other exceptions are wrapped generically.
                if (throwable instanceof NdUcSdkException) {
                    callback.onFailed(AuthUtil.throwAccountException((NdUcSdkException) throwable));
                } else {
                    callback.onFailed(AuthUtil.newAccountException((Exception) throwable));
                }
            }
        });
    }

    @Override
    public void tokenLogin(final String token, final LoginCallback callback) {
        // Same io-to-main-thread shape as `smsLogin`, with a single token as the only credential.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().tokenLogin(token);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                callback.onSuccess(getCurrentUser());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof NdUcSdkException) {
                    callback.onFailed(AuthUtil.throwAccountException((NdUcSdkException) throwable));
                } else {
                    callback.onFailed(AuthUtil.newAccountException((Exception) throwable));
                }
            }
        });
    }

    @Override
    public void login(final String accountName, final String password, String orgCode, String appkey, String clientId, String userFrom, String cid, LoginOptions options) throws ResourceException {
        // The org code is resolved by `OrgUtil` from the account name together with the given org
        // code. The account name is also reduced by `OrgUtil` to the login name before sending.
        Map<String, Object> optional = new HashMap<>();
        optional.put("org_code", OrgUtil.getOrgCode(accountName, orgCode));
        try {
            // Runs synchronously on the caller's thread, unlike the callback-based logins, and
            // reports SDK errors as `ResourceException`.
            RemoteDataHelper.login(OrgUtil.getLoginName(accountName), password, userFrom, optional);
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwResourceException(e);
        }
    }

    /**
     * Fixed account type that `init` hands to the SDK configuration.
     */
    private String getAccountType() {
        return "org";
    }

    //----------------------暂不支持------------------------------

    @Override
    @Deprecated
    public void copyToken() throws ResourceException {
        /* no op */
    }

    @Override
    @Deprecated
    public boolean hadShareToken() {
        // Always false: no shared token is ever kept here.
        return false;
    }

    @Override
    @Deprecated
    public void bindThirdPlatformToUc(String phoneNum, String nickname, String sdpToken, String openId, String accessToken) throws ResourceException {}

    @Override
    public void registerGuestListener(String s, OnGuestListener onGuestListener) {}

    @Override
    public void unregisterGuestListener(String s) {

    }

    @Override
    @Deprecated
    public void registerUserByEmail(String username, String email, String password, long regId, String captchaId, String captchaCode) {

    }

    @Deprecated
    @Override
    public void registerUserByEmail(String username, String email, Map<String, String> extraInfo, String captchaId, String captchaCode) {

    }

    @Override
    @Deprecated
    public void login(final String uid, String password, final LoginOptions loginOptions, String orgCode, String appkey, String clientId, String userFrom, String cid, final LoginCallback loginCallback) {
    }

    @Override
    @Deprecated
    public void setBaseUrl(String baseUrl) {

    }

    @Override
    public void setCsDownPreHostAgent(String preHost, String agent) {

    }

    /**
     * 退出登录
     *
     * @param context   未使用
     * @param isService 未使用
     * @throws AccountException
     */
    @Override
    public void logout(Context context, boolean isService) throws AccountException {
        // Both arguments are ignored. Because `logoutForce` swallows SDK errors, this never
        // actually throws `AccountException`.
        logoutForce();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean isSso() {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public boolean setSso(boolean b) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public void loginWithEncrypt(String accountName, String password, LoginOptions loginOptions, String appkey, String clientId, String loginType, String userFrom, String cid, LoginCallback loginCallback) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public LoginResult login(String accountName, String password, LoginOptions loginOptions, String platformId) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public void clearLogin() {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public void clearLogin(boolean b) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public void clearLoginState() {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public boolean validateToken(String sdpToken) throws AccountException {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public User registerUser(Map<String, Object> extraInfo) throws IllegalArgumentException, AccountException {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public void registerUserByMobile(Map<String, Object> extraInfo) throws AccountException {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public boolean isloginThirdPlatform() {
        // Reads a flag kept in the app's preferences; nothing in this class writes it.
        return PreferencesConfig.getInstance(AppContextUtils.getContext()).isLoginThirdPlatform();
    }

    @Override
    public UCManagerProxy getUCManagerProxy() {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public void setUCManagerProxy(UCManagerProxy ucRemoteOperationProxy) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public SessionResult getSession(int usage, String account) throws ResourceException {
        try {
            // Fetches a session from the SDK and wraps it as the base library's `SessionResult`.
            // Both constructor arguments are filled with the session id, and `usage` and `account`
            // are not used.
            ISession session = NdUc.getISessionManager().getSession();
            return new ASessionResult(session.getSessionId(), session.getSessionId());
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwResourceException(e);
        }
    }
    //----------------暂不支持------
    @Override
    public void setSearchUserSortWeight(UserSortWeight weight) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public UserSortWeight getSearchUserSortWeight() {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public void setEnv(UCEnv env) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public void setUcEnv(UCEnv ucEnv) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public UCEnv getEnv() {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public void setLogin(String baseURL, Login loginJson) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public void convertLoginResultToCurUser(LoginResult loginResult, IThirdPlatformLoginInfo loginInfo, IThirdLoginParam loginParam) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public void loginSaml2(String first, String second) throws ResourceException {
        throw AuthUtil.newUnsupportedOperationException();
    }

    /**
     * 登录第三平台，不自动注册
     *
     * @param tokenForUC  未使用
     * @param openId      第三方认证后分配的openId
     * @param appId       第三方应用id
     * @param sourcePlat  第三方平台
     * @param accessToken 第三方认证后分配的access_token
     * @throws ResourceException 登录异常
     */
    @Override
    public void loginThirdPlatformToUc(String tokenForUC, String openId, String appId, String sourcePlat, String accessToken) throws ResourceException {
        // `auto_register` is false, so an unknown third-party identity produces an SDK error
        // instead of creating a new account. This call is synchronous and is the one
        // `loginThirdPlatform` runs on the io thread.
        Map<String, Object> optional = new HashMap<>();
        optional.put("auto_register", false);
        try {
            NdUc.getIAuthenticationManager().thirdLogin(openId,appId,sourcePlat,accessToken,optional);
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwResourceException(e);
        }
    }
    //----------------图片验证码------
    @Override
    public void setCaptchaBaseUrl(String baseUrl) {
        // Removes the global HTTP argument bound under the name "CaptchaBaseUrl" rather than
        // binding a new value.
        GlobalHttpConfig.unBindArgument("CaptchaBaseUrl");
    }

    @Override
    public Captcha getCaptcha(String key) throws ResourceException {
        // Builds the captcha as a raw map and converts it with `JsonUtils`. "t" holds the current
        // session id and "f" holds the identify-code URI. Two separate SDK calls are made, and
        // either failing aborts with `ResourceException` before any conversion.
        Map map = new HashMap();
        try {
            map.put("t", NdUc.getISessionManager().getSession().getSessionId());
            map.put("f", NdUc.getISessionManager().getIdentifyCodeUri());
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwResourceException(e);
        }
        return JsonUtils.map2pojo(map, Captcha.class);
    }

    @Override
    public void checkCaptcha(String key, String usage, String captchaCode) throws ResourceException {
        try {
            // Only the code itself is sent for validation; `key` and `usage` are not used. A
            // rejected or failed check surfaces as `ResourceException`.
            NdUc.getISessionManager().validIdentifyCode(captchaCode);
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwResourceException(e);
        }
    }
}
