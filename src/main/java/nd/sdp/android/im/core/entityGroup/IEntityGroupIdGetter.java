package nd.sdp.android.im.core.entityGroup;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * Finds the entity group (the group or pair behind a conversation) of one conversation type, from
 * the device or the server.
 */
public interface IEntityGroupIdGetter {
    EntityGroupType getType();

    String getEntityGroupIdFromLocal(String conversationId);

    String getEntityGroupIdFromServer(String conversationId);
}
