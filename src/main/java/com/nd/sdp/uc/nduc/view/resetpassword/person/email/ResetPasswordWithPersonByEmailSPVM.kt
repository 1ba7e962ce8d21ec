/*
 * Collects the new password in the email reset flow and submits it together with the account and
 * the email code carried over in paramsHelper from the code-entry step. onCreate sets up the
 * progress bar from the step counts in paramsHelper and registers with ResetPswController.
 * onComplete checks the password locally, shows a loading state, calls the remote reset on the io
 * scheduler, and routes the outcome on the main thread.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.person.email

import android.os.Bundle

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer
import com.nd.sdp.uc.nduc.bean.LoginMode
import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.resetpassword.ResetPswController
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel
import com.nd.uc.account.NdUcSdkException

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ResetPasswordWithPersonByEmailSPVM : SetPasswordViewModel() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initProgressBar(paramsHelper.progress, paramsHelper.maxProgress)
        setSubtitleText(R.string.nduc_reset_password_subtitle)
        setCompleteText(R.string.nduc_complete)
        ResetPswController.onResetPswViewModelInit(this)
    }

    override fun onComplete() {
        // Stops early, with no network call, when the password appears inside the account name.
        if (isAccountContainPsw(paramsHelper.account, psw)) {
            toast(R.string.nduc_account_contain_psw)
            return
        }

        showLoadingDialog()
        hideKeyboard()

        RemoteDataHelper.personResetPasswordByEmailObservable(paramsHelper.account, paramsHelper.code, psw)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Any>() {
                    // Success is signalled by completion alone, since onNext ignores any emitted
                    // value.
                    override fun onCompleted() {
                        EventAnalyzer.loadForgetPswSuccess(false, true)
                        // A fresh ParamsHelper carries just the account, the person account type
                        // and the email login-name code into the success routing.
                        ResetPswController.resetPswSuccess(mldController,
                                paramsHelper.isUnifyPsw,
                                ParamsHelper.create()
                                        .setAccount(paramsHelper.account)
                                        .setAccountType("person")
                                        .setLoginNameCode(LoginMode.EMAIL.loginNameCode))
                    }

                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()
                        var failMessage = R.string.nduc_reset_password_fail
                        if (e is NdUcSdkException) {
                            // Falls back to nduc_reset_password_fail when the error code has no
                            // mapped message.
                            failMessage = UcErrorCodeUtil.getMessageId(e.errorCode, failMessage)
                        }
                        toast(failMessage)
                    }

                    override fun onNext(o: Any) {}
                })
    }
}
