/*
 * Drives a verification-code field: it checks the account the listener supplies, optionally
 * confirms that the account exists, asks the server to send an email or SMS code, and then runs a
 * 60-second countdown that the UI binds to. mLeftTime is the shared gate: sendCode does nothing
 * while it holds zero or more, the timer writes the remaining seconds into it, and stopCountDown
 * and onFinish reset it to -1. Some server errors send the user to an identify-code step, whose
 * result comes back through onResult and goes out with the next request. Others trigger the
 * unregistered-account callback, an over-limit dialog or a toast. Set the email mode, the
 * existence check and any overrides before calling sendCode; onCleared cancels the pending request
 * and the timer.
 */
package com.nd.sdp.uc.nduc.model;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.model.base.BaseModel;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.ValidatorUtil;
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func4;
import rx.schedulers.Schedulers;

public class SendVerificationCodeModule extends BaseModel {
    /**
     * Sentinel meaning no countdown is running; sendCode only proceeds while mLeftTime is below
     * zero.
     */
    private static final int COUNT_DOWN_FINISHED = -1;
    /**
     * Bound state of the code input box; its text feeds isContentEnable and getVerificationCode.
     */
    private CommonViewParams mVpCodeInput = new CommonViewParams();

    private CountDownTimer mCountDownTimer;
    private Subscription mSendCodeSubscription;
    /**
     * Seconds left before another code may be requested, or COUNT_DOWN_FINISHED when idle.
     */
    private ObservableLong mLeftTime = new ObservableLong();

    /**
     * True selects email validation and delivery; false selects mobile validation and SMS
     * delivery.
     */
    private boolean mIsEmail;

