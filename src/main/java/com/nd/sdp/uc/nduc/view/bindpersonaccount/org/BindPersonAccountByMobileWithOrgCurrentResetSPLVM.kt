/*
 * Finishes binding an organization account by mobile: the user either keeps the organization
 * account's current password or moves on to a reset page. Keeping it sends the mobile update and
 * then the request to unify on the organization password. The work runs on the io scheduler and
 * the results come back on the main thread. A loading dialog covers the whole chain.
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
 * - 由用户选择使用机构人当前的密码，或进入重置密码页面
 */
open class BindPersonAccountByMobileWithOrgCurrentResetSPLVM : ShowProducesListViewModel() {

    override fun getTipId(): Int {
        return R.string.nduc_splvm_tip
    }

    /**
     * flatMap starts the unify request only after the mobile update emits, so a failed update
     * skips it and goes straight to the error handler. The onNext handler is empty: success is
     * handled once, in the completion handler.
     */
    private fun unifyCurrentPsw() {
        showLoadingDialog()

        // 先绑定手机号，成功后再将密码统一为机构人的密码
        RemoteDataHelper.updateMobileWithOrgObservable(paramsHelper.account, paramsHelper.code, paramsHelper.mobileRegionCode, "")
                .subscribeOn(Schedulers.io())
                .flatMap { KRemoterDataHelper.setUnifyPswOrgOb() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, {
                    dismissLoadingDialog()
                    // An NdUcSdkException has its error code mapped to a message id, with
                    // nduc_bind_fail as the fallback; any other throwable shows nduc_bind_fail
                    // directly.
                    val msg = if (it is NdUcSdkException) ErrorCodeUtil.getMessageId(it.errorCode, R.string.nduc_bind_fail) else R.string.nduc_bind_fail
                    toast(msg)
                }, {
                    dismissLoadingDialog()
                    toast(R.string.nduc_bind_success)
                    // Reports success with RESULT_OK and no result data.
                    setResult(Activity.RESULT_OK, null)
                })
    }

    /**
     * The first button unifies on the current password. The second opens
     * BindPersonAccountWithOrgUnifySPVM with a bundle built from a clone of the parameters.
     */
    override fun getVsComplete(): IViewStubDataBindingAdapterItem {
        return ItemVsSPLVMCompleteTwo(
                R.string.nduc_splvm_complete_current_psw,
                R.string.nduc_splvm_complete_reset_psw,
                { unifyCurrentPsw() },
                { mldController.switchFragment(BindPersonAccountWithOrgUnifySPVM::class.java, paramsHelper.clone().buildBundle()) })
    }
}
