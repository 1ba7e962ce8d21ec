/*
 * Runs the final step of the organisation password reset by email, where the user picks a new
 * password. onComplete first rejects a password that contains the account. Otherwise it sends the
 * account, org user code, org code, earlier checked code and password in one request. On success
 * it records the event and passes ResetPswController a fresh ParamsHelper set up for an org login.
 * On failure it shows a toast with a message mapped from the error code.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.org.email

import android.os.Bundle

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer
import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.resetpassword.ResetPswController
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel
import com.nd.uc.account.NdUcSdkException

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ResetPasswordWithOrgByEmailSPVM : SetPasswordViewModel() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initProgressBar(paramsHelper.progress, paramsHelper.maxProgress)
        setSubtitleText(R.string.nduc_reset_password_subtitle)
        setCompleteText(R.string.nduc_complete)
        ResetPswController.onResetPswViewModelInit(this)
    }

    override fun onComplete() {
        // This check runs locally before any network call; a rejected password ends at the toast
        // in the else branch.
        if (!isAccountContainPsw(paramsHelper.account, psw)) {
            showLoadingDialog()
            hideKeyboard()
            // paramsHelper.code is the email code stored by the code entry step through setCode.
            RemoteDataHelper.orgResetPasswordByEmailObservable(paramsHelper.account, paramsHelper.orgUserCode, paramsHelper.orgCode, paramsHelper.code, psw)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        EventAnalyzer.loadForgetPswSuccess(false, false)
                        ResetPswController.resetPswSuccess(mldController, paramsHelper.isUnifyPsw,
                                ParamsHelper.create().setAccount(if (paramsHelper.loginCredential.contains("@")) {
                                    paramsHelper.loginCredential.split("@")[0]
                                } else {
                                    paramsHelper.loginCredential
                                }).setOrgUserCode(paramsHelper.orgUserCode)
                                        .setOrgCode(paramsHelper.orgCode)
                                        .setAccountType("org")
                                        .setLoginNameCode(paramsHelper.loginNameCode))
                    }) { error ->
                        dismissLoadingDialog()
                        // Used as is unless the error is an NdUcSdkException with a known mapped
                        // message.
                        var msgId = R.string.nduc_reset_password_fail
                        if (error is NdUcSdkException) {
                            msgId = UcErrorCodeUtil.getMessageId(error.errorCode, msgId)
                        }
                        toast(msgId)
                    }
        } else {
            toast(R.string.nduc_account_contain_psw)
        }
    }

}
