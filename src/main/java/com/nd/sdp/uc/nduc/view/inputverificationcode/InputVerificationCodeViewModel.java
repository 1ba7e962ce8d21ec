/*
 * Base view model for a screen where the user enters a code sent by SMS or email; subclasses
 * supply the tip text, progress values and what onComplete and onResend do. onCreate builds the
 * input model, whose completion callback calls onComplete, and asks it for focus after a delay.
 * Each resend method shows a loading dialog, runs the send request on an IO thread and starts a
 * 60-second countdown, published through leftTimeOb, once the request completes. On failure it
 * either opens the identify-code screen or shows a toast. That screen's result, under request code
 * 1, stores the identify code and calls onResend again.
 */
package com.nd.sdp.uc.nduc.view.inputverificationcode;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.view.View;

import androidx.databinding.ObservableLong;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.model.VerificationCodeModel;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.util.SpanUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel;
import com.nd.uc.account.NdUcSdkException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class InputVerificationCodeViewModel extends BaseViewModel {

    /**
     * Written to leftTimeOb when the countdown ends, so observers can tell "finished" apart from a
     * remaining value of 0 during the last second.
     */
    private static final int COUNT_DOWN_FINISHED = -1;
    /**
     * Whole seconds left in the resend countdown, or COUNT_DOWN_FINISHED once it ends; it holds 0
     * before any countdown has started.
     */
    private final ObservableLong leftTimeOb = new ObservableLong();
    /**
     * Stays GONE until showEmailMissingTip is called; nothing in this class sets it back.
     */
    private int emailMissingTipVisibility = View.GONE;
    private VerificationCodeModel mVerificationCodeModel;
    /**
     * Set only through initProgressBar by subclasses and exposed to the layout through the
     * getters.
     */
    private int mProgress;
    private int mMaxProgress;
    private SpannableString tipText;

    /**
     * Timer for the resend count down.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Set in onResult from the identify-code screen's result and null until then; subclasses read
     * it through getIdentifyCode when resending.
     */
    private String mIdentifyCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback ignores the string it receives and only forwards completion to the
        // onComplete hook.
        mVerificationCodeModel = new VerificationCodeModel(getMldController(), new Action1<String>() {
            @Override
            public void call(String s) {
                onComplete();
            }
        }, 6);
        // Focus is requested through CommonUtils.callDelay rather than directly inside onCreate.
        CommonUtils.INSTANCE.callDelay(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                requestFocus();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.nduc_fragment_input_verification_code;
    }

    protected void initProgressBar(int progress, int maxProgress) {
        mProgress = progress;
        mMaxProgress = maxProgress;
    }

    protected void setTipText(SpannableString tipText) {
        this.tipText = tipText;
    }

    protected void requestFocus() {
        mVerificationCodeModel.requestFocus();
    }

    /**
     * Returns the same input text as getEmailCode; the two differ only in visibility.
     */
    public String getSmsCode() {
        return mVerificationCodeModel.getInputText().get();
    }

    protected void onComplete() {
        //implement by subclass
    }

    protected String getEmailCode() {
        return mVerificationCodeModel.getInputText().get();
    }

    protected void showEmailMissingTip() {
        emailMissingTipVisibility = View.VISIBLE;
    }

    protected void startCountDown() {
        // Runs for 60000 ms with 1000 ms ticks, and each tick stores whole seconds, so 59400 ms
        // left becomes 59. The field keeps the most recent timer so that onCleared can cancel it.
        mCountDownTimer = new CountDownTimer(60000L, 1000) {

            public void onTick(long millisUntilFinished) {
                leftTimeOb.set(millisUntilFinished / 1000);
            }

            public void onFinish() {
                leftTimeOb.set(COUNT_DOWN_FINISHED);
            }
        }.start();
    }

    protected void showVerificationCodeOverSumDialog() {
        showDialog(DialogMldHandler.Builder.create()
                .withTitle(R.string.nduc_error_over_sum)
                .withMsg(R.string.nduc_verification_code_error_over_sum)
                .setCancelable(true)
                .withPositiveButton(R.string.nduc_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Confirming clears the typed code so the user can enter it again.
                        clearInput();
                    }
                })
                .build());
    }

    protected void clearInput() {
        mVerificationCodeModel.clearInputText();
    }

    protected SpannableString getMobileTipCharSequence(String mobile, String mCountryCode) {
        // Joins the country code and the number with one space, so "+1" and "5550100" become "+1
        // 5550100".
        return spanTip(R.string.nduc_input_code_tip, mCountryCode + " " + mobile);
    }

    private SpannableString spanTip(int strId, String value) {
        // SpanUtil first colours the matched value with the secondary text colour. The first
        // occurrence of the value is then recoloured with the title colour. For example, with the
        // text "Code sent to +1 555", indexOf gives 13, so the span runs from 13 to 19.
        SpannableString formatString = SpanUtil.spanOneMatchTextWithColor(strId, value, R.color.nduc_base_text_secondary);
        int start = formatString.toString().indexOf(value);
        return SpanUtil.spanTextWithColor(formatString, start, start + value.length(), ResourceUtil.getColor(R.color.nduc_base_text_title));
    }

    protected SpannableString getEmailTipCharSequence(String email) {
        return spanTip(R.string.nduc_input_email_code_tip, email);
    }

    protected String getIdentifyCode() {
        return mIdentifyCode;
    }

    /**
     * Also called from onResult after an identify code comes back, so that the subclass can retry
     * the send with it.
     */
    public void onResend() {
        //determine by subclass
    }

    protected void resendMobileVerificationCode(int source, String mobile, String mCountryCode, String identifyCode) {
        showLoadingDialog();
        Observable<Integer> resendVerificationCodeObservable = getResendVerificationCodeObservable(source, mobile, mCountryCode, identifyCode);
        // A subclass override takes priority; a null result falls back to the default SMS request.
        if (null == resendVerificationCodeObservable) {
            resendVerificationCodeObservable = RemoteDataHelper.sendSmsCodeObservable(source, mobile, mCountryCode, identifyCode);
        }
        resendVerificationCodeObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        startCountDown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int msgId = R.string.nduc_get_code_fail;
                        if (e instanceof NdUcSdkException) {
                            String errCode = ((NdUcSdkException) e).getErrorCode();
                            // If this error code needs an identify code, the app opens the
                            // identify-code screen instead of showing a toast. The loading dialog
                            // has already been dismissed at this point.
                            if (ErrorCodeUtil.needIdentifyCode(errCode)) {
                                goToVerifyIdentifyCode();
                                return;
                            }
                            // Maps the error code to a message and keeps the generic get-code
                            // failure message as the fallback.
                            msgId = UcErrorCodeUtil.getMessageId(errCode, msgId);
                        }
                        toast(msgId);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * Hook for subclasses to supply their own resend request. The default of null selects
     * RemoteDataHelper.sendSmsCodeObservable.
     */
    protected Observable<Integer> getResendVerificationCodeObservable(int source, String mobile, String mCountryCode, String identifyCode) {
        return null;
    }

    protected void goToVerifyIdentifyCode() {
        // Request code 1 here must match the check in onResult.
        getMldController().startContainerActivityForResult(1, IdentifyCodeViewModel.class, null, getThis());
    }

    protected void resendEmailVerificationCode(int source, String account, String identifyCode) {
        // Handles errors the same way as the mobile path, but offers no override hook for the
        // request.
        showLoadingDialog();
        RemoteDataHelper.sendEmailCodeObservable(source, account, identifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        startCountDown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int msgId = R.string.nduc_get_code_fail;
                        if (e instanceof NdUcSdkException) {
                            String errCode = ((NdUcSdkException) e).getErrorCode();
                            if (ErrorCodeUtil.needIdentifyCode(errCode)) {
                                goToVerifyIdentifyCode();
                                return;
                            }
                            msgId = UcErrorCodeUtil.getMessageId(errCode, msgId);
                        }
                        toast(msgId);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    protected void showEmailMissingDialog() {
        showDialog(DialogMldHandler.Builder.create()
                .withTitle(R.string.nduc_tip)
                .withMsg(R.string.nduc_reset_password_not_received_email_tip)
                .setCancelable(true)
                .withNegativeButton(R.string.nduc_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .build());
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // Acts only on request code 1 with RESULT_OK and a non-null bundle. mIdentifyCode can
        // still be null if the "identify_code" extra is absent.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            mIdentifyCode = data.getString("identify_code");
            onResend();
        }
    }

    public void onEmailMissing() {
        showEmailMissingDialog();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The timer is null if no countdown was ever started. Cancelling it stops ticks after the
        // view model has been cleared.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }


    public int getProgress() {
        return mProgress;
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public ObservableLong getLeftTimeOb() {
        return leftTimeOb;
    }

    public int getEmailMissingTipVisibility() {
        return emailMissingTipVisibility;
    }

    public SpannableString getTipText() {
        return tipText;
    }

    public VerificationCodeModel getVerificationCodeModel() {
        return mVerificationCodeModel;
    }

}
