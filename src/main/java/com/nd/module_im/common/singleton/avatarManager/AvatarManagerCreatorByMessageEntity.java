/*
 * Supplies the built-in avatar managers keyed by message sender kind: persons, public numbers, and
 * five agent kinds. Each call builds a new list and new managers, each given its own default
 * drawable resource.
 */
package com.nd.module_im.common.singleton.avatarManager;

import com.nd.module_im.R;
import com.nd.module_im.common.singleton.IAvatarManagerCreatorByMessageEntity;
import com.nd.module_im.psp.IMRelevant.PspAvatarManager;
import com.nd.module_im.viewInterface.common.AgentAvatarManager;
import com.nd.module_im.viewInterface.common.FriendAvatarManager;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public class AvatarManagerCreatorByMessageEntity implements IAvatarManagerCreatorByMessageEntity {

    @Override
    public List<MessageEntityAvatarInfo> getAvatarManagers() {
        List<MessageEntityAvatarInfo> avatarInfos = new ArrayList<>();
        avatarInfos.add(new MessageEntityAvatarInfo(MessageEntity.PERSON,
                new FriendAvatarManager(R.drawable.common_ui_avatar_ic_circle_default)));
        avatarInfos.add(new MessageEntityAvatarInfo(MessageEntity.PUBLIC_NUMBER, new PspAvatarManager(R.drawable.im_psp_default_circle)));
        // One agent manager instance serves all five agent kinds, so a cache removal or clear made
        // through any of those kinds reaches the same object that the other four use.
        AgentAvatarManager agentAvatarManager = new AgentAvatarManager(R.drawable.chat_system_message);
        avatarInfos.add(new MessageEntityAvatarInfo(MessageEntity.APP_AGENT, agentAvatarManager));
        avatarInfos.add(new MessageEntityAvatarInfo(MessageEntity.FRIEND_AGENT, agentAvatarManager));
        avatarInfos.add(new MessageEntityAvatarInfo(MessageEntity.GROUP_AGENT, agentAvatarManager));
        avatarInfos.add(new MessageEntityAvatarInfo(MessageEntity.PSP_AGENT, agentAvatarManager));
        avatarInfos.add(new MessageEntityAvatarInfo(MessageEntity.FILE_ASSISTANT, agentAvatarManager));

        return avatarInfos;
    }
}
