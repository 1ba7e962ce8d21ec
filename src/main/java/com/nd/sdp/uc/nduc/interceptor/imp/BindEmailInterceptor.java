/*
 * Asks a person-account user to bind an email address before the login interceptor chain
 * continues. process first runs several cheap checks, each of which continues at once. These are:
 * not a person-account login, a non-zero real-name type, a cached bound flag on auto-login, and
 * email or bind-email switched off. Otherwise it fetches the person user's info and maps an email
 * status of 1 to bound. An unbound account gets a dialog that cannot be cancelled. That dialog
 * either opens the bind-email page or offers a skip or refusal, depending on configuration. Any
 * value that reaches the final onNext stores the bound flag and continues, and any error
 * interrupts the chain.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.ParamsHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.interceptor.InterruptedException;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.bindemail.BindEmailSVCVM;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.bean.CurrentUserInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 绑定邮箱 拦截器
 *
 */
public class BindEmailInterceptor extends CheckInterceptor {

    private static final String TAG = BindEmailInterceptor.class.getSimpleName();

    public BindEmailInterceptor(MldController mldController) {
        // The controller kept by the base class is later used through getMldController to show the
        // dialog and start the bind page.
        super(mldController);
    }

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        // 如果不是自然人登录，则继续执行流程
        if (!RemoteDataHelper.personAccountLogin()) {
            callback.onContinue(interceptorParam);
            return;
        }

        // Only real-name type 0 goes on to the email checks.
        if (ConfigPropertyHelper.realNameAuthType() != 0) {
            // 开启实名认证时，继续执行流程
            callback.onContinue(interceptorParam);
            return;
        }

        // The cached flag is trusted only on auto-login; a manual login always goes on to the
        // config check and, if that passes, a fresh server query.
        if (ParamsHelper.Companion.createByBundle(interceptorParam.getExtras()).getAutoLogin()
                && PreferencesConfig.getInstance(interceptorParam.getContext()).isPersonAccountBindEmail()) {
            // 自动登录且个人帐户已经绑定邮箱了 则继续执行流程
            Logger.i (TAG, "个人帐户已经绑定邮箱");
            callback.onContinue(interceptorParam);
            return;
        }

        // 如果不开启邮箱功能或者开启邮箱功能不需要绑定邮箱的话，则继续执行流程
        if (!ConfigPropertyHelper.openEmailFunction() || !ConfigPropertyHelper.openBindEmail()) {
            callback.onContinue(interceptorParam);
            return;
        }

        // The subscribeOn(Schedulers.io()) further down applies to this upstream fetch, so the
        // query is subscribed off the main thread.
        RemoteDataHelper.getCurrentUserInfoObservable("person")
                // 获取邮箱状态，是否绑定邮箱
                // 绑定状态：1：已绑定
                .map(new Func1<CurrentUserInfo, Boolean>() {
                    @Override
                    public Boolean call(CurrentUserInfo currentUserInfo) {
                        // Any status other than 1, including 0 or an unknown code, counts as not
                        // bound and leads to the dialog.
                        return currentUserInfo.getEmailStatus() == 1;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Boolean, Observable<?>>() {
                    @Override
                    public Observable<?> call(final Boolean isBinded) {
                        if (isBinded) {
                            // 已经绑定邮箱 不需要弹提示框 继续执行流程
                            return Observable.just(null);
                        }
                        // create defers the dialog until subscription and hands the subscriber to
                        // the button listeners. The chain therefore waits until the user acts, and
                        // each path terminates the subscriber once.
                        return Observable.create(new Observable.OnSubscribe<Object>() {
                            @Override
                            public void call(final Subscriber<? super Object> subscriber) {
                                // Read when the dialog is built; it chooses both the negative
                                // button's label and what that button does.
                                final boolean allowSkip = ConfigPropertyHelper.allowSkipBindMobilOrEmail();
                                // setCancelable(false) means the dialog can only be closed through
                                // its two buttons, and each button path ends in the subscriber
                                // completing or failing.
                                getMldController().showDialog(
                                        DialogMldHandler.Builder
                                                .create()
                                                .withTitle(R.string.nduc_tip)
                                                .withMsg(R.string.nduc_email_bind_tip)
                                                .withPositiveButton(R.string.nduc_title_bind_email, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // 跳转到绑定邮箱页面
                                                        getMldController().startContainerActivityForResult
                                                                (100, BindEmailSVCVM.class, null, new OnResultListener() {
                                                                    @Override
                                                                    public void onResult(int requestCode, int resultCode, Bundle data) {
                                                                        // The request code is not checked. Any result other
                                                                        // than RESULT_OK, such as backing out of the page,
                                                                        // ends in an InterruptedException.
                                                                        if (resultCode == Activity.RESULT_OK) {
                                                                            //继续执行流程
                                                                            subscriber.onNext(null);
                                                                            subscriber.onCompleted();
                                                                        } else {
                                                                            // 中止流程并抛出异常
                                                                            subscriber.onError(new InterruptedException());
                                                                        }
                                                                    }
                                                                });
                                                    }
                                                })
                                                .withNegativeButton(allowSkip ? R.string.nduc_bind_email_allow_skip : R.string.nduc_unbind_mobile_tip, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        if (allowSkip) {
                                                            // 继续执行流程
                                                            subscriber.onNext(null);
                                                            subscriber.onCompleted();
                                                        } else {
                                                            // 中止流程并抛出异常
                                                            subscriber.onError(new InterruptedException());
                                                        }
                                                    }
                                                }).setCancelable(false).build());
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Reached for an account that was already bound, for a completed binding
                        // and for an allowed skip alike, and each of these stores the flag.
                        setPersonAccountBindEmail(interceptorParam.getContext());
                        callback.onContinue(interceptorParam);
                    }
                }, new Action1<Throwable>() {
                    // Receives either a failure from the user-info fetch or the
                    // InterruptedException raised by the dialog paths.
                    @Override
                    public void call(Throwable throwable) {
                        // 中止流程
                        callback.onInterrupt(throwable);
                    }
                });

    }

    /**
     * The stored flag is what the auto-login check at the top of process reads to skip the server
     * query next time.
     */
    private void setPersonAccountBindEmail(Context context) {
        PreferencesConfig.getInstance(context).setPersonAccountBindEmail(true);
    }
}
