/*
 * Wraps GroupMemberNickHelper so that callers get a member's group nickname as an
 * Observable<CharSequence> for a group id and a user uri. The four methods differ on two points:
 * plain lookup or the WithUpdateListener variant, and whether the third argument is null or the
 * contact-cache display name for the same uri.
 */
package com.nd.sdp.im.group.member.helper

import com.nd.im.contactscache.ContactCacheManager
import com.nd.im.contactscache.ContactCacheType

import nd.sdp.android.im.sdk.group.member.GroupMemberNickHelper

import rx.Observable

object GroupMemberNickHelperProxy {
    fun getGroupMemberNameObs(gid: String, uri: String): Observable<CharSequence> {
        return GroupMemberNickHelper.getGroupMemberNameObs(gid, uri, null)
    }

    /**
     * The fallback is passed as an Observable from the contact cache and is built at call time.
     */
    fun getGroupMemberNameObsWithDefault(gid: String, uri: String): Observable<CharSequence> {
        return GroupMemberNickHelper.getGroupMemberNameObs(gid, uri,
                ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER, uri))
    }

    fun getGroupMemberNameObsWithUpdateListenerWithDefault(gid: String, uri: String): Observable<CharSequence> {
        return GroupMemberNickHelper.getGroupMemberNameObsWithUpdateListener(gid, uri,
                ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER, uri))
    }

    fun getGroupMemberNameObsWithUpdateListener(gid: String, uri: String): Observable<CharSequence> {
        return GroupMemberNickHelper.getGroupMemberNameObsWithUpdateListener(gid, uri, null)
    }
}
