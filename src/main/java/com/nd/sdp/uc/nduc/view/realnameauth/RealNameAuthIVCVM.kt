/*
 * Second step of mobile real-name authentication. The user enters the SMS code that
 * RealNameAuthSVCVM requested before switching here. The code is submitted with the mobile number,
 * region code and account type from the screen's parameters. Success closes the flow with
 * RESULT_OK, and failure clears the input so the user can try again.
 */
package com.nd.sdp.uc.nduc.view.realnameauth

import android.app.Activity
import android.os.Bundle
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel
import com.nd.uc.account.NdUcSdkException
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RealNameAuthIVCVM : InputVerificationCodeViewModel() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RealNameAuthController.initToolbar(this)
        setTipText(getMobileTipCharSequence(paramsHelper.account, paramsHelper.mobileRegionCode))
        // The countdown starts at once because the previous page has already asked for the code.
        // That includes the case where the request was rejected as too frequent.
        startCountDown()
    }

    override fun onResend() {
        EventAnalyzer.clickRealNameAuthResendVerificationCode(paramsHelper.accountType)
        // Resending reuses the mobile number and region code from the parameters, together with
        // the current identifyCode.
        resendMobileVerificationCode(10, paramsHelper.account, identifyCode, paramsHelper.mobileRegionCode)
    }

    override fun onComplete() {
        showLoadingDialog()
        RemoteDataHelper.authRealNameByMobile(paramsHelper.account, paramsHelper.mobileRegionCode, smsCode, paramsHelper.accountType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onCompleted() {
                        dismissLoadingDialog()
                        toast(R.string.nduc_real_name_auth_toast_success)
                        setResult(Activity.RESULT_OK, null)
                    }

                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()
                        val toastMsgId: Int
                        // SDK errors are mapped to a message by their error code, falling back to
                        // the generic mobile check failure text. Any other throwable uses that
                        // text directly.
                        if (e is NdUcSdkException) {
                            toastMsgId = ErrorCodeUtil.getMessageId(e.errorCode, R.string.nduc_real_name_auth_valid_person_mobile_fail)
                        } else {
                            toastMsgId = R.string.nduc_real_name_auth_valid_person_mobile_fail
                        }
                        clearInput()
                        toast(toastMsgId)
                    }

                    // Items are ignored; only completion or error drives the screen.
                    override fun onNext(ret: Any?) {

                    }
                })
    }
}
