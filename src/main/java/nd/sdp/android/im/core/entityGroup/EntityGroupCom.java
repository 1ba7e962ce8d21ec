/*
 * Static REST calls to the entity group service, each building its URL from
 * EnvironmentConfig.getEntityGroupUrl() plus a path. getEntityGroup and
 * getEntityGroupMemberPolicies use GET and getSessionByGid uses POST, all through ClientResource,
 * after adding the contact headers from ClientResourceTool. getConversationInfo goes through the
 * HTTP proxy layer instead. Request failures reach callers as ResourceException or ProxyException.
 */
package nd.sdp.android.im.core.entityGroup;

import com.nd.android.coresdk.entityGroup.EntityGroup;
import com.nd.android.coresdk.entityGroup.EntityGroupInfo;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import nd.sdp.android.im.contact.tool.ClientResourceTool;
import nd.sdp.android.im.sdk.EnvironmentConfig;

public final class EntityGroupCom {
    private EntityGroupCom() {

    }

    private static final String GET_ENTITY_GROUP = "/groups?convid=";
    private static final String GET_RECEIPT_DETAIL = "/conversations/%s/messages/%d/receiptdetail";


    private final static String FORWAR_MESSAGE_CREATE = "/conversations/multi_messages";
    private final static String FORWAR_MESSAGE_QUERY = "/conversations/multi_messages/%s";
    private final static String FORWAR_MESSAGE_COPY = "/conversations/%s/multi_messages/%s/actions/copy";




    public static EntityGroup getEntityGroup(String conversationId) throws ResourceException {

        // The conversation id is appended as given, followed by agent_to_user=true.
        String url = EnvironmentConfig.getEntityGroupUrl() + GET_ENTITY_GROUP + conversationId
                     + "&agent_to_user=true";

        ClientResource cr = new ClientResource(url);

        ClientResourceTool.addContactHeader(cr);

        EntityGroupInfo entityGroupInfo = cr.get(EntityGroupInfo.class);

        // A missing body, or a body without an entity group, both yield null rather than an
        // exception.
        if (null == entityGroupInfo) {
            return null;
        }

        EntityGroup entityGroup = entityGroupInfo.getEntityGroup();

        if (null == entityGroup) {
            return null;
        }

        return entityGroup;
    }


    public static ConversationDetail getConversationInfo(String conversationId) throws ProxyException {
        final String url = EnvironmentConfig.getEntityGroupUrl() + "/conversations/" + conversationId;
        // The response is mapped into ConversationDetail, with null passed as the second argument.
        return HttpDaoProxyFactory.createProxy().get(url, null, ConversationDetail.class);
    }

    private static final String GET_GROUP_SESSION = "/groups/%s/content/session";

    /**
     * 获取组的session
     */
    public static EntityGroupSession getSessionByGid(String gid) throws ResourceException {
        // gid fills the %s placeholder; for example, gid 42 gives the base URL followed by
        // /groups/42/content/session.
        String url = String.format(EnvironmentConfig.getEntityGroupUrl() + GET_GROUP_SESSION, gid);

        ClientResource cr = new ClientResource(url);

        ClientResourceTool.addContactHeader(cr);

        // The request is issued as a POST, and the response is mapped into EntityGroupSession.
        return cr.post(EntityGroupSession.class);
    }

    private static final String GET_MEMBER_POLICIES = "/groups/%s/members";

    /**
     * @param groupId 实体组ID
     * @param offset  分页的偏移量
     * @param limit   分页大小
     * @return 返回封装对象 {@link EntityGroupMemberPolicies} ,包括成员数量
     */
    public static EntityGroupMemberPolicies getEntityGroupMemberPolicies(String groupId, int offset, int limit)
            throws ResourceException {
        StringBuilder urlB = new StringBuilder(
                String.format(EnvironmentConfig.getEntityGroupUrl().concat(GET_MEMBER_POLICIES), groupId));

        // Paging parameters are added only when offset plus limit is positive. Offset 0 with limit
        // 0 gives the bare members URL, while offset 20 with limit 10 appends ?offset=20&limit=10.
        if (offset + limit > 0) {
            urlB.append("?").append("offset=").append(offset + "").append("&").append("limit=").append(limit +
                                                                                                      "");
        }

        ClientResource cr = new ClientResource(urlB.toString());

        ClientResourceTool.addContactHeader(cr);

        return cr.get(EntityGroupMemberPolicies.class);
    }

}
