/*
 * Holds one account's identity and contact fields as a serializable value and derives a single
 * name to show for it.
 */
package com.nd.sdp.uc.nduc.binding.account

import java.io.Serializable

data class Account101Info(
    val accountId: Long,
    val userId: Long,
    val nickName: String,
    val realName: String,
    val mobile: String,
    val email: String
) : Serializable {

    /**
     * Takes the first non-empty of nickName, realName, mobile and email, so empty names and a set
     * mobile show the mobile; all empty gives "".
     */
    val displayName: String
        get() {
            return when {
                nickName.isNotEmpty() -> nickName
                realName.isNotEmpty() -> realName
                mobile.isNotEmpty() -> mobile
                email.isNotEmpty() -> email
                else -> ""
            }
        }
}
