/*
 * Asks the user to accept the current agreement while a personal account is being bound, before
 * the caller goes on. showAgreementDialog shows a loading dialog, loads the agreement on an IO
 * thread and handles results on the main thread. A network error pauses the chain behind a
 * snackbar whose click retries the request; any other error goes to the listener's onError. An
 * agreement with items has its update time stored and is shown in a dialog whose two buttons
 * become true or false, while a null or empty agreement counts as accepted.
 */
package com.nd.sdp.uc.nduc.model.agreement;

import android.view.View;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Agreement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 绑定个人账号
 */
public class AMBindPersonAccount extends AgreementModule {

    public AMBindPersonAccount(MldController mldController) {
        super(mldController);
    }

    /**
     * Results reach the caller only through the listener: agree or disagree for each emitted
     * choice, and onError for a failure that is not a network error. onCompleted does nothing.
     */
    public void showAgreementDialog(final OnShowAgreementDialogListener listener) {
        showLoadingDialog();

        RemoteDataHelper.getAgreementObservable(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> observable) {
                        return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                            @Override
                            public Observable<?> call(final Throwable throwable) {
                                if (throwable instanceof NdUcSdkException
                                        && ErrorCodeUtil.networkError(((NdUcSdkException) throwable).getErrorCode())) {
                                    // The retry signal is held back until the user clicks the
                                    // snackbar. The loading dialog is hidden while the snackbar
                                    // shows and shown again on click, then onNext(null) triggers
                                    // the new subscription.
                                    return Observable.create(new Observable.OnSubscribe<Object>() {
                                        @Override
                                        public void call(final Subscriber<? super Object> subscriber) {
                                            dismissLoadingDialog();
                                            showNetworkErrorSnackbar(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    showLoadingDialog();
                                                    subscriber.onNext(null);
                                                    subscriber.onCompleted();
                                                }
                                            });
                                        }
                                    });
                                }
                                return Observable.error(throwable);
                            }
                        });
                    }
                })
                .flatMap(new Func1<Agreement, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final Agreement agreement) {
                        // Items present means there is something to accept. A null or empty
                        // agreement falls through to just(true), so binding goes on without a
                        // dialog.
                        if (agreement != null && !CollectionUtils.isEmpty(agreement.getItems())) {
                            PreferencesConfig.getInstance(getContext()).setAgreementLastUpdateTime(agreement.getUpdateTime());

                            // create defers showing the dialog until subscription, and
                            // subscribeOn(main thread) keeps that UI call on the main thread. The
                            // positive button emits true and the negative one emits false.
                            return Observable.create(new Observable.OnSubscribe<Boolean>() {
                                @Override
                                public void call(final Subscriber<? super Boolean> subscriber) {
                                    // The spanned message is stored in the inherited msg field,
                                    // and the same object is passed to the dialog.
                                    msg = spanAgreementDialogMsg(agreement, R.string.nduc_agreement_dialog_msg_normal);
                                    showAgreementDialog(R.string.nduc_agreement_dialog_title_login,
                                            msg,
                                            new Function0<Unit>() {
                                                @Override
                                                public Unit invoke() {
                                                    subscriber.onNext(true);
                                                    return Unit.INSTANCE;
                                                }
                                            }, new Function0<Unit>() {
                                                @Override
                                                public Unit invoke() {
                                                    subscriber.onNext(false);
                                                    return Unit.INSTANCE;
                                                }
                                            });
                                }
                            }).subscribeOn(AndroidSchedulers.mainThread());
                        }

                        return Observable.just(true);
                    }
                })
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismissed here as well, so the loading dialog shown at the start or on a
                        // retry click does not stay up after a failure.
                        dismissLoadingDialog();

                        listener.onError();
                    }

                    @Override
                    public void onNext(Boolean agree) {
                        dismissLoadingDialog();

                        if (agree) {
                            listener.agree();
                        } else {
                            listener.disagree();
                        }
                    }
                });
    }
}
