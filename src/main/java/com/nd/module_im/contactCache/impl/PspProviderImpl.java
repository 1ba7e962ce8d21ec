/*
 * Resolves an official account for a URI-string key, first from the PSP SDK cache and then, on a
 * miss, through the agent user and a network fetch. It returns a non-null account or throws
 * ContactProviderException.
 */
package com.nd.module_im.contactCache.impl;

import com.nd.android.coresdk.agent.AgentUser;
import com.nd.android.coresdk.agent.AgentUserManager;
import com.nd.im.contactscache.IContactProvider;
import com.nd.im.contactscache.exception.ContactProviderException;

import nd.sdp.android.im.contact.psp.OfficialAccountWrapper;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.psp.PspCacheManager;

public class PspProviderImpl implements IContactProvider<OfficialAccountDetail> {
    @Override
    public OfficialAccountDetail getContact(String key) throws ContactProviderException {

        OfficialAccountDetail pspInfo = PspCacheManager.getInstance().getByUri(StringUtils.getLong(key));
        if (pspInfo == null){
            // Fallback path: the key is resolved to an agent user synchronously, and that user's
            // agentuser string, parsed as a long, is the id fetched from the network.
            AgentUser agentUser = AgentUserManager.getAgentUserSync(key);
            if ( null != agentUser){
                try {
                    long agentUserId = Long.parseLong(agentUser.getAgentuser());
                    pspInfo = OfficialAccountWrapper.getPspInfoFromNet(agentUserId);
                    if ("ENT".equalsIgnoreCase(pspInfo.getType())){
                        //如果查的是企业号，就缓存起来
                        OfficialAccountWrapper.savePspInfo(pspInfo);
                        PspCacheManager.getInstance().addPspCache(pspInfo);
                    }
                } catch (Exception e) {
                    // Any failure here, such as a non-numeric agentuser or a null fetch result
                    // failing on getType, is logged and leaves pspInfo null, which ends in the
                    // exception below. Non-ENT results are still returned but not saved.
                    e.printStackTrace();
                }
            }
        }
        if (pspInfo != null){
            return pspInfo;
        }else {
            throw new ContactProviderException("get psp is null");
        }
    }
}
