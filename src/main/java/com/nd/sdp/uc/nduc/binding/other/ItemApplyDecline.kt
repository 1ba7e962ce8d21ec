package com.nd.sdp.uc.nduc.binding.other

import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.util.ResourceUtil

class ItemApplyDecline(orgName: String, reason: String) : IDataBindingAdapterItem {
    /**
     * Formatted once at construction from the organization name and the rejection reason.
     */
    val text = ResourceUtil.getFormatString(R.string.nduc_applying_list_decline_info, orgName, reason)
    override fun getItemLayoutId(): Int {
        return R.layout.nduc_item_apply_decline
    }

    override fun getItemTag(): Int {
        return 0
    }
}
