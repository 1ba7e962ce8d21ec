/*
 * First email-registration step: it shows a tip naming the email, starts the resend countdown and
 * checks the entered code with the server. A valid code moves the flow to RegisterByEmailSPVM with
 * the code put into the bundle. Resend uses the inherited identifyCode. Errors either open
 * IdentifyCodeViewModel under request code 1, show the over-limit dialog, or clear the input and
 * show a toast.
 */
package com.nd.sdp.uc.nduc.view.register.email

import android.os.Bundle
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.view.RegisterController
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel
import com.nd.uc.account.NdUcSdkException
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**邮箱注册第一步：输入邮箱里的验证码 */
class RegisterByEmailIVCVM : InputVerificationCodeViewModel() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tipText = getEmailTipCharSequence(paramsHelper.account)
        showEmailMissingTip()

        // The countdown starts as soon as the screen is created, before any resend is requested.
        startCountDown()

        RegisterController.initAction(mldController,bindingToolbar)
    }

    override fun onResend() {
        resendEmailVerificationCode(2, paramsHelper.account, identifyCode)
    }

    override fun onComplete() {
        showLoadingDialog()
        RemoteDataHelper.validEmailCodeObservable(paramsHelper.account, emailCode, 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onCompleted() {
                        dismissLoadingDialog()
                        // setCode(emailCode) is what the password step later reads as
                        // paramsHelper.code when it registers.
                        mldController.switchFragment(RegisterByEmailSPVM::class.java,
                                paramsHelper.clone().setCode(emailCode).buildBundle())
                    }

                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()
                        var msgId = R.string.nduc_valid_fail
                        if (e is NdUcSdkException) {
                            val errorCode = e.getErrorCode()
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                mldController.startContainerActivityForResult(1,
                                        IdentifyCodeViewModel::class.java, null, getThis() as OnResultListener)
                                return
                            } else if (ErrorCodeUtil.emailCodeErrorOverSum(errorCode)) {
                                showVerificationCodeOverSumDialog()
                                return
                            }
                            msgId = ErrorCodeUtil.getMessageId(errorCode, msgId)
                        }
                        // The input is cleared only for ordinary failures, so the user types the
                        // code again.
                        clearInput()
                        toast(msgId)
                    }

                    override fun onNext(o: Any?) {

                    }
                })
    }

}
