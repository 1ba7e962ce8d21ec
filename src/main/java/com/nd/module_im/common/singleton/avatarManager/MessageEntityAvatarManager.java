/*
 * Builds the registry of avatar managers per message sender kind from all
 * IAvatarManagerCreatorByMessageEntity implementations found by the annotation service loader, and
 * resolves lookups against it. Entries that fail isValid are dropped, and for a kind offered
 * twice, the first creator in loader order keeps it.
 */
package com.nd.module_im.common.singleton.avatarManager;

import com.nd.module_im.common.singleton.IAvatarManagerCreatorByMessageEntity;
import com.nd.module_im.viewInterface.common.IAvatarManager;
import com.nd.module_im.viewInterface.common.UnknownAvatarManager;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.Iterator;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public class MessageEntityAvatarManager extends AbstractAvatarCategory<MessageEntity> {

    public MessageEntityAvatarManager() {
        for (Iterator iterator = AnnotationServiceLoader.load(IAvatarManagerCreatorByMessageEntity.class).iterator(); iterator.hasNext(); ) {
            IAvatarManagerCreatorByMessageEntity avatarManagerCreatorByCategory = (IAvatarManagerCreatorByMessageEntity) iterator.next();
            List<IAvatarManagerCreatorByMessageEntity.MessageEntityAvatarInfo> avatarInfos = avatarManagerCreatorByCategory.getAvatarManagers();
            if (avatarInfos == null || avatarInfos.isEmpty()) {
                continue;
            }

            for (IAvatarManagerCreatorByMessageEntity.MessageEntityAvatarInfo avatarInfo : avatarInfos) {
                if (!avatarInfo.isValid()) {
                    continue;
                }
                registerAvatarManager(avatarInfo.entity, avatarInfo.avatarManager);
            }
        }
    }

    @Override
    IAvatarManager getAvatarManager(MessageEntity messageEntity) {
        IAvatarManager avatarManager = mAvatarManagerMap.get(messageEntity);
        // An unregistered or null kind yields a new UnknownAvatarManager wrapping that kind rather
        // than a stored one, so the base class's null checks never fire here.
        return null == avatarManager ? new UnknownAvatarManager(messageEntity) : avatarManager;
    }

}
