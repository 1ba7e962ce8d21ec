/*
 * Resolves a conversation id to a group id for the GROUP entity type. The local and the server
 * variants both use the same MyGroupsProxy lookup.
 */
package nd.sdp.android.im.reconstruct_biz_chat;

import nd.sdp.android.im.core.entityGroup.IEntityGroupIdGetter;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class GroupEntityGroupIdGetter implements IEntityGroupIdGetter {
    @Override
    public EntityGroupType getType() {
        return EntityGroupType.GROUP;
    }

    @Override
    public String getEntityGroupIdFromLocal(String conversationId) {
        return getEntityGroupId(conversationId);
    }

    @Override
    public String getEntityGroupIdFromServer(String conversationId) {
        return getEntityGroupId(conversationId);
    }

    private String getEntityGroupId(String conversationId) {
        Group group = MyGroupsProxy.getInstance().getGroupByConversationId(conversationId);
        if (group == null) {
            // An empty string, not null, marks an unknown conversation.
            return "";
        }
        // The gid is returned as decimal text, so gid 42 becomes "42".
        return group.getGid() + "";
    }

}
