/*
 * Lets the user replace an initial password with one of their own. It checks locally that the new
 * password does not contain the account name, then sends the reset on an IO thread and handles the
 * result on the main thread. On success it records an analytics event and passes the
 * unify-password flag from the parameters to UnifyPswHelper.whenSetSuccess. On failure it shows a
 * toast mapped from the SDK error code.
 */
package com.nd.sdp.uc.nduc.view.modifypassword

import android.os.Bundle
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.helper.UnifyPswHelper
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel
import com.nd.uc.account.NdUcSdkException
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ModifyOriginPasswordSPVM : SetPasswordViewModel() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        bindingToolbar.titleId = paramsHelper.titleId
        setSubtitleText(R.string.nduc_modify_psw_subtitle)
        setCompleteText(R.string.nduc_modify)
    }

    override fun onComplete() {
        // This rule is checked before the keyboard is hidden or the loading dialog shown, so a
        // rejected password leaves the form as it was.
        if (isAccountContainPsw(paramsHelper.account, psw)) {
            toast(R.string.nduc_account_contain_psw)
            return
        }

        hideKeyboard()
        showLoadingDialog()
        RemoteDataHelper.resetInitialPasswordObservable(psw)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Any?>() {

                    override fun onCompleted() {
                        dismissLoadingDialog()
                        // The analytics event is recorded only on success, before the post-success
                        // navigation.
                        EventAnalyzer.clickOriginPswModifySuccess()
                        UnifyPswHelper.whenSetSuccess(this@ModifyOriginPasswordSPVM.mldController
                                , this@ModifyOriginPasswordSPVM.paramsHelper.isUnifyPsw,
                                this@ModifyOriginPasswordSPVM.paramsHelper)
                    }

                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()
                        // SDK errors map their code to a message with the generic failure string
                        // as the default; any other throwable shows that generic string.
                        val toastId = if (e is NdUcSdkException) {
                            UcErrorCodeUtil.getMessageId(e.errorCode, R.string.nduc_modify_password_fail)
                        } else {
                            R.string.nduc_modify_password_fail
                        }
                        toast(toastId)
                    }

                    override fun onNext(aVoid: Any?) {}
                })


    }
}
