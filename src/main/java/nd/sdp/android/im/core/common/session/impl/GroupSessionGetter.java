/*
 * Maps a conversation id to a locally known group, then fetches that group's content session over
 * HTTP and adapts it to ISession through GroupSessionWrapper. When the conversation matches no
 * local group, null is returned and the base class caches nothing.
 */
package nd.sdp.android.im.core.common.session.impl;

import nd.sdp.android.im.contact.group.GroupHttpCom;
import nd.sdp.android.im.contact.group.groupFile.GroupFileSession;
import nd.sdp.android.im.sdk.fileTransmit.ISession;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

/**
 * 群Session实体获取类
 */
public class GroupSessionGetter extends AbstractSessionGetter {

    /**
     * 根据会话id找到本地的群，再从服务器获取群的session
     * @param conversationId conversationId
     * @return session
     */
    @Override
    ISession doGetSessionFromServer(String conversationId) {
        Group group = MyGroupsProxy.getInstance().getGroupByConversationId(conversationId);
        // The group lookup is local only, so a group not yet present in the local group list
        // yields no session.
        if (null == group) {
            return null;
        }

        return new GroupSessionWrapper(GroupHttpCom.getInstance().getGroupsContentSession(group.getGid()));
    }

    /**
     * 转化{@link GroupFileSession}为{@link ISession }
     */
    public static class GroupSessionWrapper implements ISession {
        /**
         * 转化的对象
         */
        private GroupFileSession mSession;

        /**
         * Each getter delegates straight to the wrapped session, which is held by reference as
         * passed in.
         */
        public GroupSessionWrapper(GroupFileSession session) {
            mSession = session;
        }

        @Override
        public String getSession() {
            return mSession.getSession();
        }

        @Override
        public String getPath() {
            return mSession.getPath();
        }
    }
}
