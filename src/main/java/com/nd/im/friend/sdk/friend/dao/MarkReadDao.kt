/*
 * Marks requests read by posting a ReadRev body to the requests mark_read action; the response is
 * read as a String and discarded.
 */
package com.nd.im.friend.sdk.friend.dao

import com.nd.im.friend.sdk.baseSupplier.FriendFactory
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao
import com.nd.im.friend.sdk.friend.model.ReadRev
import com.nd.sdp.android.proxylayer.ProxyException

class MarkReadDao : BaseDao<String>() {

    override fun getResourceUri(): String {
        return FriendFactory.getBaseUrl() + "/requests/actions/mark_read"
    }

    @Throws(ProxyException::class)
    fun post(rev: ReadRev){
        this.post(resourceUri, rev, null, String::class.java)
    }
}
