package com.nd.sdp.uc.nduc.binding.appinfos

import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem
import com.nd.sdp.uc.nduc.R
import com.nd.uc.account.bean.AppInfo

/**
 * Account card listing its apps. Subclasses supply the three text rows, the id and the accountType
 * string.
 */
abstract class BindingItemAppInfos : IDataBindingAdapterItem {

    abstract val firstRow:  String

    abstract val secondRow: String

    abstract val thirdRow: String

    abstract val appInfoList: List<AppInfo>

    abstract val id: Long

    abstract val accountType: String

    override fun getItemLayoutId(): Int {
        return R.layout.nduc_binding_item_produces_by_account
    }

    override fun getItemTag(): Int {
        return 0
    }
}
