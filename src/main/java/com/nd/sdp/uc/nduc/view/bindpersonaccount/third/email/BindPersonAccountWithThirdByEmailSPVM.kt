/*
 * Password page that registers a new account by email and then binds the third-party account.
 * onComplete rejects a password contained in the account and then shows the agreement dialog. Only
 * agree() goes on to bindPersonAccount, which registers with the account and code from the
 * previous page plus the entered password, then binds thirdInfo.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.third.email

import android.app.Activity
import android.os.Bundle
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.model.agreement.AgreementModule
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel
import com.nd.uc.account.NdUcSdkException
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class BindPersonAccountWithThirdByEmailSPVM : SetPasswordViewModel() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.nduc_title_bind_person_account)
        setSubtitleText(R.string.nduc_modify_psw_subtitle)
        setCompleteText(R.string.nduc_bind_complete)
    }

    override fun onComplete() {
        hideKeyboard()
        // Checked before the agreement dialog, so a rejected password never shows it.
        if (isAccountContainPsw(paramsHelper.account, psw)) {
            toast(R.string.nduc_account_contain_psw)
            return
        }
        showAgreementDialog(object : AgreementModule.OnShowAgreementDialogListener {
            override fun agree() {
                bindPersonAccount()
            }

            // Disagreeing or a dialog error leaves the page as it is, with no request and no
            // message.
            override fun disagree() {

            }

            override fun onError() {

            }
        })
    }

    private fun bindPersonAccount() {
        showLoadingDialog()
        RemoteDataHelper.registerByEmailObservable(paramsHelper.account, psw, paramsHelper.code)
                .flatMap {
                    // Runs only after registration succeeds, so a registration failure skips the
                    // bind and goes straight to onError.
                    RemoteDataHelper.bindThirdAccountObservable(paramsHelper.thirdInfo)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Observer<Any?>{

                    // Success is reported only when both registration and binding complete; onNext
                    // values are ignored.
                    override fun onCompleted() {
                        dismissLoadingDialog()
                        toast(R.string.nduc_bind_success)
                        setResult(Activity.RESULT_OK, null)
                    }

                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()
                        var toastMsg = R.string.nduc_bind_fail
                        if (e is NdUcSdkException) {
                            toastMsg = UcErrorCodeUtil.getMessageId(e.errorCode, toastMsg)
                        }
                        toast(toastMsg)
                    }

                    override fun onNext(t: Any?) {

                    }
                })

    }

}
