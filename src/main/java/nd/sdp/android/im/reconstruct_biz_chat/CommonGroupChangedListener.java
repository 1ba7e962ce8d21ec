/*
 * Clears local chat state when a group is removed. It finds the group conversation by gid, deletes
 * its messages and extra info, and removes it from the conversation manager. Then it resets
 * no-disturb for the group's conversation id, but only if MyGroupsProxy still returns a local
 * group for that gid.
 */
package nd.sdp.android.im.reconstruct_biz_chat;

import com.nd.android.coresdk.conversation.ConversationManager;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.conversation.IMSDKConversationUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupChangeObserverAdapter;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.noDisturb.NoDisturbManager;

/**
 * 普通群监听器
 *
 */
public class CommonGroupChangedListener extends GroupChangeObserverAdapter {

    @Override
    public void onRemoveGroup(long gid) {

        // The gid becomes a string key of type GROUP, so gid 123 looks up "123".
        IConversation conversation = IMSDKConversationUtils.getConversation("" + gid, EntityGroupType.GROUP);
        if (conversation != null) {
            ((ConversationImpl) conversation).deleteAllMessageAndExtraInfo();
            ConversationManager.getInstance().removeConversation(conversation.getConversationId());
            ConversationManager.getInstance().removeConversation(conversation.getConversationId());
        }
        // This lookup runs whether or not a conversation was found above.
        Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(gid);
        if (group != null) {
            NoDisturbManager.INSTANCE.resetNoDisturb(group.getConvid());
        }
    }

}
