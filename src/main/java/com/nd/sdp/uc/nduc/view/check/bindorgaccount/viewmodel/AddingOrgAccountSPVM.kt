/*
 * This is the last password step when adding an org account, and it reuses SetPasswordViewModel's
 * screen with its own toolbar, subtitle and button texts. On completion the bind and password
 * calls run on the IO scheduler. Their outcome comes back on the main thread, where the loading
 * dialog is dismissed in both handlers before a toast is shown.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.helper.KRemoterDataHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel
import com.nd.uc.account.NdUcSdkException
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AddingOrgAccountSPVM : SetPasswordViewModel() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(R.string.nduc_account_list_page_add_new_account)
        setSubtitleText(R.string.nduc_modify_psw_subtitle)
        setCompleteText(R.string.nduc_bind_complete)
    }

    /**
     * Binds the org account, then sets the unified password. A bind error is passed on, so the
     * password call does not run and the bind failure reaches the error handler.
     */
    override fun onComplete() {
        hideKeyboard()
        showLoadingDialog()
        // 1. 绑定组织账号
        RemoteDataHelper.boundByOrgAccountObservable(paramsHelper.orgUserCode, paramsHelper.orgCode, paramsHelper.psw, paramsHelper.code)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext { Observable.error(it) }
                .flatMap { KRemoterDataHelper.setUnifyPswResetOb(getPsw()) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({},
                        { error ->
                            dismissLoadingDialog()
                            // Errors that are not NdUcSdkException keep this default; SDK errors
                            // look up a message by their code and pass the same default as the
                            // fallback.
                            var id = R.string.nduc_org_bind_fail
                            if (error is NdUcSdkException) {
                                id = UcErrorCodeUtil.getMessageId(error.errorCode, R.string.nduc_org_bind_fail)
                            }
                            toast(id)
                        },
                        {
                            // Runs only after both calls finish, since onNext is empty and any
                            // error goes to the error handler instead.
                            dismissLoadingDialog()
                            toast(R.string.nduc_org_bind_success)
                            // Reports success to the caller with no result data.
                            setResult(AppCompatActivity.RESULT_OK, null)
                        })
    }
}
