/*
 * First step of binding a guardian by email: onComplete asks the server to send a code to the
 * typed address, then moves to BindGuardianByEmailIVCVM with that address set as the account.
 * onCreate applies the guardian toolbar and configures the inherited input model and labels.
 * onSwitch goes to the mobile binding screen instead. Errors may open the identify-code activity,
 * move on anyway, or show a toast.
 */
package com.nd.sdp.uc.nduc.view.guardian.email

import android.os.Bundle
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.util.SpanUtil
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.guardian.GuardianController
import com.nd.sdp.uc.nduc.view.guardian.mobile.BindGuardianByMobileSVCVM
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel
import com.nd.uc.account.NdUcSdkException
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class BindGuardianByEmailSVCVM : SendVerificationCodeViewModel() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GuardianController.initToolbar(this)
        setSubtitleText(R.string.nduc_guardian_bind)
        // The complete button is enabled only while the input model reports enabled.
        initMobileOrEmailInputModel(2, OnEnableChangedListener {
            setCompleteEnabled(it)
        })
        mobileOrEmailInputModel.setHint(R.string.nduc_guardian_email_hint)
        setSwitchText(SpanUtil.spanTextWithColor(R.string.nduc_guardian_bind_mobile, R.color.nduc_base_main) as CharSequence)
        setCompleteText(R.string.nduc_get_code)
    }

    @SuppressWarnings("unused")
    override fun onSwitch() {
        mldController.switchFragment(BindGuardianByMobileSVCVM::class.java, paramsHelper.clone().buildBundle(),
                2)
    }

    @SuppressWarnings("unused")
    override fun onComplete() {
        showLoadingDialog()
        // Read once into a local, so geNextPage passes the address that was sent, not a later
        // edit.
        val email = email
        RemoteDataHelper.sendEmailCodeObservable(6, email, identifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Any?>() {
                    override fun onCompleted() {
                        dismissLoadingDialog()
                        geNextPage()
                    }

                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()
                        var messageId = R.string.nduc_get_code_fail
                        if (e is NdUcSdkException) {
                            val errorCode = e.errorCode
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                // Opens the identify-code screen for result, with request code 1
                                // and this view model as listener, and stays on this page.
                                mldController.startContainerActivityForResult(1, IdentifyCodeViewModel::class.java,
                                        null, getThis() as OnResultListener)
                                return
                            }
                            if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                // Too-frequent requests still move on to code entry rather than
                                // showing an error.
                                geNextPage()
                                return
                            }
                            // Other SDK errors map through UcErrorCodeUtil, falling back to the
                            // generic get-code failure text.
                            messageId = UcErrorCodeUtil.getMessageId(errorCode, messageId)
                        }
                        toast(messageId)
                    }

                    // Shared by success and the too-frequent case. The next screen uses the copied
                    // params' account for its tip, resend and bind calls.
                    private fun geNextPage() {
                        mldController.switchFragment(BindGuardianByEmailIVCVM::class.java,
                                paramsHelper.clone().setAccount(email).buildBundle())
                    }

                    override fun onNext(t: Any?) {
                    }
                })
    }
}
