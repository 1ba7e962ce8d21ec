/*
 * Second step of binding a mobile number: it shows the target number, resends the SMS code on
 * request and submits the entered code to set the number. The number and its region code come from
 * paramsHelper, filled by BindMobileSVCVM when it switches here, and both go into the tip, the
 * resend and the update. Success ends the page with RESULT_OK, while failure clears the input and
 * shows a mapped message.
 */
package com.nd.sdp.uc.nduc.view.bindmobile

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
 * 绑定手机，输入验证码
 */
class BindMobileIVCVM : InputVerificationCodeViewModel() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.nduc_title_bind_mobile)
        // The tip is built from the number and region code separately, in the same form
        // BindMobileSVCVM passed them.
        setTipText(getMobileTipCharSequence(paramsHelper.account, paramsHelper.mobileRegionCode))
        startCountDown()
    }


    override fun onResend() {
        // Passing the region code again sends the new SMS to the same full number as the first
        // request.
        resendMobileVerificationCode(2, paramsHelper.account, identifyCode, paramsHelper.mobileRegionCode)
    }

    override fun onComplete() {
        this.showLoadingDialog()

        // The work runs on an IO thread and the results come back on the main thread, where the
        // dialog and toasts are handled.
        RemoteDataHelper.updateMobileWithPersonObservable(paramsHelper.account, smsCode, paramsHelper.mobileRegionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any?>{
                    override fun onCompleted() {
                        this@BindMobileIVCVM.dismissLoadingDialog()
                        this@BindMobileIVCVM.toast(R.string.nduc_bind_success)
                        this@BindMobileIVCVM.setResult(Activity.RESULT_OK, null)
                    }

                    override fun onError(e: Throwable) {
                        this@BindMobileIVCVM.dismissLoadingDialog()
                        var strId = R.string.nduc_bind_fail
                        if (e is NdUcSdkException) {
                            // The bind failure text is the default passed to getMessageId and is
                            // kept for any error that is not an NdUcSdkException.
                            strId = ErrorCodeUtil.getMessageId(e.errorCode, strId)
                        }
                        // The input is cleared before the toast, so a rejected code has to be
                        // typed again.
                        this@BindMobileIVCVM.clearInput()
                        this@BindMobileIVCVM.toast(strId)
                    }

                    override fun onNext(t: Any?) {
                    }
                })
    }

}
