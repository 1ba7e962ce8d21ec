/*
 * Resolves a peer-to-peer target to its entity group id, checking the local store before asking
 * the server, then fetches the session for that group id. An unresolved id or a ResourceException
 * yields null, which the base class leaves uncached.
 */
package nd.sdp.android.im.core.common.session.impl;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;

import nd.sdp.android.im.core.entityGroup.EntityGroupCom;
import nd.sdp.android.im.core.entityGroup.EntityGroupManager;
import nd.sdp.android.im.sdk.fileTransmit.ISession;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * 个人Session实体获取类
 */
public class PersonSessionGetter extends AbstractSessionGetter {

    /**
     * 从服务器获取session
     *
     * @param targetId p2p的id
     * @return session
     */
    @Override
    ISession doGetSessionFromServer(String targetId) {
        try {
            String entityGroupId = EntityGroupManager.
                    getEntityGroupIdFromLocal(EntityGroupType.P2P, targetId);
            // The server lookup runs only when the local store has no id, so known conversations
            // skip that round trip.
            if (TextUtils.isEmpty(entityGroupId)) {
                entityGroupId = EntityGroupManager.
                        getEntityGroupIdFromServer(EntityGroupType.P2P, targetId);
                if (TextUtils.isEmpty(entityGroupId)) {
                    return null;
                }
            }
            return EntityGroupCom.getSessionByGid(entityGroupId);
        } catch (ResourceException e) {
            e.printStackTrace();
            Logger.e("PersonSessionGetter", "doGetSessionFromServer fail:" + e.getMessage());
            return null;
        }
    }
}
