package com.nd.sdp.uc.nduc.binding

import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.mld.handler.MldDialogBinding

/**
 * 服务协议弹出窗，采用Databinding处理.
 * @property title Int
 * @property msg CharSequence
 * @property tipId Int
 * @property agree Function0<Unit>
 * @property disagree Function0<Unit>
 */
class BindingAgreementDialog(
        val title: Int,
        val msg: CharSequence,
        val tipId: Int,
        val agreeTextId : Int,
        private val agree: () -> Unit,
        private val disagree: () -> Unit
) : MldDialogBinding(), IDataBindingAdapterItem {
    override fun getItemLayoutId() = R.layout.nduc_binding_agreement_dialog

    /**
     * 同意
     */
    fun onAgreeClick() {
        // The dialog is closed before the callback runs; if no dismissDialog is set, the callback
        // still runs.
        dismissDialog?.dismissDialog()
        agree()
    }

    /**
     * 不同意
     */
    fun onDisagreeClick() {
        // Same order as agree: close first, then call disagree.
        dismissDialog?.dismissDialog()
        disagree()
    }

    override fun getItemTag() = 0
}
