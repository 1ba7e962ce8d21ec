/*
 * Finishes binding an organization account by mobile by letting the user choose which password
 * both accounts keep: the one entered while binding the mobile, or the organization account's
 * current one. Either choice sends the mobile update on the io scheduler and then the matching
 * unify request. The outcome is handled on the main thread with a loading dialog, a toast, and an
 * OK result on success.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.org

import android.app.Activity

import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.binding.vs.ItemVsSPLVMCompleteTwo
import com.nd.sdp.uc.nduc.helper.KRemoterDataHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.view.modifypassword.ShowProducesListViewModel
import com.nd.uc.account.NdUcSdkException

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 通过手机号绑定机构人账号时使用的视图模型
 * - 由用户选择保留机构人的密码还是用户绑定手机号时输入的密码
 */
open class BindPersonAccountByMobileWithOrgPersonCurrentSPLVM: ShowProducesListViewModel() {

    override fun getTipId(): Int {
        return R.string.nduc_splvm_tip
    }

    /**
     * flatMap runs the chosen unify request only after the mobile update emits; an update failure
     * reaches the error handler without unifying anything.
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
                    // Error codes from NdUcSdkException are mapped to a message, falling back to
                    // nduc_bind_fail; other throwables always show nduc_bind_fail.
                    val msg = if (it is NdUcSdkException) ErrorCodeUtil.getMessageId(it.errorCode, R.string.nduc_bind_fail) else R.string.nduc_bind_fail
                    toast(msg)
                }, {
                    dismissLoadingDialog()
                    toast(R.string.nduc_bind_success)
                    setResult(Activity.RESULT_OK, null)
                })
    }

    /**
     * Labels and flags are paired crosswise: the first button, mobile password, passes false for
     * the personal password, and the second, current password, passes true for the organization
     * password.
     */
    override fun getVsComplete(): IViewStubDataBindingAdapterItem {
        return ItemVsSPLVMCompleteTwo(
                R.string.nduc_splvm_complete_mobile_psw,
                R.string.nduc_splvm_complete_current_psw,
                { unifyCurrentPsw(false) },
                { unifyCurrentPsw(true) })
    }
}
