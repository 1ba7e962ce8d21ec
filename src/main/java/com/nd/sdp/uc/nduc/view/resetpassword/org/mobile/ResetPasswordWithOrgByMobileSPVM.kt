/*
 * Final step of the organisation mobile reset: it collects the new password and rejects one that
 * the account name contains. It then calls the server reset with the org user code, the org code
 * and the SMS code that ResetPasswordWithOrgByMobileIVCVM stored via setCode. On success it
 * records the analytics event and passes a fresh ParamsHelper for an org login to
 * ResetPswController.resetPswSuccess. On failure it shows a mapped error toast and stays on the
 * page.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.org.mobile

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

internal class ResetPasswordWithOrgByMobileSPVM : SetPasswordViewModel() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initProgressBar(paramsHelper.progress, paramsHelper.maxProgress)
        setSubtitleText(R.string.nduc_reset_password_subtitle)
        setCompleteText(R.string.nduc_complete)

        ResetPswController.onResetPswViewModelInit(this)
    }

    override fun onComplete() {
        // Checked before any network call, so no loading dialog is opened for this case.
        if (isAccountContainPsw(paramsHelper.account, psw)) {
            toast(R.string.nduc_account_contain_psw)
            return
        }
        hideKeyboard()
        showLoadingDialog()
        RemoteDataHelper.orgResetPasswordByMobileObservable(paramsHelper.account,
                paramsHelper.orgUserCode, paramsHelper.orgCode, paramsHelper.code,
                psw, paramsHelper.mobileRegionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            EventAnalyzer.loadForgetPswSuccess(true, false)
                            ResetPswController.resetPswSuccess(mldController, paramsHelper.isUnifyPsw,
                                    ParamsHelper.create().setAccount(
                                            if (paramsHelper.loginCredential.contains("@"))
                                                paramsHelper.loginCredential.split("@")[0]
                                            else
                                                paramsHelper.loginCredential
                                    ).setOrgCode(paramsHelper.orgCode)
                                            .setAccountType("org")
                                            .setLoginNameCode(paramsHelper.loginNameCode))
                        },
                        { throwable ->
                            dismissLoadingDialog()
                            var messageId = R.string.nduc_reset_password_fail
                            if (throwable is NdUcSdkException) {
                                // Unmapped codes keep nduc_reset_password_fail as the fallback;
                                // this step uses UcErrorCodeUtil, unlike the code check step.
                                messageId = UcErrorCodeUtil.getMessageId(throwable.errorCode, messageId)
                            }
                            toast(messageId)
                        }
                )
    }
}
