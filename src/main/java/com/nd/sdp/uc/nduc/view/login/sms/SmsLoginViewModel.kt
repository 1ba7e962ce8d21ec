/*
 * Drives the SMS-code login screen: it hides the password field, shows a mobile-number input and,
 * on submit, asks the server to send a login code. When the send succeeds it switches to
 * SmsLoginIVCVM for code entry. loginObservable produces the request chain and
 * getCompleteSubscriber consumes its outcome. Both share the mobile input module and the
 * flagSendCode state between attempts.
 */
package com.nd.sdp.uc.nduc.view.login.sms

import android.os.Bundle
import android.text.Editable
import android.view.View
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter
import com.nd.sdp.uc.nduc.bean.LoginMode
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper
import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.model.AccountInputModule
import com.nd.sdp.uc.nduc.model.accountinput.AIMMobile
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.util.ValidatorUtil
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel
import com.nd.uc.account.NdUcSdkException
import rx.Observable
import rx.Subscriber

/**
 * 短信验证码登录的ViewModel
 */
class SmsLoginViewModel : LoginFragmentViewModel() {
    /**
     * The lazy delegate defers building the module until first use, so the listener declared
     * further down is already initialised when the builder reads it. The module starts out holding
     * the account and region code passed in through paramsHelper.
     */
    private val aimMobile: AIMMobile by lazy {
        AIMMobile.Builder.create(mldController)
                .withMobile(paramsHelper.account)
                .withMobileRegionCode(paramsHelper.mobileRegionCode)
                .setOnAccountTextChangeListener(mOnAccountTextChangeListener)
                .build()
    }

    override fun getAccountInputModule(): AccountInputModule = aimMobile



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initCommonViews()

        // 如果开启了自动注册，显示自动注册的提示
        if (ConfigPropertyHelper.openRegisterImplicit()) {
            setTipTextId(R.string.nduc_login_tip_auto_register)
        }
        // Only the mobile number is entered here, so the password row is removed from layout and
        // focus goes to the mobile field.
        setPasswordInputVisibility(View.GONE)
        aimMobile.requestAccountItemFocus()

        setCompleteButtonTextId(R.string.nduc_get_code)
    }

    /**
     * The chain has three steps: decide whether the account must exist, fail if it does not, then
     * send the code. With implicit registration on, the existence lookup is skipped and the flow
     * goes straight to sending.
     */
    override fun loginObservable(): Observable<Any> {
        return Observable.just(ConfigPropertyHelper.openRegisterImplicit())
                .flatMap { open ->
                    if (open) {
                        Observable.just(true)
                    } else {
                        // The existence query uses the region code and number joined into one
                        // string, while the send call below takes them as separate arguments.
                        RemoteDataHelper.accountExistObservable(getMobileRegionCode() + account)
                    }
                }
                .flatMap { exist ->
                    if (exist) {
                        Observable.just(exist)
                    } else {
                        // A missing account becomes an IllegalArgumentException, which the
                        // subscriber's onError turns into the account-unregistered toast.
                        Observable.error(IllegalArgumentException())
                    }
                }
                .flatMap {
                    // The send result is discarded by mapping it to Unit. The subscriber ignores
                    // onNext and only reacts to completion or error.
                    RemoteDataHelper.sendSmsCodeObservable(3, account,
                            identifyCode,
                            getMobileRegionCode())
                            .map { Unit }
                }
    }

    /**
     * This becomes true after a code has been sent successfully on this screen. It lets a later
     * over-frequent error still lead to the code page.
     */
    private var flagSendCode = false

    override fun getCompleteSubscriber(): Subscriber<Any> {

        return object : Subscriber<Any>() {

            override fun onCompleted() {
                dismissLoadingDialog()
                flagSendCode = true
                goNextPage()
            }

            override fun onError(e: Throwable) {
                dismissLoadingDialog()
                var toastId = R.string.nduc_get_code_fail
                if (e is IllegalArgumentException) {
                    toastId = R.string.nduc_toast_account_unregister
                    toast(toastId)
                    return
                } else if (e is NdUcSdkException) {
                    val errorCode = e.errorCode
                    if (ErrorCodeUtil.needIdentifyCode(errorCode)) {//根据场景获取不同的验证码
                        goToVerifyIdentifyCode()
                        return
                    } else if(flagSendCode &&ErrorCodeUtil.isOverFrequent(errorCode)) {//验证码获取频繁

                        // A code was already sent earlier in this screen, so the user is taken to
                        // enter it instead of seeing an error.
                        goNextPage()
                        return
                    }
                    // The get-code-failure string is passed as the default for error codes that
                    // have no mapped message.
                    toastId = UcErrorCodeUtil.getMessageId(errorCode, toastId)
                } else if (e is IllegalArgumentException) {
                    toastId = R.string.nduc_toast_account_unregister
                }
                toast(toastId)
            }

            override fun onNext(o: Any?) {
            }
        }
    }

    /**
     * The account and region code are read from the input module at call time, so the next page
     * gets whatever is currently typed.
     */
    private fun goNextPage() {
        mldController
                .switchFragment(SmsLoginIVCVM::class.java,
                        ParamsHelper.create()
                                .setAccount(account)
                                .setMobileRegionCode(getMobileRegionCode())
                                .setActivityToolbarGone(true)
                                .buildBundle())
    }

    private fun getMobileRegionCode(): String {
        aimMobile.let {
            return aimMobile.mobileRegionCode
        }
    }

    override fun getAccount(): String {
        aimMobile.let {
            return aimMobile.account
        }
    }

    override fun getCurrentLoginMode() = LoginMode.SMS

    private val mOnAccountTextChangeListener: com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter = object : TextWatcherAdapter() {
        // This runs on every edit, so the complete button is enabled only while the text is a
        // valid mobile number for the current region setting.
        override fun afterTextChanged(s: Editable) {
            setCompleteButtonEnable(ValidatorUtil.isValidMobile(s.toString(),
                    ConfigPropertyHelper.openMobileRegion(),
                    aimMobile!!.mobileRegionCode))
        }
    }
}
