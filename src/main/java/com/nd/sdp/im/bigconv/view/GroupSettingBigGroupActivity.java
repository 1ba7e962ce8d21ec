/*
 * Group settings screen for big discussion groups. It reuses the department group settings but
 * leaves out the report and add-member items. Both starters pass the group id under "group_id".
 */
package com.nd.sdp.im.bigconv.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.setting.activity.impl.GroupSettingDepartmentActivity;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;

public class GroupSettingBigGroupActivity extends GroupSettingDepartmentActivity {

    public static void startForResult(Activity activity, long groupId) {
        Intent intent = new Intent(activity, GroupSettingBigGroupActivity.class);
        intent.putExtra("group_id", groupId);
        // Request code 0; the result comes back to the caller's onActivityResult.
        activity.startActivityForResult(intent, 0);
    }

    public static void start(Context context, long groupId) {
        // 判断群是否存在
        Group group = MyGroups.getInstance().getLocalGroupByGid(groupId);
        if (group != null) {
            Intent intent = new Intent(context, GroupSettingBigGroupActivity.class);
            // An application context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context == context.getApplicationContext()) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("group_id", groupId);
            context.startActivity(intent);
        } else {
            // For an unknown group, nothing is started; the id is logged and a not-found toast is
            // shown.
            Logger.i("chatLog", "group is disappeared:" + groupId);
            ToastUtils.display(context, IMGlobalVariable.getContext().getString(com.nd.sdp.im.bigconv.R.string.im_chat_not_found_group_detail));
        }
    }

    /**
     * Not calling super leaves the report item out of the settings list.
     */
    @Override
    protected void addReportMsgItem(List<IGroupSettingItem> items) {
        //大讨论组，隐藏“举报”选项
    }

    /**
     * Not calling super leaves the add-member item out of the settings list.
     */
    @Override
    protected void addAddMemberItem(List<IGroupSettingItem> items) {
        //大讨论组，隐藏“增加“选项
    }

    @Override
    protected void addGetHistoryMsgItem(List<IGroupSettingItem> items) {
        // Keeps the inherited history-message item unchanged.
        super.addGetHistoryMsgItem(items);
    }
}
