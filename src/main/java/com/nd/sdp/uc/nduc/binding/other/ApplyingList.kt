package com.nd.sdp.uc.nduc.binding.other

import androidx.recyclerview.widget.RecyclerView
import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem
import com.nd.sdp.nduc.base.frame.RecyclerViewModel
import com.nd.sdp.uc.nduc.R
import com.nd.uc.account.bean.ApplicationItem

/**
 * Each refused application becomes one decline line. They are built once here, so later changes to
 * the source list are not reflected.
 */
class ApplyingList(applicationRefusedList: List<ApplicationItem>) : IDataBindingAdapterItem {
    private val dataList = ArrayList<ItemApplyDecline>()

    init {
        applicationRefusedList.forEach {
            dataList.add(ItemApplyDecline(it.orgName, it.rejectReason))
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.nduc_item_applying_list
    }

    override fun getItemTag(): Int {
        return 0
    }

    /**
     * Built on first access from the decline lines created in init.
     */
    val recyclerViewModel by lazy {
        val layoutManager: com.nd.sdp.nduc.base.ld.ILdEventSender? = null
        RecyclerViewModel.Builder.create().build(layoutManager, dataList)
    }
}
