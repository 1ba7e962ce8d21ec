/*
 * Runs the email code entry step of the organisation password reset. onCreate sets up the progress
 * bar, the tip for the target email, the countdown and registration with ResetPswController.
 * onComplete checks the typed code remotely, then asks unifyPswHelper whether the products page
 * applies, and moves to ResetPasswordWithOrgByEmailSPVM carrying the code. Failures either open
 * the over-limit dialog or clear the input and show a toast.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.org.email

import android.os.Bundle

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.bean.Verify
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.helper.UnifyPswHelper
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel
import com.nd.sdp.uc.nduc.view.resetpassword.ResetPswController
import com.nd.uc.account.NdUcSdkException

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ResetPasswordWithOrgByEmailIVCVM : InputVerificationCodeViewModel() {

    /**
     * Built on first access, which happens inside onComplete's chain, so the Verify holds the
     * emailCode typed at that moment; later accesses reuse this instance.
     */
    private val unifyPswHelper: UnifyPswHelper by lazy {
        UnifyPswHelper("none", Verify("email", emailCode), paramsHelper.loginCredential)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initProgressBar(paramsHelper.progress, paramsHelper.maxProgress)
        tipText = getEmailTipCharSequence(paramsHelper.account)
        showEmailMissingTip()
        startCountDown()
        ResetPswController.onResetPswViewModelInit(this)
    }

    override fun onResend() {
        // Uses the same type value 3 that onComplete passes to validEmailCodeObservable.
        resendEmailVerificationCode(3, paramsHelper.account, identifyCode)
    }

    override fun onComplete() {
        showLoadingDialog()
        // showProductsPageOb runs only after the code check emits, so an invalid code never
        // reaches it. Network work runs on io, and results come back on the main thread for the
        // dialog and toast calls.
        RemoteDataHelper.validEmailCodeObservable(paramsHelper.account, emailCode, 3)
                .flatMap { unifyPswHelper.showProductsPageOb() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showUnifySetPswDialog ->
                    dismissLoadingDialog()
                    // setCode stores the checked code so the set-password step can send it as
                    // paramsHelper.code.
                    unifyPswHelper.goResetPswSPVM(mldController,
                            showUnifySetPswDialog,
                            R.string.nduc_reset_psw_title,
                            ResetPasswordWithOrgByEmailSPVM::class.java,
                            paramsHelper.setCode(emailCode))
                }) { error ->
                    dismissLoadingDialog()
                    var msgId = R.string.nduc_valid_fail
                    if (error is NdUcSdkException) {
                        val errorCode = error.errorCode
                        // When the code has failed too many times, only the dialog is shown; the
                        // input is kept and no toast appears.
                        if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode)) {
                            showVerificationCodeOverSumDialog()
                            return@subscribe
                        }
                        msgId = ErrorCodeUtil.getMessageId(errorCode, msgId)
                    }
                    // Clears the rejected code so the user must type it again.
                    clearInput()
                    toast(msgId)
                }
    }

}
