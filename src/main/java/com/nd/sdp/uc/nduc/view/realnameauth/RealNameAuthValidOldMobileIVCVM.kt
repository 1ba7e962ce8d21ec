/*
 * Checks the user's existing mobile number during real-name authentication. The SMS code is sent
 * and checked by account type, without passing a mobile number. Resending and submitting each run
 * a request on io behind a loading dialog and handle the result on the main thread. A successful
 * check closes the flow with RESULT_OK, and a failed send may first require an identify code.
 */
package com.nd.sdp.uc.nduc.view.realnameauth

import android.app.Activity
import android.os.Bundle
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel
import com.nd.uc.account.NdUcSdkException
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 实名认证：验证老手机号
 */
class RealNameAuthValidOldMobileIVCVM : InputVerificationCodeViewModel() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        RealNameAuthController.initToolbar(this)
        setTipText(getMobileTipCharSequence(paramsHelper.account, ""))
        startCountDown()
    }

    override fun onResend() {
        showLoadingDialog()
        // Unlike RealNameAuthIVCVM, resending here calls RemoteDataHelper directly and restarts
        // the countdown only after the send succeeds.
        RemoteDataHelper.sendSmsCodeToMobileWithOrgObservable(identifyCode, 10,
                paramsHelper.accountType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onCompleted() {
                        dismissLoadingDialog()
                        startCountDown()
                    }

                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()
                        var msgId = R.string.nduc_get_code_fail
                        if (e is NdUcSdkException) {
                            // If an identify code is required, IdentifyCodeViewModel opens for
                            // result with request code 1 instead of a toast.
                            if (ErrorCodeUtil.needIdentifyCode(e.errorCode)) {
                                mldController.startContainerActivityForResult(
                                        1,
                                        IdentifyCodeViewModel::class.java, null, getThis())
                                return
                            }
                            // Other SDK codes are mapped through UcErrorCodeUtil with
                            // get-code-fail as the default; errors that are not from the SDK keep
                            // that default.
                            msgId = UcErrorCodeUtil.getMessageId(e.errorCode, R.string.nduc_get_code_fail)
                        }
                        toast(msgId)
                    }

                    override fun onNext(ret: Any?) {

                    }
                })
    }

    override fun onComplete() {
        showLoadingDialog()
        // Only the entered smsCode and the account type are sent; no mobile number is passed.
        RemoteDataHelper.validMobileObservable(smsCode, 10,
                paramsHelper.accountType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onCompleted() {
                        dismissLoadingDialog()
                        toast(R.string.nduc_real_name_auth_valid_person_mobile_success)
                        setResult(Activity.RESULT_OK, null)
                    }

                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()
                        var toastMsgId = R.string.nduc_real_name_auth_valid_person_mobile_fail
                        if (e is NdUcSdkException) {
                            run {
                                // The mapping here uses ErrorCodeUtil, and the input is cleared
                                // before the toast for every kind of error.
                                toastMsgId = ErrorCodeUtil.getMessageId(e.errorCode, toastMsgId)
                            }
                        }
                        clearInput()
                        toast(toastMsgId)
                    }

                    override fun onNext(ret: Any?) {

                    }
                })
    }
}
