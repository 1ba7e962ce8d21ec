/*
 * Reset-password page for organisation accounts, using mode 3. The input item is pre-filled with
 * the account, organisation name and organisation code from paramsHelper, and its callback enables
 * or disables the complete button. On completion the entered user code is joined with the
 * organisation code into a user name and sent to ResetPswController.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.org

import android.os.Bundle
import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem
import com.nd.sdp.uc.nduc.binding.vs.ItemVsOrgUserAccountInput
import com.nd.sdp.uc.nduc.view.resetpassword.ResetPswController
import com.nd.sdp.uc.nduc.view.resetpassword.ResetPswSVCVM
import rx.functions.Action1

/**
 * 重置密码(机构账号发送验证码)
 */
class ResetPasswordWithOrgUserCodeSVCVM : ResetPswSVCVM() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPage()
    }

    override val resetPswMode: Int = 3

    private val itemVsOrgUserAccountInput: ItemVsOrgUserAccountInput by lazy {
        ItemVsOrgUserAccountInput(this.mldController,
                paramsHelper.account,
                paramsHelper.orgName,
                paramsHelper.orgCode,
                Action1 { isEnabled -> setCompleteEnabled(isEnabled) })
    }

    override fun onComplete() {
        val orgUserCode = itemVsOrgUserAccountInput.orgUserCode.get()!!
        // For example, user code 1001 and organisation code abc give 1001@abc. orgUserCode must be
        // non-null here or the !! throws.
        val userName = orgUserCode + "@" + itemVsOrgUserAccountInput.orgCode

        val orgCode = itemVsOrgUserAccountInput.orgCode
        ResetPswController.onComplete(
                mldController,
                orgUserCode,
                userName,
                orgCode,
                progress,
                maxProgress,
                3)
    }

    override fun getInputItem(): IViewStubDataBindingAdapterItem =
        itemVsOrgUserAccountInput

}
