/*
 * Confirmation screen for adding an org account without choosing a new password: it shows a fixed
 * tip layout and, on completion, binds the org account and then calls setUnifyPswPersonOb. The
 * loading dialog covers the whole chain and is dismissed in both the error and the completion
 * handler.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.helper.KRemoterDataHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.view.base.BaseViewModel
import com.nd.uc.account.NdUcSdkException
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AddingOrgAccountTipViewModel : BaseViewModel() {
    override fun getLayoutId(): Int {
        return R.layout.nduc_fragment_adding_org_account_tip
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initToolbar(R.string.nduc_account_list_page_add_new_account)
    }

    /**
     * Same chain as AddingOrgAccountSPVM, but the second step is setUnifyPswPersonOb, which takes
     * no password. A bind error is passed on, so the second step does not run.
     */
    fun onComplete() {
        showLoadingDialog()
        // Although subscribeOn comes after flatMap here, it still applies to the subscription of
        // the whole upstream chain, so the bind call starts on the IO scheduler.
        RemoteDataHelper.boundByOrgAccountObservable(paramsHelper.orgUserCode, paramsHelper.orgCode, paramsHelper.psw, paramsHelper.code)
            .onErrorResumeNext { Observable.error(it) }
            .flatMap { KRemoterDataHelper.setUnifyPswPersonOb() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({},
                { error ->
                    dismissLoadingDialog()
                    // Unlike AddingOrgAccountSPVM, failures here use nduc_bind_fail and
                    // ErrorCodeUtil rather than nduc_org_bind_fail and UcErrorCodeUtil.
                    var id = R.string.nduc_bind_fail
                    if (error is NdUcSdkException) {
                        id = ErrorCodeUtil.getMessageId(error.errorCode, R.string.nduc_bind_fail)
                    }
                    toast(id)
                },
                {
                    dismissLoadingDialog()
                    toast(R.string.nduc_org_bind_success)
                    // The success toast and RESULT_OK match the password flow.
                    setResult(AppCompatActivity.RESULT_OK, null)
                }
            )
    }
}
