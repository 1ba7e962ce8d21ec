/*
 * Drives the reset-password start screen for mobile numbers. Its input model is prefilled with the
 * account and region, and its enable callback controls the complete button. Completion passes the
 * entered mobile and region to ResetPswController.onCompleteByMobile.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.person.mobile

import android.os.Bundle

import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.view.resetpassword.ResetPswController
import com.nd.sdp.uc.nduc.view.resetpassword.ResetPswSVCVM

class ResetPasswordWithPersonByMobileSVCVM : ResetPswSVCVM() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initPage()
    initMobileOrEmailInputModel(
        1, object : OnEnableChangedListener {
      override fun onEnableChanged(enable: Boolean) {
        setCompleteEnabled(enable)
      }
    }, paramsHelper.account, paramsHelper.mobileRegionCode)
  }

  override val resetPswMode = 1

  override fun onComplete() {
    ResetPswController
        .onCompleteByMobile(mldController, mobile, mobileRegionCode, identifyCode, getThis() as OnResultListener, progress, maxProgress)
  }
}
