/*
 * Entity group id lookup for P2P conversations, chosen by EntityGroupManager when the requested
 * type is P2P. The local path reads the cached EntityGroup row. The server path fetches through
 * EntityGroupCom and saves the result so later local lookups find it. Both paths return an empty
 * string instead of null when nothing is found or the id is null.
 */
package nd.sdp.android.im.core.entityGroup;

import com.nd.android.coresdk.entityGroup.EntityGroup;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class DefaultEntityGroupIdGetter implements IEntityGroupIdGetter {

    @Override
    public EntityGroupType getType() {
        return EntityGroupType.P2P;
    }

    @Override
    public String getEntityGroupIdFromLocal(String conversationId) {
        String entityGroupId = "";
        if (null != conversationId) {
            EntityGroup entityGroup = EntityGroupManager.getEntityGroupFromLocal(conversationId);
            if (null != entityGroup) {
                entityGroupId = entityGroup.getGroupId();
            }
        }
        return entityGroupId;
    }

    @Override
    public String getEntityGroupIdFromServer(String conversationId) {
        String entityGroupId = "";
        if (null != conversationId) {
            try {
                EntityGroup entityGroup = EntityGroupCom.getEntityGroup(conversationId);
                // 获取后存入本地,
                if (null != entityGroup) {
                    EntityGroupManager.saveEntityGroup(entityGroup);
                    entityGroupId = entityGroup.getGroupId();
                }
            } catch (ResourceException e) {
                e.printStackTrace();
                Logger.e("chatLog",
                         "getEntityGroupIdFromServer error:" + e.getMessage() + ",conversationId:" + conversationId);
            }
        }
        return entityGroupId;
    }

}
