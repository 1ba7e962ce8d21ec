/*
 * Supplies the nickname rows for a group's settings screen: one for editing your own group
 * nickname and one for editing other members' nicknames.
 */
package com.nd.sdp.im.group.member.setting

import android.app.Activity
import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingBlockItemsCreator
import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem
import com.nd.sdp.im.common.utils.string.StringUtils
import nd.sdp.android.im.sdk.group.enumConst.GroupTag

class GroupSettingItemCreator_EditNick : IGroupSettingBlockItemsCreator {
    override fun getIndex(): Int {
        return 1
    }

    override fun createItems(activity: Activity, settingDetail: Map<String, Any>): List<IGroupSettingItem> {
        val tag = StringUtils.getInt(settingDetail["tag"])
        // Groups whose "tag" matches the AiService tag get an empty list, so neither row appears.
        if(GroupTag.AiService.value == tag)
        {
            return ArrayList()
        }
        val items = ArrayList<IGroupSettingItem>()
        items.add(GroupSettingItem_EditMyNick(activity, settingDetail))
        items.add(GroupSettingItem_EditOtherNick(activity, settingDetail))

        return items
    }
}
