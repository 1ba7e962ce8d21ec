/*
 * Final step of the org mobile-binding flow: it updates the mobile number using the account, code
 * and region code carried in paramsHelper, then resets the unified password to the value entered
 * here. The password is checked against the account before any network call. Success shows a
 * toast, records an analytics event and returns RESULT_OK, and failure records the same event with
 * the failure message.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.org

import android.app.Activity
import android.os.Bundle
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer
import com.nd.sdp.uc.nduc.helper.KRemoterDataHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.util.ResourceUtil
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel
import com.nd.uc.account.NdUcSdkException
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class BindPersonAccountWithOrgUnifySPVM : SetPasswordViewModel() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(R.string.nduc_org_bind_person_by_mobile_page_title)
        setSubtitleText(R.string.nduc_modify_psw_subtitle)
        setCompleteText(R.string.nduc_complete)
    }

    override fun onComplete() {
        hideKeyboard()
        // The check runs before showLoadingDialog, so a rejected password never shows the dialog
        // or starts a request.
        if (isAccountContainPsw(paramsHelper.account, psw)) {
            toast(R.string.nduc_account_contain_psw)
            return
        }
        showLoadingDialog()
        // A failed mobile update stops the chain before the password reset
        val set = RemoteDataHelper.updateMobileWithOrgObservable(paramsHelper.account, paramsHelper.code, paramsHelper.mobileRegionCode, "")
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext { Observable.error(it) }
                .flatMap{ KRemoterDataHelper.setUnifyPswResetOb(psw)}
                .observeOn(AndroidSchedulers.mainThread())
        // onError here sees both mobile update failures and password-reset failures. The
        // analytics event records the same message string that the toast shows.
        set.subscribe({ }, { e->
              dismissLoadingDialog()
              // nduc_bind_fail is the default for non-SDK errors and for codes that have no
              // mapping.
              var toastMsg = R.string.nduc_bind_fail
              if (e is NdUcSdkException) {
                  toastMsg = UcErrorCodeUtil.getMessageId(e.errorCode, toastMsg)
              }
              EventAnalyzer.clickBindPersonAccountPage(true, false, ResourceUtil.getString(toastMsg))
              toast(toastMsg)
          }, {
              // The completion callback runs only after both the mobile update and the password
              // reset have finished without error.
              dismissLoadingDialog()
              toast(R.string.nduc_bind_success)
              EventAnalyzer.clickBindPersonAccountPage(true, true, "")
              setResult(Activity.RESULT_OK, null)
          })
    }



}
