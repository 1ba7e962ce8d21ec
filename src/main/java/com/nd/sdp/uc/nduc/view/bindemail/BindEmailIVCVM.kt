/*
 * Second step of binding an email: it shows where the code was sent, lets the user resend it, and
 * submits the entered code to set the email. The address arrives as paramsHelper.account, which
 * BindEmailSVCVM puts in the bundle when it switches here. The same address is used for the tip,
 * the resend and the update call. Success ends the page with RESULT_OK, while failure keeps the
 * user on this page with the input cleared.
 */
package com.nd.sdp.uc.nduc.view.bindemail

import android.app.Activity
import android.os.Bundle

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel
import com.nd.uc.account.NdUcSdkException

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 绑定邮箱，输入验证码
 */
class BindEmailIVCVM : InputVerificationCodeViewModel() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.nduc_title_bind_email)
        setTipText(getEmailTipCharSequence(paramsHelper.account))
        // The countdown starts at once because the previous page switches here only after a send
        // finished or was refused as too frequent.
        startCountDown()
    }

    override fun onResend() {
        resendEmailVerificationCode(2, paramsHelper.account, identifyCode)
    }

    override fun onComplete() {

        this.showLoadingDialog()
        // The update runs on an IO thread and reports back on the main thread, because the
        // callbacks touch the dialog and toasts.
        RemoteDataHelper.updateEmailWithPersonObservable(paramsHelper.account, emailCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onCompleted() {
                        this@BindEmailIVCVM.dismissLoadingDialog()
                        this@BindEmailIVCVM.toast(R.string.nduc_bind_success)
                        // Success is signalled by completion alone, so onNext ignores any emitted
                        // value.
                        this@BindEmailIVCVM.setResult(Activity.RESULT_OK, null)
                    }

                    override fun onError(e: Throwable) {
                        this@BindEmailIVCVM.dismissLoadingDialog()
                        var strId = R.string.nduc_bind_fail
                        if (e is NdUcSdkException) {
                            strId = ErrorCodeUtil.getMessageId(e.errorCode, strId)
                        }
                        // Clearing the input makes the user retype the code before trying again.
                        this@BindEmailIVCVM.clearInput()
                        this@BindEmailIVCVM.toast(strId)
                    }

                    override fun onNext(t: Any?) {
                    }
                })
    }
}
