/*
 * Drives the mobile branch of registration: it collects a region code and mobile number, checks
 * whether the account already exists, then requests an SMS code and moves to the code-entry page.
 * onCreate sets up the page, onComplete runs the agreement check and then one Rx chain whose
 * errors choose between an image-code screen, an already-registered dialog, moving on anyway, or a
 * toast. The agreement flag is passed along when switching to the email page, so the checkbox
 * state survives the switch. showMobileRegisterDialog picks the login mode handed to the login
 * page.
 */
package com.nd.sdp.uc.nduc.view.register.mobile

import android.content.DialogInterface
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
import com.nd.sdp.uc.nduc.view.register.email.RegisterByEmailSVCVM
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel
import com.nd.uc.account.NdUcSdkException

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 手机注册，发送验证码(mobile)
 */
class RegisterByMobileSVCVM : SendVerificationCodeViewModel() {
    override fun isRegisterPage(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSubtitleText(R.string.nduc_mobile_register)
        if (ConfigPropertyHelper.openBindGuardian()) {
            setTipText(R.string.nduc_guardian_register_tip)
        }
        initMobileOrEmailInputModelWithMobile(
            paramsHelper.account, paramsHelper.mobileRegionCode,
            OnEnableChangedListener { enabled -> setCompleteEnabled(enabled) }, 0
        )
        setCompleteText(R.string.nduc_get_code)
        // The listener passed above updates the button later; this sets its first state, so a
        // prefilled account can be submitted at once.
        setCompleteEnabled(!TextUtils.isEmpty(paramsHelper.account))

        if (ConfigPropertyHelper.openEmailFunction()) {
            setSwitchTextBottom(SpanUtil.spanTextWithColor(R.string.nduc_email_register, R.color.nduc_base_main))
        }

        showAgreement(paramsHelper.isAgreementChecked)
        RegisterController.initAction(mldController, bindingToolbar)
    }

    override fun onSwitchBottom() {
        mldController.switchFragment(
            RegisterByEmailSVCVM::class.java,
            ParamsHelper.create().setAgreementChecked(amLogin.isAgreementEnable).buildBundle(),
            2
        )
    }

    override fun onComplete() {
        if (!ClickUtils.isAllowClick()) return
        // 是否同意协议
        if (!amLogin.isAgreementEnable) {
            amLogin.showAgreementDialog({
                amLogin.setAgreementChecked(true)
                EventAnalyzer.clickRegisterAgreementAgree(true)
                EventAnalyzer.clickAgreementWithRegisterPage(true)
                ClickUtils.reset()
                // The click guard is reset first so that this re-entrant call, made right after
                // the user agrees, passes the isAllowClick check again and goes on to the network
                // request.
                onComplete()
            }, {
                // 拒绝协议
                EventAnalyzer.clickRegisterAgreementAgree(false)
                EventAnalyzer.clickAgreementWithRegisterPage(false)
            })
            return
        }
        // Number and region are copied into locals so the subscriber and the next-page bundle use
        // the values from the moment of the click, even if the input changes while the request
        // runs.
        val mobile = mobile
        val regionCode = mobileRegionCode
        showLoadingDialog()
        // The existence check uses the region code joined directly to the number. If the account
        // exists, the chain fails with AccountExistException and no SMS is sent; otherwise the SMS
        // request's result flows on.
        RemoteDataHelper.accountExistObservable(mobileRegionCode + mobile)
            .flatMap { exist -> if (exist) Observable.error<Any>(AccountExistException()) else RemoteDataHelper.sendSmsCodeObservable(0, mobile, identifyCode, regionCode) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Any>() {
                // Emitted values are ignored; success is acted on only in onCompleted.
                override fun onNext(o: Any) {

                }

                override fun onCompleted() {
                    dismissLoadingDialog()
                    //验证码发送成功，跳到下一页
                    geNextPage()
                    EventAnalyzer.clickRegisterGetVerificationCode(regionCode)
                }

                override fun onError(e: Throwable) {
                    dismissLoadingDialog()
                    var msgId = R.string.nduc_get_code_fail
                    if (e is NdUcSdkException) {
                        val errorCode = e.errorCode
                        // 需要图形验证码
                        if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                            // The image-code screen is opened with request code 1, and its result
                            // comes back through this object as an OnResultListener.
                            mldController.startContainerActivityForResult(
                                1,
                                IdentifyCodeViewModel::class.java, null,
                                getThis() as OnResultListener)
                            return
                        } else if (ErrorCodeUtil.isMobileRegisted(errorCode)) { // 手机号已被注册
                            showMobileRegisterDialog()
                            return
                        } else if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                            // Too-frequent requests still go to the code-entry page, but without
                            // the analytics event that a success sends.
                            geNextPage()
                            return
                        }
                        // Other SDK errors are mapped to a message, with the generic "get code
                        // failed" text as the fallback.
                        msgId = UcErrorCodeUtil.getMessageId(errorCode, msgId)
                    } else if (e is AccountExistException) {
                        showMobileRegisterDialog()
                        return
                    }
                    toast(msgId)
                }

                private fun geNextPage() {
                    mldController.switchFragment(RegisterByMobileIVCVM::class.java, ParamsHelper.create().setAccount(mobile).setMobileRegionCode(regionCode).buildBundle())
                }
            })
    }

    /**
     * Shown when the number is already registered. Pressing login opens the login page with the
     * chosen mode and account and closes this screen; re-enter only closes the dialog.
     */
    private fun showMobileRegisterDialog() {
        val loginModes = ConfigPropertyHelper.getLoginModes()
        if (loginModes.isEmpty()) {
            return
        }
        var mode = LoginMode.UNSPECIFIC
        if (loginModes.size > 0) {
            // Only the first two configured login modes are checked for a mobile-based one. The
            // bound keeps subList from throwing on a single-mode list.
            for (m in loginModes.subList(0, minOf(2, loginModes.size))) {
                if (m == LoginMode.SMS || m == LoginMode.MOBILE || m == LoginMode.MIX) {
                    mode = m
                    break
                }
            }
        }
        // Example: modes [X, SMS], where X is not SMS, MOBILE or MIX, give mode SMS and the typed
        // number as account. Modes [X, Y, SMS] give UNSPECIFIC, because only the first two are
        // checked, so the account is blanked and X is used.
        var account = mobile
        if (mode == LoginMode.UNSPECIFIC) {
            account = ""
            mode = loginModes[0]
        }
        val regionCode = mobileRegionCode
        showDialog(DialogMldHandler.Builder.create()
            .withTitle(R.string.nduc_tip)
            .withMsg(String.format(resources.getString(R.string.nduc_registed_mobile_message), account))
            .setCancelable(false)
            .withPositiveButton(R.string.nduc_login, DialogInterface.OnClickListener { dialog, which ->
                startActivity(NdUcLoginActivity::class.java, ParamsHelper.create().setMobileRegionCode(regionCode).setAccount(account).setLoginMode(mode).buildBundle())
                // This screen is closed after launching login, so back navigation does not return
                // to registration.
                finish()
            })
            .withNegativeButton(R.string.nduc_reinput, DialogInterface.OnClickListener { _, _ -> })
            .build())
    }
}
