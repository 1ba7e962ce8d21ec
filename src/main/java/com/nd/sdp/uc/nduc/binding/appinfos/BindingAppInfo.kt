package com.nd.sdp.uc.nduc.binding.appinfos

import android.view.View
import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem
import com.nd.sdp.uc.nduc.R
import com.nd.uc.account.bean.AppInfo

/**
 * One grid row of up to three apps. Only left is required; a null center or right slot is hidden,
 * and its icon and name become empty strings.
 */
class BindingAppInfo internal constructor(
    private val left: AppInfo,
    private val center: AppInfo?,
    private val right: AppInfo?
) :
    IDataBindingAdapterItem {
    val leftUrl: String
        get() = left.getAppIcon() ?: ""

    val leftAppName: String
        get() = left.getAppNickName() ?: ""


    /**
     * Fixed at construction, because center and right never change.
     */
    val centerVisibility: Int = if (center == null) View.GONE else View.VISIBLE
    val centertUrl: String
        get() = center?.getAppIcon() ?: ""

    val centerAppName: String
        get() = center?.getAppNickName() ?: ""
    val rightVisibility: Int =  if (right != null) View.VISIBLE else View.GONE
    val rightUrl: String
        get() = right?.getAppIcon() ?: ""

    val rightAppName: String
        get() = right?.getAppNickName() ?: ""

    override fun getItemLayoutId(): Int {
        return R.layout.nduc_binding_app_info
    }

    override fun getItemTag(): Int {
        return 0
    }
}
