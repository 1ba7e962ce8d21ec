/*
 * Setting row that opens the screen for changing other members' group nicknames. It appears only
 * when the user holds the MODIFY_MEMBER_NICKNAME permission. getView inflates the row once, hides
 * it, and starts a permission check whose callback decides visibility. destroy quits that check.
 */
package com.nd.sdp.im.group.member.setting

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem
import com.nd.sdp.im.group.member.activity.ModifyGroupMemberNickActivity
import com.nd.sdp.im.group.member.presenter.IGroupPermissionCheckPresenter
import com.nd.sdp.im.group.member.presenter.impl.GroupPermissionCheckPresenter
import com.nd.sdp.im.group_member_nick_manager.R

/**
 * 设置他人群昵称
 */

class GroupSettingItem_EditOtherNick(private val mActivity: Activity, private val mSettingDetail: Map<String, Any>) : IGroupSettingItem, IGroupPermissionCheckPresenter.IView {
    lateinit private var mPermissionCheckPresenter: IGroupPermissionCheckPresenter
    private var mView: View? = null

    override fun destroy() {
        try {
            // Reading the lateinit presenter before getView throws
            // UninitializedPropertyAccessException, which the first catch below absorbs.
            if (mPermissionCheckPresenter != null) {
                mPermissionCheckPresenter.quit()
            }
        } catch (e: UninitializedPropertyAccessException) {
            // getView was never called, so there is no presenter to quit.
        } catch (e: Throwable) {
            (e as java.lang.Throwable).printStackTrace()
        }
    }

    override fun initItem(detail: Map<String, Any>) {

    }

    override fun setOperable(isOperable: Boolean) {

    }

    override fun getView(): View {
        if (mView == null) {
            mView = LayoutInflater.from(mActivity).inflate(R.layout.im_group_setting_edit_other_nick, null)
            var gid = mSettingDetail["gid"].toString()
            mView!!.setOnClickListener { ModifyGroupMemberNickActivity.start(mActivity, gid) }

            //检查是否有权限，有权限后再显示
            mView!!.visibility = View.GONE
            mPermissionCheckPresenter = GroupPermissionCheckPresenter(this, gid, "MODIFY_MEMBER_NICKNAME")
            mPermissionCheckPresenter.checkPermssion()
        }
        return mView!!
    }

    override fun onCheckPermissionSucs(has: Boolean) {
        val view = mView ?: return
        if (has) {
            view.visibility = View.VISIBLE
        } else {
            // Setting GONE on false also hides a row that an earlier result had made visible.
            view.visibility = View.GONE
        }
    }

    /**
     * A failed check only logs, so the row keeps its current visibility, which is hidden after the
     * first getView.
     */
    override fun onCheckPermissionFaild(e: Throwable) {
        (e as java.lang.Throwable).printStackTrace()
    }
}
