/*
 * Lets a user resetting a password by username prove the account through an email address.
 * onComplete first checks that the address belongs to paramsHelper.accountId and only then
 * requests an email code. On success, goNextPage opens the email code input page. Failures become
 * a toast, an identify-code challenge or, when requests are too frequent, a normal advance.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.person.username

import android.os.Bundle

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.resetpassword.person.email.ResetPasswordWithPersonByEmailIVCVM
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel
import com.nd.uc.account.NdUcSdkException

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 用户名重置密码时通过邮箱验证的 SVCVM
 */
class ResetPasswordWithUsernameByEmailSVCVM : ResetPswUsernameSVCVM() {
    /**
     * Mode 2 is the email entry in the base class mode list; it is removed there, so the switch
     * sheet offers only the other ways.
     */
    override val resetPswMode: Int = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPage()
        initMobileOrEmailInputModel(2, OnEnableChangedListener { setCompleteEnabled(it) },
                paramsHelper.account, "")
    }

    override fun onComplete() {
        showLoadingDialog()
        // Both requests run on the io scheduler and report on the main thread. A lookup whose
        // accountId differs from paramsHelper.accountId becomes an IllegalArgumentException, so no
        // code is sent to an address of another account.
        RemoteDataHelper.getAccountPublicInfoOb(email)
                .flatMap {
                    if (it.accountId == paramsHelper.accountId) {
                        RemoteDataHelper.sendEmailCodeObservable(1, email, identifyCode)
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
                            // The server asks for an identify code first, so IdentifyCodeViewModel
                            // is opened with request code 1 and this view model as its result
                            // listener, and no toast is shown.
                            mldController.startContainerActivityForResult(1,
                                    IdentifyCodeViewModel::class.java,
                                    null,
                                    `this` as OnResultListener)
                            return@subscribe
                        }

                        if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                            // Over-frequent errors still advance to the input page, the same as a
                            // successful send.
                            goNextPage()
                            return@subscribe
                        }

                        messageId = UcErrorCodeUtil.getMessageId(errorCode, messageId)
                    } else if (it is IllegalArgumentException) {
                        messageId = R.string.nduc_reset_psw_org_mismatch_email_tip
                    }

                    mldController.toast(messageId)
                })
    }

    private fun goNextPage() {
        // A new ParamsHelper is built instead of a clone, so only progress plus one, maxProgress
        // and the email as account reach the next page.
        mldController.switchFragment(ResetPasswordWithPersonByEmailIVCVM::class.java,
                ParamsHelper.create()
                        .setProgress(progress + 1)
                        .setMaxProgress(maxProgress)
                        .setAccount(email)
                        .buildBundle())
    }
}
