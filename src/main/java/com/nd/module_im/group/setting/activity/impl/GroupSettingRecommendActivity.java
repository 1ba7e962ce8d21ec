/*
 * Sets up a reduced group-settings screen: block one shows only the member list, block two shows
 * group number, name and avatar, block five is empty, and block six offers only quitting. Whether
 * name and avatar are editable follows the role info held by the base activity. The launch helpers
 * match the other settings activities and pass the id as "group_id".
 */
package com.nd.module_im.group.setting.activity.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.setting.activity.GroupSettingBaseActivity;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupAvatarItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupNameItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupNumberItem;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;

public class GroupSettingRecommendActivity extends GroupSettingBaseActivity {

    public static void startForResult(Activity activity, long gid) {
        Intent intent = new Intent(activity, GroupSettingRecommendActivity.class);
        intent.putExtra("group_id", gid);
        activity.startActivityForResult(intent, 0);
    }

    public static void start(Context context, long gid) {
        // 检查group是否存在
        if (_IMManager.instance.getMyGroups().getLocalGroupByGid(gid) != null) {
            Intent intent = new Intent(context, GroupSettingRecommendActivity.class);
            // A non-activity context such as the application context must add
            // FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context == context.getApplicationContext()) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("group_id", gid);
            context.startActivity(intent);
        } else {
            // When the group is not found locally, the failure is logged and shown as a toast
            // instead of opening the screen.
            Logger.e("chatLog", "group is disappeared:" + gid);
            ToastUtils.display(context, IMGlobalVariable.getContext().getString(com.nd.module_im.R.string.im_chat_not_found_group_detail));
        }
    }

    @Override
    protected List<IGroupSettingItem> generateBlockOneData(Map<String, Object> dataMap) {
        ArrayList<IGroupSettingItem> list = new ArrayList<>();

        // 群成员列表
        addGroupMemberItem(list);
        return list;
    }

    @Override
    protected List<IGroupSettingItem> generateBlockTwoData(Map<String, Object> dataMap) {
        // Items are added in the order number, name, avatar; the number item gets no setOperable
        // call.
        List<IGroupSettingItem> list = new ArrayList<>();
        // 1 群号
        list.add(new GroupSettingGroupNumberItem(this));

        // 2 群名称
        IGroupSettingItem item1 = new GroupSettingGroupNameItem(this);
        // When mRoleInfo is null, setOperable is skipped and the item keeps whatever operability
        // its constructor gave it.
        if (mRoleInfo != null) {
            item1.setOperable(mRoleInfo.isAllowEditInfo());
        }
        list.add(item1);

        // 3 群头像
        IGroupSettingItem item2 = new GroupSettingGroupAvatarItem(this);
        if (mRoleInfo != null) {
            item2.setOperable(mRoleInfo.isAllowEditInfo());
        }
        list.add(item2);

        return list;
    }


    @Override
    protected List<IGroupSettingItem> generateBlockFiveData(Map<String, Object> dataMap) {
        // Returns an empty list instead of adding the invite-policy item used by the other
        // variants.
        return new ArrayList<>();
    }


    @Override
    protected List<IGroupSettingItem> generateBlockSixData(Map<String, Object> dataMap) {
        // Unlike the normal and burn-message variants, no dismiss item is added here.
        ArrayList<IGroupSettingItem> list = new ArrayList<>();
        // app从群里退出
        addQuitItem(list);

        return list;
    }
}
