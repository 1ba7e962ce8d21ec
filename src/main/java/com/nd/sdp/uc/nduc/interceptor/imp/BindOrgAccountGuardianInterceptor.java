/*
 * Decides, after an organization-account login, whether the login chain may go on or must stop,
 * based on that account's guardian record. `process` first runs cheap checks that call
 * `onContinue` right away. Otherwise it loads the "org" guardian off the main thread and accepts
 * it when `isAdult` is 2 or `guardianStatus` is 1. Any other outcome goes to
 * `copyOrVerifyGuardian`, which copies a guardian remotely or opens a verify, copy or adult-state
 * page and emits true on success. A success stores the org bound flag in `PreferencesConfig` and
 * continues. Any error, including `InterruptedException` from a page closed without `RESULT_OK`,
 * interrupts the chain.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.app.Activity;
import android.content.Context;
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
import com.nd.sdp.uc.nduc.view.guardian.GuardianCheckAdultStateViewModel;
import com.nd.sdp.uc.nduc.view.guardian.GuardianCopyViewModel;
import com.nd.sdp.uc.nduc.view.guardian.GuardianVerifyViewModel;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Guardian;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 组织账户登录成功时，检测该账户是否绑定监护人
 */
public class BindOrgAccountGuardianInterceptor extends CheckInterceptor {

    /**
     * Log tag, used only when an auto-login is skipped because the cached flag says a guardian is
     * already bound.
     */
    private static final String TAG = BindOrgAccountGuardianInterceptor.class.getSimpleName();

    /**
     * The controller goes to the superclass; `getMldController()` later uses it to launch the
     * guardian pages and deliver their results.
     */
    public BindOrgAccountGuardianInterceptor(MldController mldController) {
        super(mldController);
    }

    /**
     * The early checks below end the call with `onContinue` and make no network request. Past
     * them, the outcome arrives later through the Rx subscription, as `onContinue` or
     * `onInterrupt`.
     */
    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {

        // Only organization-account logins are checked here; every other login passes straight
        // through.
        if (!RemoteDataHelper.orgAccountLogin()) {
            callback.onContinue(interceptorParam);
            return;
        }

        // When the bind-guardian switch from configuration is off, no guardian check runs.
        if (!ConfigPropertyHelper.openBindGuardian()) {
            callback.onContinue(interceptorParam);
            return;
        }

        // A business type of 1 skips this interceptor entirely.
        if (isToC()) {
            callback.onContinue(interceptorParam);
            return;
        }

        // The cached flag is read only on auto-login, so a manual login always queries the server
        // again. `setBindGuardian` writes the flag after a previous successful check.
        if (interceptorParam.getParamsHelper().getAutoLogin() && PreferencesConfig.getInstance(interceptorParam.getContext()).isOrgAccountBindGuardian()) {
            Logger.i(TAG, "该组织账户已绑定监护人");
            callback.onContinue(interceptorParam);
            return;
        }

        // The source is subscribed on the io scheduler, and the flatMap runs on the main thread
        // because `copyOrVerifyGuardian` may launch pages. In RxJava the `subscribeOn` nearest the
        // source decides where it is subscribed, so the second `subscribeOn` further down does not
        // move this request.
        RemoteDataHelper.getGuardianObservable("org")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Guardian, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Guardian guardian) {

                        // Either condition alone is enough; for example, `isAdult` 1 with
                        // `guardianStatus` 1 passes at the second test. A null guardian falls to
                        // `copyOrVerifyGuardian` with null.
                        if (guardian != null && guardian.getIsAdult() == 2) {
                            return Observable.just(true);
                        } else if (guardian != null && guardian.getGuardianStatus() == 1) {
                            return Observable.just(true);
                        } else {
                            return copyOrVerifyGuardian(guardian, interceptorParam.getContext());
                        }
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                    @Override
                    public Observable<? extends Boolean> call(Throwable throwable) {
                        // Only this error code is treated as "no guardian record" and handled like
                        // a null guardian. Every other error passes on to the error action and
                        // interrupts the chain.
                        if (throwable instanceof NdUcSdkException && ((NdUcSdkException) throwable).getErrorCode().equals("UC/GUARDIANS_INFO_NOT_EXIST")) {
                            //未找到监护人信息
                            return copyOrVerifyGuardian(null, interceptorParam.getContext());

                        } else {
                            return Observable.error(throwable);
                        }

                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Boolean>() {
                    // The emitted value is not inspected; every branch emits true. The flag is
                    // written before `onContinue`, so the next auto-login skips the query.
                    @Override
                    public void call(Boolean aBoolean) {
                        setBindGuardian(interceptorParam.getContext());
                        callback.onContinue(interceptorParam);
                    }
                }, new Action1<Throwable>() {
                    // Remote failures and pages that returned anything other than `RESULT_OK` both
                    // end here.
                    @Override
                    public void call(Throwable throwable) {
                        callback.onInterrupt(throwable);
                    }
                });

    }

