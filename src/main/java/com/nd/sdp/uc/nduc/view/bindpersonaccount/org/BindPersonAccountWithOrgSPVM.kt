/*
 * Final step for an organisation user whose mobile has no account yet: the user sets a password,
 * accepts the agreement, and the mobile is then bound with that password. The account, SMS code
 * and region code come from the paramsHelper bundle built by the code-check page.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.org

import android.app.Activity
import android.os.Bundle
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.model.agreement.AgreementModule
import com.nd.sdp.uc.nduc.util.ResourceUtil
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel
import com.nd.uc.account.NdUcSdkException
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 包含设置统一密码操作的组织用户设置密码页面
 */
class BindPersonAccountWithOrgSPVM : SetPasswordViewModel() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(R.string.nduc_org_bind_person_by_mobile_page_title)
        setSubtitleText(R.string.nduc_modify_psw_subtitle)
        setCompleteText(R.string.nduc_bind_complete)
    }

    override fun onComplete() {
        hideKeyboard()
        // Rejects a password that isAccountContainPsw reports as contained in the account, before
        // the agreement is shown.
        if (isAccountContainPsw(paramsHelper.account, psw)) {
            toast(R.string.nduc_account_contain_psw)
            return
        }
        // Only agree continues; disagree and onError do nothing, so the page stays open.
        showAgreementDialog(object : AgreementModule.OnShowAgreementDialogListener {
            override fun agree() {
                bindPersonAccount()
            }

            override fun disagree() {

            }

            override fun onError() {

            }
        })
    }

    private fun bindPersonAccount() {
        showLoadingDialog()
        // Sends the SMS code carried over from the code-check page together with the new password.
        RemoteDataHelper.updateMobileWithOrgObservable(paramsHelper.account,
                paramsHelper.code, paramsHelper.mobileRegionCode, psw)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Boolean> {
                    override fun onNext(aBoolean: Boolean) {

                    }

                    // Success is handled on completion rather than in onNext, so the emitted
                    // boolean is never checked.
                    override fun onCompleted() {
                        dismissLoadingDialog()
                        toast(R.string.nduc_bind_success)
                        EventAnalyzer.clickBindPersonAccountPage(true, true, "")
                        setResult(Activity.RESULT_OK, null)
                    }

                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()
                        // nduc_bind_fail is used unless UcErrorCodeUtil maps the SDK error code to
                        // another message; the same text is reported to analytics and shown.
                        var messageId = R.string.nduc_bind_fail
                        if (e is NdUcSdkException) {
                            messageId = UcErrorCodeUtil.getMessageId(e.errorCode, messageId)
                        }
                        EventAnalyzer.clickBindPersonAccountPage(true, false,
                                ResourceUtil.getString(messageId))
                        toast(messageId)
                    }
                })
    }
}
