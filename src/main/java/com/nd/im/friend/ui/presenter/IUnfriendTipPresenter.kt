package com.nd.im.friend.ui.presenter

interface IUnfriendTipPresenter {

    fun check(uri: String)
    fun quit()

    interface IView{
        fun onCheckSucs(show: Boolean?)
        fun onCheckFaild(e: Throwable?)
    }

}
