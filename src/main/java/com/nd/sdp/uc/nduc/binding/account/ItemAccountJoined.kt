/*
 * Shows an OrgAccountInfoByJoining as a selectable, non-applying account row. The display name is
 * on top, the second row is empty and the organization name is third. id and userId both read
 * info.userId.
 */
package com.nd.sdp.uc.nduc.binding.account

import com.nd.sdp.uc.nduc.bean.OrgAccountInfoByJoining

class ItemAccountJoined(
    val info: OrgAccountInfoByJoining,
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
        get() =  ""

    override val thirdRow: String
        get() = info.orgName

}
