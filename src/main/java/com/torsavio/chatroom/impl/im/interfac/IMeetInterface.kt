package com.torsavio.chatroom.impl.im.interfac

import rx.Observable

/**
 * 提供给Meet的接口
 */
interface IMeetInterface {

    /**
     * 获取Meet用户信息
     */
    fun getMeetUserInfo(uid: String): Observable<String>
}
