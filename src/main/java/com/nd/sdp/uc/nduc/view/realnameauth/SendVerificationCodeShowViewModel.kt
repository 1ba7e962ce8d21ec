/*
 * Sends an SMS verification code for the current account and, once the send completes, switches to
 * RealNameAuthValidOldMobileIVCVM. When the server error is one that
 * ErrorCodeUtil.needIdentifyCode flags, it opens IdentifyCodeViewModel with request code 1 instead
 * of showing an error. onResult stores the identify_code that comes back and calls onComplete
 * again, so the retried request carries it. Any other error is mapped to a message resource and
 * shown as a toast.
 */
package com.nd.sdp.uc.nduc.view.realnameauth

import android.app.Activity
import android.os.Bundle
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.util.SpanUtil
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.base.BaseViewModel
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel
import com.nd.uc.account.NdUcSdkException
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Description : 基于当前的手机号发送验证码
 */
class SendVerificationCodeShowViewModel : BaseViewModel() {
    /**
     * Because of lazy, the text is built from paramsHelper.account on first read and is not
     * rebuilt if the account changes later.
     */
    val mobileTip: CharSequence by lazy {
        SpanUtil.spanOneMatchTextWithColor(
                R.string.nduc_send_verification_code_show_mobile,
                paramsHelper.account,
                R.color.nduc_base_main)
    }
    /**
     * 由于发送验证码依赖验证码验证通过的identifyCode，此处做局部缓存
     */
    private var identifyCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RealNameAuthController.initToolbar(this, true, true)
    }

    fun onComplete() {
        showLoadingDialog()
        // On the first attempt identifyCode is null; it gets a value only after the identify-code
        // screen returns through onResult.
        RemoteDataHelper.sendSmsCodeToMobileWithOrgObservable(
                identifyCode,
                10,
                paramsHelper.accountType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    // Only completion triggers navigation, because onNext ignores any emitted
                    // value; the analytics event is sent before the dialog is dismissed and the
                    // fragment is switched.
                    override fun onCompleted() {
                        EventAnalyzer.clickRealNameAuthGetVerificationCodeOld(paramsHelper.accountType)
                        dismissLoadingDialog()
                        mldController.switchFragment(
                                RealNameAuthValidOldMobileIVCVM::class.java,
                                paramsHelper.clone()
                                        .buildBundle())
                    }

                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()
                        var msgId = R.string.nduc_get_code_fail
                        if (e is NdUcSdkException) {
                            val errorCode = e.errorCode
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                // Request code 1 must match the check in onResult, or the returned
                                // identify code would never trigger a resend.
                                mldController.startContainerActivityForResult(1,
                                        IdentifyCodeViewModel::class.java, null, getThis() as OnResultListener)
                                // Returning here skips the toast; the loading dialog has already
                                // been dismissed above.
                                return
                            }
                            // The generic nduc_get_code_fail id is passed as the second argument,
                            // and non-SDK errors keep that generic message.
                            msgId = UcErrorCodeUtil.getMessageId(errorCode, msgId)
                        }
                        toast(msgId)
                    }

                    override fun onNext(o: Any?) {

                    }
                })
    }

    override fun getLayoutId(): Int = R.layout.nduc_fragment_send_verification_code_show

    /**
     * Only request 1 with RESULT_OK is handled. A null bundle does nothing, while a bundle without
     * identify_code sets the cache to null and still retries.
     */
    override fun onResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        //验证码验证通过，重新发送验证码
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            data?.let {
                identifyCode = it.getString("identify_code")
                onComplete()
            }
        }
    }
}
