/*
 * Header item for the account list that uses its own title layout. showOnlyFirst passes the
 * ConfigPropertyHelper setting on to the bound layout.
 */
package com.nd.sdp.uc.nduc.binding.account

import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper

class ItemAccountTitle : IDataBindingAdapterItem {

    fun showOnlyFirst(): Boolean {
        return ConfigPropertyHelper.showOnlyFirst()
    }

    override fun getItemLayoutId(): Int {
        return R.layout.nduc_binding_account_title
    }

    /**
     * Uses tag 0, the same tag as ItemAccount.
     */
    override fun getItemTag(): Int {
        return 0
    }
}
