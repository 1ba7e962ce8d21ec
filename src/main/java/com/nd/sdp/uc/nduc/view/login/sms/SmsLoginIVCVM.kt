/*
 * Handles the code-entry step of SMS login for the mobile number held in paramsHelper. Completing
 * checks whether the number exists, logs in with the SMS code, and fires a register event for a
 * new number. The result then goes to LoginCheckModel, whose listener alone closes the loading
 * dialog on success. Errors redirect to identify-code verification, show an over-limit dialog, or
 * toast a mapped message.
 */
package com.nd.sdp.uc.nduc.view.login.sms

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer
import com.nd.sdp.uc.nduc.bean.LoginMode
import com.nd.sdp.uc.nduc.event.NdUcEventManager
import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler
import com.nd.sdp.uc.nduc.model.LoginCheckModel
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel
import com.nd.sdp.uc.nduc.view.login.LoginController
import com.nd.uc.account.NdUcSdkException
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SmsLoginIVCVM : InputVerificationCodeViewModel() {

    private val loginCheckModel by lazy { LoginCheckModel(getMldController()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tipText = getMobileTipCharSequence(paramsHelper.account, paramsHelper.mobileRegionCode)
        startCountDown()
        initToolbar()

        // Focus is requested 300 ms after subscription, and both result and error are ignored.
        Observable.fromCallable {
            requestFocus()
        }.delaySubscription(300L, TimeUnit.MILLISECONDS)
         .subscribe({ }, { })
    }

    override fun onResend() {
        resendMobileVerificationCode(3, paramsHelper.account, identifyCode, paramsHelper.mobileRegionCode)
    }

    override fun onComplete() {
        showLoadingDialog()
        // The existence check joins region and number, so "+86" and "123" become "+86123", while
        // smsLoginObservable gets the bare number. The inner map yields Unit, so a Long reaching
        // the subscriber can only come from LoginController.onErrorResumeNext.
        LoginController.onErrorResumeNext(RemoteDataHelper.accountExistObservable(paramsHelper.mobileRegionCode + paramsHelper.account)
                .flatMap { exist ->
                    RemoteDataHelper.smsLoginObservable(paramsHelper.account, smsCode, identifyCode)
                            .map {
                                // A mobile number that did not exist before is registered by this login
                                if (!exist) {
                                    NdUcEventManager.getInstance().sendRegisterSuccessEvent()
                                }
                            }
                }, paramsHelper.mobileRegionCode + paramsHelper.account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ o ->
                    hideKeyboard()
                    // A Long is treated as an account lock. The loading dialog is dismissed only
                    // on this branch, because the other branch keeps it up through the login
                    // check.
                    if (o is Long) {
                        dismissLoadingDialog()
                        LoginController.showAccountLockedDialog(mldController, o)
                    } else {
                        // An SMS login is always checked as a "person" account and keeps the
                        // original region code.
                        val params: Bundle = ParamsHelper.create()
                                .setAccount(paramsHelper.account)
                                .setAccountType("person")
                                .setMobileRegionCode(paramsHelper.mobileRegionCode)
                                .setLoginNameCode(LoginMode.SMS.loginNameCode).setLoginMode(LoginMode.SMS)
                                .buildBundle()

                        startLoginCheck(params)
                    }
                }, { e ->
                    dismissLoadingDialog()
                    // The entered code is cleared on every error, before the code decides how to
                    // report it.
                    clearInput()
                    var msg = R.string.nduc_login_fail
                    if (e is NdUcSdkException) {
                        val errorCode = e.errorCode
                        when {
                            // Both cases return early, so neither the toast nor the failure
                            // analytics event below is sent.
                            ErrorCodeUtil.needIdentifyCode(errorCode) -> {
                                goToVerifyIdentifyCode()
                                return@subscribe
                            }
                            ErrorCodeUtil.smsCodeErrorOverSum(errorCode) -> {
                                showCodeOverSumDialog()
                                return@subscribe
                            }
                            else -> {
                                // Unmapped codes keep nduc_login_fail, and errors that are not
                                // NdUcSdkException also fall through to that default.
                                msg = UcErrorCodeUtil.getMessageId(errorCode, msg)
                            }
                        }
                    }
                    toast(msg)
                    EventAnalyzer.loginEvent(LoginMode.SMS.loginNameCode, false)
                })
    }

    private fun showCodeOverSumDialog() {
        showDialog(DialogMldHandler.Builder.create().withTitle(R.string.nduc_error_over_sum)
                .withMsg(R.string.nduc_verification_code_error_over_sum).setCancelable(true)
                .withPositiveButton(R.string.nduc_confirm
                ) { dialog, which -> clearInput() }.build())
    }

    private fun startLoginCheck(bundle: Bundle) {
        loginCheckModel.startCheckProcess(bundle, object : LoginCheckModel.OnLoginCheckListener {
            override fun onSuccess() {
                dismissLoadingDialog()
                EventAnalyzer.loginEvent(1, true)
                toast(R.string.nduc_login_success)
                // The activity result is set with no data.
                setResult(Activity.RESULT_OK, null)
            }

            override fun onFail() {
                dismissLoadingDialog()
                // A failed check leaves this screen by popping the fragment instead of letting the
                // user retry the code.
                popFragment()
                EventAnalyzer.loginEvent(1, false)
            }
        })
    }
}
