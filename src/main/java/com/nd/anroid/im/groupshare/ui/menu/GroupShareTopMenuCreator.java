/*
 * Decides whether the group-file entry appears in a group conversation's top menu. It resolves the
 * group from the conversation id and returns a list holding at most that one entry. The list comes
 * back empty for a null conversation, an unknown group, an AI service group, a burn-after-reading
 * group, or a group whose tag does not enable the ENABLE_GROUP_FILE business.
 */
package com.nd.anroid.im.groupshare.ui.menu;

import com.nd.android.im.extend.interfaces.view.topmenu.IChatTopMenu;
import com.nd.android.im.extend.interfaces.view.topmenu.IChatTopMenuCreatorNew_GRP;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 群组会话窗口 工具箱菜单 自定义扩展点
 */
public class GroupShareTopMenuCreator implements IChatTopMenuCreatorNew_GRP {

    @Override
    public List<IChatTopMenu> create(IConversation conversation) {
        // A new list is returned on every path, so callers never receive null.
        List<IChatTopMenu> arrayList = new ArrayList<>();
        if (conversation == null)  return  arrayList;
        Group mGroup = MyGroupsProxy.getInstance().getGroupByConversationId(conversation.getConversationId());
        if (mGroup == null)  return  arrayList;
        //AI机器人功能 不允许显示群共享
        if (mGroup.getTag() == GroupTag.AiService.getValue())
            return arrayList;
        //阅后即焚的场景 不允许显示群共享
        if (mGroup.getMsgPolicy() == GroupMsgPolicy.Burn)
            return arrayList;

        if (GroupCore.isBusinessValid(mGroup.getTag(), "ENABLE_GROUP_FILE")) {
            arrayList.add(new ChatTopMenu_GRP_File());
        }
        return arrayList;
    }
}
