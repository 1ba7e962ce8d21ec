/*
 * Configures the department group's settings screen by overriding the base activity's block hooks.
 * Block one offers the member list, add-member and owner transfer, block six may offer quitting,
 * and the group-owner item hook is emptied. Launching mirrors the other settings activities: the
 * id is passed as the "group_id" extra, and start checks that the group exists locally first.
 */
package com.nd.module_im.group.setting.activity.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.setting.activity.GroupSettingBaseActivity;
import com.nd.module_im.group.setting.item.impl.GroupSettingQuitGroupItem;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;

public class GroupSettingDepartmentActivity extends GroupSettingBaseActivity {

    /**
     * Uses request code 0 and skips the local existence check that start performs.
     */
    public static void startForResult(Activity activity, long gid) {
        Intent intent = new Intent(activity, GroupSettingDepartmentActivity.class);
        intent.putExtra("group_id", gid);
        activity.startActivityForResult(intent, 0);
    }

    public static void start(Context context, long gid) {
        // 检查group是否存在
        if (_IMManager.instance.getMyGroups().getLocalGroupByGid(gid) != null) {
            Intent intent = new Intent(context, GroupSettingDepartmentActivity.class);
            // Only a non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity; an
            // activity context launches into its own task.
            if (context == context.getApplicationContext()) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("group_id", gid);
            context.startActivity(intent);
        } else {
            // A missing group produces only a log entry and a toast, and no screen opens.
            Logger.e("chatLog", "group is disappeared:" + gid);
            ToastUtils.display(context, IMGlobalVariable.getContext().getString(com.nd.module_im.R.string.im_chat_not_found_group_detail));
        }
    }

    @Override
    protected List<IGroupSettingItem> generateBlockOneData(Map<String, Object> dataMap) {
        ArrayList<IGroupSettingItem> list = new ArrayList<>();

        // 1 群成员列表
        addGroupMemberItem(list);
        //2 添加新成员
        addAddMemberItem(list);
        //3 移交群主
        addGroupTransferItem(list);
        return list;
    }

    @Override
    protected List<IGroupSettingItem> generateBlockFiveData(Map<String, Object> dataMap) {
        return null;
    }

    @Override
    protected List<IGroupSettingItem> generateBlockSixData(Map<String, Object> dataMap) {
        List<IGroupSettingItem> list = new ArrayList<>();

        // With no member record the returned list stays empty, so no quit entry appears at all.
        if (mGroupMember != null) {
            //根据AddType来判断，如果群成员是新建部门的成员，则不可以退群（撤销部门才能停止和一起成立的临时群的绑定）
            if (mGroupMember.getAddType() != 3) {
                // app从群里退出
                list.add(new GroupSettingQuitGroupItem(this));
            }
        }

        return list;
    }

    /**
     * Empty override: whenever the base activity calls this hook, nothing is added to the list
     * passed in, so no group-owner item shows.
     */
    @Override
    protected void addGroupOwnerItem(List<IGroupSettingItem> list) {

    }
}
