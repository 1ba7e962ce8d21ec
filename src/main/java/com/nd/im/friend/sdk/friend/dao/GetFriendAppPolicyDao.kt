/*
 * Fetches the friend app policy with a GET on the get_apppolicy action under FriendFactory's base
 * URL, mapping the response to FriendAppPolicy through BaseDao.get.
 */
package com.nd.im.friend.sdk.friend.dao

import com.nd.im.friend.sdk.baseSupplier.FriendFactory
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao
import com.nd.im.friend.sdk.friend.model.FriendAppPolicy
import com.nd.sdp.android.proxylayer.ProxyException

class GetFriendAppPolicyDao : BaseDao<FriendAppPolicy>() {

    override fun getResourceUri(): String {
        return FriendFactory.getBaseUrl() + "/app_policies/actions/get_apppolicy";
    }

    @Throws(ProxyException::class)
    fun get(): FriendAppPolicy {
        return this.get(resourceUri, null, FriendAppPolicy::class.java)
    }

}
