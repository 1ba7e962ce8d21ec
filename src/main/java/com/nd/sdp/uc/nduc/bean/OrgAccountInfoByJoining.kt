/*
 * Extends the organization account bean with joining-page state: the default-organization flag,
 * 101 account details, application id, status and account id.
 */
package com.nd.sdp.uc.nduc.bean

import com.nd.sdp.uc.nduc.binding.account.Account101Info

/**
 * 用于接入机构页面
 */
class OrgAccountInfoByJoining : OrgAccountInfo() {
    var isDefOrg: Boolean = false
    lateinit var account101Info: Account101Info
    var applicationId: String = ""
    var applyStatus: Int = 0
    var accountId: Long = 0L
}
