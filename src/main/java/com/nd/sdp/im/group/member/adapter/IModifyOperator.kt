/*
 * Contract a host activity implements to record per-member nickname edits, return unsaved nicks
 * and announce saves.
 */
package com.nd.sdp.im.group.member.adapter

interface IModifyOperator {
    //保存修改
    public interface IOnSaveCallback {
        public fun onSaveSucs();
    }

    public fun onModify(uri: String, nick: String)
    public fun getNick(uri: String): String?
    public fun addSaveCallback(callback: IOnSaveCallback)
}
