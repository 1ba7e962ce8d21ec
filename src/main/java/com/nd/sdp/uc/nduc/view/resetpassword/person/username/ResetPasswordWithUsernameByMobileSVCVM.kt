/*
 * Lets a user resetting a password by username prove the account through a mobile number.
 * onComplete checks that the number belongs to paramsHelper.accountId and only then requests an
 * SMS code. goNextPage then opens the mobile code input page. Errors follow the same mapping as
 * the email flow, but the mismatch case shows the mobile tip.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.person.username

import android.os.Bundle

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.resetpassword.person.mobile.ResetPasswordWithPersonByMobileIVCVM
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel
import com.nd.uc.account.NdUcSdkException

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 用户名重置密码时通过手机验证的 SVCVM
 */
class ResetPasswordWithUsernameByMobileSVCVM : ResetPswUsernameSVCVM() {
    /**
     * Mode 1 is the mobile entry; the base class removes it from the mode list, so the switch
     * sheet offers only the other ways.
     */
    override val resetPswMode: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPage()
        // initPage is called after super.onCreate and forces the lazy mode list, which reads
        // paramsHelper; the saved account and region code prefill the input.
        initMobileOrEmailInputModel(1, OnEnableChangedListener { setCompleteEnabled(it) },
                paramsHelper.account, paramsHelper.mobileRegionCode)
    }

    override fun onComplete() {
        showLoadingDialog()
        // The lookup key is the region code and number joined with no separator, while the SMS
        // request takes them apart. A mismatched accountId becomes an IllegalArgumentException and
        // ends as the mobile mismatch tip.
        RemoteDataHelper.getAccountPublicInfoOb(mobileRegionCode + mobile)
                .flatMap {
                    if (it.accountId == paramsHelper.accountId) {
                        RemoteDataHelper.sendSmsCodeObservable(
                                1, mobile, identifyCode, mobileRegionCode)
                    } else {
                        Observable.error<String>(IllegalArgumentException())
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissLoadingDialog()
                    goNextPage()
                }, {
                    // 获取验证码异常
                    dismissLoadingDialog()
                    var messageId = R.string.nduc_get_code_fail

                    if (it is NdUcSdkException) {
                        val errorCode = it.errorCode
                        if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                            mldController.startContainerActivityForResult(1,
                                    IdentifyCodeViewModel::class.java,
                                    null,
                                    `this` as OnResultListener)
                            return@subscribe
                        }

                        if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                            goNextPage()
                            return@subscribe
                        }

                        // Other SDK errors map to their own message, falling back to the generic
                        // get-code failure text.
                        messageId = UcErrorCodeUtil.getMessageId(errorCode, messageId)
                    } else if (it is IllegalArgumentException) {
                        messageId = R.string.nduc_reset_psw_org_mismatch_mobile_tip
                    }

                    mldController.toast(messageId)
                })
    }

    private fun goNextPage() {
        // Unlike the email flow, this starts from paramsHelper.clone() and then sets the entered
        // number as account along with its region code.
        mldController.switchFragment(ResetPasswordWithPersonByMobileIVCVM::class.java,
                paramsHelper.clone()
                        .setAccount(mobile)
                        .setMobileRegionCode(mobileRegionCode)
                        .buildBundle())
    }
}