    private ObservableInt mVisibility = new ObservableInt();
    /**
     * Recomputes enablement after every edit, so the listener gets true once the input is
     * non-empty and false when it is cleared.
     */
    private TextWatcherAdapter mCodeInputTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            notifyEnableChangedListener(isContentEnable());
        }
    };

    private OnVerifyCodeModelListener mOnVerifyCodeModelListener;
    private OnEnableChangedListener mOnEnableChangedListener;

    /**
     * Filled by onResult from the identify-code screen and sent with each later request; stays
     * null until a result arrives.
     */
    private String mIdentifyCode;

    /**
     * When true, sendCode first asks whether region code plus account exists before sending
     * anything.
     */
    private boolean mCheckExist;

    /**
     * Optional replacement for the default SMS request; receives the auth code, account, identify
     * code and region code.
     */
    private Func4<Integer, String, String, String, Observable<?>> mSendCodeFunc4;

    /**
     * Optional replacement for opening the identify-code screen; it receives this module as the
     * result listener.
     */
    private Action1<OnResultListener> mValidIdentifyCodeAction1;

    /**
     * Visible variant: init marks the countdown idle, so the first sendCode call can proceed.
     */
    private SendVerificationCodeModule(MldController mldController, OnVerifyCodeModelListener onVerifyCodeModelListener) {
        super(mldController);
        this.mOnVerifyCodeModelListener = onVerifyCodeModelListener;

        init();
    }

    /**
     * Hidden variant with no controller or listener; mLeftTime keeps its default 0 here, so
     * sendCode returns at its first guard.
     */
    private SendVerificationCodeModule() {
        super(null);
        mVisibility.set(View.GONE);
    }

    private void notifyEnableChangedListener(boolean enable) {
        if (mOnEnableChangedListener != null) {
            mOnEnableChangedListener.onEnableChanged(enable);
        }
    }

    public void setOnEnableChangedListener(OnEnableChangedListener onEnableChangedListener) {
        this.mOnEnableChangedListener = onEnableChangedListener;
    }

    /**
     * 60 s with 1 s ticks; for example, 45,300 ms left gives 45 by integer division. onFinish
     * resets to -1, which allows sending again.
     */
    private void startCountDown() {
        mCountDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mLeftTime.set(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                mLeftTime.set(COUNT_DOWN_FINISHED);
            }
        }.start();
    }

    /**
     * The dialog only informs the user; the positive button just closes it.
     */
    protected void showVerificationCodeOverSumDialog() {
        showDialog(DialogMldHandler.Builder.create()
                .withTitle(R.string.nduc_error_over_sum)
                .withMsg(R.string.nduc_verification_code_error_over_sum)
                .setCancelable(true)
                .withPositiveButton(R.string.nduc_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .build());
    }


    /**
     * Cancels and drops the timer if one exists, then marks the countdown idle either way.
     */
    private void stopCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        mLeftTime.set(COUNT_DOWN_FINISHED);
    }

    @Override
    public void onCleared() {
        super.onCleared();

        if (mSendCodeSubscription != null) {
            mSendCodeSubscription.unsubscribe();
            mSendCodeSubscription = null;
        }
        stopCountDown();
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // request code 1: identify code validation, result -1: success
        if (requestCode == 1
                && resultCode == Activity.RESULT_OK
                && data != null) {
            // The code is only stored here; it takes effect when sendCode runs again.
            mIdentifyCode = data.getString("identify_code");
        }
    }

    public static SendVerificationCodeModule newInstance(MldController mldController, OnVerifyCodeModelListener onVerifyCodeModelListener) {
        return new SendVerificationCodeModule(mldController, onVerifyCodeModelListener);
    }

    /**
     * Returns the hidden instance from the no-argument constructor.
     */
    public static SendVerificationCodeModule createGoneThirdLoginModel() {
        return new SendVerificationCodeModule();
    }

    /**
     * With no listener, the unregistered case is dropped silently.
     */
    private void onUnregister(String mobileNumber) {
        if (mOnVerifyCodeModelListener == null) {
            return;
        }
        mOnVerifyCodeModelListener.onUnregister(mobileNumber);
    }

    /**
     * Returns an empty string when there is no listener, which then fails the validation in
     * sendCode.
     */
    private String getAccount() {
        if (mOnVerifyCodeModelListener == null) {
            return "";
        }

        return mOnVerifyCodeModelListener.getAccount();
    }

    private String getMobileRegionCode() {
        if (mOnVerifyCodeModelListener == null) {
            return "";
        }

        return mOnVerifyCodeModelListener.getRegionCode();
    }

    private boolean openInternationalization() {
        return ConfigPropertyHelper.openMobileRegion();
    }

    private void init() {
        mVisibility.set(View.VISIBLE);

        mLeftTime.set(COUNT_DOWN_FINISHED);
    }

    /**
     * True when the code input holds at least one character.
     */
    private boolean isContentEnable() {
        return !TextUtils.isEmpty(mVpCodeInput.getTextString().get());
    }


    /**
     * Setting false before true forces a value change, so bound views react even if focus was
     * already requested.
     */
    public void setFocus() {
        mVpCodeInput.getRequestFocus().set(false);
        mVpCodeInput.getRequestFocus().set(true);
    }


    public CommonViewParams getVpCodeInput() {
        return mVpCodeInput;
    }

    public TextWatcherAdapter getCodeInputTextWatcher() {
        return mCodeInputTextWatcher;
    }

    public ObservableLong getLeftTime() {
        return mLeftTime;
    }

    public String getVerificationCode() {
        return mVpCodeInput.getTextString().get();
    }

    public void clearInput() {
        mVpCodeInput.getTextString().set("");
    }

    public void setVisibility(int visibility) {
        mVisibility.set(visibility);
    }

    public ObservableInt getVisibility() {
        return mVisibility;
    }

    /**
     * While a countdown shows 0 or more seconds, a resend is ignored.
     */
    public void sendCode() {
        if (mLeftTime.get() >= 0) {
            return;
        }

        final String account = getAccount();
        if (mIsEmail) {
            if (!ValidatorUtil.isEmail(account)) {
                toast(R.string.nduc_email_invalid);
                return;
            }
        } else {
            boolean invalidMobile = !ValidatorUtil.isValidMobile(account, openInternationalization(), getMobileRegionCode());
            if (invalidMobile) {
                toast(R.string.nduc_mobile_invalid);
                return;
            }
        }

        // Both onCompleted and onError dismiss this dialog.
        showLoadingDialog();


        // Chain: existence check (or a plain true), then the send request, run on the io scheduler
        // with results on the main thread. A false existence result turns into an
        // IllegalArgumentException that onError handles.
        mSendCodeSubscription = Observable.just(mCheckExist)
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        if (aBoolean) {
                            return RemoteDataHelper.accountExistObservable(getMobileRegionCode() + account);
                        } else {
                            return Observable.just(true);
                        }

                    }
                })
                .flatMap(new Func1<Boolean, Observable<?>>() {
                    @Override
                    public Observable<?> call(Boolean aBoolean) {
                        if (!aBoolean) {
                            return Observable.error(new IllegalArgumentException("帐号不存在！"));
                        }

                        if (mIsEmail) {
                            // Email uses the fixed auth code 5; the SMS path below uses 3.
                            return RemoteDataHelper.sendEmailCodeObservable(5, account, mIdentifyCode);
                        } else {
                            return getSendCodeObservable(3, account, mIdentifyCode, getMobileRegionCode());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        // The countdown starts only after the request completes without error.
                        startCountDown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();

                        // Generic failure text, used when the error is neither special-cased nor
                        // mapped.
                        int textResId = R.string.nduc_get_code_fail;
                        if (e instanceof NdUcSdkException) {
                            NdUcSdkException sdpMessageException = (NdUcSdkException) e;
                            String errorCode = sdpMessageException.getErrorCode();

                            // These three SDK codes end handling without a toast.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                goToValidIdentifyCode();
                                return;
                            } else if (ErrorCodeUtil.accountNotExist(errorCode)) {
                                onUnregister(account);
                                return;
                            } else if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode)) {
                                showVerificationCodeOverSumDialog();
                                return;
                            }

                            // Maps any other SDK code to a message, falling back to the generic
                            // failure text.
                            textResId = UcErrorCodeUtil.getMessageId(errorCode, textResId);
                        } else if (e instanceof IllegalArgumentException) {
                            // This exception comes from the failed existence check; when the
                            // register entrance is enabled, the listener handles it instead of a
                            // toast.
                            if (ConfigPropertyHelper.openRegisterEntrance()) {
                                onUnregister(account);
                                return;
                            }

                            textResId = mIsEmail ? R.string.nduc_email_unregister : R.string.nduc_mobile_unregister;
                        }

                        toast(textResId);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * By default opens IdentifyCodeViewModel with request code 1, the code that onResult checks
     * for.
     */
    private void goToValidIdentifyCode() {
        if (mValidIdentifyCodeAction1 == null) {
            getMldController().startContainerActivityForResult(1, IdentifyCodeViewModel.class, null, SendVerificationCodeModule.this);
        } else {
            mValidIdentifyCodeAction1.call(this);
        }
    }

    /**
     * Uses the injected function when one is set, otherwise the default SMS request.
     */
    private Observable<?> getSendCodeObservable(int authCode, String account, String identifyCode, String mobileRegionCode) {
        if (mSendCodeFunc4 == null) {
            return RemoteDataHelper.sendSmsCodeObservable(authCode, account, identifyCode, mobileRegionCode);
        } else {
            return mSendCodeFunc4.call(authCode, account, identifyCode, mobileRegionCode);
        }
    }

    public void setCheckAccountExist(boolean checkExist) {
        this.mCheckExist = checkExist;
    }

    public void setSendCodeFunc4(Func4<Integer, String, String, String, Observable<?>> func4) {
        this.mSendCodeFunc4 = func4;
    }

    public void setValidIdentifyCodeAction1(Action1<OnResultListener> action1) {
        this.mValidIdentifyCodeAction1 = action1;
    }

    public void setIsEmail(boolean isEmail) {
        mIsEmail = isEmail;
    }

    /**
     * The account and region code are read each time sendCode runs; the listener is also told
     * about unregistered accounts.
     */
    public interface OnVerifyCodeModelListener {
        String getAccount();

        String getRegionCode();

        void onUnregister(String mobileNumber);
    }
}
