/*
 * Shows pending organization invitations after a manual personal-account login and waits for the
 * user to finish the invitation screen. Auto-login, a non-personal login and an empty invitation
 * list pass straight through. The fetch runs on io and the screen is opened from the main thread.
 * The chain continues on completion, stops only on InterruptedException (direct or as the cause),
 * and continues on any other error, so a failed fetch does not block login.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.app.Activity;
import android.os.Bundle;

import com.nd.sdp.uc.nduc.helper.ParamsHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.interceptor.InterruptedException;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.view.check.inviteOrg.InvitationsViewModel;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.Invitation;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InvitationsInterceptor extends CheckInterceptor {
    private static final String TAG = InvitationsInterceptor.class.getSimpleName();

    public InvitationsInterceptor(MldController mldController) {
        super(mldController);
    }

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        // Invitations apply only to a personal-account login.
        if (!RemoteDataHelper.personAccountLogin()) {
            callback.onContinue(interceptorParam);
            return;
        }

        boolean isAutoLogin = ParamsHelper.Companion.createByBundle(interceptorParam.getExtras()).getAutoLogin();
        // Auto-login never shows invitations, and no stored flag is consulted.
        if (isAutoLogin) {
            /**自动登录*/
            callback.onContinue(interceptorParam);
            return;
        }
        RemoteDataHelper.getInvitationsObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(new Func1<List<Invitation>, Observable<?>>() {
                @Override
                public Observable<?> call(final List<Invitation> invitations) {
                    // A null or empty list becomes a single null item that completes straight
                    // away, so onCompleted continues the chain.
                    if (CollectionUtils.isEmpty(invitations)) {
                        return Observable.just(null);
                    }

                    return Observable.create(new Observable.OnSubscribe<Object>() {
                        @Override
                        public void call(final Subscriber<? super Object> subscriber) {
                            // The cast requires the emitted list to be an ArrayList.
                            Bundle startBundle = InvitationsViewModel.createStartBundle((ArrayList<Invitation>) invitations);
                            // Request code 100. RESULT_OK completes the stream; any other result
                            // raises InterruptedException, which interrupts the chain.
                            getMldController().startContainActivityForResult(100,
                                InvitationsViewModel.getFragment(), InvitationsViewModel.class,
                                startBundle, new OnResultListener() {
                                    @Override
                                    public void onResult(int requestCode, int resultCode, Bundle bundle) {
                                        if (resultCode == Activity.RESULT_OK) {
                                            subscriber.onNext(null);
                                            subscriber.onCompleted();
                                        } else {
                                            subscriber.onError(new InterruptedException());
                                        }
                                    }
                                });
                        }
                    });
                }
            })
            .subscribe(new Observer<Object>() {
                @Override
                public void onCompleted() {
                    // Continuation is tied to completion rather than to items, so it happens once,
                    // after the screen closes or the list is found empty.
                    callback.onContinue(interceptorParam);
                }

                @Override
                public void onError(Throwable throwable) {
                    // An InterruptedException counts whether thrown directly or wrapped as the
                    // cause, and means the user backed out of the screen.
                    if (throwable != null && (throwable instanceof InterruptedException || (throwable
                        .getCause() != null && throwable.getCause() instanceof InterruptedException))) {
                        callback.onInterrupt(throwable);
                        return;
                    }
                    // Other errors, such as a failed invitation fetch, are swallowed so login
                    // proceeds.
                    callback.onContinue(interceptorParam);
                }

                @Override
                public void onNext(Object object) {
                }
            });
    }

}
