/*
 * Contact type for official accounts (type 3, description "PSP"). It decides whether a contact id
 * belongs to an official account and builds peer-to-peer conversations for such contacts.
 * Membership is checked against several sources, from in-memory caches down to the database. When
 * the conversation bean has no conversation id, the id is filled in from the PSP cache.
 */
package nd.sdp.android.im.contact.psp;

import android.text.TextUtils;

import com.nd.android.coresdk.agent.AgentUser;
import com.nd.android.coresdk.agent.AgentUserManager;
import com.nd.android.coresdk.contact.impl.ContactType_Agent;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl_P2P;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.psp.PspCacheManager;

/**
 * psp 会话类型
 * 
 */
public class ContactType_Psp extends ContactType_Agent {
    /**
     * psp 类型，用来判断contact 类型
     */
    public static final int TYPE_VALUE = 3;

    @Override
    public int getType() {
        return TYPE_VALUE;
    }

    @Override
    public String getDesc() {
        return "PSP";
    }

    @Override
    public int getPriority() {
        // Evaluates to 1073741823, half of Integer.MAX_VALUE.
        return Integer.MAX_VALUE / 2;
    }

    /**
     * The sources are checked in this order: the PSP cache by numeric uri, the AgentUser cache,
     * the MyOfficialAccounts list, then the AgentUser database. A cached AgentUser ends the
     * search. Its agent must equal "PSP"; any other agent returns false without checking the later
     * sources.
     */
    @Override
    public boolean isValid(String contactId) {
        // 首先判断缓存内是否有公众号对象
        OfficialAccountDetail pspInfoByUri = PspCacheManager.getInstance().getByUri(StringUtils.getLong(contactId));
        if (null != pspInfoByUri) {
            return true;
        }
        // 如果缓存内没有，则判断当前的AgentUser缓存
        AgentUser agentUserFromCache = AgentUserManager.getAgentUserFromCache(contactId);
        if (null != agentUserFromCache) {
            return "PSP".equals(agentUserFromCache.getAgent());
        }
        // 如果agentuser 中也没有缓存，那么去mypsplist中查找
        OfficialAccountDetail officialAccountDetail = MyOfficialAccounts.INSTANCE.getPspInfoByUri(contactId);
        if (officialAccountDetail != null) {
            return true;
        }

        // 如果都没有，才去数据库中查询
        AgentUser agentUserFromDb = AgentUserManager.getAgentUserFromDb(contactId);
        if (null != agentUserFromDb) {
            return "PSP".equals(agentUserFromDb.getAgent());
        }
        return false;
    }

    @Override
    public IMConversationImpl createConversation(ConversationBean conversationBean) {

        // Only an empty conversation id triggers the lookup; a bean that already has an id is
        // wrapped as is. If the cached account or its conv_id is null, no conversation is created
        // and null is returned.
        if (TextUtils.isEmpty(conversationBean.getConversationId())) {
            OfficialAccountDetail pspDetailInfoByUri = PspCacheManager.getInstance().getByUri(StringUtils.getLong(conversationBean.getContactId()));
            if (pspDetailInfoByUri == null || pspDetailInfoByUri.getConv_id() == null)
                return null;

            conversationBean.setConversationId(pspDetailInfoByUri.getConv_id());
        }

        return new IMConversationImpl_P2P(conversationBean);
    }


}
