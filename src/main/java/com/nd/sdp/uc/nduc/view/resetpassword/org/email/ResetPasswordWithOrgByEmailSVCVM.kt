/*
 * Runs the first step of the organisation password reset by email, where the user enters an email.
 * onComplete confirms the email belongs to the org user code and only then sends an email code.
 * When both succeed, it switches to ResetPasswordWithOrgByEmailIVCVM with progress raised by one
 * and the email as the account. Errors can open the identify code screen, skip ahead on
 * over-frequent sends, or show a toast.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.org.email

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

class ResetPasswordWithOrgByEmailSVCVM : ResetOrgPswSVCVM() {

    override fun getResetPswMode(): Int {
        return 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Mode 2 matches getResetPswMode; the complete button follows the input model's enabled
        // state.
        initMobileOrEmailInputModel(2, OnEnableChangedListener {
            setCompleteEnabled(it)
        })
    }

    override fun onComplete() {
        showLoadingDialog()
        // The local copy makes the match check, the send and geNextPage all use the same email
        // value.
        val email = email
        // A false match becomes an IllegalArgumentException, which onError turns into the mismatch
        // tip.
        RemoteDataHelper.checkOrgUserCodeMatchEmail(paramsHelper.orgUserCode, paramsHelper.orgCode, email).flatMap {
            if (it) {
                return@flatMap RemoteDataHelper.sendEmailCodeObservable(3, email, identifyCode)
            } else {
                // The email does not belong to the org user code
                return@flatMap Observable.error<Any>(IllegalArgumentException())
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any?> {
                    // Emitted values are ignored; navigation waits for onCompleted, which fires
                    // only after both the match check and the send succeed.
                    override fun onNext(integer: Any?) {

                    }

                    override fun onCompleted() {
                        dismissLoadingDialog()
                        geNextPage()
                    }

                    override fun onError(error: Throwable) {
                        dismissLoadingDialog()
                        var msgId = R.string.nduc_get_code_fail
                        if (error is NdUcSdkException) {
                            val code = error.errorCode
                            if (ErrorCodeUtil.needIdentifyCode(code)) {
                                // Opens IdentifyCodeViewModel for result with request 1 and this
                                // view model as the listener; no toast is shown.
                                mldController.startContainerActivityForResult(1,
                                        IdentifyCodeViewModel::class.java, null, getThis() as OnResultListener)
                                return
                            } else if (ErrorCodeUtil.isOverFrequent(code)) {
                                // When sends are too frequent, it still moves to the code entry
                                // page instead of showing an error.
                                geNextPage()
                                return
                            }
                            msgId = UcErrorCodeUtil.getMessageId(code, msgId)
                        } else if (error is IllegalArgumentException) {
                            msgId = R.string.nduc_reset_psw_org_mismatch_email_tip
                        }
                        toast(msgId)
                    }

                    // Starts from paramsHelper.clone(), so the next page gets progress + 1 and the
                    // email as its account.
                    private fun geNextPage() {
                        mldController.switchFragment(ResetPasswordWithOrgByEmailIVCVM::class.java,
                                paramsHelper.clone().setProgress(getProgress() + 1).setAccount(email).buildBundle())
                    }
                })
    }

}
