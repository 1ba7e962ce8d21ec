/*
 * Second step of binding a guardian by email: the user types the code sent to
 * paramsHelper.account, and onComplete submits it with the age group from paramsHelper. onCreate
 * sets the guardian toolbar, the email tip and the missing-email tip, then starts the resend
 * countdown. onResend asks for a new code for the same address. On success it toasts, logs
 * analytics and returns RESULT_OK. On failure it either shows the over-limit dialog or clears the
 * input, logs and toasts.
 */
package com.nd.sdp.uc.nduc.view.guardian.email

import android.app.Activity
import android.os.Bundle
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.util.ResourceUtil
import com.nd.sdp.uc.nduc.view.guardian.GuardianController
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel
import com.nd.uc.account.NdUcSdkException
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class BindGuardianByEmailIVCVM : InputVerificationCodeViewModel() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GuardianController.initToolbar(this)
        tipText = getEmailTipCharSequence(paramsHelper.account)
        showEmailMissingTip()
        startCountDown()
    }

    override fun onResend() {
        resendEmailVerificationCode(6,
                paramsHelper.account, identifyCode)
    }

    @SuppressWarnings("unused")
    override fun onComplete() {
        showLoadingDialog()
        RemoteDataHelper.bindGuardianObservable(paramsHelper.accountType, 1, paramsHelper.ageGroup,
                "", paramsHelper.account, emailCode, paramsHelper.guardianExist)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any?> {
                    override fun onCompleted() {
                        dismissLoadingDialog()
                        toast(ResourceUtil.getFormatString(R.string.nduc_guardian_ivcvm_bind_success, paramsHelper.account))
                        // Success is logged with an empty error text, while onError logs the
                        // failure with the message shown to the user.
                        EventAnalyzer.clickGuardianshipPage(true, false, true, "")
                        setResult(Activity.RESULT_OK, null)
                    }

                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()
                        var messageId = R.string.nduc_guardian_ivcvm_bind_fail
                        if (e is NdUcSdkException) {
                            // 验证码错误次数超限
                            if (ErrorCodeUtil.smsCodeErrorOverSum(e.errorCode)) {
                                showVerificationCodeOverSumDialog()
                                // Returns before clearing the input or logging, so the dialog is
                                // the only feedback.
                                return
                            }
                            messageId = ErrorCodeUtil.getMessageId(e.errorCode, messageId)
                        }
                        // Other failures clear the typed code and send the resolved message text
                        // to analytics before the toast.
                        clearInput()
                        val errorMessage = ResourceUtil.getString(messageId)
                        EventAnalyzer.clickGuardianshipPage(true, false, false, errorMessage)
                        toast(messageId)
                    }

                    override fun onNext(t: Any?) {
                    }
                })
    }
}
