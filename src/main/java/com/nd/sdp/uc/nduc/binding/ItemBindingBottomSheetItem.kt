/*
 * A data-bound bottom-sheet entry that shows iconInfo. onItemClick passes only iconInfo.tag to the
 * supplied action, so callers tell entries apart by tag, and isOnBottom can be changed after
 * creation.
 */
package com.nd.sdp.uc.nduc.binding

import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.binding.vs.IconInfo

/**
 * 弹出框上显示的图标数据及其点击事件，采用Databinding处理.
 * @property iconInfo IconInfo
 * @property onItemClickAction Function1<String, Unit>
 */
class ItemBindingBottomSheetItem(
        val iconInfo : IconInfo,
        private val onItemClickAction : (String) -> Unit,
        var isOnBottom : Boolean = false
) : IDataBindingAdapterItem  {
    override fun getItemLayoutId() = R.layout.nduc_binding_bottom_sheet_item
    fun onItemClick(){
        onItemClickAction(iconInfo.tag)
    }

    override fun getItemTag() = 0
}
