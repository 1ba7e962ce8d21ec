/*
 * Handles the last step of a mobile password reset: the user enters a new password. onComplete
 * first rejects, without any request, a password that the account contains. It then sends the
 * account, the verified code, the new password and the region code. Success is handled in
 * onCompleted, because onNext ignores its value. That path logs the event and passes
 * ResetPswController the params needed for a person mobile login.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.person.mobile

import android.os.Bundle

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer
import com.nd.sdp.uc.nduc.bean.LoginMode
import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.resetpassword.ResetPswController
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel
import com.nd.uc.account.NdUcSdkException

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ResetPasswordWithPersonByMobileSPVM : SetPasswordViewModel() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setSubtitleText(R.string.nduc_reset_password_subtitle)
    setCompleteText(R.string.nduc_complete)

    ResetPswController.onResetPswViewModelInit(this)
  }

  override fun onComplete() {
    // This local check runs before the loading dialog, so a rejected password never reaches the
    // server.
    if (isAccountContainPsw(paramsHelper.account, psw)) {
      toast(R.string.nduc_account_contain_psw)
      return
    }

    showLoadingDialog()
    hideKeyboard()
    RemoteDataHelper.personResetPasswordByMobileObservable(paramsHelper.account, paramsHelper.code,
        psw, paramsHelper.mobileRegionCode)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Subscriber<Any?>() {
          override fun onCompleted() {
            EventAnalyzer.loadForgetPswSuccess(true, true)
            // The new params carry the account, the region code, the "person" type and the MOBILE
            // login-name code; isUnifyPsw comes from the earlier steps.
            ResetPswController.resetPswSuccess(mldController, paramsHelper.isUnifyPsw, ParamsHelper.create()
                .setAccount(paramsHelper.account)
                .setMobileRegionCode(paramsHelper.mobileRegionCode)
                .setAccountType("person")
                .setLoginNameCode(LoginMode.MOBILE.loginNameCode))
          }

          override fun onError(e: Throwable) {
            dismissLoadingDialog()
            var msg = R.string.nduc_reset_password_fail
            if (e is NdUcSdkException) {
              val errorCode = e.errorCode
              // Unmapped error codes keep the generic reset-failure message.
              msg = UcErrorCodeUtil.getMessageId(errorCode, msg)
            }
            toast(msg)
          }

          override fun onNext(t: Any?) {

          }
        })
  }
}
