/*
 * Shows an Account101Info as a selectable organization row. The first row is its display name and
 * the second is always empty; id and userId both read info.userId.
 */
package com.nd.sdp.uc.nduc.binding.account

class ItemAccount101(
    val info: Account101Info,
    onItemAccountSelected: (OnItemAccountSelectedChangedCallback, Long) -> Unit
) : ItemAccount(onItemAccountSelected) {

    override val userId: Long
        get() = info.userId

    override val id: Long
        get() = userId

    override val accountType: String
        get() = "org"

    override val isApplying: Boolean
        get() = false

    override val firstRow: String
        get() = info.displayName

    override val secondRow: String
        get() = ""

    /**
     * This value is computed once, at construction. It shows the mobile, or else the email, only
     * when a name exists, so the third row never repeats a contact already used as firstRow.
     */
    override val thirdRow: String =
        if (info.realName.isNotEmpty() || info.nickName.isNotEmpty()) {
            if (info.mobile.isNotEmpty()) {
                info.mobile
            } else if (info.email.isNotEmpty()) {
                info.email
            } else {
                ""
            }
        } else {
            ""
        }
}
