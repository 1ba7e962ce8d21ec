/*
 * Group-chat message adapter that drops the recall entry from a message's long-press menu when the
 * current user may not recall it. The group is found from the conversation's chatter URI. The
 * user's membership and role are then checked. Own messages, unknown groups, users who are not
 * members and roles that cannot be loaded all keep the menu. Messages from senders other than
 * people or group members lose it.
 */
package com.nd.module_im.im.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItem;
import com.nd.module_im.viewInterface.chat.longClick.MenuItemRecall;

import java.util.Iterator;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

public class GroupSDPMessageAdapter extends SDPMessageAdapter {

    public GroupSDPMessageAdapter(Activity activity, RecyclerView recyclerView,
                                  List<ISDPMessage> messages, IConversation conversation) {
        super(activity, recyclerView, messages, conversation);
    }


    private boolean isMessageSendByAgent(ISDPMessage msg) {
        // The sender URI is classified by MessageEntity; any result other than GROUP_MEMBER or
        // PERSON, such as an agent, counts as an agent sender.
        MessageEntity type = MessageEntity.getType(msg.getSender());
        if (type != MessageEntity.GROUP_MEMBER && type != MessageEntity.PERSON) {
            return true;
        }
        return false;
    }

    @Override
    protected List<IChatListLongClickMenu> getChatItemMenus(IChatListItem chatItem) {
        List<IChatListLongClickMenu> chatListLongClickMenus = super.getChatItemMenus(chatItem);
        if (!isRecallMenuEnabled(chatItem)) {
            // Entries are removed through the iterator so the list can change during the loop
            // without a ConcurrentModificationException.
            Iterator<IChatListLongClickMenu> menus = chatListLongClickMenus.iterator();
            while (menus.hasNext()) {
                IChatListLongClickMenu menu = menus.next();
                if (menu instanceof MenuItemRecall) {
                    menus.remove();
                }
            }
        }
        return chatListLongClickMenus;
    }

    private boolean isRecallMenuEnabled(IChatListItem chatItem) {
        String uri = mConversation.getChatterURI();
        // The chatter URI must be a numeric group id; Long.parseLong throws NumberFormatException
        // otherwise.
        Group group = MyGroups.getInstance().getLocalGroupByGid(Long.parseLong(uri));
        // No local group or no membership record means the role cannot be checked, so recall stays
        // allowed.
        if (group == null) {
            return true;
        }
        GroupMember user = group.getGroupMemberByUid(IMGlobalVariable.getCurrentUri());
        if (user == null) {
            return true;
        }

        ISDPMessage msg = chatItem.getData();
        // The sender check ignores case, so the current user's own messages always keep the recall
        // entry.
        if (msg.getSender().equalsIgnoreCase(IMGlobalVariable.getCurrentUri())) {
            return true;
        }

        // Agent messages lose recall before the role is consulted, whatever the user's role.
        if (isMessageSendByAgent(msg)) {
            return false;
        }

        int roleId = user.getRoleId();
        // The role lookup blocks the calling thread until the observable emits. An error becomes a
        // null role through onErrorResumeNext, and a null role keeps recall allowed, as does a
        // role that permits recalling others' messages.
        RoleInfo role = GroupRoleManager.INSTANCE.getRoleByIdObservable(mContext, uri, roleId)
                .onErrorResumeNext(Observable.just((RoleInfo) null))
                .toBlocking()
                .firstOrDefault(null);
        return role == null || role.isAllowRecallOtherMessage();
    }

}
