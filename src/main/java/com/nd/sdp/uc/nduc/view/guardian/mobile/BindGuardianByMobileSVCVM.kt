/*
 * Collects a guardian's mobile number and requests an SMS code for it. onCreate sets up the
 * toolbar and subtitle. It creates the input model in mode 1, whose enable state drives the
 * complete button, and adds an email switch when config allows. onComplete sends the code in the
 * background. On success or an over-frequent error it moves to BindGuardianByMobileIVCVM with a
 * clone of paramsHelper that carries the number and region code. When the server asks for an
 * identify code it opens IdentifyCodeViewModel for a result, and any other error shows a mapped
 * toast.
 */
package com.nd.sdp.uc.nduc.view.guardian.mobile

import android.os.Bundle

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.util.SpanUtil
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.guardian.GuardianController
import com.nd.sdp.uc.nduc.view.guardian.email.BindGuardianByEmailSVCVM
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel
import com.nd.uc.account.NdUcSdkException

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 监护申请手机获取验证码页面VideModel
 */
class BindGuardianByMobileSVCVM : SendVerificationCodeViewModel() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GuardianController.initToolbar(this)

        //副标题
        setSubtitleText(R.string.nduc_guardian_bind)
        //初始化手机号email输入控制器
        initMobileOrEmailInputModel(1,
                OnEnableChangedListener { enable -> setCompleteEnabled(enable) })
        mobileOrEmailInputModel.setHint(R.string.nduc_guardian_mobile_hint)
        // The switch text is set only when the email function is turned on in config.
        if (ConfigPropertyHelper.openEmailFunction()) {
            //添加切换邮箱的按钮
            setSwitchText(switchEmailCharSequence)
        }
        setCompleteText(R.string.nduc_get_code)
    }

    /**
     * 切换至用邮箱验证
     */
    override fun onSwitch() {
        // Hands the email page a clone of the current params as its bundle.
        mldController!!.switchFragment(BindGuardianByEmailSVCVM::class.java, paramsHelper!!.clone().buildBundle(), 2)
    }

    /**
     * 发送手机验证码
     */
    override fun onComplete() {
        showLoadingDialog()
        // The values are copied into locals once, so geNextPage bundles exactly the number and
        // region code that were sent, even if the input changes while the request runs.
        val mobile = mobile
        val mobileRegionCode = mobileRegionCode
        RemoteDataHelper.sendSmsCodeObservable(8, mobile, identifyCode, mobileRegionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {
                        dismissLoadingDialog()
                        geNextPage()
                    }

                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()
                        var errorMsgId = R.string.nduc_get_code_fail
                        if (e is NdUcSdkException) {
                            val errorCode = e.errorCode
                            // When an identify code is required, IdentifyCodeViewModel opens with
                            // this view model as its OnResultListener, and no toast is shown.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                mldController!!.startContainerActivityForResult(1, IdentifyCodeViewModel::class.java, null, getThis() as OnResultListener)
                                return
                            } else if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                geNextPage()
                                return
                            }
                            // Mapping here goes through UcErrorCodeUtil, with nduc_get_code_fail
                            // passed as the fallback.
                            errorMsgId = UcErrorCodeUtil.getMessageId(errorCode, errorMsgId)
                        }
                        toast(errorMsgId)
                    }

                    override fun onNext(o: Any) {

                    }

                    // Both the success and over-frequent paths use this. Unlike onSwitch, it
                    // passes no third argument to switchFragment.
                    private fun geNextPage() {
                        mldController!!.switchFragment(BindGuardianByMobileIVCVM::class.java,
                                paramsHelper!!
                                        .clone()
                                        .setAccount(mobile)
                                        .setMobileRegionCode(mobileRegionCode)
                                        .buildBundle())
                    }
                })
    }

    /**
     * Switch link text, coloured with the base main colour.
     */
    private val switchEmailCharSequence: CharSequence
        get() = SpanUtil.spanTextWithColor(R.string.nduc_guardian_bind_email, R.color.nduc_base_main)
}
