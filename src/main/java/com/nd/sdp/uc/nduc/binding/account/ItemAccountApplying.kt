/*
 * Shows a pending organization application as an account row with only the organization name, and
 * isApplying is true. Clicks are ignored, so the row can't become selected by tapping. Cancelling
 * passes applicationId to the supplied action.
 */
package com.nd.sdp.uc.nduc.binding.account

import com.nd.sdp.uc.nduc.bean.OrgAccountInfoByJoining

class ItemAccountApplying(
    val info: OrgAccountInfoByJoining,
    onItemAccountSelected: (OnItemAccountSelectedChangedCallback, Long) -> Unit,
    val onCancelApplicationAction: (String) -> Unit
) : ItemAccount(onItemAccountSelected) {

    override val id: Long
        get() = info.userId

    override val userId: Long
        get() = id

    override val accountType: String
        get() = "org"

    override val isApplying: Boolean
        get() = true

    override val firstRow: String
        get() = info.orgName

    override val secondRow: String
        get() = ""

    override val thirdRow: String
        get() = ""

    val applicationId: String
        get() = info.applicationId

    /**
     * Overriding this with an empty body also stops the isLast setter from auto-selecting this
     * row.
     */
    override fun onClick() {
        // 申请中不进行切换
    }

    override fun onCancelApplication() {
        onCancelApplicationAction.invoke(applicationId)
    }
}
