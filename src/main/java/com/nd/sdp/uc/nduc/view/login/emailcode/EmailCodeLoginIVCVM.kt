/*
 * Runs the step where the user types the emailed code to log in. On creation it shows a tip built
 * from the account, starts the resend countdown, sets up the toolbar and shows the missing-email
 * tip. On completion it first asks whether the account exists, then logs in with the entered code,
 * sending a register-success event only if the account did not exist beforehand. A successful
 * login hands an email-code bundle to LoginCheckModel's check process. The network calls run on
 * the io scheduler and their results are handled on the main thread.
 */
package com.nd.sdp.uc.nduc.view.login.emailcode

import android.app.Activity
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
import com.nd.uc.account.NdUcSdkException

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 验证邮箱验证码界面
 *
 */
class EmailCodeLoginIVCVM() : InputVerificationCodeViewModel() {
    /**
     * Read once, on first use, from paramsHelper.account and used only for the tip text; onResend
     * and onComplete read paramsHelper.account directly.
     */
    private val email: String by lazy { paramsHelper.account }//账号
    /**
     * Built on first use, which is the first startLoginCheck call, and shares this screen's
     * mldController.
     */
    private val loginCheckModel: LoginCheckModel by lazy { LoginCheckModel(mldController) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTipText(getEmailTipCharSequence(email))
        startCountDown()
        initToolbar()
        showEmailMissingTip()
    }

    override fun onResend() {
        resendEmailVerificationCode(5, paramsHelper.account, identifyCode)
    }

    override fun onComplete() {
        showLoadingDialog()
        // The existence result is fetched before the login so it is still known afterwards. For
        // example, if isExist is false and the code login succeeds, a register-success event is
        // sent. The map then yields Unit, which the success handler ignores.
        RemoteDataHelper.accountExistObservable(paramsHelper.account)
                .flatMap { isExist -> RemoteDataHelper.emailCodeLoginObservable(paramsHelper.account, emailCode)
                        .map { if (!isExist) NdUcEventManager.getInstance().sendRegisterSuccessEvent() } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            dismissLoadingDialog()
                            hideKeyboard()
                            // The loading dialog is already dismissed here, and both check
                            // listeners dismiss it again, so repeated dismiss calls are expected.
                            startLoginCheck(ParamsHelper.create()
                                    .setAccount(paramsHelper.account)
                                    .setAccountType("person")
                                    .setLoginNameCode(LoginMode.EMAIL_CODE.loginNameCode)
                                    .setLoginMode(LoginMode.EMAIL_CODE)
                                    .buildBundle())
                        },
                        {
                            dismissLoadingDialog()
                            clearInput()
                            // This is the fallback message. A failure that is not an
                            // NdUcSdkException, such as a network error, toasts nduc_login_fail
                            // unchanged.
                            var messageId = R.string.nduc_login_fail
                            if (it is NdUcSdkException) {
                                val errorCode = it.errorCode
                                when {
                                    ErrorCodeUtil.needIdentifyCode(errorCode) -> {//需要输入验证码
                                        goToVerifyIdentifyCode()
                                        // Returning here skips both the toast and the failed-login
                                        // analytics event below.
                                        return@subscribe
                                    }
                                    ErrorCodeUtil.emailCodeErrorOverSum(errorCode) -> {//email code 输入错误次数过多,请重新获取
                                        showCodeOverSumDialog()
                                        return@subscribe
                                    }
                                    else -> messageId = UcErrorCodeUtil.getMessageId(errorCode, messageId)
                                }
                            }
                            toast(messageId)
                            EventAnalyzer.loginEvent(LoginMode.EMAIL_CODE.loginNameCode, false)
                        }
                )
    }

    /**
     * 弹出 验证码错误次数过多的对话框
     */
    private fun showCodeOverSumDialog() {
        // The dialog can be cancelled. Its confirm button clears the typed code so a freshly
        // requested code starts from empty input.
        showDialog(DialogMldHandler.Builder
                .create()
                .withTitle(R.string.nduc_error_over_sum)
                .withMsg(R.string.nduc_verification_code_error_over_sum)
                .setCancelable(true)
                .withPositiveButton(R.string.nduc_confirm) { _, _ -> clearInput() }
                .build())
    }

    private fun startLoginCheck(bundle: Bundle) {
        loginCheckModel.startCheckProcess(bundle, object : LoginCheckModel.OnLoginCheckListener {
            override fun onFail() {
                dismissLoadingDialog()
                // A failed check leaves this screen by popping the fragment.
                popFragment()
                EventAnalyzer.loginEvent(5, false)

            }

            override fun onSuccess() {
                dismissLoadingDialog()
                EventAnalyzer.loginEvent(5, true)
                toast(R.string.nduc_login_success)
                // Reports success with RESULT_OK and no data intent.
                setResult(Activity.RESULT_OK, null)
            }

        })
    }

}
