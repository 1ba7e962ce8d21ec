package com.nd.sdp.uc.nduc.binding.appinfos

import com.nd.sdp.uc.nduc.binding.account.Account101Info
import com.nd.uc.account.bean.AppInfo

class BindingItemAppInfosJoined(private val account101Info: Account101Info) : BindingItemAppInfos() {
    override val firstRow: String
        get() = account101Info.displayName
    override val secondRow: String
        get() =  if (account101Info.realName.isEmpty() && account101Info.nickName.isEmpty()) {
            ""
        }else if (account101Info.mobile.isNotEmpty()) {
            account101Info.mobile
        } else if (account101Info.email.isNotEmpty()) {
            account101Info.email
        }  else {
            ""
        }
    override val thirdRow: String
        get() = ""
    override val appInfoList: ArrayList<AppInfo> = ArrayList()

    override val id: Long
        get() = account101Info.accountId

    override val accountType: String
        get() = "person"

    /**
     * Merges apps without duplicates by appId, keeping the first one added. Each check scans the
     * whole list.
     */
    fun addAppInfos(list: List<AppInfo>) {

        list.forEach {
            if (appInfoList.firstOrNull { value-> it.appId == value.appId } == null) appInfoList.add(it)
        }
    }

}