    /**
     * Returns a deferred observable that emits true and then completes, or errors. The analytics
     * event fires when the method is called, not on subscription. Branches are tried in this
     * order. First, with a person login whose person flag is set, it copies the person account's
     * guardian remotely with no page. Second, if `selfGuardian` has an email or mobile, it opens
     * the verify page. Otherwise it loads the account guardian and picks a remote copy, the copy
     * page, or the adult-state page. Example: a null `selfGuardian` with no person login reaches
     * the third branch.
     */
    private Observable<Boolean> copyOrVerifyGuardian(final Guardian selfGuardian, final Context context) {
        // Recorded even on the first branch, which ends without showing any page.
        EventAnalyzer.INSTANCE.loadGuardianshipPage();

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // Captured before branching and passed to the adult-state page. The not-exist
                // error path passes null, so that page gets false.
                final boolean isGuardianExist = selfGuardian != null;

                // Both conditions are required. The person flag is written by the person-account
                // interceptor after its own check succeeds. The copy uses the current "person"
                // user id.
                if (RemoteDataHelper.personAccountLogin() && PreferencesConfig.getInstance(context).isPersonAccountBindGuardian()) {
                    RemoteDataHelper.copyPersonGuardianObservable(RemoteDataHelper.getCurrentUserId("person"))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Object>() {
                                @Override
                                public void call(Object o) {
                                    // The copy result object is ignored; any emission counts as
                                    // success.
                                    subscriber.onNext(true);
                                    subscriber.onCompleted();
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // A failed copy errors the returned observable, so `process`
                                    // interrupts the chain.
                                    subscriber.onError(throwable);
                                }
                            });

                } else {
                    // A guardian counts as valid when it is non-null and has a non-empty email or
                    // mobile. For example, email "" with a mobile number set is valid and opens
                    // the verify page.
                    if (isGuardianValid(selfGuardian)) {
                        // Uses request code 100 and passes the guardian's mobile and email with
                        // the arguments 1 and 4. `RESULT_OK` completes with true; any other result
                        // code becomes `InterruptedException`.
                        getMldController().startContainerActivityForResult(
                                100,
                                GuardianVerifyViewModel.class,
                                GuardianVerifyViewModel.createStartBundle(
                                        selfGuardian.getGuardianMobile(),
                                        selfGuardian.getGuardianEmail(),
                                        1, 4),
                                new OnResultListener() {
                                    @Override
                                    public void onResult(int requestCode, int resultCode, Bundle data) {
                                        if (resultCode == Activity.RESULT_OK) {
                                            subscriber.onNext(true);
                                            subscriber.onCompleted();
                                        } else {
                                            subscriber.onError(new InterruptedException());
                                        }
                                    }
                                });

                    } else {
                        // This fetch is started only when the outer observable is subscribed. The
                        // inner `Observable.create` below likewise delays any remote copy or page
                        // launch until its own subscription.
                        RemoteDataHelper.getAccountGuardian()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .flatMap(new Func1<Guardian, Observable<Boolean>>() {
                                    @Override
                                    public Observable<Boolean> call(final Guardian guardian) {
                                        return Observable.create(new Observable.OnSubscribe<Boolean>() {
                                            @Override
                                            public void call(final Subscriber<? super Boolean> subscriber2) {
                                                // With `isAdult` 2, the guardian is copied remotely
                                                // from that guardian's account id, and no page is
                                                // shown.
                                                if (guardian != null && guardian.getIsAdult() == 2) {
                                                    RemoteDataHelper.copyPersonGuardianObservable(guardian.getAccountId())
                                                            .subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(new Action1<Object>() {
                                                                @Override
                                                                public void call(Object o) {
                                                                    subscriber2.onNext(true);
                                                                    subscriber2.onCompleted();
                                                                }
                                                            }, new Action1<Throwable>() {
                                                                @Override
                                                                public void call(Throwable throwable) {
                                                                    subscriber2.onError(throwable);
                                                                }
                                                            });

                                                } else if (guardian != null && guardian.getGuardianStatus() == 1 && guardian.getIsAdult() != 2) {
                                                    //复制组织的监护人信息
                                                    getMldController().startContainerActivityForResult(
                                                            100,
                                                            GuardianCopyViewModel.class,
                                                            GuardianCopyViewModel.createStartBundleByOrg(guardian),
                                                            new OnResultListener() {
                                                                @Override
                                                                public void onResult(int requestCode, int resultCode, Bundle data) {
                                                                    if (resultCode == Activity.RESULT_OK) {
                                                                        subscriber2.onNext(true);
                                                                        subscriber2.onCompleted();
                                                                    } else {
                                                                        subscriber2.onError(new InterruptedException());
                                                                    }
                                                                }
                                                            });
                                                } else {
                                                    // Every remaining case, null guardian included,
                                                    // opens the adult-state page for account type "org",
                                                    // passing whether the org record existed.
                                                    getMldController().startContainerActivityForResult(
                                                            100,
                                                            GuardianCheckAdultStateViewModel.class,
                                                            ParamsHelper.Companion.create().setAccountType("org").setGuardianExist(isGuardianExist).buildBundle(),
                                                            new OnResultListener() {
                                                                @Override
                                                                public void onResult(int requestCode, int resultCode, Bundle data) {
                                                                    if (resultCode == Activity.RESULT_OK) {
                                                                        subscriber2.onNext(true);
                                                                        subscriber2.onCompleted();
                                                                    } else {
                                                                        subscriber2.onError(new InterruptedException());
                                                                    }
                                                                }
                                                            });

                                                }
                                            }
                                        });
                                    }
                                })
                                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                                    @Override
                                    public Observable<? extends Boolean> call(Throwable throwable) {
                                        // Only two SDK error codes are turned into the adult-state
                                        // page. Other SDK codes and non-SDK errors are re-emitted
                                        // and reach `process` as an interrupt.
                                        if (throwable instanceof NdUcSdkException) {
                                            String errorCode = ((NdUcSdkException) throwable).getErrorCode();
                                            if (errorCode.equals("UC/USER_BIND_RELATION_NOT_FOUND") || errorCode.equals("UC/GUARDIANS_INFO_NOT_EXIST")) {
                                                // The subscriber parameter here belongs to this new
                                                // observable and shadows the outer one. Its result
                                                // reaches the outer subscriber only through the
                                                // final subscribe below.
                                                return Observable.create(new Observable.OnSubscribe<Boolean>() {
                                                    @Override
                                                    public void call(final Subscriber<? super Boolean> subscriber) {
                                                        //绑定关系未找到或者未找到监护人信息
                                                        getMldController().startContainerActivityForResult(
                                                                100,
                                                                GuardianCheckAdultStateViewModel.class,
                                                                ParamsHelper.Companion.create().setAccountType("org").setGuardianExist(isGuardianExist).buildBundle(),
                                                                new OnResultListener() {
                                                                    @Override
                                                                    public void onResult(int requestCode, int resultCode, Bundle data) {
                                                                        if (resultCode == Activity.RESULT_OK) {
                                                                            subscriber.onNext(true);
                                                                            subscriber.onCompleted();
                                                                        } else {
                                                                            subscriber.onError(new InterruptedException());
                                                                        }
                                                                    }
                                                                });

                                                    }
                                                });

                                            } else {
                                                return Observable.error(throwable);
                                            }
                                        } else {
                                            return Observable.error(throwable);
                                        }
                                    }
                                })
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        subscriber.onNext(aBoolean);
                                        subscriber.onCompleted();
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        subscriber.onError(throwable);
                                    }
                                });
                    }
                }
            }
        });

    }

    /**
     * Writes the org bound flag as true. The auto-login check in `process` reads it to skip the
     * remote query.
     */
    private void setBindGuardian(Context context) {
        PreferencesConfig.getInstance(context).setOrgAccountBindGuardian(true);
    }

    /**
     * 监护人信息是否有效
     */
    private boolean isGuardianValid (Guardian guardian) {
        // Returns false for null, and for a guardian whose email and mobile are both empty.
        if (guardian != null && (!TextUtils.isEmpty(guardian.getGuardianEmail()) || !TextUtils.isEmpty(guardian.getGuardianMobile()))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the configured business type is 1. `process` then continues without checking.
     */
    private boolean isToC() {
        return ConfigPropertyHelper.getBusinessType() == 1;
    }
}
