/*
 * Checks the SMS code sent to the guardian's mobile and then moves on to the set-password page.
 * onCreate sets the progress bar and the tip for the account and region, and starts the resend
 * countdown. onComplete validates the code on an IO thread and only then asks unifyPswHelper
 * whether to show the products page. The Boolean it emits steers goResetPswSPVM toward
 * ResetPasswordWithOrgByGuardianMobileSPVM, with the code stored in paramsHelper.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.org.mobile.guardian

import android.os.Bundle
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.bean.Verify
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.helper.UnifyPswHelper
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel
import com.nd.sdp.uc.nduc.view.resetpassword.ResetPswController
import com.nd.uc.account.NdUcSdkException
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 校验验证码页面
 */
class ResetPasswordWithOrgByGuardianMobileIVCVM : InputVerificationCodeViewModel() {

    /**
     * Built on first access, which happens inside the flatMap after a successful validation, so
     * the Verify keeps the smsCode typed at that moment. Later taps reuse this instance.
     */
    private val unifyPswHelper: UnifyPswHelper by lazy {
        UnifyPswHelper("none",
                Verify("sms", smsCode), paramsHelper.loginCredential)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initProgressBar(paramsHelper.progress, paramsHelper.maxProgress)
        tipText = getMobileTipCharSequence(paramsHelper.account, paramsHelper.mobileRegionCode)
        startCountDown()
        ResetPswController.onResetPswViewModelInit(this)
    }

    override fun onResend() {
        // Type 9 is the same value used to validate here and to send the code on the previous
        // page.
        resendMobileVerificationCode(9, paramsHelper.account,
                identifyCode, paramsHelper.mobileRegionCode)
    }

    override fun onComplete() {
        showLoadingDialog()

        val observer = object : Observer<Boolean> {
            override fun onNext(b: Boolean) {
                dismissLoadingDialog()
                unifyPswHelper.goResetPswSPVM(mldController, b, R.string.nduc_reset_psw_title,
                        ResetPasswordWithOrgByGuardianMobileSPVM::class.java,
                        paramsHelper.setCode(smsCode))
            }

            override fun onError(e: Throwable) {
                dismissLoadingDialog()
                var tips = R.string.nduc_valid_fail
                if (e is NdUcSdkException) {
                    val errorCode = e.errorCode
                    // The over-limit case returns before clearInput, so the typed code stays and
                    // the dialog replaces the toast.
                    if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode)) {
                        showVerificationCodeOverSumDialog()
                        return
                    }
                    // Unknown codes keep nduc_valid_fail, which is passed as the default id.
                    tips = ErrorCodeUtil.getMessageId(errorCode, tips)
                }
                clearInput()
                toast(tips)
            }

            override fun onCompleted() {}
        }

        // The products-page check runs only if the SMS validation emits. Both calls run on IO, and
        // the callbacks run on the main thread.
        RemoteDataHelper.validSmsCodeObservable(paramsHelper.account, smsCode, 9,
                paramsHelper.mobileRegionCode)
                .flatMap { unifyPswHelper.showProductsPageOb() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }
}
