/*
 * Supplies the built-in avatar managers for conversation types: group and conference conversations
 * each get their own group avatar manager with the same group face drawable, and one-to-one
 * conversations get a person-to-person manager. A new list and new managers are built on every
 * call.
 */
package com.nd.module_im.common.singleton.avatarManager;

import com.nd.module_im.R;
import com.nd.module_im.common.singleton.IAvatarManagerCreatorByEntityGroupType;
import com.nd.module_im.viewInterface.common.GroupAvatarManager;
import com.nd.module_im.viewInterface.common.P2PAvatarManager;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class AvatarManagerCreatorByEntityGroupType implements IAvatarManagerCreatorByEntityGroupType {

    @Override
    public List<AvatarInfo> getAvatarManagers() {
        List<AvatarInfo> avatarInfos = new ArrayList<>();
        avatarInfos.add(new AvatarInfo(EntityGroupType.GROUP, new GroupAvatarManager(R.drawable.chat_group_face)));
        avatarInfos.add(new AvatarInfo(EntityGroupType.CNF, new GroupAvatarManager(R.drawable.chat_group_face)));
        avatarInfos.add(new AvatarInfo(EntityGroupType.P2P, new P2PAvatarManager()));

        return avatarInfos;
    }
}
