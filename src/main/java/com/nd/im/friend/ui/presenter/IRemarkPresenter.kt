package com.nd.im.friend.ui.presenter

import android.content.Context

interface IRemarkPresenter {
    fun loadRemark(context: Context, uid: String, onLoadRemarkSucs: (String?, String?) -> Unit, onLoadRemarkFail: (Throwable?) -> Unit)
    fun setRemark(context: Context, uid: String, remark: String, onSetRemarkSucs: () -> Unit, onSetRemarkFail: (Throwable?) -> Unit)
    fun quit()
}
