/*
 * Checks the SMS code entered for the mobile number passed in by the previous page, then binds the
 * third-party account held in paramsHelper. onCreate shows the number with its region code and
 * starts the resend countdown. onComplete logs in with the SMS code off the main thread and
 * requests the bind only after that login emits. The outcome goes back to the caller through
 * setResult.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.third.mobile

import android.app.Activity
import android.os.Bundle

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel
import com.nd.uc.account.NdUcSdkException

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 绑定个人已有帐号页面 验证码校验界面
 */
class BindPersonAccountWithThirdByMobileIVCVM : InputVerificationCodeViewModel() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        bindingToolbar.titleId = R.string.nduc_real_name_auth_title

        // account and mobileRegionCode come from the bundle built by the mobile send-code page.
        setTipText(getMobileTipCharSequence(paramsHelper.account, paramsHelper.mobileRegionCode))

        startCountDown()
    }

    override fun onResend() {
        // Resends with type 3, the same type the send-code page used, and reuses the current
        // identifyCode.
        resendMobileVerificationCode(3, paramsHelper.account, identifyCode, paramsHelper.mobileRegionCode)
    }

    override fun onComplete() {
        showLoadingDialog()
        // The bind starts only once the SMS login emits. An error in either step reaches the
        // single error handler below.
        RemoteDataHelper.smsLoginObservable(paramsHelper.account, smsCode, paramsHelper.mobileRegionCode)
                .flatMap { RemoteDataHelper.bindThirdAccountObservable(paramsHelper.thirdInfo) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissLoadingDialog()
                    // RESULT_OK tells the caller the bind succeeded. No page switch happens here.
                    setResult(Activity.RESULT_OK, null)
                    toast(R.string.nduc_bind_success)
                }, { throwable ->
                    dismissLoadingDialog()
                    var errorMsgId = R.string.nduc_valid_fail
                    if (throwable is NdUcSdkException) {
                        val errorCode = throwable.errorCode
                        if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                            mldController.startContainerActivityForResult(1
                                    , IdentifyCodeViewModel::class.java, null, this@BindPersonAccountWithThirdByMobileIVCVM)
                            return@subscribe
                        }
                        if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode)) {
                            showVerificationCodeOverSumDialog()
                            return@subscribe
                        }
                        // An invalid session returns RESULT_CANCELED and still shows the generic
                        // nduc_valid_fail toast, because errorMsgId is not remapped in this
                        // branch.
                        if (ErrorCodeUtil.invalidSessionId(errorCode)) {
                            setResult(Activity.RESULT_CANCELED, null)
                        } else {
                            errorMsgId = ErrorCodeUtil.getMessageId(errorCode, errorMsgId)
                        }
                    }
                    // Clears the entered code before the toast, so the user must type it again.
                    // The identify code and over-sum branches return before reaching this line.
                    clearInput()
                    toast(errorMsgId)
                }) { }
    }
}
