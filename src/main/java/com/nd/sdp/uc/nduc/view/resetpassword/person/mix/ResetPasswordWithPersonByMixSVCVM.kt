/*
 * Drives the first reset-password screen, where one mixed account field can hold a mobile number,
 * email, org user code or user name. The lazily built AIMMix both renders the field and reports
 * which kind of login name it holds. onComplete reads that code and sends the account to the
 * matching ResetPswController route. The user-name route first fetches public account info and
 * then opens a mobile-based or email-based follow-up screen.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.person.mix

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils

import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter
import com.nd.sdp.uc.nduc.bean.LoginMode
import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.model.accountinput.AIMMix
import com.nd.sdp.uc.nduc.util.ClickUtils
import com.nd.sdp.uc.nduc.view.resetpassword.ResetPswController
import com.nd.sdp.uc.nduc.view.resetpassword.ResetPswSVCVM
import com.nd.sdp.uc.nduc.view.resetpassword.person.username.ResetPasswordWithUsernameByEmailSVCVM
import com.nd.sdp.uc.nduc.view.resetpassword.person.username.ResetPasswordWithUsernameByMobileSVCVM

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ResetPasswordWithPersonByMixSVCVM : ResetPswSVCVM() {

  override val resetPswMode = 8

  /**
   * Built on first access, prefilled with paramsHelper.account; the watcher enables the complete
   * button only while the field has text, so clearing it disables the button again.
   */
  private val aimMix: AIMMix by lazy {
    AIMMix.Builder.create(mldController).withAccount(paramsHelper.account)
        .setOnAccountTextChangeListener(object : TextWatcherAdapter() {
          override fun afterTextChanged(s: Editable) {
            setCompleteEnabled(!TextUtils.isEmpty(s))
          }
        }).build()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initPage()
  }

  private fun byMobile() {
    // The region code is fixed to "+86" here rather than taken from the input.
    ResetPswController.onCompleteByMobile(mldController, aimMix.account,
        "+86", identifyCode, getThis() as OnResultListener, progress, maxProgress)
  }

  private fun byEmail() {
    ResetPswController.onCompleteByEmail(mldController, aimMix.account,
        identifyCode, getThis() as OnResultListener, progress, maxProgress)
  }

  private fun byOrgUserCode() {
    // For "abc@org", sync[0] is "abc" and sync[1] is "org"; any further "@" segments are ignored.
    // This route passes maxProgress + 1, one step more than the other routes.
    val sync = aimMix.account.split("@")
    ResetPswController.onComplete(mldController, sync[0], aimMix.account,
        sync[1], progress, maxProgress + 1, 3)
  }

  private fun byUserName() {
    showLoadingDialog()
    // The request runs on the IO scheduler and results come back on the main thread; both
    // callbacks dismiss the loading dialog opened just above.
    RemoteDataHelper.getAccountPublicInfoOb(aimMix.account)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ info ->
          dismissLoadingDialog()
          // Mobile is checked before email, so an account with both bound (status 1) goes to the
          // mobile screen.
          if (!info.isHasAccount) {
            toast(R.string.nduc_input_correct_account)
          } else if (info.mobileStatus == 1) {
            mldController.switchFragment(ResetPasswordWithUsernameByMobileSVCVM::class.java, ParamsHelper.create()
                .setAccountId(info.accountId)
                .setMobileStatus(info.mobileStatus)
                .setEmailStatus(info.emailStatus)
                .buildBundle())
          } else if (info.emailStatus == 1) {
            mldController.switchFragment(ResetPasswordWithUsernameByEmailSVCVM::class.java, ParamsHelper.create()
                .setAccountId(info.accountId)
                .setMobileStatus(info.mobileStatus)
                .setEmailStatus(info.emailStatus)
                .buildBundle())
          } else {
            // Reached when the account exists but neither mobile nor email has status 1.
            ResetPswController.showUnBoundDialog(mldController)
          }
        }, {
          dismissLoadingDialog()
          toast(R.string.nduc_request_fail_unknown_reason)
        })
  }

  override fun onComplete() {
    // Repeated taps that ClickUtils rejects are dropped with no feedback.
    if (!ClickUtils.isAllowClick()) {
      return
    }

    val mode = aimMix.mixLoginNameCode
    if (mode == LoginMode.MOBILE.loginNameCode) {
      byMobile()
    } else if (mode == LoginMode.EMAIL.loginNameCode) {
      byEmail()
    } else if (mode == LoginMode.ORG_USER_CODE.loginNameCode) {
      byOrgUserCode()
    } else if (mode == 9) {
      byUserName()
    } else {
      // Any code not matched above counts as unusable input.
      toast(R.string.nduc_input_correct_account)
    }
  }

  /**
   * Returns the same lazy instance, so the first call here builds the input model.
   */
  override fun getInputItem(): IViewStubDataBindingAdapterItem {
    return aimMix
  }
}
