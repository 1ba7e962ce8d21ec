/*
 * Handles the verification-code step of a mobile password reset. onCreate sets up the progress
 * bar, the tip and the resend countdown, then registers with ResetPswController. onComplete checks
 * the SMS code on the server, then asks UnifyPswHelper whether to show a products page. On success
 * it opens the set-password screen and passes the code along in the params. On failure it shows
 * either an over-limit dialog or a mapped message.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.person.mobile

import android.os.Bundle

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.bean.Verify
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.helper.UnifyPswHelper
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel
import com.nd.sdp.uc.nduc.view.resetpassword.ResetPswController
import com.nd.uc.account.NdUcSdkException

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ResetPasswordWithPersonByMobileIVCVM : InputVerificationCodeViewModel() {

  /**
   * Built lazily inside the flatMap below, so smsCode is read only after validation succeeds; e.g.
   * an empty region code and account "12345" give userId "+8612345".
   */
  private val unifyPswHelper: UnifyPswHelper by lazy {
    // falls back to +86 when no region code was given
    val regionCode = if (paramsHelper.mobileRegionCode.isEmpty()) "+86" else paramsHelper.mobileRegionCode
    val userId = regionCode + paramsHelper.account

    UnifyPswHelper("none", Verify("sms", smsCode), userId)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initProgressBar(paramsHelper.progress, paramsHelper.maxProgress)
    setTipText(getMobileTipCharSequence(paramsHelper.account, paramsHelper.mobileRegionCode))
    startCountDown()

    ResetPswController.onResetPswViewModelInit(this)
  }

  public override fun onResend() {
    // Resending passes the stored region code as is, without the "+86" fallback used above.
    resendMobileVerificationCode(1, paramsHelper.account, identifyCode, paramsHelper.mobileRegionCode)
  }

  public override fun onComplete() {
    showLoadingDialog()
    // showProductsPageOb runs only after validation emits; an error from either step reaches
    // onError.
    RemoteDataHelper.validSmsCodeObservable(paramsHelper.account, smsCode, 1, paramsHelper.mobileRegionCode)
        .flatMap { unifyPswHelper.showProductsPageOb() }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<Boolean?> {

          override fun onCompleted() {

          }

          override fun onError(e: Throwable) {
            dismissLoadingDialog()
            var msg = R.string.nduc_valid_fail;
            if (e is NdUcSdkException) {
              val errorCode = e.errorCode
              // The over-limit case returns early, so the input is kept and no toast is shown.
              if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode)) {
                showVerificationCodeOverSumDialog()
                return
              }
              // Falls back to the generic validation message when the error code has no mapping.
              msg = ErrorCodeUtil.getMessageId(errorCode, msg)
            }
            clearInput()
            toast(msg)
          }

          override fun onNext(showProduces: Boolean?) {
            dismissLoadingDialog()
            // paramsHelper.setCode stores the verified code, which
            // ResetPasswordWithPersonByMobileSPVM later reads as paramsHelper.code.
            unifyPswHelper.goResetPswSPVM(mldController, showProduces!!, R.string.nduc_reset_psw_title,
                ResetPasswordWithPersonByMobileSPVM::class.java,
                paramsHelper.setCode(smsCode))
          }
        })
  }
}
