/*
 * Drives the agreement line on the login page and a first-time consent dialog, and holds the
 * data-binding state for that line. initAgreement reads whether consent was stored before and
 * loads the agreement, retrying network errors after a snackbar click. It then shows or hides the
 * line, builds its clickable text and, only when consent is missing, asks in a dialog: acceptance
 * is saved, while a refusal calls finish(). The loaded flag is set on any result or error and
 * gates isAgreementEnable. The checkbox state lives in mVpAgreement and is toggled by clicking the
 * leading text.
 */
package com.nd.sdp.uc.nduc.model.agreement;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.util.SpanUtil;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.NdUcSdkException;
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
 * 显示在登陆页的协议
 */
public class AMLogin extends AgreementModule implements IViewStubDataBindingAdapterItem {
    private static final String TAG = AMLogin.class.getSimpleName();

    /**
     * Visibility of the whole module, fixed by the constructor flag. The dialog link callback also
     * reads it to choose login-page or register-page analytics events.
     */
    private ObservableInt visibility;

    /**
     * Holds the agreement line's visibility and the checkbox state that isAgreementEnable reads.
     */
    private CommonViewParams mVpAgreement = new CommonViewParams();
    /**
     * Spanned text bound to the agreement line, replaced each time spanAgreementTextOnLoginPage
     * runs.
     */
    private ObservableField<SpannableStringBuilder> mAgreementText = new ObservableField<>();
    private boolean loaded; // 是否已加载过一次服务器返回的协议

