/*
 * Drives the SMS code entry step of resetting an organisation account's password by mobile.
 * onCreate sets the progress, the tip for the number in paramsHelper.account and the resend
 * countdown, then registers the screen with ResetPswController. onComplete checks the entered code
 * with the server. On success it hands on to ResetPasswordWithOrgByMobileSPVM with the code stored
 * in the params, and that step sends the code again with the new password.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.org.mobile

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

internal class ResetPasswordWithOrgByMobileIVCVM : InputVerificationCodeViewModel() {
    /**
     * Built on first access, which happens inside onComplete's chain, so its Verify holds smsCode
     * as it stands at that moment.
     */
    private val unifyPswHelper: UnifyPswHelper by lazy {
        UnifyPswHelper("none",
            Verify("sms", smsCode)
        , paramsHelper.loginCredential)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //进度
        initProgressBar(paramsHelper.progress, paramsHelper.maxProgress)
        //提示文字
        tipText = getMobileTipCharSequence(paramsHelper.account, paramsHelper.mobileRegionCode)
        startCountDown()

        ResetPswController.onResetPswViewModelInit(this)
    }

    override fun onResend() {
        // Uses the same type value 6 as the first send in ResetPasswordWithOrgByMobileSVCVM and
        // the code check in onComplete.
        resendMobileVerificationCode(6, paramsHelper.account,
                identifyCode, paramsHelper.mobileRegionCode)
    }

    override fun onComplete() {
        showLoadingDialog()
        RemoteDataHelper.validSmsCodeObservable(paramsHelper.account, smsCode,
                6, paramsHelper.mobileRegionCode)
                .flatMap { unifyPswHelper.showProductsPageOb() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { showUnifyPswPage ->
                            dismissLoadingDialog()
                            unifyPswHelper.goResetPswSPVM(mldController, showUnifyPswPage,
                                    R.string.nduc_reset_psw_title, ResetPasswordWithOrgByMobileSPVM::class.java,
                                    paramsHelper.setCode(smsCode))
                        },
                        { throwable ->
                            dismissLoadingDialog()
                            var messageId = R.string.nduc_valid_fail
                            if (throwable is NdUcSdkException) {
                                val errorCode = throwable.errorCode
                                // When there have been too many wrong codes, a dialog replaces the
                                // toast and the input is left as typed.
                                if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode)) {
                                    showVerificationCodeOverSumDialog()
                                    return@subscribe
                                }
                                // The current nduc_valid_fail id is passed as the fallback for the
                                // lookup.
                                messageId = ErrorCodeUtil.getMessageId(errorCode, messageId)
                            }
                            clearInput()
                            toast(messageId)
                        })
    }
}
