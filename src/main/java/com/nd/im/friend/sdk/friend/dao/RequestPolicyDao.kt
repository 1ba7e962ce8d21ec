/*
 * Reads and writes the user's friend request policy at user_config/request_policy under
 * FriendFactory's base URL. get can narrow the query with a uri parameter, and post wraps a
 * RequestPolicyType in a RequestPolicy body.
 */
package com.nd.im.friend.sdk.friend.dao

import android.text.TextUtils
import com.nd.im.friend.sdk.baseSupplier.FriendFactory
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao
import com.nd.im.friend.sdk.friend.model.RequestPolicy
import com.nd.im.friend.sdk.friend.model.RequestPolicyType
import com.nd.sdp.android.proxylayer.ProxyException

class RequestPolicyDao : BaseDao<RequestPolicy>() {

    override fun getResourceUri(): String {
        return FriendFactory.getBaseUrl() + "/user_config/request_policy"
    }

    @Throws(ProxyException::class)
    operator fun get(uri: String?): RequestPolicy {
        val url = StringBuilder(resourceUri)
        if (!TextUtils.isEmpty(uri)) {
            // The uri is appended as is, and a null or empty uri leaves the bare resource URL.
            url.append("?uri=" + uri!!)
        }
        return this.get(url.toString(), null, RequestPolicy::class.java)
    }

    @Throws(ProxyException::class)
    fun post(policyType: RequestPolicyType){
        val policy = RequestPolicy()
        policy.setRequestPolicyType(policyType)
        this.post(resourceUri, policy, null, String::class.java)
    }

}
