/*
 * Looks up a p2p entity group at CoreUrlConfig.getCoreUrl() + "/group_p2p", either by peer URI or
 * by conversation id. Both query strings add agent_to_user=true. The response is parsed into
 * P2PEntityGroupInfo, and only its first item is returned. ProxyException from the proxy
 * propagates to the caller. The by-URI lookup also logs a warning when the request is slow.
 */
package com.nd.android.coresdk.p2PEntityGroup;

import com.nd.android.coresdk.common.environmentConfig.CoreUrlConfig;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;
import com.nd.sdp.android.proxylayer.httpProxy.IHttpDaoProxy;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import java.util.List;

@Deprecated
public class P2PEntityGroupCom {


    /**
     * p2p群组信息通过UID获取的URL
     */
    private static final String BY_URI = "?to_uri=";

    /**
     * p2p群组信息通过convid获取的URL
     */
    private static final String BY_CONVERSATION_ID = "?convid=";


    private static final String GET_P2P_GROUP_INFO = "/group_p2p";

    /**
     * 根据entityGroup的UID
     */
    public static P2PEntityGroup getP2PEntityGroupByUri(String uid) throws ProxyException {

        // Timing starts before the request. The finally block measures elapsed time even when the
        // call throws, and warns at 1000 ms or more.
        long curTime = System.currentTimeMillis();
        // For example, uid "u1" gives <coreUrl>/group_p2p?to_uri=u1&agent_to_user=true; uid is not
        // encoded.
        String url = CoreUrlConfig.getCoreUrl() + GET_P2P_GROUP_INFO + P2PEntityGroupCom.BY_URI + uid + "&agent_to_user=true";
        try {
            return getP2PEntityGroup(url);
        } finally {
            long time = System.currentTimeMillis() - curTime;
            if (time >= 1000) {
                LogProxy.w(P2PEntityGroupCom.class.getSimpleName(),
                        "handleRequest end, time=" + time + ", uri=" + url);
            }
        }
    }

    /**
     * 根据entityGroup的conversationId
     */
    public static P2PEntityGroup getP2PEntityGroupByConversation(String conversationId) throws ProxyException {
        // Same request shape keyed by convid, without the timing warning.
        return getP2PEntityGroup(
          CoreUrlConfig.getCoreUrl() + GET_P2P_GROUP_INFO + P2PEntityGroupCom.BY_CONVERSATION_ID + conversationId + "&agent_to_user=true");
    }

    private static P2PEntityGroup getP2PEntityGroup(String uri) throws ProxyException {
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        // Uses the get overload that takes no header map.
        P2PEntityGroupInfo result = proxy.get(uri, null, P2PEntityGroupInfo.class);
        // Returns null for a missing body and for a null or empty item list. Otherwise only the
        // first item is returned and any others are ignored.
        if (result == null) {
            return null;
        }
        List<P2PEntityGroup> entityGroupList = result.getMembers();
        if (entityGroupList == null || entityGroupList.isEmpty()) {
            return null;
        }
        return entityGroupList.get(0);
    }
}
