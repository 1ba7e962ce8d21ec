/*
 * Decides, after a personal-account login, whether the login chain may go on, based on the person
 * guardian record. It returns early for non-person logins, a disabled feature, or an auto-login
 * whose extras and cached person flag show a bound guardian. Otherwise it loads the "person"
 * guardian and accepts `isAdult` 2 or `guardianStatus` 1. Failing that, business type 1 opens the
 * adult-state page directly. Other business types go through `copyOrVerifyGuardian`, which offers
 * to copy a bound guardian from associated users, or else opens the adult-state page. Success
 * stores the person bound flag, which the organization interceptor also reads, and continues; any
 * error interrupts.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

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
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Guardian;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 个人账户登录成功时，检测该账户是否绑定监护人
 */
public class BindPersonAccountGuardianInterceptor extends CheckInterceptor {

    /**
     * Log tag, used only for the auto-login skip message.
     */
    private static final String TAG = BindPersonAccountGuardianInterceptor.class.getSimpleName();

    /**
     * The controller goes to the superclass and is reached through `getMldController()` when pages
     * are launched.
     */
    public BindPersonAccountGuardianInterceptor(MldController mldController) {
        super(mldController);
    }

    /**
     * Past the early checks, the result arrives asynchronously as `onContinue` after a true
     * emission, or as `onInterrupt` after any error.
     */
    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {

        // Only personal-account logins are checked; any other login continues untouched.
        if (!RemoteDataHelper.personAccountLogin()) {
            callback.onContinue(interceptorParam);
            return;
        }

        // With the bind-guardian switch off, no check runs.
        if (!ConfigPropertyHelper.openBindGuardian()) {
            callback.onContinue(interceptorParam);
            return;
        }

        // 自动登录且已绑定监护人时跳过
        if (ParamsHelper.Companion.createByBundle(interceptorParam.getExtras()).getAutoLogin()
                && PreferencesConfig.getInstance(interceptorParam.getContext()).isPersonAccountBindGuardian()) {
            // Unlike the org check, the auto-login value here is read from the extras bundle
            // through `ParamsHelper`. A manual login always reaches the remote query.
            Logger.i(TAG, "个人账户已绑定监护人");
            callback.onContinue(interceptorParam);
            return;
        }

        // The query runs on the io scheduler, and the flatMap runs on the main thread because it
        // may launch pages.
        RemoteDataHelper.getGuardianObservable("person").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Guardian, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final Guardian guardian) {
                        // Either value alone accepts the record with no page, for example
                        // `isAdult` 2 with `guardianStatus` 0.
                        if (guardian.getIsAdult() == 2 || guardian.getGuardianStatus() == 1) {
                            return Observable.just(true);
                        } else {
                            // The analytics event is recorded before either page path is chosen.
                            EventAnalyzer.INSTANCE.loadGuardianshipPage();
                            // With business type 1, the associated-users lookup is skipped and the
                            // adult-state page opens directly.
                            if (isToC()) {
                                return Observable.create(new Observable.OnSubscribe<Boolean>() {
                                    @Override
                                    public void call(final Subscriber<? super Boolean> subscriber) {
                                        // Request code 100. `RESULT_OK` completes with true; any
                                        // other result code errors with `InterruptedException`,
                                        // which interrupts the login chain.
                                        getMldController().startContainerActivityForResult(100,
                                                GuardianCheckAdultStateViewModel.class,
                                                ParamsHelper.Companion.create().setAccountType("person").setGuardianExist(guardian != null).buildBundle(),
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
                                // The returned record is passed, so an adult-state page opened
                                // from copyOrVerifyGuardian gets guardianExist true.
                                return copyOrVerifyGuardian(guardian);
                            }
                        }
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                    @Override
                    public Observable<? extends Boolean> call(Throwable throwable) {
                        // Only this error code is handled, in the same two ways as a rejected
                        // record, but with guardianExist false. Other errors interrupt.
                        if (throwable instanceof NdUcSdkException && ((NdUcSdkException) throwable).getErrorCode().equals("UC/GUARDIANS_INFO_NOT_EXIST")) {
                            //未找到监护人信息
                            EventAnalyzer.INSTANCE.loadGuardianshipPage();
                            if (isToC()) {
                                return Observable.create(new Observable.OnSubscribe<Boolean>() {
                                    @Override
                                    public void call(final Subscriber<? super Boolean> subscriber) {
                                        // Account type "person" with guardianExist false, since no
                                        // record was found.
                                        getMldController().startContainerActivityForResult(100,
                                                GuardianCheckAdultStateViewModel.class,
                                                ParamsHelper.Companion.create().setAccountType("person").setGuardianExist(false).buildBundle(),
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
                                // Passing null makes `copyOrVerifyGuardian` report guardianExist
                                // false if it falls back to the adult-state page.
                                return copyOrVerifyGuardian(null);
                            }
                        } else {
                            return Observable.error(throwable);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe(new Action1<Boolean>() {
                    // The emitted value is ignored. The person flag is set to true before
                    // continuing, so later auto-logins skip the query. The org interceptor's
                    // `copyOrVerifyGuardian` also reads this flag.
                    @Override
                    public void call(Boolean aBoolean) {
                        setBindGuardian(interceptorParam.getContext(), true);
                        callback.onContinue(interceptorParam);
                    }
                }, new Action1<Throwable>() {
                    // Remote failures and pages closed without `RESULT_OK` both interrupt the
                    // chain here.
                    @Override
                    public void call(Throwable throwable) {
                        callback.onInterrupt(throwable);
                    }
                });
    }

    /**
     * Returns a deferred observable; nothing is fetched until it is subscribed. It loads the
     * guardians of associated users. If any has `guardianStatus` 1, it opens the copy page with
     * the whole list; otherwise it opens the adult-state page. Errors from the lookup are not
     * recovered here and reach `process` as an interrupt.
     */
    private Observable<Boolean> copyOrVerifyGuardian(final Guardian selfGuardian) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // Computed from the argument before the lookup and used only for the adult-state
                // page bundle.
                final boolean isGuardianExist = selfGuardian != null;
                // The inner `Observable.create` in the flatMap makes each page launch wait for its
                // own subscription on the main thread.
                RemoteDataHelper.getAssociateUsersGuardian().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<List<Guardian>, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(final List<Guardian> orgGuardians) {
                                return Observable.create(new Observable.OnSubscribe<Boolean>() {
                                    @Override
                                    public void call(final Subscriber<? super Boolean> subscriber2) {
                                        // A single associated guardian with status 1 is enough to
                                        // offer copying.
                                        if (isOrgAccountBindGuardian(orgGuardians)) {
                                            //复制绑定组织的监护人信息
                                            getMldController().startContainerActivityForResult(
                                                    100,
                                                    GuardianCopyViewModel.class,
                                                    GuardianCopyViewModel.createStartBundleByPerson((ArrayList) orgGuardians),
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
                                            // isGuardianExist follows the selfGuardian argument,
                                            // which is null only when no guardian record exists.
                                            getMldController().startContainerActivityForResult(100,
                                                    GuardianCheckAdultStateViewModel.class,
                                                    ParamsHelper.Companion.create().setAccountType("person").setGuardianExist(isGuardianExist).buildBundle(),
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
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<Boolean>() {
                            // Forwards the nested result or error to the subscriber of the
                            // observable returned by `copyOrVerifyGuardian`.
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
        });
    }

    /**
     * Returns false for a null or empty list, and true at the first entry with `guardianStatus` 1.
     * For example, statuses [0, 1] return true on the second entry.
     */
    private boolean isOrgAccountBindGuardian(final List<Guardian> orgGuardians) {
        if (orgGuardians == null) {
            return false;
        }

        for (Guardian guardian : orgGuardians) {
            if (guardian.getGuardianStatus() == 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * Stores the person bound flag; `process` always passes true here.
     */
    private void setBindGuardian(Context context, boolean isBind) {
        PreferencesConfig.getInstance(context).setPersonAccountBindGuardian(isBind);
    }

    /**
     * True when the configured business type is 1. Here that does not skip the check; it routes
     * straight to the adult-state page.
     */
    private boolean isToC() {
        return ConfigPropertyHelper.getBusinessType() == 1;
    }
}
