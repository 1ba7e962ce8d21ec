/*
 * Shows a tip page, with its own layout and toolbar title, for unifying passwords after an
 * organization account is bound by mobile. setAsOrgPsw and setAsPersonPsw both go through
 * unifyCurrentPsw. That method updates the mobile, then unifies on the chosen password, doing the
 * work on the io scheduler and showing the feedback on the main thread.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.org

import android.app.Activity
import android.os.Bundle

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.helper.KRemoterDataHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.view.base.BaseViewModel
import com.nd.uc.account.NdUcSdkException

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 通过手机号绑定机构人账号时，提示用户统一密码的视图模型
 * - 由用户选择使用机构人的密码或个人的密码
 */
class BindPersonAccountTipWithOrgCurrentRest : BaseViewModel() {
    override fun getLayoutId(): Int {
        return R.layout.nduc_fragment_unify_psw_tip
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(R.string.nduc_org_bind_person_by_mobile_page_title)
    }

    /**
     * The unify step is chained behind the mobile update, so a failed update never unifies. Only
     * one of the error or completion handlers runs, and each dismisses the dialog; only completion
     * sets RESULT_OK.
     */
    private fun unifyCurrentPsw(isCurrent: Boolean) {
        showLoadingDialog()

        // isCurrent 为 true 时统一为机构人的密码，否则统一为个人的密码
        RemoteDataHelper.updateMobileWithOrgObservable(paramsHelper.account, paramsHelper.code, paramsHelper.mobileRegionCode, "")
                .subscribeOn(Schedulers.io())
                .flatMap { if (isCurrent) KRemoterDataHelper.setUnifyPswOrgOb() else KRemoterDataHelper.setUnifyPswPersonOb() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, {
                    dismissLoadingDialog()
                    // An NdUcSdkException is mapped through its error code, defaulting to
                    // nduc_bind_fail; any other error shows nduc_bind_fail.
                    val msg = if (it is NdUcSdkException) ErrorCodeUtil.getMessageId(it.errorCode, R.string.nduc_bind_fail) else R.string.nduc_bind_fail
                    toast(msg)
                }, {
                    dismissLoadingDialog()
                    toast(R.string.nduc_bind_success)
                    setResult(Activity.RESULT_OK, null)
                })
    }

    /**
     * Passes true, which unifies on the organization account's password.
     */
    fun setAsOrgPsw() {
        unifyCurrentPsw(true)
    }

    /**
     * Passes false, which unifies on the personal password.
     */
    fun setAsPersonPsw() {
        unifyCurrentPsw(false)
    }
}
