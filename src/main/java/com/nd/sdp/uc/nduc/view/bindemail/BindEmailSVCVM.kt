/*
 * First step of binding an email: it takes an address, refuses one that already has an account,
 * requests a code for it and moves on to BindEmailIVCVM. onCreate links the input model's enable
 * state to the complete button. onComplete chains the existence check and the send request into
 * one Observable. Its subscriber then does one of three things: it switches to the input page,
 * opens IdentifyCodeViewModel for a result, or shows an error toast.
 */
package com.nd.sdp.uc.nduc.view.bindemail

import android.os.Bundle

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.exception.AccountExistException
import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel
import com.nd.uc.account.NdUcSdkException

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers

/**
 * 绑定邮箱，发送验证码
 */
class BindEmailSVCVM : SendVerificationCodeViewModel() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.nduc_title_bind_email)
        setSubtitleText(R.string.nduc_svcvm_title_input_email)
        initMobileOrEmailInputModel(2, object : OnEnableChangedListener{
            override fun onEnableChanged(enable: Boolean) {
                this@BindEmailSVCVM.setCompleteEnabled(enable)
            }
        })
        setCompleteText(R.string.nduc_get_code)
    }

    override fun onComplete() {
        this.showLoadingDialog()
        // The address is captured once, so the existence check, the send request and the next
        // page's bundle all use the same value even if the field changes during the request.
        val email = this.email
        RemoteDataHelper.accountExistObservable(email)
                .flatMap(object : Func1<Boolean, Observable<*>> {
                    override fun call(isExist: Boolean?): Observable<*> {
                        // A null result makes !! throw inside flatMap, and RxJava passes that to
                        // onError, which shows the generic get-code failure.
                        if (isExist!!) {
                            return Observable.error<Any>(AccountExistException())
                        } else {
                            return RemoteDataHelper.sendEmailCodeObservable(2, email,
                                    this@BindEmailSVCVM.identifyCode)
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {
                        this@BindEmailSVCVM.dismissLoadingDialog()
                        geNextPage()
                    }

                    override fun onError(e: Throwable) {
                        this@BindEmailSVCVM.dismissLoadingDialog()
                        var strId = R.string.nduc_get_code_fail
                        if (e is NdUcSdkException) {
                            val errorCode = e.errorCode
                            // When the server asks for an identify code, this view model opens
                            // IdentifyCodeViewModel with request code 1 and registers itself as
                            // the result listener. No toast is shown in this case.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                this@BindEmailSVCVM.mldController
                                        .startContainerActivityForResult(
                                                1,
                                                IdentifyCodeViewModel::class.java,null,
                                                this@BindEmailSVCVM.getThis() as OnResultListener)
                                return
                            } else if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                geNextPage()
                                return
                            }
                            // Other SDK errors are mapped through UcErrorCodeUtil, with the
                            // get-code failure text as the default, whereas the input page uses
                            // ErrorCodeUtil.
                            strId = UcErrorCodeUtil.getMessageId(errorCode, strId)
                        } else if (e is AccountExistException) {
                            strId = R.string.nduc_email_bound
                        }
                        this@BindEmailSVCVM.toast(strId)
                    }

                    override fun onNext(t: Any?) {}

                    // The captured email goes into the bundle as the account, and BindEmailIVCVM
                    // reads it back through paramsHelper.
                    private fun geNextPage() {
                        this@BindEmailSVCVM.mldController
                                .switchFragment(
                                        BindEmailIVCVM::class.java,
                                        ParamsHelper.create().setAccount(email).buildBundle())
                    }
                })
    }
}
