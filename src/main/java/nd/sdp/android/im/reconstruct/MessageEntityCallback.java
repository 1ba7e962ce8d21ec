/*
 * Classifies a uri as PUBLIC_NUMBER or APP_AGENT. If an agent user is found, an agent of "PSP"
 * means a public number and anything else means an app agent. If no agent user is found, the
 * decision falls to the PSP cache, looked up by the uri parsed as a number.
 */
package nd.sdp.android.im.reconstruct;

import com.nd.android.coresdk.agent.AgentUser;
import com.nd.android.coresdk.agent.AgentUserManager;

import nd.sdp.android.im.imsdk_api.IMessageEntityCallback;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.psp.PspCacheManager;

public class MessageEntityCallback implements IMessageEntityCallback {
    @Override
    public MessageEntity getEntity(String uri) {
        AgentUser result = AgentUserManager.getAgentUser(uri);
        if (result == null) {
            return checkPsp(uri);
        }
        // Calling equals on the constant tolerates a null agent, which gives APP_AGENT.
        if (PSP.equals(result.getAgent())) {
            return MessageEntity.PUBLIC_NUMBER;
        }
        return MessageEntity.APP_AGENT;

    }

    @Override
    public MessageEntity getEntityForce(String uri) {
        // Same decision as getEntity, but the agent user is looked up with getAgentUserSync.
        AgentUser result = AgentUserManager.getAgentUserSync(uri);
        if (result == null) {
            return checkPsp(uri);
        }
        if (PSP.equals(result.getAgent())) {
            return MessageEntity.PUBLIC_NUMBER;
        }
        return MessageEntity.APP_AGENT;
    }

    private static MessageEntity checkPsp(String uri) {
        // uri must be numeric, otherwise Long.parseLong throws NumberFormatException. A uri found
        // in the PSP cache gives PUBLIC_NUMBER, anything else gives APP_AGENT.
        return PspCacheManager.getInstance().getByUri(Long.parseLong(uri)) != null ? MessageEntity.PUBLIC_NUMBER : MessageEntity.APP_AGENT;
    }

    private static final String PSP = "PSP";
}
