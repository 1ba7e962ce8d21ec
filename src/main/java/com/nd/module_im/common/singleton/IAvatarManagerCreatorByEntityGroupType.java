/*
 * Declares a source of avatar managers keyed by EntityGroupType, each returned as an AvatarInfo
 * pair; isValid holds only when both the type and the manager are non-null, so consumers can skip
 * incomplete entries.
 */
package com.nd.module_im.common.singleton;

import com.nd.module_im.viewInterface.common.IAvatarManager;

import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public interface IAvatarManagerCreatorByEntityGroupType {
    List<AvatarInfo> getAvatarManagers();

    class AvatarInfo{
        public EntityGroupType type;
        public IAvatarManager avatarManager;

        public AvatarInfo(EntityGroupType type, IAvatarManager avatarManager) {
            this.type = type;
            this.avatarManager = avatarManager;
        }

        public boolean isValid(){
            return type != null && avatarManager != null;
        }
    }
}
