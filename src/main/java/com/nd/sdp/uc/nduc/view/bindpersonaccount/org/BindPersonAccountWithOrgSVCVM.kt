/*
 * Requests an SMS verification code for the entered mobile number and, on success, moves to the
 * code-entry fragment BindPersonAccountWithOrgIVCVM with the number and region code in its bundle.
 * onCreate sets up the page and ties the complete button to the input model, and onComplete sends
 * the request on an IO thread and handles the outcome on the main thread. Errors that need an
 * identify code open IdentifyCodeViewModel for a result instead of showing a toast. An
 * over-frequent error moves on as if the send had worked, and other SDK errors are mapped to a
 * message id.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.org

import android.os.Bundle
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel
import com.nd.uc.account.NdUcSdkException
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class BindPersonAccountWithOrgSVCVM : SendVerificationCodeViewModel() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(R.string.nduc_org_bind_person_by_mobile_page_title)
        setSubtitleText(R.string.nduc_svcvm_title_input_mobile)
        // The complete button follows the input model's enabled state, so it is enabled only while
        // the model reports the input as usable.
        initMobileOrEmailInputModel(1, OnEnableChangedListener { enabled -> setCompleteEnabled(enabled) })
        setCompleteText(R.string.nduc_get_code)
    }

    override fun onComplete() {
        showLoadingDialog()
        // These locals shadow the inherited properties, so geNextPage inside the subscriber uses
        // the number and region code from the time of the click, not any later edits.
        val mobile = mobile
        val mobileRegionCode = mobileRegionCode
        RemoteDataHelper.sendSmsCodeObservable(2, mobile, identifyCode, mobileRegionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Any?>() {
                    // onNext is ignored, so reaching the next page depends on the request
                    // completing without error.
                    override fun onCompleted() {
                        dismissLoadingDialog()
                        geNextPage()
                    }

                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()
                        var toastMsg = R.string.nduc_get_code_fail
                        if (e is NdUcSdkException) {
                            val errorCode = e.errorCode
                            val needIdentifyCode = ErrorCodeUtil.needIdentifyCode(errorCode)
                            if (needIdentifyCode) {
                                // The cast fails at runtime unless getThis() implements
                                // OnResultListener, and the result of the identify code page comes
                                // back through that listener.
                                mldController.startContainerActivityForResult(1, IdentifyCodeViewModel::class.java, null, getThis() as OnResultListener)
                                return
                            } else {
                                if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                    // Code was already sent recently; continue to the input page
                                    geNextPage()
                                    return
                                }
                            }
                            // nduc_get_code_fail is passed as the default id for error codes that
                            // have no mapping.
                            toastMsg = UcErrorCodeUtil.getMessageId(errorCode, toastMsg)
                        }
                        toast(toastMsg)
                    }

                    override fun onNext(o: Any?) {}

                    private fun geNextPage() {
                        mldController.switchFragment(BindPersonAccountWithOrgIVCVM::class.java, ParamsHelper.create()
                                .setAccount(mobile)
                                .setMobileRegionCode(mobileRegionCode)
                                .buildBundle())
                    }
                })
    }
}
