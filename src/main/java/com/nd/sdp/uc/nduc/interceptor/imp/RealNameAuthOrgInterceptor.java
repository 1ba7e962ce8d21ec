/*
 * Enforces real-name authentication for an organization account when it is enabled in config. The
 * org user's info is loaded on io. An id in the local skip list passes; otherwise the server
 * status is checked: 1 passes, 0 opens an auth screen, and any other value fails. For status 0,
 * the screen depends on whether the org user id is positive and whether the linked personal
 * account has a mobile number. Success sets a preference flag that this interceptor and the
 * personal one both read; any error, including backing out of the screen, interrupts the chain.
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
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.PersonAccount;
import com.nd.uc.account.bean.RealNameAuthenResult;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RealNameAuthOrgInterceptor extends CheckInterceptor {
    private static final String TAG = RealNameAuthOrgInterceptor.class.getSimpleName();

    public RealNameAuthOrgInterceptor(MldController mldController) {
        super(mldController);
    }

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        int realNameAuthType = ConfigPropertyHelper.realNameAuthType();
        // Real-name auth type 0 means disabled; any other value enables this check.
        if (realNameAuthType == 0) {
            Logger.w(TAG, "未开启实名认证，跳转组织帐户实名认证拦截器。");
            callback.onContinue(interceptorParam);
            return;
        }

        boolean isOrgAccountLogin = RemoteDataHelper.orgAccountLogin();
        if (!isOrgAccountLogin) {
            Logger.w(TAG, "组织帐户未登录，跳转组织帐户实名认证拦截器。");
            callback.onContinue(interceptorParam);
            return;
        }

        // Unlike the personal interceptor, this flag short-circuits manual logins as well as
        // auto-login, and it is the same flag the personal interceptor sets.
        boolean isAuthedRealName = PreferencesConfig.getInstance(interceptorParam.getContext()).isAuthRealName();
        if (isAuthedRealName) {
            Logger.i(TAG, "个人帐户已经完成实名认证，跳转组织帐户实名认证拦截器。");
            callback.onContinue(interceptorParam);
            return;
        }

        authOrgRealName(interceptorParam, callback);
    }

    /**
     * Returns a deferred stream that opens an auth screen and emits a single null on success.
     * subscribeOn(mainThread) makes the activity launch happen on the UI thread even though
     * upstream work is on io.
     */
    private Observable<Object> AuthenObservable(final String mobile, final boolean setMobile) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                Class containerCls;
                Bundle startBundle;
                // Picks the screen. With setMobile true and a mobile, e.g. ("138...", true), the
                // code-sending screen opens for that number. An empty mobile, or setMobile false
                // as in ("", false), opens the auth screen with the mobile-register dialog.
                if (setMobile) {
                    if (TextUtils.isEmpty(mobile)) {
                        startBundle = ParamsHelper.Companion.create().setAccountType("org").setShowMobileRegisterDialog(true).buildBundle();
                        containerCls = RealNameAuthSVCVM.class;
                    } else {
                        startBundle = ParamsHelper.Companion.create().setAccount(mobile).setAccountType("org").buildBundle();
                        containerCls = SendVerificationCodeShowViewModel.class;
                    }
                } else {
                    containerCls = RealNameAuthSVCVM.class;
                    startBundle = ParamsHelper.Companion.create().setAccountType("org").setShowMobileRegisterDialog(true).buildBundle();
                }
                getMldController().startContainerActivityForResult(100, containerCls, startBundle, new OnResultListener() {
                    @Override
                    public void onResult(int requestCode, int resultCode, Bundle bundle) {
                        // RESULT_OK emits one placeholder and completes; any other result raises
                        // InterruptedException.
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

    private void authOrgRealName(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        // There is no observeOn here, so the mapping steps run on whatever thread the inner
        // observables deliver on.
        RemoteDataHelper.getCurrentUserInfoObservable("org")
            .subscribeOn(Schedulers.io())
            .flatMap(new Func1<CurrentUserInfo, Observable<?>>() {
                @Override
                public Observable<?> call(CurrentUserInfo currentUserInfo) {
                    // This id drives both the skip-list lookup and the status-0 branch below.
                    final long currentOrgUserId = currentUserInfo.getAccountIdWithOrgUser();

                    boolean allowSkip = PreferencesConfig.getInstance(null).getSkipRealNameAuthAccountIdList()
                        .contains(currentOrgUserId);
                    // A skip-list hit bypasses the status query, yet still reaches the success
                    // action, which sets the flag.
                    if (allowSkip) {
                        return Observable.just(null);
                    }

                    return RemoteDataHelper.getRealNameAuthenObservable("org")
                        .flatMap(new Func1<RealNameAuthenResult, Observable<?>>() {
                            @Override
                            public Observable<?> call(RealNameAuthenResult realNameAuthenResult) {
                                // A status outside 0 and 1 throws inside flatMap. RxJava routes
                                // that to onError, so the chain is interrupted.
                                int authenStatus = realNameAuthenResult.getIsRealNameAuthen();
                                switch (authenStatus) {
                                    case 1: {
                                        // Already authenticated: analytics is recorded and a
                                        // placeholder is emitted, with no screen.
                                        EventAnalyzer.INSTANCE.loadRealNameAuthOrg(true, true, true);
                                        return Observable.just(null);
                                    }
                                    case 0: {
                                        // A positive id fetches the linked personal account so its
                                        // mobile decides between the code-sending screen and the
                                        // register-dialog screen.
                                        if (currentOrgUserId > 0) {
                                            return RemoteDataHelper.getPersonAccountObservable().flatMap(new Func1<PersonAccount, Observable<?>>() {
                                                @Override
                                                public Observable<?> call(PersonAccount personAccount) {
                                                    String mobile = personAccount.getMobile();
                                                    // isOK here means a mobile number is present and is
                                                    // passed to analytics. This is the opposite sense of
                                                    // the personal interceptor's isOK.
                                                    boolean isOK = !TextUtils.isEmpty(personAccount.getMobile());
                                                    EventAnalyzer.INSTANCE.loadRealNameAuthOrg(false, true, isOK);
                                                    return AuthenObservable(mobile, true);
                                                }
                                            });
                                        } else {
                                            // With no positive id there is no personal-account
                                            // lookup, and the register-dialog screen always opens.
                                            boolean isOK = false;
                                            EventAnalyzer.INSTANCE.loadRealNameAuthOrg(false, false, isOK);
                                            return AuthenObservable("", false);
                                        }
                                    }
                                    default:
                                        throw new IllegalArgumentException("实名认证状态错误！");
                                }

                            }
                        });
                }
            })
            .subscribe(new Action1<Object>() {
                @Override
                public void call(Object object) {
                    // The item is ignored. Reaching here means status 1, a skip-list hit or an OK
                    // result from the auth screen.
                    setIsAuthRealName();
                    EventAnalyzer.INSTANCE.clickRealNameAuthResult("org", true);
                    callback.onContinue(interceptorParam);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Reached on screen refusal, an unknown status or any fetch error; each
                    // records a failed analytics event and stops the chain.
                    EventAnalyzer.INSTANCE.clickRealNameAuthResult("org", false);
                    callback.onInterrupt(throwable);
                }
            });
    }

    /**
     * Uses the application context, since no interceptor param is in scope here.
     */
    private void setIsAuthRealName() {
        PreferencesConfig.getInstance(AppContextUtils.getContext()).setIsAuthRealName(true);
    }
}
