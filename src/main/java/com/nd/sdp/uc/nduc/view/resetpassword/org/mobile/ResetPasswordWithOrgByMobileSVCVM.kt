/*
 * First step of the organisation mobile reset: the user enters a mobile number, and the server
 * must confirm that it belongs to paramsHelper.orgUserCode in paramsHelper.orgCode before an SMS
 * code is sent. The check and the send run as one Rx chain on the io scheduler, and results are
 * handled on the main thread. A mismatch is turned into an IllegalArgumentException so the shared
 * error path can show its own tip. Completion, or an over-frequent error, switches to
 * ResetPasswordWithOrgByMobileIVCVM with the mobile as the account. An error that needs an
 * identify code opens IdentifyCodeViewModel for a result.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.org.mobile

import android.os.Bundle

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.resetpassword.org.ResetOrgPswSVCVM
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel
import com.nd.uc.account.NdUcSdkException

import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 组织账号通过手机号重置密码：校验手机号并发送短信验证码
 */
internal class ResetPasswordWithOrgByMobileSVCVM : ResetOrgPswSVCVM() {
    override fun getResetPswMode() = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener enables the complete button whenever the input model reports a change in
        // validity.
        initMobileOrEmailInputModel(1,
                OnEnableChangedListener { enabled -> setCompleteEnabled(enabled) })
    }

    override fun onComplete() {
        showLoadingDialog()
        // Copied to locals on tap, so the send and geNextPage use the number and region read here
        // even if the fields change later.
        val mobile = mobile
        val mobileRegionCode = mobileRegionCode
        RemoteDataHelper.checkOrgUserCodeMatchMobile(
                paramsHelper.orgUserCode, paramsHelper.orgCode, mobile, mobileRegionCode)
                .flatMap { matched ->
                    if (matched) {
                        RemoteDataHelper.sendSmsCodeObservable(6, mobile,
                                identifyCode, mobileRegionCode)
                    } else {
                        // Carries no message; onError recognises it by its type alone.
                        Observable.error(IllegalArgumentException())
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Int> {
                    override fun onCompleted() {
                        dismissLoadingDialog()
                        geNextPage()
                    }

                    override fun onError(throwable: Throwable) {
                        dismissLoadingDialog()
                        var messageId = R.string.nduc_get_code_fail
                        if (throwable is NdUcSdkException) {
                            val errorCode = throwable.errorCode
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                // Uses request code 1, and this view model receives the outcome as
                                // the OnResultListener.
                                mldController.startContainerActivityForResult(1,
                                        IdentifyCodeViewModel::class.java, null, getThis() as OnResultListener)
                                return
                            }

                            if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                // Treated like success, so the user still moves on to enter a
                                // code.
                                geNextPage()
                                return
                            }

                            messageId = UcErrorCodeUtil.getMessageId(errorCode, messageId)
                        } else if (throwable is IllegalArgumentException) {
                            messageId = R.string.nduc_reset_psw_org_mismatch_mobile_tip
                        }
                        toast(messageId)
                    }

                    private fun geNextPage() {
                        mldController.switchFragment(ResetPasswordWithOrgByMobileIVCVM::class.java,
                                paramsHelper
                                        .clone()
                                        .setProgress(progress + 1)
                                        .setAccount(mobile)
                                        .setMobileRegionCode(mobileRegionCode)
                                        .buildBundle())
                    }

                    // Values are ignored, because only completion or an error moves the flow on.
                    override fun onNext(integer: Int?) {

                    }
                })
    }
}
