/*
 * Asks for agreement consent on the start screen before the caller goes on. showAgreementDialog
 * shows a loading dialog and loads the agreement off the main thread. When the agreement has
 * items, it records their update time and shows a dialog built from the app name and the agreement
 * names; a null or empty agreement counts as consent. The choice reaches the listener as agree or
 * disagree. Any error goes straight to onError, network errors included, since nothing retries
 * here. The loading dialog is dismissed in both paths.
 */
package com.nd.sdp.uc.nduc.model.agreement;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.Agreement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 显示在启动页的协议
 */
public class AMSplash extends AgreementModule {

    public AMSplash(MldController mldController) {
        super(mldController);
    }

    /**
     * 请求服务器协议，有协议时弹窗让用户选择是否同意，
     * 没有协议时直接视为同意
     */
    public void showAgreementDialog(final OnShowAgreementDialogListener listener) {
        showLoadingDialog();

        RemoteDataHelper.getAgreementObservable(false)
                .flatMap(new Func1<Agreement, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final Agreement agreement) {
                        if (agreement != null && !CollectionUtils.isEmpty(agreement.getItems())) {
                            PreferencesConfig.getInstance(getContext()).setAgreementLastUpdateTime(agreement.getUpdateTime());
                            // create defers the dialog until subscription, and subscribeOn(main
                            // thread) runs it on the UI thread even though the outer chain
                            // subscribes on IO.
                            return Observable.create(new Observable.OnSubscribe<Boolean>() {
                                @Override
                                public void call(final Subscriber<? super Boolean> subscriber) {
                                    String agreementDetailNames = getAgreementDetailNames(getContext(), agreement.getItems());
                                    // Formats the splash text with the app name and the joined
                                    // agreement names. It is then spanned so that clicking a name
                                    // logs the agreement-page detail event.
                                    String msg = ResourceUtil.getFormatString(R.string.nduc_agreement_dialog_msg_splash, CommonUtils.getAppName(), agreementDetailNames);
                                    showAgreementDialog(R.string.nduc_agreement_tip,
                                            spanAgreementDialogMsg(agreement, msg, new Action1<String>() {
                                                @Override
                                                public void call(String name) {
                                                    EventAnalyzer.INSTANCE.clickAgreementDetailWithAgreementPage(name);
                                                }
                                            }),
                                            new Function0<Unit>() {
                                                @Override
                                                public Unit invoke() {
                                                    // The positive button emits true and the negative
                                                    // one false; onNext turns these into listener.agree
                                                    // or listener.disagree.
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
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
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
