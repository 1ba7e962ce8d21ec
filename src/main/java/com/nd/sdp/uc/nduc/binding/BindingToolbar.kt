/*
 * Holds the state a data-bound toolbar layout reads: the back icon and its visibility, a title
 * from a resource id or plain text, and optional action text. onBackClick and onActionClick run
 * the stored lambdas, and the action only shows after setActionIdWithCallback.
 */
package com.nd.sdp.uc.nduc.binding

import android.view.View
import com.nd.sdp.nduc.base.adapter.viewstub.ItemViewStubImp
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.util.ResourceUtil

/**
 * 满足表示，使用Databinding处理
 * @property backIconId Int
 * @property onBackCallback Function0<Unit>
 * @property titleId Int
 * @property title String
 * @property actionId Int
 * @property actionVisibility Int
 * @property onActionCallback Function0<Unit>
 */
class BindingToolbar : ItemViewStubImp() {
    override fun getItemLayoutId() = R.layout.nduc_binding_toolbar

    var backIconVisibility : Int = View.VISIBLE
    set(value) {
        // Only VISIBLE and INVISIBLE are kept; GONE or any other value becomes INVISIBLE.
        field = when(value){
            View.INVISIBLE, View.VISIBLE -> {
                value
            }
            else -> {
                View.INVISIBLE
            }
        }
    }

    /**
     * backIcon id
     */
    var backIconId = R.drawable.nduc_icon_back

    /**
     * 返回回调接口
     */
    var onBackCallback : () -> Unit = {}

    /**
     * 标题文字Id
     */
    var titleId = R.string.nduc_empty

    /**
     * 标题文案
     */
    private var titleText = ""

    var title : String
        get() {
            // A real titleId wins over text set through title, so setting title only takes effect
            // while titleId stays nduc_empty.
            return if(titleId != R.string.nduc_empty){
                ResourceUtil.getString(titleId)
            }else{
                titleText
            }
        }
        set(value) {
            titleText = value
        }

    /**
     * 点击文字Id
     */
    var actionId = R.string.nduc_empty
    private set(value) {
        // A positive id makes the action visible; other ids leave actionVisibility unchanged, and
        // nothing here hides it again.
        if(value > 0) {
            actionVisibility = View.VISIBLE
        }
        field = value
    }

    /**
     * 点击文字是否可见
     */
    var actionVisibility = View.GONE

    /**
     * 点击回调接口
     */
    private var onActionCallback : () -> Unit = {}

    fun setActionIdWithCallback(actionId : Int, callback : () -> Unit){
        this.actionId = actionId
        onActionCallback = callback
    }

    /**
     * 点击回调
     */
    fun onActionClick(){
        onActionCallback()
    }

    /**
     * 返回点击
     */
    fun onBackClick(){
        onBackCallback()
    }

}
