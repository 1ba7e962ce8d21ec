package com.nd.sdp.uc.nduc.binding.appinfos

import com.nd.sdp.uc.nduc.bean.OrgAccountInfo
import com.nd.uc.account.bean.AppInfo

/**
 * Organization account card. accountType is always "org" and id is the organization user id, not
 * an account id.
 */
class BindingItemAppInfosBound(
    private val orgAccountInfo: OrgAccountInfo,
    override val appInfoList: List<AppInfo>
) : BindingItemAppInfos() {
    override val firstRow: String
        get() = orgAccountInfo.getDisplayName()
    override val secondRow: String
        get() =  orgAccountInfo.orgUserCode
    override val thirdRow: String
        get() =  orgAccountInfo.orgName
    override val id: Long
        get() = orgAccountInfo.userId
    override val accountType: String
        get() = "org"


}
