/*
 * Routes group actions to big-discussion-group screens. Each enter method returns true only when
 * it treated the group as a big group, which lets the caller fall back to normal handling
 * otherwise. A group counts as big when its conversation, looked up by conversation id, carries
 * the BIG_CONV entity group value.
 */
package com.nd.sdp.im.bigconv.view;

import android.app.Activity;
import android.content.Context;

import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.module_im.group.domainModel.IGroupModelProxy;
import com.nd.module_im.im.activity.ChatHistoryMsgActivity;
import com.nd.sdp.im.bigconv.view.fragment.BigGroupHistoryFragment;
import com.nd.sdp.im.bigconv.view.fragment.ChatFragment_BigGroup;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.conversation.IMSDKConversationUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class BigGroupModel implements IGroupModelProxy {

    @Override
    public boolean enterSettingUI(Context context, Group group) {
        boolean isBigGroup = isBigGroup(group);
        if (isBigGroup) {
            GroupSettingBigGroupActivity.start(context, group.getGid());
        }
        return isBigGroup;
    }

    @Override
    public boolean enterSettingUIForResult(Activity activity, Group group) {
        boolean isBigGroup = isBigGroup(group);
        if (isBigGroup) {
            GroupSettingBigGroupActivity.startForResult(activity, group.getGid());
        }
        return isBigGroup;
    }

    @Override
    public boolean enterChatUI(Context context, Group group) {
        // Chat entry is never taken over here; the caller always opens its own chat screen.
        return false;
    }

    @Override
    public Class<?> getChatFragmentClass(Group group) {
        // A null return means the group needs no special chat fragment.
        if (isBigGroup(group)) {
            return ChatFragment_BigGroup.class;
        }
        return null;
    }

    @Override
    public boolean enterAtActivity(Activity activity, long gid, int requestCode) {
        // Returns true for a local big group without starting any screen. An unknown gid or a
        // normal group gives false.
        Group group = MyGroups.getInstance().getLocalGroupByGid(gid);
        return group != null && isBigGroup(group);
    }

    @Override
    public boolean enterHistoryActivity(Activity activity, String channelId, String convId, ISDPMessage msg) {
        if (isBigGroupConversation(convId)) {
            ChatHistoryMsgActivity.start(activity, channelId, convId, msg, BigGroupHistoryFragment.class);
            return true;
        }
        return false;
    }

    public static boolean isBigGroup(Group group) {
        return group != null && isBigGroupConversation(group.getConvid());
    }

    private static boolean isBigGroupConversation(String convId) {
        ConversationImpl conversation = IMSDKConversationUtils.getConversation(convId);
        // A missing conversation is reported with error code 0 and treated as not big, so every
        // caller falls back to normal group handling.
        if (conversation == null) {
            ErrorUtils.uploadError("BIG_CONVERSATION", 0, "get conversation from group error", new Throwable("get conversation from group error"));
            return false;
        } else {
            return conversation.getBean().getEntityGroupValue() == EntityGroupType.BIG_CONV.getValue();
        }
    }
}
