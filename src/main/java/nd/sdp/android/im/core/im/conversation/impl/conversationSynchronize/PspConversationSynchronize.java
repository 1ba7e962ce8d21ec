/*
 * Reconciles local one-to-one conversations with agent users against a list of user URIs reported
 * by the server. Only P2P conversations whose chatter URI is an agent user are considered; those
 * the server lists are kept, and unlisted ones are removed unless the cached agent user names an
 * agent other than "PSP". The conversation list is then told to refresh, and the finished flag can
 * be read or reset as in the group synchronizer.
 */
package nd.sdp.android.im.core.im.conversation.impl.conversationSynchronize;

import android.util.Log;

import com.nd.android.coresdk.agent.AgentUser;
import com.nd.android.coresdk.agent.AgentUserManager;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.Clearable;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.IMSDKMessageUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

//PspConversationSynchronize 会话信息同步
public class PspConversationSynchronize implements Clearable {

    private PspConversationSynchronize() {
    }

    private volatile boolean mIsSynchronizeFinished = false;

    public void syncConversation(List<String> serverConvList) {
        // A copy lets matched URIs be removed; a null server list counts as empty.
        List<String> serverConversationList = new ArrayList<>();
        if (serverConvList != null) {
            serverConversationList.addAll(serverConvList);
        }
        // Set before the work below, so it is already true while conversations are still being
        // checked.
        mIsSynchronizeFinished = true;
        Log.d(this.getClass().getName(), "Synchronize Finished");

        ConversationManager conversationManager = Instance.get(ConversationManager.class);
        List<IIMConversation> conversations = conversationManager.getAllRecentConversations();
        if (!ArrayUtils.isEmpty(conversations)) {
            for (IIMConversation conv : conversations) {
                if (conv == null || conv.getEntityGroupTypeValue() != EntityGroupType.P2P.getValue()) {
                    continue;
                }
                String conversationId = conv.getConversationId();
                String userUri = conv.getChatterURI();
                // Conversations with non-agent chatters are left untouched whatever the server
                // list says.
                if (!IMSDKMessageUtils.isAgentUser(userUri)) {
                    continue;
                }

                // The server list is matched against the chatter URI, not the conversation id.
                if (serverConversationList.contains(userUri)) {
                    //如果用户存在，则保留会话
                    serverConversationList.remove(userUri);

                } else {
                    //如果某个用户不存在，则查一下本地缓存
                    AgentUser agentUser = AgentUserManager.getAgentUser(userUri);
                    // Example: server list [u1], local agent conversations with u1, u2 whose
                    // cached agent is "X", and u3 with no cached user; u1 and u2 are kept and only
                    // u3 is removed.
                    if (agentUser != null && !agentUser.getAgent().equals("PSP")) {
                        continue;
                    }
                    conversationManager.removeConversation(conversationId);
                }
            }
        }

        //通知会话列表刷新
        conversationManager.triggerChangeList();
    }

    @Override
    public void clear() {
        mIsSynchronizeFinished = false;
    }

    public boolean isSynchronizeFinished() {
        return mIsSynchronizeFinished;
    }
}
