/*
 * Supplies the group-file entry for a conversation's top menu. Its label and icon come from
 * resources. A click first checks the network, then parses the conversation's chatter URI as the
 * numeric group id and hands it, with the same label string, to GroupManager to open the group
 * share.
 */
package com.nd.anroid.im.groupshare.ui.menu;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.topmenu.IChatTopMenu;
import com.nd.anroid.im.groupshare.R;
import com.nd.sdp.im.common.utils.display.ToastUtils;
import com.nd.sdp.im.common.utils.network.NetworkUtils;

import nd.sdp.android.im.sdk.group.GroupManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 聊天会话页面群共享菜单
 */
public class ChatTopMenu_GRP_File implements IChatTopMenu {
    @Override
    public String getName(Context context) {
        return context.getString(R.string.im_chat_top_menu_grp_file);
    }

    @Override
    public int getICon() {
        return R.drawable.chat_icon_top_menu_group_file;
    }

    @Override
    public void onClick(Context context, IConversation conversation) {
        if (!NetworkUtils.isNetworkAvaiable(context)) {//判断网络是否联通
            ToastUtils.toast(context, R.string.cscollection_tips_network_unavailable);
            return;
        }
        // The chatter URI must be a decimal group id; any other text makes parseLong throw
        // NumberFormatException.
        long groupId = Long.parseLong(conversation.getChatterURI());
        GroupManager.getInstance().goToGroupShare(groupId,context.getString(R.string.im_chat_top_menu_grp_file));
    }

    @Override
    public String getSortName() {
        return "file";
    }
}
