/*
 * Base for an account row in a data-binding list. A click passes the item and its userId to the
 * owner's callback and then marks the item selected. The owner can later clear that mark through
 * resetSelectedState. Setting isLast to true runs onClick before the value is stored, so the last
 * row selects itself.
 */
package com.nd.sdp.uc.nduc.binding.account

import androidx.databinding.ObservableBoolean
import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem
import com.nd.sdp.uc.nduc.R

abstract class ItemAccount(
    val onItemAccountSelected: (OnItemAccountSelectedChangedCallback, Long) -> Unit
) : ItemAccountBinder, IDataBindingAdapterItem, OnItemAccountSelectedChangedCallback {

    override val isSelected: ObservableBoolean = ObservableBoolean()
    override var isLast: Boolean = false
        set(value) {
            // The last item is selected automatically
            if (value) {
                onClick()
            }
            field = value
        }

    override fun getItemLayoutId(): Int {
        return R.layout.nduc_item_account
    }

    override fun getItemTag(): Int {
        return 0
    }

    override fun onClick() {
        // The callback runs before isSelected is set, so a reset the callback applies to this item
        // is overwritten and the item stays selected.
        onItemAccountSelected(this, userId)
        isSelected.set(true)
    }

    override fun resetSelectedState() {
        isSelected.set(false)
    }

    abstract val userId: Long
}
