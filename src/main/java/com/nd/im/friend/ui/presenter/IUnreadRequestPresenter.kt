package com.nd.im.friend.ui.presenter

interface IUnreadRequestPresenter {

    fun loadUnreadRequest()
    fun quit()

    interface IView {
        fun onLoadUnreadRequestSucs(unread: Int)
        fun onLoadUnreadRequestFail(e: Throwable?)
    }
}
