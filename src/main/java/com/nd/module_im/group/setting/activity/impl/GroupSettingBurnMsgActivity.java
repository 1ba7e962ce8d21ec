/*
 * Defines a group-settings screen variant by overriding the base activity's block hooks. Block one
 * holds the member list, add-member, owner-transfer and transfer-list entries. Block four holds
 * clear-history plus an optional desktop shortcut, block five holds the invite policy, and block
 * six holds quit and dismiss. Two static launchers pass the group id as the "group_id" extra, and
 * start first checks that the group exists locally.
 */
package com.nd.module_im.group.setting.activity.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Chat;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.setting.activity.GroupSettingBaseActivity;
import com.nd.module_im.group.setting.item.impl.GroupSettingClearHistoryMsgItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingShortCutItem;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;

public class GroupSettingBurnMsgActivity extends GroupSettingBaseActivity {

    /**
     * Launches with request code 0 and skips the local-group check that start performs, so the
     * caller must already know the group is valid.
     */
    public static void startForResult(Activity activity, long gid) {
        Intent intent = new Intent(activity, GroupSettingBurnMsgActivity.class);
        intent.putExtra("group_id", gid);
        activity.startActivityForResult(intent, 0);
    }

    public static void start(Context context, long gid) {
        // 检查group是否存在
        if (_IMManager.instance.getMyGroups().getLocalGroupByGid(gid) != null) {
            Intent intent = new Intent(context, GroupSettingBurnMsgActivity.class);
            // Starting an activity from a non-activity context such as the application context
            // requires FLAG_ACTIVITY_NEW_TASK, or Android throws; an activity context keeps the
            // new screen in its own task.
            if (context == context.getApplicationContext()) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("group_id", gid);
            context.startActivity(intent);
        } else {
            // When the group is missing nothing is launched; the failure is only logged and shown
            // as a toast.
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
        //4 转让列表
        addTransferListItem(list);
        return list;
    }

    @Override
    protected List<IGroupSettingItem> generateBlockFourData(Map<String, Object> dataMap) {
        List<IGroupSettingItem> list = new ArrayList<>();

        // 清空历史消息
        list.add(new GroupSettingClearHistoryMsgItem(this));

        // 添加快捷方式
        if (CompPage_Chat.isSupportAddToDesktop()) {
            list.add(new GroupSettingShortCutItem(this));
        }

        return list;
    }

    @Override
    protected List<IGroupSettingItem> generateBlockFiveData(Map<String, Object> dataMap) {
        ArrayList<IGroupSettingItem> list = new ArrayList<>();

        // 新成员入群申请加群缺省设置
        addInvitePolicyItem(list);
        return list;
    }

    @Override
    protected List<IGroupSettingItem> generateBlockSixData(Map<String, Object> dataMap) {
        ArrayList<IGroupSettingItem> list = new ArrayList<>();

        // app从群里退出
        addQuitItem(list);

        // 解散群
        addDismissItem(list);
        return list;
    }
}
