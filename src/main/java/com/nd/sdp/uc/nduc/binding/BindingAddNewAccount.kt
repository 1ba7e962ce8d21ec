/*
 * A data-binding adapter row that inflates the add-new-account layout, reports tag 0, and exposes
 * onClick for that layout to call.
 */
package com.nd.sdp.uc.nduc.binding

import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem
import com.nd.sdp.uc.nduc.R

/**
 * 满足表示，采用Databinding处理.
 * @property onClick Function0<Unit>
 */
class BindingAddNewAccount(
        val onClick : () -> Unit
) : IDataBindingAdapterItem {
    override fun getItemLayoutId() = R.layout.nduc_binding_add_new_account

    override fun getItemTag() = 0
}
