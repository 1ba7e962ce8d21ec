/*
 * Final step of the guardian-mobile reset, where the new password is entered. onComplete sends
 * loginCredential, the account, the code saved by the verification page, the password and the
 * region code to resetOrgPswByGuardianSmsCode on an IO thread. On success it hands a fresh
 * ParamsHelper for the org account to ResetPswController.resetPswSuccess. On failure it closes the
 * loading dialog and toasts a message.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.org.mobile.guardian

import android.os.Bundle
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.resetpassword.ResetPswController
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel
import com.nd.uc.account.NdUcSdkException
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * 设置或者修改密码页面
 */
class ResetPasswordWithOrgByGuardianMobileSPVM : SetPasswordViewModel() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initProgressBar(paramsHelper.progress, paramsHelper.maxProgress)
        setSubtitleText(R.string.nduc_reset_password_subtitle)
        setCompleteText(R.string.nduc_complete)
        ResetPswController.onResetPswViewModelInit(this)
    }

    override fun onComplete() {
        // Hides the keyboard before the loading dialog appears over the input.
        hideKeyboard()
        showLoadingDialog()
        RemoteDataHelper.resetOrgPswByGuardianSmsCode(paramsHelper.loginCredential,
                paramsHelper.account, paramsHelper.code,
                psw,
                paramsHelper.mobileRegionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The account keeps the part of loginCredential before the first "@":
                    // "abc@org" gives "abc", and a value with no "@" is used unchanged. The
                    // account type is fixed to "org".
                    ResetPswController.resetPswSuccess(mldController, paramsHelper.isUnifyPsw,
                            ParamsHelper.create()
                                    .setAccount(if (paramsHelper.loginCredential.contains("@")) paramsHelper.loginCredential.split("@")[0] else paramsHelper.loginCredential)
                                    .setOrgCode(paramsHelper.orgCode).setAccountType("org")
                                    .setLoginNameCode(paramsHelper.loginNameCode))
                }, Action1 { throwable ->
                    dismissLoadingDialog()
                    var msg = R.string.nduc_reset_password_fail
                    if (throwable is NdUcSdkException) {
                        // A known error code replaces the generic failure text;
                        // nduc_reset_password_fail is the default.
                        msg = UcErrorCodeUtil.getMessageId(throwable.errorCode, msg)
                    }
                    toast(msg)
                })
    }
}
