package com.nd.im.friend.ui.helper

import com.nd.android.im.orgtree_adapter.IUser
import com.nd.im.contactscache.ContactCacheManager
import com.nd.im.contactscache.ContactCacheType
import com.nd.smartcan.commons.util.language.MapHelper

/**
 * 组织机构id
 */

object OrgIdHelper {

    fun getOrgId(uri: String): Long? {
        val cacheElemnt = ContactCacheManager.getInstance().getContact<Any>(ContactCacheType.USER, uri)
        val o = cacheElemnt as IUser
        return MapHelper.getLongValueByKey(o.exInfo, "org_id", 0)
    }
}
