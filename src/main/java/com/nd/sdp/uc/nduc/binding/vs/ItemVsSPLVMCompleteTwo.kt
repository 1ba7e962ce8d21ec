/*
 * List item with two complete buttons, each paired with its own text id and action from the
 * constructor.
 */
package com.nd.sdp.uc.nduc.binding.vs

import com.nd.sdp.nduc.base.adapter.viewstub.ItemViewStubImp
import com.nd.sdp.uc.nduc.R

/**
 * 完成按钮 Two
 *
 */
class ItemVsSPLVMCompleteTwo(
    val firstTextId: Int,
    val secondTextId: Int,
    private val firstAction: () -> Unit,
    private val secondAction: () -> Unit
) :
    ItemViewStubImp(0) {
    override fun getItemLayoutId(): Int =
        R.layout.nduc_item_complete_button_splvm_two

    /**
     * Runs firstAction only; secondAction is left untouched.
     */
    fun onCompleteFirst() {
        firstAction.invoke()
    }

    fun onCompleteSecond() {
        secondAction.invoke()
    }

}