    public AMLogin(MldController mldController, boolean visible) {
        super(mldController);
        this.visibility = new ObservableInt(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 在第一次请求服务器，拿到服务器返回的协议后：
     * 如果用户已经同意过协议，不弹窗，变色协议
     * 如果用户未同意过协议，弹窗，变色协议
     */
    public void initAgreement() {
        // This stored flag decides the whole flow. With consent already stored, no loading dialog
        // and no consent dialog are shown, and the result is taken as true.
        final boolean agreeAgreement = PreferencesConfig.getInstance(getContext()).agreeAgreement();
        if (!agreeAgreement) {
            showLoadingDialog(); // if (!agreeAgreement) {} 中的loading和onError(),onNext()里的dismiss是配套出现的
        }

        RemoteDataHelper.getAgreementObservable(agreeAgreement)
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
                                    return Observable.create(new Observable.OnSubscribe<Object>() {
                                        @Override
                                        public void call(final Subscriber<? super Object> subscriber) {
                                            // The loading toggles are guarded by the same flag as
                                            // the initial showLoadingDialog. A user who already
                                            // agreed therefore never sees the loading dialog, even
                                            // during retries.
                                            if (!agreeAgreement) dismissLoadingDialog();
                                            showNetworkErrorSnackbar(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (!agreeAgreement) showLoadingDialog();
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
                        if (agreement != null && !CollectionUtils.isEmpty(agreement.getItems())) {
                            PreferencesConfig.getInstance(getContext()).setAgreementLastUpdateTime(agreement.getUpdateTime());
                            // With items present, the line is shown and its text rebuilt even when
                            // consent already exists, so the page follows the server's current
                            // list.
                            mVpAgreement.getVisibility().set(View.VISIBLE);
                            spanAgreementTextOnLoginPage(agreement);
                            // Stored in the inherited msg field. Its link callback picks
                            // login-page or register-page analytics events by whether this module
                            // is visible at click time.
                            msg = spanAgreementDialogMsg(agreement, R.string.nduc_agreement_dialog_msg_normal, new Action1<String>() {
                                @Override
                                public void call(String name) {
                                    if (getVisibility().get() == View.VISIBLE) {
                                        EventAnalyzer.INSTANCE.clickLoginPageAgreementClick(name);
                                        EventAnalyzer.INSTANCE.clickAgreementDetailWithLoginPage(name);
                                    } else {
                                        EventAnalyzer.INSTANCE.clickRegisterAgreementClick(name);
                                        EventAnalyzer.INSTANCE.clickAgreementDetailWithRegisterPage(name);
                                    }
                                }
                            });

                            // Only a user without stored consent gets the dialog. Otherwise true
                            // is emitted at once, and onNext just writes the consent flag again.
                            if (!agreeAgreement) {
                                return Observable.create(new Observable.OnSubscribe<Boolean>() {
                                    @Override
                                    public void call(final Subscriber<? super Boolean> subscriber) {
                                        spanAgreementTextOnLoginPage(agreement);
                                        String agreementDetailNames = getAgreementDetailNames(getContext(), agreement.getItems());
                                        // This local msg shadows the field set above. The dialog
                                        // therefore shows the splash-style text with the app name
                                        // and agreement names, with no link analytics callback,
                                        // while the field keeps the normal message.
                                        String msg = ResourceUtil.getFormatString(R.string.nduc_agreement_dialog_msg_splash, CommonUtils.getAppName(), agreementDetailNames);
                                        showAgreementDialog(R.string.nduc_agreement_tip,
                                                spanAgreementDialogMsg(agreement, msg, null),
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
                            } else {
                                return Observable.just(true);
                            }
                        }

                        // A null agreement or one with no items hides the line, so once loaded is
                        // set, isAgreementEnable returns true.
                        mVpAgreement.getVisibility().set(View.GONE);
                        return Observable.just(true);
                    }
                })
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!agreeAgreement) dismissLoadingDialog();
                        loaded = true; // 不管接口是否最终返回成功都赋值true,不影响登陆
                    }

                    @Override
                    public void onNext(Boolean agree) {
                        if (!agreeAgreement) dismissLoadingDialog();
                        loaded = true;
                        // Acceptance is saved, so later calls skip both the loading dialog and the
                        // consent dialog. A refusal calls finish() and stores nothing.
                        if (agree) {
                            PreferencesConfig.getInstance(getContext()).setAgreeAgreement(true);
                        } else {
                            finish();
                        }
                    }
                });
    }

    // 登陆页协议变色，加上监听器
    private void spanAgreementTextOnLoginPage(Agreement agreement) {
        // The text is the protocol content followed by the item names. Clicking the content part
        // toggles the checkbox, and the names get their own click handling that logs login-page
        // events.
        SpannableStringBuilder agreementText = new SpannableStringBuilder();
        agreementText.append(agreement.getProtocolContent());
        SpanUtil.spanWithColorAndListener(agreementText, 0, agreementText.length(),
                getResources().getColor(R.color.common_text_color_primary), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mVpAgreement.getChecked().set(!mVpAgreement.getChecked().get());
                    }
                });
        agreementText.append(getAgreementDetailNames(getContext(), agreement.getItems()));
        addColorAndListenerOnAgreementNames(getContext(), agreementText, agreement.getItems(), new Action1<String>() {
            @Override
            public void call(String name) {
                EventAnalyzer.INSTANCE.clickLoginPageAgreementClick(name);
                EventAnalyzer.INSTANCE.clickAgreementDetailWithLoginPage(name);
            }
        });

        mAgreementText.set(agreementText);
    }

    /**
     * Returns false until the first result or error arrives. After that, a visible line lets the
     * checkbox decide, and a hidden line gives true. For example, a loaded module with a visible
     * line and an unchecked box gives false, while a loaded module with a hidden line gives true.
     */
    public boolean isAgreementEnable() {
        if (!loaded) return false;

        if (mVpAgreement.getVisibility().get() == View.VISIBLE) {
            return mVpAgreement.getChecked().get();
        } else {
            return true;
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_module_agreement;
    }

    @Override
    public ObservableInt getVisibility() {
        return visibility;
    }

    public CommonViewParams getVpAgreement() {
        return mVpAgreement;
    }

    public ObservableField<SpannableStringBuilder> getAgreementText() {
        return mAgreementText;
    }

    /**
     * Sets the checkbox state that isAgreementEnable reads while the agreement line is visible.
     */
    public void setAgreementChecked(boolean agreementChecked) {
        mVpAgreement.getChecked().set(agreementChecked);
    }
}
