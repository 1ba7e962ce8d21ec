/*
 * Single complete-button list item; the text id and click action are supplied at construction.
 */
package com.nd.sdp.uc.nduc.binding.vs

import com.nd.sdp.nduc.base.adapter.viewstub.ItemViewStubImp
import com.nd.sdp.uc.nduc.R

/**
 * 完成按钮 One
 *
 */
class ItemVsSPLVMCompleteOne(val completeTextId: Int, private val completeAction: () -> Unit) :
    ItemViewStubImp(0) {

    override fun getItemLayoutId(): Int =
        R.layout.nduc_item_complete_button_splvm_one

    /**
     * Runs the stored action on every call.
     */
    fun onComplete() {
        completeAction.invoke()
    }

}
