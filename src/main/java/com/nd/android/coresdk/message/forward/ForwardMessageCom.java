/*
 * Static HTTP calls to the core API for multi-message forward resources. Create posts a bean list
 * and returns the created resource. Copy posts the target conversation id to a copy action on an
 * existing resource. Query gets the bean list by id. All three build the URL from
 * CoreUrlConfig.getCoreApiUrl() and send the request through proxyPost or proxyGet, which add a
 * platform-type header. Missing input returns null without sending any request. ProxyException
 * from the proxy reaches the caller.
 */
package com.nd.android.coresdk.message.forward;

import com.nd.android.coresdk.common.environmentConfig.CoreUrlConfig;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 转发消息Com
 */
public class ForwardMessageCom {

    /**
     * Each path is appended to the core API base URL, and each %s is filled by String.format.
     */
    private static final String FORWAR_MESSAGE_CREATE = "/conversations/multi_messages";
    private static final String FORWAR_MESSAGE_QUERY = "/conversations/multi_messages/%s";
    private static final String FORWAR_MESSAGE_COPY = "/conversations/%s/multi_messages/%s/actions/copy";


    public static ForwardMessageResource createMultiForwardMessageResource(ForwardMessageBeanList messageBeanList)
            throws ProxyException {

        // A null holder or an empty list yields null, so callers must handle null as well as a
        // result.
        if (messageBeanList == null || ArrayUtils.isEmpty(messageBeanList.messages)) {
            return null;
        }

        final String messageCreateInfoUrl = CoreUrlConfig.getCoreApiUrl() + FORWAR_MESSAGE_CREATE;

        return proxyPost(String.format(messageCreateInfoUrl), messageBeanList, ForwardMessageResource.class);
    }

    public static ForwardMessageResource copyMultiForwardMessageResource(String oldConvId,String multiMsgId,String to_convid)
            throws ProxyException {

        if (oldConvId == null || multiMsgId == null || to_convid == null) {
            return null;
        }

        // The first %s takes oldConvId and the second takes multiMsgId, e.g. base +
        // /conversations/c1/multi_messages/m9/actions/copy. The target id goes in the body, not
        // the URL.
        final String copyMsgUrl = String.format(CoreUrlConfig.getCoreApiUrl() + FORWAR_MESSAGE_COPY,oldConvId,multiMsgId);

        ForwardMessageCopy messageCopy = new ForwardMessageCopy();

        messageCopy.to_convid = to_convid;

        return proxyPost(copyMsgUrl, messageCopy, ForwardMessageResource.class);
    }

    public static ForwardMessageBeanList queryMultiForwardMessageResource(String id) throws ProxyException {

        if (id == null ) {
            return null;
        }

        final String messageQueryInfoUrl = CoreUrlConfig.getCoreApiUrl() + FORWAR_MESSAGE_QUERY;

        String url = String.format(messageQueryInfoUrl,id);

        // There are no query parameters; the id is part of the path.
        return proxyGet(url,null, ForwardMessageBeanList.class);
    }



    /**
     * Each call builds a fresh header map and a fresh proxy from HttpDaoProxyFactory.
     */
    private static <T> T proxyPost(String serverUrl, Object rqObj, Class<T> rsObjClazz) throws ProxyException {
        Map<String, String> additionalHeaders = new HashMap<String, String>();
        additionalHeaders.put("platform-type", "3");//android客户端类型为3
        return HttpDaoProxyFactory.createProxy().post(serverUrl, rqObj, null, additionalHeaders, rsObjClazz);
    }

    private static <T> T proxyGet(String url,Map<String, Object> queryParams,Class<T> rsObjClazz) throws ProxyException {
        Map<String, String> additionalHeaders = new HashMap<String, String>();
        additionalHeaders.put("platform-type", "3");//android客户端类型为3
        return HttpDaoProxyFactory.createProxy().get(url, queryParams, additionalHeaders, rsObjClazz);
    }
}
