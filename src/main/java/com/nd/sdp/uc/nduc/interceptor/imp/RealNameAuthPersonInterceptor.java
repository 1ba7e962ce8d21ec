/*
 * Enforces real-name authentication for a logged-in personal account when it is enabled in config.
 * Login continues when auth is disabled, when no personal account is logged in, when an auto-login
 * already has the stored flag, or when the user id is in the local skip list (which also sets the
 * flag). Otherwise the server status is queried on io: 1 passes, 0 loads the current user and
 * opens an auth screen chosen by whether a mobile is known, and other values fail. Success sets
 * the flag and continues; any error interrupts.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.sdp.uc.nduc.analyze.EventAnalyzer;
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.ParamsHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.interceptor.InterruptedException;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.realnameauth.RealNameAuthSVCVM;
import com.nd.sdp.uc.nduc.view.realnameauth.SendVerificationCodeShowViewModel;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.RealNameAuthenResult;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RealNameAuthPersonInterceptor extends CheckInterceptor {
    private static final String TAG = RealNameAuthPersonInterceptor.class.getSimpleName();

    public RealNameAuthPersonInterceptor(MldController mldController) {
        super(mldController);
    }

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        int realNameAuthType = ConfigPropertyHelper.realNameAuthType();
        // Type 0 disables real-name auth; any other value enables this check.
        if (realNameAuthType == 0) {
            Logger.i(TAG, "未开启实名认证，跳过个人帐户实名认证。");
            callback.onContinue(interceptorParam);
            return;
        }

        boolean isPersonAccountLogin = RemoteDataHelper.personAccountLogin();
        if (!isPersonAccountLogin) {
            Logger.i(TAG, "个人帐号未登录，跳过个人帐户实名认证。");
            callback.onContinue(interceptorParam);
            return;
        }

        boolean isAutoLogin = ParamsHelper.Companion.createByBundle(interceptorParam.getExtras()).getAutoLogin();
        // The stored flag is trusted only on auto-login. A manual login re-queries the server
        // unless the id is on the skip list.
        if (isAutoLogin && PreferencesConfig.getInstance(interceptorParam.getContext()).isAuthRealName()) {
            Logger.i(TAG, "自动登录，个人帐户以及实名认证，跳过个人帐户实名认证。");
            callback.onContinue(interceptorParam);
            return;
        }

        long currentUserId = NdUc.getIAuthenticationManager().getPersonUser().getCurrentUserId();
        // The personal user's id is looked up in the same locally stored skip list the
        // organization interceptor uses.
        boolean allowSkip = PreferencesConfig.getInstance(null).getSkipRealNameAuthAccountIdList()
            .contains(currentUserId);
        if (allowSkip) {
            // Setting the flag on a skip lets the next auto-login take the earlier exit.
            setIsAuthRealName();
            callback.onContinue(interceptorParam);
            return;
        }

        authPersonRealName(interceptorParam, callback);
    }

    /**
     * Only the mobile decides the screen. An empty mobile opens the auth screen with the register
     * dialog; otherwise the code-sending screen opens for that number. The launch runs on the main
     * thread via subscribeOn.
     */
    private Observable<Object> RealNameAuthenObservable(final String mobile) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                Class containerCls;
                Bundle startBundle;
                if (TextUtils.isEmpty(mobile)) {
                    startBundle = ParamsHelper.Companion.create().setAccountType("person").setShowMobileRegisterDialog(true).buildBundle();
                    containerCls = RealNameAuthSVCVM.class;
                } else {
                    startBundle = ParamsHelper.Companion.create().setAccount(mobile).setAccountType("person").buildBundle();
                    containerCls = SendVerificationCodeShowViewModel.class;
                }
                getMldController().startContainerActivityForResult(100, containerCls, startBundle, new OnResultListener() {
                    @Override
                    public void onResult(int requestCode, int resultCode, Bundle bundle) {
                        // RESULT_OK emits one placeholder and completes; any other result raises
                        // InterruptedException, which reaches onInterrupt.
                        if (resultCode == Activity.RESULT_OK) {
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new InterruptedException());
                        }
                    }
                });
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private void authPersonRealName(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        // The skip list was already checked in process, so the status is queried directly.
        RemoteDataHelper.getRealNameAuthenObservable("person")
            .subscribeOn(Schedulers.io())
            .flatMap(new Func1<RealNameAuthenResult, Observable<?>>() {
                @Override
                public Observable<?> call(RealNameAuthenResult realNameAuthenResult) {
                    int authenStatus = realNameAuthenResult.getIsRealNameAuthen();
                    // Status 1 passes, 0 needs the auth screen, and any other value throws inside
                    // flatMap, which RxJava turns into onError.
                    switch (authenStatus) {
                        case 1: {
                            EventAnalyzer.INSTANCE.loadRealNameAuth101(true, true);
                            return Observable.just(null);
                        }
                        case 0: {
                            return RemoteDataHelper.getCurrentUserInfoObservable("person", false)
                                .flatMap(new Func1<CurrentUserInfo, Observable<?>>() {
                                    @Override
                                    public Observable<?> call(CurrentUserInfo currentUserInfo) {
                                        // isOK is true when the mobile is empty. For example, an
                                        // empty mobile sends (false, false) to analytics and opens
                                        // the register-dialog screen.
                                        boolean isOK = TextUtils.isEmpty(currentUserInfo.getMobile());
                                        EventAnalyzer.INSTANCE.loadRealNameAuth101(false, !isOK);
                                        return RealNameAuthenObservable(currentUserInfo.getMobile());
                                    }
                                });
                        }
                        default:
                            throw new IllegalArgumentException("实名认证状态错误！");
                    }
                }
            })
            .subscribe(new Action1<Object>() {
                @Override
                public void call(Object object) {
                    // The item is ignored. The flag is set before continuing so later auto-logins
                    // take the early exit in process.
                    setIsAuthRealName();
                    EventAnalyzer.INSTANCE.clickRealNameAuthResult("person", true);
                    callback.onContinue(interceptorParam);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Every failure records a failed analytics event and interrupts: refusal on
                    // the screen, an unknown status or a fetch error.
                    EventAnalyzer.INSTANCE.clickRealNameAuthResult("person", false);
                    callback.onInterrupt(throwable);
                }
            });
    }

    /**
     * 设置已经完成实名认证的标志位
     */
    private void setIsAuthRealName() {
        // Uses the application context, because no interceptor param is in scope here.
        PreferencesConfig.getInstance(AppContextUtils.getContext()).setIsAuthRealName(true);
    }
}
