/*
 * Fetches the unread count as ReadInfo with a GET on the requests get_readinfo action under
 * FriendFactory's base URL, and is declared to throw ProxyException.
 */
package com.nd.im.friend.sdk.friend.dao

import com.nd.im.friend.sdk.baseSupplier.FriendFactory
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao
import com.nd.im.friend.sdk.friend.model.ReadInfo
import com.nd.sdp.android.proxylayer.ProxyException

class GetReadInfoDao : BaseDao<ReadInfo>() {

    override fun getResourceUri(): String {
        return FriendFactory.getBaseUrl() + "/requests/actions/get_readinfo"
    }

    @Throws(ProxyException::class)
    fun get(): ReadInfo {
        return this.get(resourceUri, null, ReadInfo::class.java)
    }
}
