/*
 * Builds the regular group's settings screen through the base activity's block hooks and forwards
 * activity results to the setting items that want them. Block one lists members, add-member, owner
 * transfer and the transfer list; block five holds the invite policy; block six holds quit and
 * dismiss. start checks that the group exists locally before launching with the "group_id" extra,
 * while startForResult launches directly with request code 0.
 */
package com.nd.module_im.group.setting.activity.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.setting.activity.GroupSettingBaseActivity;
import com.nd.module_im.group.setting.block.IGroupSettingBlock;
import com.nd.module_im.group.setting.callback.IOnActivityResultCallback;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;

public class GroupSettingNormalActivity extends GroupSettingBaseActivity implements IOnActivityResultCallback {

    public static void startForResult(Activity activity, long gid) {
        Intent intent = new Intent(activity, GroupSettingNormalActivity.class);
        intent.putExtra("group_id", gid);
        activity.startActivityForResult(intent, 0);
    }

    public static void start(Context context, long gid) {
        // 检查group是否存在
        if (_IMManager.instance.getMyGroups().getLocalGroupByGid(gid) != null) {
            Intent intent = new Intent(context, GroupSettingNormalActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required when the caller is not an activity, as with the
            // application context.
            if (context == context.getApplicationContext()) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("group_id", gid);
            context.startActivity(intent);
        } else {
            // A missing group yields only a log entry and a toast; no screen opens.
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
    protected List<IGroupSettingItem> generateBlockFiveData(Map<String, Object> dataMap) {
        ArrayList<IGroupSettingItem> list = new ArrayList<>();

        //新成员入群申请加群缺省设置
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

    /**
     * Walks every block in mBlockList and passes the same request code, result code and data to
     * each item that implements IOnActivityResultCallback. This lets an item that launched another
     * screen get its result back. Items are not filtered by request code here, so each callback
     * must check the code itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IGroupSettingBlock block : mBlockList) {
            // Blocks whose item list is null or empty are skipped; in GroupSettingBaseBlock the
            // list stays null until initBlock runs.
            if (block.getItemList() != null && block.getItemList().size() > 0) {
                for (IGroupSettingItem item : block.getItemList()) {
                    if (item instanceof IOnActivityResultCallback) {
                        ((IOnActivityResultCallback)item).onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }
}
