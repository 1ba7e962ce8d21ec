/*
 * First step of the email reset flow: takes the account's email and asks for a verification code
 * to be sent.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.person.email

import android.os.Bundle

import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.view.resetpassword.ResetPswController
import com.nd.sdp.uc.nduc.view.resetpassword.ResetPswSVCVM

class ResetPasswordWithPersonByEmailSVCVM : ResetPswSVCVM() {
    override val resetPswMode: Int = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initPage()


        // The listener enables the complete button whenever the email input's state changes,
        // prefilled with paramsHelper.account.
        initMobileOrEmailInputModel(2, object : OnEnableChangedListener {
            override fun onEnableChanged(enabled: Boolean) {
                setCompleteEnabled(enabled)
            }
        }, paramsHelper.account, "")
    }

    override fun onComplete() {
        // Passes progress + 1 so the next page's step is one past this one.
        ResetPswController.onCompleteByEmail(mldController, email, identifyCode, getThis() as OnResultListener,
                progress + 1, maxProgress)
    }
}
