/*
 * Fetches agent users from the server one uri at a time. It stamps and stores each success and
 * remembers uris the server reports as missing, so they are not requested again.
 */
package com.nd.android.coresdk.agent;

import com.nd.android.coresdk.common.SimpleRequester;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import java.util.concurrent.ConcurrentSkipListSet;

public class AgentUserRequester extends SimpleRequester<String, AgentUser> {

    /**
     * Entries are only ever added, never removed, within this class.
     */
    private ConcurrentSkipListSet<String> mUnExistAgentIds = new ConcurrentSkipListSet<>();

    @Override
    protected boolean filterRequest(String agentUri) {
        return agentUri == null || mUnExistAgentIds.contains(agentUri);
    }

    @Override
    protected AgentUser request(String agentUri) {
        AgentUser agentUser = null;
        try{
            agentUser = AgentUserCom.getAgentUser(agentUri);

            if(agentUser!=null){
                agentUser.setLocale(AgentUserManager.getCurLocale());
                agentUser.setLocalUpdateTime(System.currentTimeMillis());
                AgentUserManager.addAgentUser(agentUri, agentUser);
            }else{
                LogProxy.e("chatLog", "getAgentUserFromServer error:null agent user " + agentUri);
            }

        } catch (ProxyException e) {
            e.printStackTrace();
            // Only this error code marks the uri as missing and deletes its local row and cache
            // entry. Other errors are only logged, and every failure returns null.
            if("IM/AGENT_USER_NOT_EXIST".equals(e.getErrorCode())){
                mUnExistAgentIds.add(agentUri);
                AgentUserManager.delAgentUser(agentUri);
            }
            LogProxy.e("chatLog",  "getAgentUserFromServer error:"+e.getMessage()+",uri = "+agentUri);
        }

        return agentUser;
    }

    @Override
    protected void doOnNext(AgentUser agentUser) {

    }
}
