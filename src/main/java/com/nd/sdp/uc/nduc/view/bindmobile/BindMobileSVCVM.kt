/*
 * First step of binding a mobile number: it reads a number and region code, refuses a number that
 * already has an account, requests an SMS code and switches to BindMobileIVCVM. onCreate makes the
 * complete button follow the enable state reported by the input model. onComplete runs the
 * existence check and the SMS request as one Observable chain. The subscriber then moves on, asks
 * for an identify code through IdentifyCodeViewModel, or shows an error toast.
 */
package com.nd.sdp.uc.nduc.view.bindmobile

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
 * 绑定手机，发送验证码
 */
class BindMobileSVCVM : SendVerificationCodeViewModel() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.nduc_title_bind_mobile)
        setSubtitleText(R.string.nduc_svcvm_title_input_mobile)
        initMobileOrEmailInputModel(1, object : OnEnableChangedListener{
            override fun onEnableChanged(enable: Boolean) {
                this@BindMobileSVCVM.setCompleteEnabled(enable)
            }
        })
        setCompleteText(R.string.nduc_get_code)
    }

    override fun onComplete() {
        this.showLoadingDialog()
        // Both values are captured before the async work, so the send and the next page's bundle
        // match what the user entered when tapping.
        val mobile = this.mobile
        val mobileRegionCode = this.mobileRegionCode
        // The existence check takes one joined string: a region "+86" and mobile "12345" give
        // "+8612345". The SMS request and the next page receive the two parts separately.
        RemoteDataHelper.accountExistObservable(this.mobileRegionCode + this.mobile)
                .flatMap(object : Func1<Boolean, Observable<*>> {
                    override fun call(isExist: Boolean?): Observable<*> {
                        // An existing account becomes an AccountExistException error, which skips
                        // the SMS request and shows the already-bound text. A null result makes !!
                        // throw, and RxJava turns that into the generic failure.
                        if (isExist!!) {
                            return Observable.error<Any>(AccountExistException())
                        }
                        return RemoteDataHelper.sendSmsCodeObservable(2, mobile,
                                this@BindMobileSVCVM.identifyCode, mobileRegionCode)
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Any?>() {
                    override fun onCompleted() {
                        this@BindMobileSVCVM.dismissLoadingDialog()
                        geNextPage()
                    }

                    override fun onError(e: Throwable) {
                        this@BindMobileSVCVM.dismissLoadingDialog()
                        var strId = R.string.nduc_get_code_fail
                        if (e is NdUcSdkException) {
                            val errorCode = e.errorCode
                            // When an identify code is required, this view model opens
                            // IdentifyCodeViewModel with request code 1 and acts as the result
                            // listener, and no toast appears.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                this@BindMobileSVCVM.mldController
                                        .startContainerActivityForResult(
                                                1,
                                                IdentifyCodeViewModel::class.java,null,
                                                this@BindMobileSVCVM.getThis() as OnResultListener)
                                return
                            } else if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                geNextPage()
                                return
                            }
                            // Other SDK errors are mapped by UcErrorCodeUtil, falling back to the
                            // get-code failure text.
                            strId = UcErrorCodeUtil.getMessageId(errorCode, strId)
                        } else if (e is AccountExistException) {
                            strId = R.string.nduc_mobile_bound
                        }
                        this@BindMobileSVCVM.toast(strId)
                    }

                    override fun onNext(t: Any?) {}

                    // The next page gets the number and region code as separate bundle entries,
                    // which BindMobileIVCVM reads back through paramsHelper.
                    private fun geNextPage() {
                        this@BindMobileSVCVM.mldController
                                .switchFragment(
                                        BindMobileIVCVM::class.java,
                                        ParamsHelper.create()
                                                .setAccount(mobile)
                                                .setMobileRegionCode(mobileRegionCode)
                                                .buildBundle())
                    }
                })
    }
}
