/*
 * Decides whether an incoming message belongs to an official-account conversation, and which
 * conversation it goes to. isValid accepts a message in three cases: its conversation is unknown
 * but a stored account carries its id; the conversation is the assistant (contact type 3); or the
 * chatter is a PSP agent user. getConversation returns the existing conversation and keeps the
 * stored account's conversation id current. When account info is missing after sync, it requests
 * the info or acks the message into the inbox.
 */
package nd.sdp.android.im.sdk.psp;

import com.nd.android.coresdk.agent.AgentUser;
import com.nd.android.coresdk.agent.AgentUserManager;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageReceiver.AbstractMessageReceiver;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.core.im.conversation.impl.conversationSynchronize.PspConversationSynchronize;

public class PspMessageReceiver extends AbstractMessageReceiver {

    private final static String TAG = "PspMessageReceiver";

    @Override
    public int getConversationType() {
        return 0;
    }

    @Override
    protected IIMConversation getConversation(IMMessage message) {
        String convId = message.getConversationId();
        ConversationManager conversationManager = Instance.get(ConversationManager.class);
        IIMConversation conversation = conversationManager.getConversation(convId);
        // A message without an existing conversation gets null.
        if (conversation == null) {
            return null;
        } else {
            OfficialAccountDetail dbInfo = MyOfficialAccounts.INSTANCE.getPspInfoByUri(conversation.getChatterURI());
            if (dbInfo == null) {
                // Before conversation sync has finished, missing account info is tolerated and the
                // conversation is returned unchanged.
                if(Instance.get(PspConversationSynchronize.class).isSynchronizeFinished()) {
                    // only messages of origin 1 or 2 trigger a psp info request
                    if (message.getMessageOrigin() == 1 || message.getMessageOrigin() == 2) {
                        // The request is keyed by the agent record's agentuser value, and only if
                        // an agent record exists for this uri.
                        AgentUser agentUser = AgentUserManager.getAgentUser(conversation.getChatterURI());
                        if(agentUser != null) {
                            IMLogger.i(TAG,"PspInfoRequester.getInstance().doRequest:" + agentUser.getUri());
                            PspInfoRequester.getInstance().doRequest(agentUser.getAgentuser());
                        }
                    } else {
                        // From an account with no stored info, messages of any other origin are
                        // acked into the inbox with a reason text, and the receiver returns null.
                        IMSDKMessageUtils.ackAndAddToInbox(message, "not subsribe psp message");
                        return null;
                    }
                }

            } else {
                // Keeps the stored account's conversation id in step with the id carried by the
                // message.
                if (!convId.equals(dbInfo.getConv_id())) {
                    dbInfo.setConv_id(convId);
                    MyOfficialAccounts.INSTANCE.update(dbInfo);
                }
            }
            return conversation;
        }
    }

    @Override
    public boolean isValid(IMMessage message) {
        String convId = message.getConversationId();
        IIMConversation iConversation = Instance.get(ConversationManager.class).getConversation(convId);
        if (iConversation == null) {
            // No live conversation: the message is valid only if a stored account carries this
            // conversation id.
            OfficialAccountDetail dbInfo = MyOfficialAccounts.INSTANCE.dbGetOfficialAccountByConvID(convId);
            return (dbInfo != null);
        }

        // contact type 3: psp assistant
        if (((IMConversationImpl)iConversation).getBean().getContactType() == 3) {
            return true;
        }

        return checkPspInfo(iConversation.getChatterURI());
    }

    private boolean checkPspInfo(String uri) {

        // Personal users are never accepted; any other uri passes only if it is registered as an
        // agent user with agent "PSP".
        if (IMSDKMessageUtils.isPersonalUser(uri)) {
            return false;
        } else {
            AgentUser agentUser = AgentUserManager.getAgentUser(uri);
            if(agentUser != null && agentUser.getAgent().equals("PSP")) {
                return true;
            }
        }

        return false;
    }
}
