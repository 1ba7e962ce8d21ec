/*
 * Reconciles the locally stored group conversations with the list of conversation ids reported by
 * the server, and hands unknown messages held back for those conversations to the unknown message
 * pool. syncConversation keeps local group conversations the server still lists, removes the rest,
 * and then has the pool process messages for server conversations with no local copy. The
 * constructor registers the instance as a group change observer with MyGroups, so newly created or
 * joined groups also trigger pool processing. The finished flag set during sync is read through
 * isSynchronizeFinished and reset by clear.
 */
package nd.sdp.android.im.core.im.conversation.impl.conversationSynchronize;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.Clearable;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.pool.UnknownMessagePool;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

//GroupConversationSynchronize 会话信息同步
public class GroupConversationSynchronize implements Clearable, IGroupChangedObserver {
    private static final String TAG = "GroupConversationSynchr";

    /**
     * Registration happens once per constructed instance, so the group callbacks below fire
     * without any further setup.
     */
    private GroupConversationSynchronize() {
        MyGroups.getInstance().addGroupChangedObserver(this);
    }

    public static GroupConversationSynchronize getInstance() {
        return Instance.get(GroupConversationSynchronize.class);
    }

    /**
     * Volatile so that other threads calling isSynchronizeFinished see the value written by
     * syncConversation or clear.
     */
    private volatile boolean mIsSynchronizeFinished = false;

    /**
     * 调用此方法实现会话信息同步
     *
     * @param serverConvList 服务器里的会话列表
     */
    public void syncConversation(List<String> serverConvList) {

        // Works on a copy because matched ids are removed from it as the loop runs; a null server
        // list is treated as empty, which removes every local group conversation.
        List<String> serverConversationList = new ArrayList<>();
        if (serverConvList != null) {
            serverConversationList.addAll(serverConvList);
        }
        // The flag is set before any conversation is processed, so it reads true while the
        // reconciliation below is still running.
        mIsSynchronizeFinished = true;
        LogProxy.w(this.getClass().getName(), "Synchronize Finished");


        ConversationManager conversationManager = Instance.get(ConversationManager.class);
        List<IIMConversation> conversations = conversationManager.getAllRecentConversations();

        UnknownMessagePool unknownMessagePool = Instance.get(UnknownMessagePool.class);
        if (!ArrayUtils.isEmpty(conversations)) {
            LogProxy.w("_UnknownMessagePool", "!ArrayUtils.isEmpty(conversations)");
            for (IIMConversation conv : conversations) {
                if (!isGroupConversation(conv)) {
                    continue;
                }
                String conversationId = conv.getConversationId();
                // Example: server list [A, B] and local group conversations A and C; A is kept and
                // its messages processed, C is removed and its messages abandoned, and B is left
                // for the loop below.
                if (serverConversationList.contains(conversationId)) {
                    //如果会话存在，则处理该会话的未知消息
                    serverConversationList.remove(conversationId);
                    unknownMessagePool.processMessage(conversationId);
                } else {
                    LogProxy.w("ConversationSynchronize", "remove invalid conversation:" + conv.getConversationId() + "," + conv.getEntityGroupTypeValue());
                    conversationManager.removeConversation(conversationId);
                    unknownMessagePool.abandonMessage(conversationId);
                }
            }
        }
        //本地不存在的会话，交给未知消息池处理
        if (!serverConversationList.isEmpty()) {
            for (String convId : serverConversationList) {
                unknownMessagePool.processMessage(convId);
            }
        }
        //同时清理掉无效的离线消息
        unknownMessagePool.abandonAll(EntityGroupType.GROUP.getValue());

    }

    /**
     * Treats both GROUP and BIG_CONV entity types as group conversations; null is never one.
     */
    private boolean isGroupConversation(IIMConversation conversation) {
        if (conversation == null) {
            return false;
        }
        return conversation.getEntityGroupTypeValue() == EntityGroupType.GROUP.getValue()
                || conversation.getEntityGroupTypeValue() == EntityGroupType.BIG_CONV.getValue();
    }

    @Override
    public void clear() {
        mIsSynchronizeFinished = false;
    }

    public boolean isSynchronizeFinished() {
        return mIsSynchronizeFinished;
    }

    @Override
    public void onGroupInitFailed(Throwable throwable) {
    }

    @Override
    public void onGroupListInit() {
    }

    @Override
    public void onGroupLevelChanged(Group group) {
    }

    /**
     * A newly created group may already have messages waiting in the pool, so they are processed
     * by its conversation id; a null group is ignored.
     */
    @Override
    public void onCreateGroup(Group group) {
        LogProxy.w(GroupConversationSynchronize.TAG, "onCreateGroup: ");
        if (null != group) {
            UnknownMessagePool.getInstance().processMessage(group.getConvid());
        }

    }

    @Override
    public void onAddGroup(Group group) {
        LogProxy.w(GroupConversationSynchronize.TAG, "onAddGroup: ");
        if (null != group) {
            UnknownMessagePool.getInstance().processMessage(group.getConvid());
        }
    }

    @Override
    public void onGroupInfoChange(Group group, Map<String, Object> map) {
    }

    @Override
    public void onRemoveGroup(long remIds) {
    }

    @Override
    public void onJoinGroupAccept(Group group) {
    }
}
