/*
 * Declares a source of avatar managers keyed by MessageEntity, each returned as a
 * MessageEntityAvatarInfo pair; isValid holds only when both the entity and the manager are
 * non-null, so consumers can skip incomplete entries.
 */
package com.nd.module_im.common.singleton;

import com.nd.module_im.viewInterface.common.IAvatarManager;

import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public interface IAvatarManagerCreatorByMessageEntity {
    List<MessageEntityAvatarInfo> getAvatarManagers();

    class MessageEntityAvatarInfo{
        public MessageEntity entity;
        public IAvatarManager avatarManager;

        public MessageEntityAvatarInfo(MessageEntity entity, IAvatarManager avatarManager) {
            this.entity = entity;
            this.avatarManager = avatarManager;
        }

        public boolean isValid(){
            return entity != null && avatarManager != null;
        }
    }
}
