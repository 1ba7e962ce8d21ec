/*
 * First step of the reset, where the user types the guardian's mobile number. onComplete checks
 * that this number is bound as guardian for the org account in loginCredential. Only after that
 * check emits does it request an SMS code. When the chain completes, it switches to
 * ResetPasswordWithOrgByGuardianMobileIVCVM with the mobile as the account. Errors either open an
 * image-code page, skip ahead to the next page when sending is over-frequent, or toast a message.
 * Both guardian-binding errors show the same text.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.org.mobile.guardian

import android.os.Bundle
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.resetpassword.org.ResetOrgPswSVCVM
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel
import com.nd.uc.account.NdUcSdkException
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 忘记密码页面
 */
class ResetPasswordWithOrgByGuardianMobileSVCVM : ResetOrgPswSVCVM() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts with an empty number and region. The complete button follows the validity
        // callback from the input model.
        initMobileOrEmailInputModelWithMobile("", "", { enabled -> setCompleteEnabled(enabled) }, R.string.nduc_reset_psw_guardian_mobile_input_hint)
    }

    override fun onComplete() {
        showLoadingDialog()

        // The number and region are copied when the button is tapped, so the callbacks and the
        // next page use these values even if the input changes meanwhile.
        val mobileNumber = mobile
        val regionCode = mobileRegionCode
        RemoteDataHelper.checkGuardianOrgBindRelationWithMobile(paramsHelper.loginCredential, mobileNumber, regionCode)
                .flatMap {
                    // The bind check's value is ignored; it only gates sending. The SMS uses type
                    // 9, the same as on the verification page.
                    RemoteDataHelper.sendSmsCodeObservable(9, mobileNumber, identifyCode,
                            regionCode)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Int> {
                    override fun onCompleted() {
                        dismissLoadingDialog()
                        // Navigation happens on completion, not in onNext, so it waits for the
                        // whole chain.
                        geNextPage()
                    }

                    override fun onNext(integer: Int) {}
                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()
                        var tips = R.string.nduc_get_code_fail
                        if (e is NdUcSdkException) {
                            val errorCode = e.errorCode
                            // Opens IdentifyCodeViewModel for a result with request code 1 and
                            // this view model as the receiver. No toast is shown.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                // 需要图形验证码
                                mldController.startContainerActivityForResult(1,
                                        IdentifyCodeViewModel::class.java,
                                        null, this@ResetPasswordWithOrgByGuardianMobileSVCVM)
                                return
                            } else if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                // 跳下一步
                                geNextPage()
                                return
                            }
                            // The guardian-specific checks run after the generic lookup and
                            // override its text.
                            tips = UcErrorCodeUtil.getMessageId(errorCode, tips)
                            if (ErrorCodeUtil.isGuardianBindNotFound(errorCode)) {
                                tips = R.string.nduc_reset_psw_guardian_mobile_bind_guardian_not_found
                            } else if (ErrorCodeUtil.isGuardianBindRelationNotFound(errorCode)) {
                                tips = R.string.nduc_reset_psw_guardian_mobile_bind_guardian_not_found
                            }
                        }
                        toast(tips)
                    }

                    // The next page reads account as this mobile number for its tip, resend and
                    // validation. loginCredential still carries the org account.
                    private fun geNextPage() {
                        mldController.switchFragment(ResetPasswordWithOrgByGuardianMobileIVCVM::class.java,
                                paramsHelper.clone().setAccount(mobileNumber)
                                        .setMobileRegionCode(regionCode)
                                        .buildBundle())
                    }

                })
    }

    /**
     * Fixed reset mode for this page.
     */
    override fun getResetPswMode(): Int {
        return 5
    }
}
