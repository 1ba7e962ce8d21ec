/*
 * Shows the first email-code login screen: it hides the password field, labels the complete button
 * as get code and enables that button only while the text is a valid email. loginObservable skips
 * the existence check when implicit registration is configured. Otherwise it turns an unknown
 * account into an IllegalArgumentException before asking the server to send the code. The
 * subscriber moves to EmailCodeLoginIVCVM once a send completes, and maps errors to identify-code
 * verification, navigation or a toast.
 */
package com.nd.sdp.uc.nduc.view.login.emailcode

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
import com.nd.sdp.uc.nduc.model.accountinput.AIMEmail
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.util.ValidatorUtil
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel
import com.nd.uc.account.NdUcSdkException

import rx.Observable
import rx.Subscriber

/**
 * 邮箱验证码登录 主界面
 */
class EmailCodeLoginViewModel : LoginFragmentViewModel() {
    /**
     * Becomes true once a send has completed in this instance and is never reset. It decides
     * whether a later over-frequency error still counts as sent.
     */
    private var flagSendCode = false

    /**
     * Built on first use, prefilled from paramsHelper.account, with the validating text listener
     * attached.
     */
    private val emailInputModule: AIMEmail by lazy {
        AIMEmail.Builder
                .create(mldController)
                .withEmail(paramsHelper.account)
                .setOnAccountTextChangeListener(mOnAccountTextChangeListener)
                .build()
    }

    override fun getAccountInputModule(): AccountInputModule =
        emailInputModule

    override fun getAccount(): String =
        emailInputModule.account

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initCommonViews()
        if (ConfigPropertyHelper.openRegisterImplicit()) {
            setTipTextId(R.string.nduc_login_tip_auto_register)
        }
        setPasswordInputVisibility(View.GONE)
        emailInputModule.requestAccountItemFocus()
        setCompleteButtonTextId(R.string.nduc_get_code)
    }

    override fun getCurrentLoginMode(): LoginMode {
        return LoginMode.EMAIL_CODE
    }

    override fun loginObservable(): Observable<Any> {
        // For example, with implicit registration off and an unregistered email, existence gives
        // false, the second flatMap raises IllegalArgumentException, and onError toasts
        // nduc_toast_account_unregister. With it on, the true value goes straight to sending the
        // code.
        return Observable.just(ConfigPropertyHelper.openRegisterImplicit())
                .flatMap { openRegisterImplicit -> if (openRegisterImplicit) Observable.just(true) else RemoteDataHelper.accountExistObservable(account) }
                .flatMap { isExist -> if (isExist) Observable.just(isExist) else Observable.error(IllegalArgumentException()) }
                .flatMap { RemoteDataHelper.sendEmailCodeObservable(5, account, identifyCode) }
    }

    override fun getCompleteSubscriber(): Subscriber<Any> {
        return object : Subscriber<Any>() {
            override fun onCompleted() {
                dismissLoadingDialog()
                flagSendCode = true
                goNextPage()
            }

            /**
             * The emitted value is not used; navigation waits for onCompleted.
             */
            override fun onNext(any: Any?) {}

            override fun onError(err: Throwable) {
                dismissLoadingDialog()
                var messageId = R.string.nduc_get_code_fail
                if (err is NdUcSdkException) {//服务端返回错误
                    val errorCode = err.errorCode
                    when {
                        ErrorCodeUtil.needIdentifyCode(errorCode) -> {//需要输入验证码
                            goToVerifyIdentifyCode()
                            return
                        }
                        // Only after an earlier completed send is an over-frequency error taken as
                        // success. On a first attempt the same error falls through to the mapped
                        // toast.
                        flagSendCode && ErrorCodeUtil.isOverFrequent(errorCode) -> { //发送过频,相当于发送成功,跳转到倒计时界面
                            goNextPage()
                            return
                        }
                        else -> messageId = UcErrorCodeUtil.getMessageId(errorCode, messageId)//其余获取正确错误码展示
                    }
                } else if (err is IllegalArgumentException) {//由于账号未注册导致错误
                    messageId = R.string.nduc_toast_account_unregister
                }
                toast(messageId)
            }
        }
    }

    /**
     * 跳转到下一界面
     */
    private fun goNextPage() {
        // Passes the typed account, which the next screen reads as paramsHelper.account, and hides
        // the activity toolbar because that screen builds its own.
        mldController.switchFragment(EmailCodeLoginIVCVM::class.java, ParamsHelper.create()
                .setAccount(account)
                .setActivityToolbarGone(true)
                .buildBundle())
    }

    private val mOnAccountTextChangeListener = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            // Runs on every edit, so the button is disabled again as soon as the text stops being
            // a valid email.
            setCompleteButtonEnable(ValidatorUtil.isEmail(s.toString()))
        }
    }
}
