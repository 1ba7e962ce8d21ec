/*
 * Runs the SMS-code step of mobile registration. On creation it shows a tip built from the account
 * and region code and starts the resend countdown. Resending reuses the same account, identify
 * code and region. Completion checks the entered code with the server, and on success moves to
 * RegisterByMobileSPVM. It passes a clone of the current parameters with the progress raised by
 * one and the checked code added, so the account and region carry forward.
 */
package com.nd.sdp.uc.nduc.view.register.mobile

import android.os.Bundle
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.view.RegisterController
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel
import com.nd.uc.account.NdUcSdkException
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RegisterByMobileIVCVM : InputVerificationCodeViewModel() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTipText(getMobileTipCharSequence(paramsHelper.account, paramsHelper.mobileRegionCode))
        startCountDown()
        RegisterController.initAction(mldController, bindingToolbar)
    }

    override fun onResend() {
        resendMobileVerificationCode(0, paramsHelper.account, identifyCode, paramsHelper.mobileRegionCode)
    }

    override fun onComplete() {
        showLoadingDialog()
        // The check runs on the io scheduler, and its results come back on the main thread because
        // they touch dialogs and navigation.
        RemoteDataHelper.validSmsCodeObservable(paramsHelper.account, smsCode, 0, paramsHelper.mobileRegionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onCompleted() {
                        dismissLoadingDialog()
                        mldController.switchFragment(RegisterByMobileSPVM::class.java,
                                paramsHelper.clone().setProgress(progress + 1).setCode(smsCode).buildBundle())
                    }

                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()
                        var msgId = R.string.nduc_valid_fail
                        if (e is NdUcSdkException) {
                            val code = e.errorCode
                            // Too many wrong codes show a dedicated dialog and return early, so
                            // the input is not cleared and no toast appears.
                            if (ErrorCodeUtil.smsCodeErrorOverSum(code)) {
                                showVerificationCodeOverSumDialog()
                                return
                            }
                            msgId = ErrorCodeUtil.getMessageId(code, msgId)
                        }
                        // Every other failure clears the entered code before the message, so the
                        // user types it again from the start.
                        clearInput()
                        toast(msgId)
                    }

                    override fun onNext(o: Any) {}
                })
    }
}
