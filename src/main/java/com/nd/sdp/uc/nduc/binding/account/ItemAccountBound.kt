/*
 * Shows an OrgAccountInfo as a selectable, non-applying account row. Its id and userId both read
 * info.userId, and the third row is the organization name.
 */
package com.nd.sdp.uc.nduc.binding.account

import com.nd.sdp.uc.nduc.bean.OrgAccountInfo

class ItemAccountBound(
    val info: OrgAccountInfo,
    onItemAccountSelected: (OnItemAccountSelectedChangedCallback, Long) -> Unit
) : ItemAccount(onItemAccountSelected) {

    override val id: Long
        get() = info.userId

    override val userId: Long
        get() = id

    override val accountType: String
        get() = "org"

    override val isApplying: Boolean
        get() = false

    override val firstRow: String
        get() = info.getDisplayName()

    override val secondRow: String
        get() = when {
            info.account101.isNotEmpty() -> info.account101
            info.orgUserCode.isNotEmpty() -> info.orgUserCode
            else -> ""
        }

    override val thirdRow: String
        get() = info.orgName

}
