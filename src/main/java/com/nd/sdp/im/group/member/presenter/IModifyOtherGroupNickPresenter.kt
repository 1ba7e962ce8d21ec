/*
 * Modifies several members' nicknames in a group, reporting the change map or a failure back.
 */
package com.nd.sdp.im.group.member.presenter

interface IModifyOtherGroupNickPresenter {
    fun modify(gid: String, params: Map<String, String>)

    fun quit()

    interface IView {
        fun onModifySucs(params: Map<String, String>)

        fun onModifyFaild(e: Throwable)
    }
}
