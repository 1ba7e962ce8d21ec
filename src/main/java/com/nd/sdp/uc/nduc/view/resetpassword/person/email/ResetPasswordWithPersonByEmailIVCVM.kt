/*
 * Drives the email-code step of a personal password reset: the user types the code mailed to their
 * account, which is checked remotely before moving to the new-password page. onCreate sets the tip
 * text, starts the resend countdown and registers with ResetPswController. onComplete chains code
 * validation into a query on whether a products page should be shown, then hands off to
 * ResetPasswordWithPersonByEmailSPVM with the validated code stored in paramsHelper. Errors branch
 * three ways: an extra identify-code screen, an over-limit dialog, or a toast after clearing the
 * input.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.person.email

import android.os.Bundle

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.bean.Verify
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.helper.UnifyPswHelper
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel
import com.nd.sdp.uc.nduc.view.resetpassword.ResetPswController
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel
import com.nd.uc.account.NdUcSdkException

import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers

class ResetPasswordWithPersonByEmailIVCVM : InputVerificationCodeViewModel() {
    /**
     * Lazy, so emailCode is read once, on first use inside onComplete's flatMap; a later retry
     * reuses the Verify built from the first code that passed validation.
     */
    private val unifyPswHelper by lazy { UnifyPswHelper("none", Verify("email", emailCode), paramsHelper.account) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tipText = getEmailTipCharSequence(paramsHelper.account)
        showEmailMissingTip()
        startCountDown()
        ResetPswController.onResetPswViewModelInit(this)
    }

    public override fun onResend() {
        resendEmailVerificationCode(1, paramsHelper.account, identifyCode)
    }

    override fun onComplete() {
        showLoadingDialog()
        // Validation runs first; only if it succeeds does flatMap ask unifyPswHelper whether to
        // show products, and both run on the io scheduler with results delivered on the main
        // thread.
        RemoteDataHelper
                .validEmailCodeObservable(paramsHelper.account, emailCode, 1)
                .flatMap(Func1<Any, Observable<Boolean>> { t -> unifyPswHelper.showProductsPageOb() })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onNext(showProduces: Any) {
                        // The chain's last stage emits Boolean, so the cast holds and control
                        // passes to the Boolean overload below.
                        onNext(showProduces as Boolean)
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()
                        var failMessage = R.string.nduc_valid_fail
                        if (e is NdUcSdkException) {
                            val errorCode = e.errorCode
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                // The result of the identify-code screen comes back through this
                                // view model as OnResultListener under request code 1.
                                mldController.startContainerActivityForResult(1,
                                        IdentifyCodeViewModel::class.java, null, getThis() as OnResultListener)
                                // Returning here skips clearInput and the toast, so the typed code
                                // survives the detour.
                                return
                            } else if (ErrorCodeUtil.emailCodeErrorOverSum(errorCode)) {
                                showVerificationCodeOverSumDialog()
                                return
                            } else {
                                // Any other SDK error code is mapped to its own message, falling
                                // back to nduc_valid_fail.
                                failMessage = ErrorCodeUtil.getMessageId(errorCode, failMessage)
                            }
                        }
                        clearInput()
                        toast(failMessage)
                    }

                    fun onNext(showProduces: Boolean) {
                        dismissLoadingDialog()

                        // setCode stores the validated code in the params passed on, which the
                        // set-password page later sends with the new password.
                        unifyPswHelper.goResetPswSPVM(mldController, showProduces, R.string.nduc_reset_psw_title,
                                ResetPasswordWithPersonByEmailSPVM::class.java,
                                paramsHelper.setCode(emailCode))

                    }
                })
    }
}
