/*
 * Builds the server paths for agent users and fetches one agent's record over HTTP.
 */
package com.nd.android.coresdk.agent;

import com.nd.android.coresdk.common.environmentConfig.AgentUrlConfig;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;

public class AgentUserCom {

	private static final String GET_AGENT_INFO = "/agents/users/";
	private static final String GET_AGENT_AVATAR = "/%s/agent_user_avatar/%s.jpg";

	public static String getAgentAvatarPath(String agentId){
		return String.format(GET_AGENT_AVATAR, AgentUrlConfig.getAvatarService(), agentId);
	}

    /**
     * For agentUid "42" the GET goes to the agent URL followed by "/agents/users/42", with no
     * parameters. A ProxyException from the proxy passes to the caller.
     */
    public static AgentUser getAgentUser(String agentUid) throws ProxyException {
        String path = AgentUrlConfig.getAgentUrl() + GET_AGENT_INFO + agentUid;
        return HttpDaoProxyFactory.createProxy().get(path, null, AgentUser.class);
    }
}
