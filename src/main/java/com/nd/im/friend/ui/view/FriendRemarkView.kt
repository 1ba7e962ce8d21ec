package com.nd.im.friend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import com.nd.im.friend.ui.presenter.IRemarkPresenter
import com.nd.im.friend.ui.presenter.impl.RemarkPresenter
import com.nd.sdp.android.im.friend_ui.R

/**
 * 备注名输入框：载入好友现有的备注（无备注时以名字作提示），保存时只有内容改过才提交
 */
class FriendRemarkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val mPresenter: IRemarkPresenter = RemarkPresenter()
    private val mEtRemark: EditText
    private var mLoadedRemark: String = ""

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.im_friend_view_remark_name, this, true)
        mEtRemark = findViewById(R.id.et_remark_name)
    }

    fun loadRemark(uid: String) {
        mPresenter.loadRemark(context, uid, { remark, name ->
            mLoadedRemark = remark ?: ""
            mEtRemark.setText(mLoadedRemark)
            mEtRemark.setSelection(mEtRemark.text.length)
            mEtRemark.hint = name
        }, { e -> (e as java.lang.Throwable?)?.printStackTrace() })
    }

    /**
     * consumer runs once the remark is saved, or at once when it was not changed.
     */
    fun setRemark(uid: String, consumer: () -> Unit, errorAction: (Throwable?) -> Unit) {
        val remark = mEtRemark.text.toString().trim()
        if (remark == mLoadedRemark) {
            consumer()
            return
        }
        mPresenter.setRemark(context, uid, remark, {
            mLoadedRemark = remark
            consumer()
        }, errorAction)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mPresenter.quit()
    }
}
