/*
 * Declares the contract for loading a group's members, searching them by text, applying nickname
 * changes locally and cancelling work, with results returned through the nested view.
 */
package com.nd.sdp.im.group.member.presenter

import nd.sdp.android.im.sdk.group.GroupMember

interface IGroupMemberPresenter {
    fun load(gid: String)

    fun search(text: String)

    fun updateNicks(param: Map<String, String>)

    fun cancelSearch()

    fun quit()
    
    interface IView {
        fun onLoadSucs(groupMembers: List<GroupMember>)

        fun onLoadFaild(e: Throwable)

        fun onSearchSucs(groupMembers: List<GroupMember>)

        fun onSearchFaild(e: Throwable)
    }
}
