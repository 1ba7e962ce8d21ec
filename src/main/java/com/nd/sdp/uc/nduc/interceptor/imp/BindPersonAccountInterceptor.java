/*
 * Makes sure an organization login has a personal account bound before the interceptor chain
 * continues. The check runs only when an organization account is logged in without a personal one,
 * real-name auth type is 0, and org-to-person binding is enabled. The personal account is fetched
 * on an io thread. If none exists, a non-cancelable dialog offers to open the bind screen, and its
 * negative button either skips or aborts. A found account, a successful bind or a skip all store a
 * preference flag and call onContinue; a declined or failed bind calls onInterrupt.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.nd.sdp.uc.nduc.R;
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
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.bindpersonaccount.org.BindPersonAccountWithOrgSVCVM;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.bean.PersonAccount;
import com.nd.uc.account.interfaces.ICurrentUser;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BindPersonAccountInterceptor extends CheckInterceptor {
    private static final String TAG = BindPersonAccountInterceptor.class.getSimpleName();

    public BindPersonAccountInterceptor(MldController mldController) {
        super(mldController);
    }

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        boolean isPersonAccountLogin = RemoteDataHelper.personAccountLogin();
        boolean isOrgAccountLogin = RemoteDataHelper.orgAccountLogin();
        // The check applies only when an organization account is logged in and a personal one is
        // not. Any other login state continues at once.
        if (isPersonAccountLogin || !isOrgAccountLogin) {
            callback.onContinue(interceptorParam);
            return;
        } else {
            // Any non-zero real-name auth type bypasses this check, so binding is only enforced
            // when real-name auth is off.
            int realNameAuthType = ConfigPropertyHelper.realNameAuthType();
            if (realNameAuthType != 0) {
                callback.onContinue(interceptorParam);
                return;
            }

            boolean isBindPersonalAccountActive = ConfigPropertyHelper.openOrgBindPersonAccount();
            if (!isBindPersonalAccountActive) {
                callback.onContinue(interceptorParam);
                return;
            }

            boolean isAutoLogin = ParamsHelper.Companion.createByBundle(interceptorParam.getExtras()).getAutoLogin();
            // The stored flag is trusted only on auto-login. A manual login always queries the
            // server again, even if the flag is already set.
            if (isAutoLogin && PreferencesConfig.getInstance(interceptorParam.getContext()).isOrgBindPersonAccount()) {
                /**自动登录*/
                Logger.i(TAG, "组织帐户已经绑定个人帐户");
                callback.onContinue(interceptorParam);
                return;
            } else {
                // The lookup runs on io, and its result is observed on the main thread so the
                // dialog inside flatMap is built and shown on the UI thread.
                RemoteDataHelper.getPersonAccountObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<PersonAccount, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(PersonAccount personAccount) {
                            // An existing personal account needs no dialog. Emitting true still
                            // reaches the subscriber, which sets the flag and continues.
                            if (personAccount != null) {
                                return Observable.just(true);
                            }
                            // Nothing is emitted until a dialog button or the bind screen's result
                            // drives the captured subscriber, so the chain waits on user input.
                            return Observable.create(new Observable.OnSubscribe<Boolean>() {
                                @Override
                                public void call(final Subscriber<? super Boolean> subscriber) {
                                    // Read once when the dialog is built. It decides both the
                                    // negative button's label and whether that button skips or
                                    // aborts.
                                    final boolean allowSkip = ConfigPropertyHelper.allowSkipBindPersonalAccount();
                                    EventAnalyzer.INSTANCE.loadBindPersonAccountPage();
                                    DialogMldHandler.Builder builder = DialogMldHandler.Builder.create()
                                        .withTitle(R.string.nduc_tip)
                                        .withMsg(R.string.nduc_bind_personal_account_dialog_msg)
                                        .withPositiveButton(R.string.nduc_bind_personal_account_dialog_positive, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                ICurrentUser user = NdUc.getIAuthenticationManager().getPersonUser();
                                                // With no personal user, id 0 is sent to the
                                                // analytics events.
                                                final long currentUserId = user == null ? 0 : user.getCurrentUserId();
                                                EventAnalyzer.INSTANCE.clickBindMobile(String.valueOf(currentUserId));
                                                // Request code 100 opens the bind screen. Its
                                                // outcome comes back only through this listener,
                                                // which resolves the pending subscriber.
                                                getMldController().startContainerActivityForResult(100, BindPersonAccountWithOrgSVCVM.class, null, new OnResultListener() {
                                                    @Override
                                                    public void onResult(int requestCode, int resultCode, Bundle bundle) {
                                                        if (resultCode == Activity.RESULT_OK) {
                                                            EventAnalyzer.INSTANCE.bindMobileSuccess(String.valueOf(currentUserId));
                                                            // The emitted value is ignored downstream, so false
                                                            // here has the same effect as the true emitted for
                                                            // an existing account: save the flag and continue.
                                                            subscriber.onNext(false);
                                                            subscriber.onCompleted();
                                                        } else {
                                                            // Any result other than RESULT_OK ends the stream
                                                            // with InterruptedException, which the error action
                                                            // forwards to onInterrupt.
                                                            subscriber.onError(new InterruptedException());
                                                        }
                                                    }
                                                });
                                            }
                                        })
                                        .withNegativeButton(allowSkip ? R.string.nduc_bind_personal_account_allow_skip : R.string.nduc_bind_personal_account_dialog_negative, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (allowSkip) {
                                                    // Skipping emits null and completes. That counts as
                                                    // success, so the flag is still saved and later
                                                    // auto-logins skip this check.
                                                    subscriber.onNext(null);
                                                    subscriber.onCompleted();
                                                } else {
                                                    subscriber.onError(new InterruptedException());
                                                }
                                            }
                                        })
                                        .setCancelable(false);
                                    getMldController().showDialog(builder.build());
                                }
                            });
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean success) {
                            // The flag is written before continuing, so the auto-login shortcut
                            // above sees it next time.
                            setOrgBindPersonAccount(interceptorParam.getContext());
                            callback.onContinue(interceptorParam);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Every error, including InterruptedException from a declined bind,
                            // stops the chain.
                            callback.onInterrupt(throwable);
                        }
                    });
            }
        }
    }

    /**
     * Persists the flag checked on auto-login in process.
     */
    private void setOrgBindPersonAccount(Context context) {
        PreferencesConfig.getInstance(context).setOrgBindPersonAccount(true);
    }
}
