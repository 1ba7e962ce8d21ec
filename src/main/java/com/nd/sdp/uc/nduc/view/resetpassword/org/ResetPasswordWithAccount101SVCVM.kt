/*
 * Reset-password page for mode 4, where the user types an account into an input item pre-filled
 * from paramsHelper.account. The input's callback enables or disables the complete button. On
 * completion the entered account goes to ResetPswController with an empty third argument and mode
 * 4.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.org

import android.os.Bundle
import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem
import com.nd.sdp.uc.nduc.binding.vs.ItemVsAccount101Input
import com.nd.sdp.uc.nduc.view.resetpassword.ResetPswController
import com.nd.sdp.uc.nduc.view.resetpassword.ResetPswSVCVM
import rx.functions.Action1

class ResetPasswordWithAccount101SVCVM : ResetPswSVCVM() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPage()
    }

    override val resetPswMode: Int = 4

    private val mItemVsAccount101Input: ItemVsAccount101Input by lazy {
        ItemVsAccount101Input(paramsHelper.account, Action1 { isEnable -> setCompleteEnabled(isEnable) })
    }

    override fun onComplete() {
        // Both values are read from account101, which must be non-null or the !! throws.
        val id = mItemVsAccount101Input.account101.get()!!
        val account = mItemVsAccount101Input.account101.get()!!

        ResetPswController.onComplete(
                mldController,
                id,
                account,
                "",
                progress,
                maxProgress,
                4
        )

    }

    override fun getInputItem(): IViewStubDataBindingAdapterItem =
        mItemVsAccount101Input
}
