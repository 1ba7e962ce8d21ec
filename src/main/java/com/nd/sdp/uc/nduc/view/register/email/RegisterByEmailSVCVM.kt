/*
 * Runs the email step of registration that sends a verification code. The email input is
 * pre-filled from the incoming parameters, and the action button is enabled only while the input
 * allows it. On tap the page first makes sure the agreement is accepted, then asks the server
 * whether the email already has an account, and sends the code only if it does not. Success, or an
 * over-frequent error, moves on to RegisterByEmailIVCVM with the email as the account. An existing
 * account opens a dialog that offers to log in, and the bottom switch moves to
 * RegisterByMobileSVCVM with the agreement state.
 */
package com.nd.sdp.uc.nduc.view.register.email

import android.os.Bundle
import android.text.TextUtils
import com.nd.sdp.nduc.base.util.ClickUtils
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer
import com.nd.sdp.uc.nduc.bean.LoginMode
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper
import com.nd.sdp.uc.nduc.exception.AccountExistException
import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.util.SpanUtil
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.RegisterController
import com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity
import com.nd.sdp.uc.nduc.view.register.mobile.RegisterByMobileSVCVM
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel
import com.nd.uc.account.NdUcSdkException
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RegisterByEmailSVCVM : SendVerificationCodeViewModel() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSubtitleText(R.string.nduc_email_register)
        initMobileOrEmailInputModelWithEmail(paramsHelper.account, OnEnableChangedListener { enabled -> setCompleteEnabled(enabled) }, 0)
        setCompleteText(R.string.nduc_get_code)
        // Sets the starting state directly so a pre-filled account enables the button at once;
        // after that, the listener given to the input model keeps it in step.
        setCompleteEnabled(!TextUtils.isEmpty(paramsHelper.account))
        setSwitchTextBottom(SpanUtil.spanTextWithColor(R.string.nduc_mobile_register, R.color.nduc_base_main))
        // Restores the agreement checkbox from the parameters, which is how the state passed by
        // the page switch comes back.
        showAgreement(paramsHelper.isAgreementChecked)
        RegisterController.initAction(mldController, bindingToolbar)
    }

    override fun onSwitchBottom() {
        // Puts the current agreement state into the bundle for the mobile page, so the user's
        // choice goes with the switch.
        mldController.switchFragment(RegisterByMobileSVCVM::class.java, ParamsHelper.create().setAgreementChecked(amLogin.isAgreementEnable).buildBundle(), 2)
    }

    override fun onComplete() {
        // Taps that ClickUtils rejects as too quick are dropped without any feedback.
        if (!ClickUtils.isAllowClick()) {
            return
        }
        if (!amLogin.isAgreementEnable) {
            // While the agreement is unaccepted, a dialog is shown instead of sending. Accepting
            // ticks the box, logs the choice and runs the flow again. Declining only logs the
            // choice, so nothing is sent.
            amLogin.showAgreementDialog({
                amLogin.setAgreementChecked(true)
                EventAnalyzer.clickRegisterAgreementAgree(true)
                EventAnalyzer.clickAgreementWithRegisterPage(true)
                // Clears the click throttle; without it, the recursive onComplete right after
                // could be rejected by isAllowClick and the accepted tap would do nothing.
                ClickUtils.reset()
                onComplete()
            }, {
                EventAnalyzer.clickRegisterAgreementAgree(false)
                EventAnalyzer.clickAgreementWithRegisterPage(false)
            })
            return
        }
        showLoadingDialog()
        // Reads the email once, so the request, the next page and the dialog all use the value
        // from tap time, even if the input is edited later.
        val email = this.email
        // An existing account is turned into AccountExistException so it reaches onError and the
        // code is never sent; only a new email goes on to sendEmailCodeObservable along with the
        // current identifyCode.
        RemoteDataHelper.accountExistObservable(email)
                .flatMap { exist ->
                    if (exist) {
                        Observable.error(AccountExistException())
                    } else {
                        RemoteDataHelper.sendEmailCodeObservable(0, email, identifyCode)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Any>() {
                    // Navigation waits for completion, because onNext ignores emitted values.
                    override fun onCompleted() {
                        dismissLoadingDialog()
                        geNextPage()
                    }

                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()
                        var msgId = R.string.nduc_get_code_fail
                        if (e is NdUcSdkException) {
                            val errorCode = e.errorCode
                            // When the server demands an identify code, IdentifyCodeViewModel
                            // opens for a result with request code 1 and this view model as the
                            // listener; no toast is shown.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                mldController.startContainerActivityForResult(
                                        1,
                                        IdentifyCodeViewModel::class.java, null, getThis() as OnResultListener)
                                return
                            } else if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                geNextPage()
                                return
                            }
                            // Other SDK errors get a mapped message, falling back to
                            // nduc_get_code_fail.
                            msgId = UcErrorCodeUtil.getMessageId(errorCode, msgId)
                        } else if (e is AccountExistException) {
                            // An email that is already registered gets the login dialog instead of
                            // a toast.
                            showEmailRegisterDialog()
                            return
                        }
                        toast(msgId)
                    }

                    override fun onNext(o: Any) {}

                    private fun geNextPage() {
                        // Only the email is passed on, as the account of the code-entry page.
                        mldController.switchFragment(RegisterByEmailIVCVM::class.java, ParamsHelper.create().setAccount(email).buildBundle())
                    }
                })
    }

    override fun isRegisterPage(): Boolean {
        return true
    }

    /**
     * Chooses the login mode the login screen should open with when the email is already
     * registered, and offers to go there.
     */
    private fun showEmailRegisterDialog() {
        val loginModes = ConfigPropertyHelper.getLoginModes()
        var loginMode = LoginMode.UNSPECIFIC

        // Only the first two configured modes are checked. For example, with [MOBILE, EMAIL, …]
        // EMAIL is chosen. With a single mode only that mode is checked.
        if (loginModes.size > 0) {
            // only the first two configured login modes are considered
            val priorities = loginModes.subList(0, minOf(2, loginModes.size))
            for (mode in priorities) {
                // Only these three modes are accepted as matches here.
                if (mode === LoginMode.EMAIL || mode === LoginMode.EMAIL_CODE || mode === LoginMode.MIX) {
                    loginMode = mode
                    break
                }
            }
        }
        var account = email
        // When neither checked mode matches, the first configured mode is used and the account is
        // blanked. The message then shows an empty account, and the login page gets no email.
        if (loginMode === LoginMode.UNSPECIFIC) {
            loginMode = loginModes[0]
            account = ""
        }
        // A fixed copy of the chosen mode for the positive-button lambda.
        val finalLoginMode = loginMode
        showDialog(DialogMldHandler.Builder.create().withTitle(R.string.nduc_tip)
                .withMsg(String.format(resources.getString(R.string.nduc_registed_email_message), account))
                .setCancelable(false)
                .withPositiveButton(R.string.nduc_login, { dialog, which ->
                    val bundle = ParamsHelper.create().setLoginMode(finalLoginMode)
                            .setAccount(account).buildBundle()
                    startActivity(NdUcLoginActivity::class.java, bundle)
                    // Finishes this screen after opening login. The negative button does nothing
                    // beyond closing the dialog, so the user can change the email.
                    finish()
                })
                .withNegativeButton(R.string.nduc_reinput, { dialog, which -> })
                .build())
    }
}
