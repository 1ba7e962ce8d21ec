/*
 * Modifies one nickname in a group, reporting the new nick or a failure to the view.
 */
package com.nd.sdp.im.group.member.presenter

interface IModifySelfGroupNickPresenter {
    fun modify(gid: String, nick: CharSequence)

    fun quit()

    interface IView {
        fun onModifySucs(nick: CharSequence)

        fun onModifyFaild(e: Throwable)
    }
}
