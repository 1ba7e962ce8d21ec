/*
 * Lets the user enter an email address and sends a verification code to it. Tapping the complete
 * button first asks whether an account exists for that email, turns the answer into an operation
 * type, then requests the code with that type on an IO thread. The type is kept in mOpType, so the
 * page switch that runs on the main thread after the request can pass it on with the email.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.third.email

import android.os.Bundle
import android.view.View

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel
import com.nd.uc.account.NdUcSdkException

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 绑定个人已有帐号页面
 */
class BindPersonAccountWithThirdByEmailSVCVM : SendVerificationCodeViewModel() {

    /**
     * Operation type chosen in onComplete: 5 when the email already has an account, otherwise 0.
     * It stays 0 until a request reaches the flatMap step.
     */
    private var mOpType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.nduc_title_bind_person_account)
        setSubtitleText(R.string.nduc_svcvm_title_input_email)
        // The email field starts empty. The input model's listener enables or disables the
        // complete button as the entry changes.
        initMobileOrEmailInputModelWithEmail("", object : OnEnableChangedListener{
            override fun onEnableChanged(enable: Boolean) {
                setCompleteEnabled(enable)
            }
        }, View.VISIBLE)
        setCompleteText(R.string.nduc_get_code)
    }

    override fun onComplete() {
        showLoadingDialog()
        // Captured once, so the request and the next page's bundle use the same address even if
        // the field changes in the meantime.
        val email = email
        RemoteDataHelper.accountExistObservable(email)
                .map { b -> if (b) 5 else 0 }
                .flatMap { integer ->
                    mOpType = integer
                    // mOpType is written here, before the send is subscribed. It is therefore
                    // already set when onCompleted or the over-frequent branch calls goNextPage.
                    RemoteDataHelper.sendEmailCodeObservable(integer, email, identifyCode)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any?> {
                    // onNext is ignored. Only completion of the send moves the user to the next
                    // page.
                    override fun onCompleted() {
                        dismissLoadingDialog()
                        goNextPage()
                    }

                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()
                        var errorMsgId = R.string.nduc_get_code_fail

                        if (e is NdUcSdkException) {
                            val errorCode = e.errorCode
                            // Opens the identify code page with request code 1 and returns without
                            // a toast.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                mldController.startContainerActivityForResult(1,
                                        IdentifyCodeViewModel::class.java, null, this@BindPersonAccountWithThirdByEmailSVCVM)
                                return
                            }
                            // Handled like success: the user goes to the code entry page instead
                            // of seeing an error.
                            if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                goNextPage()
                                return
                            }
                            // Other SDK errors map to a message id, with nduc_get_code_fail as the
                            // fallback. Non-SDK errors show that fallback directly.
                            errorMsgId = UcErrorCodeUtil.getMessageId(errorCode, errorMsgId)
                        }

                        toast(errorMsgId)
                    }

                    override fun onNext(o: Any?) {

                    }

                    // Hands the next page a bundle built from paramsHelper.clone(), with the
                    // captured email and mOpType added.
                    private fun goNextPage() {
                        mldController.switchFragment(BindPersonAccountWithThirdByEmailIVCVM::class.java,
                                paramsHelper.clone().setAccount(email).setOpType(mOpType).buildBundle())
                    }
                })
    }
}
