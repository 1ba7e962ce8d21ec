/*
 * Builds the registry of avatar managers per conversation type from every
 * IAvatarManagerCreatorByEntityGroupType found by the annotation service loader, then answers
 * lookups from it. Creators are read in loader order, and because registration keeps the first
 * manager for a type, an earlier creator's entry outranks a later one's. Types with no registered
 * manager get a fresh UnknownAvatarManager on each lookup, so lookups here never return null.
 */
package com.nd.module_im.common.singleton.avatarManager;

import com.nd.module_im.common.singleton.IAvatarManagerCreatorByEntityGroupType;
import com.nd.module_im.viewInterface.common.IAvatarManager;
import com.nd.module_im.viewInterface.common.UnknownAvatarManager;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.Iterator;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class EntityGroupAvatarManager extends AbstractAvatarCategory<EntityGroupType>{

    public EntityGroupAvatarManager() {
        for (Iterator iterator = AnnotationServiceLoader.load(IAvatarManagerCreatorByEntityGroupType.class).iterator(); iterator.hasNext(); ) {
            IAvatarManagerCreatorByEntityGroupType avatarManagerCreatorByCategory = (IAvatarManagerCreatorByEntityGroupType) iterator.next();
            List<IAvatarManagerCreatorByEntityGroupType.AvatarInfo> avatarInfos = avatarManagerCreatorByCategory.getAvatarManagers();
            // A creator with a null or empty list contributes nothing and is skipped.
            if (avatarInfos == null || avatarInfos.isEmpty()) {
                continue;
            }

            for (IAvatarManagerCreatorByEntityGroupType.AvatarInfo avatarInfo : avatarInfos) {
                if (!avatarInfo.isValid()) {
                    continue;
                }
                registerAvatarManager(avatarInfo.type, avatarInfo.avatarManager);
            }
        }
    }

    @Override
    IAvatarManager getAvatarManager(EntityGroupType entityGroupType) {
        IAvatarManager avatarManager = mAvatarManagerMap.get(entityGroupType);
        return null == avatarManager ? new UnknownAvatarManager(entityGroupType) : avatarManager;
    }
}
