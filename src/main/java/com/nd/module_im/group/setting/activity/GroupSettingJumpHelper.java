/*
 * Opens the settings page for a group id through three entry points that run the same checks in
 * order. A null context or a non-positive id returns silently. The group is looked up locally, and
 * a missing one shows a toast. A burn-after-reading group goes to GroupSettingBurnMsgActivity. Any
 * other group is handed to its domain model, falling back to a NormalGroupModel built from the
 * local group.
 */
package com.nd.module_im.group.setting.activity;

import android.app.Activity;
import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.domainModel.GroupModelFactory;
import com.nd.module_im.group.domainModel.IGroupModel;
import com.nd.module_im.group.domainModel.NormalGroupModel;
import com.nd.module_im.group.setting.activity.impl.GroupSettingBurnMsgActivity;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;

/**
 * 跳转辅助类
 */
public class GroupSettingJumpHelper {

    /**
     * 启动群设置页面
     *
     * @param context 上下文环境
     * @param gid     群组ID
     */
    public static void start(Context context, long gid) {

        // Example: gid 0 or -5 returns without any toast, unlike an unknown positive id.
        if (context == null || gid <= 0) {
            return;
        }

        Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(gid);
        if (group == null) {
            toastGroupNotExist(context);
            return;
        }

        // The burn policy is checked before the model lookup, so such groups never reach a model's
        // setting UI.
        if (group.getMsgPolicy() == GroupMsgPolicy.Burn) { // 阅读后焚毁
            GroupSettingBurnMsgActivity.start(context,gid);
            return;
        }

        IGroupModel model = GroupModelFactory.getInstance().getModel(gid);
        // When the factory has no model, a NormalGroupModel wrapping the local group is used, so
        // every locally known group opens a page.
        if (model == null) {
            model = new NormalGroupModel(group);
        }

        model.enterSettingUI(context);
    }

    /**
     * 启动群设置页面
     *
     * @param context 上下文环境
     * @param gid     群组ID
     */
    public static void startForGoPage(Context context, long gid) {

        // Same steps as start, with identical handling in every branch.
        if (context == null || gid <= 0) {
            return;
        }

        Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(gid);
        if (group == null) {
            toastGroupNotExist(context);
            return;
        }

        if (group.getMsgPolicy() == GroupMsgPolicy.Burn) { // 阅读后焚毁
            GroupSettingBurnMsgActivity.start(context,gid);
            return;
        }

        IGroupModel model = GroupModelFactory.getInstance().getModel(gid);
        if (model == null) {
            model = new NormalGroupModel(group);
        }

        model.enterSettingUI(context);
    }

    /**
     * 以等待结果的方式启动群设置页面
     *
     * @param activity 发起跳转的页面
     * @param gid     群组ID
     */
    public static void startForResult(Activity activity, long gid) {

        if (activity == null || gid <= 0) {
            return;
        }

        Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(gid);
        if (group == null) {
            toastGroupNotExist(activity);
            return;
        }

        if (group.getMsgPolicy() == GroupMsgPolicy.Burn) { // 阅读后焚毁
            // Result mode: both the burn activity and the model are started from the calling
            // activity, so a result can come back to it.
            GroupSettingBurnMsgActivity.startForResult(activity,gid);
            return;
        }

        IGroupModel model = GroupModelFactory.getInstance().getModel(gid);
        if (model == null) {
            model = new NormalGroupModel(group);
        }

        model.enterSettingUIForResult(activity);
    }

    /**
     * 群不存在提示。
     *
     * @param context 上下文环境。
     */
    public static void toastGroupNotExist(Context context) {
        ToastUtils.display(context, R.string.im_chat_group_is_not_exist);
    }

}
