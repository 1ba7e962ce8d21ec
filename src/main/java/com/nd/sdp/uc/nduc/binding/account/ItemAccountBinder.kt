/*
 * Defines what an account row layout binds to: identity, flags, three text rows, and click and
 * cancel handlers that do nothing by default.
 */
package com.nd.sdp.uc.nduc.binding.account

import androidx.databinding.ObservableBoolean

interface ItemAccountBinder {
    val id: Long
    val accountType: String
    val isLast: Boolean
    val isApplying: Boolean

    val isSelected: ObservableBoolean
    val firstRow: String
    val secondRow: String
    val thirdRow: String

    fun onClick() {}
    fun onCancelApplication() {}
}
