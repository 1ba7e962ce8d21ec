/*
 * Builds protobuf Uri messages that name a resource for a service: serviceType is one of the
 * SERVICE_TYPE_ strings, resourceType is 2 for a user or 4 for a conversation, and resourceData
 * holds the serialized Common user or conversation message. The public factories fix the service
 * type and either delegate to the two private builders or repeat their steps inline.
 * ParseCommonRes reads these back, returning the uid or convid by resource type.
 */
package com.nd.sdp.im.transportlayer.codec;

import com.nd.sdp.im.protobuf.rpc.Common;
import com.nd.sdp.im.protobuf.rpc.Package.Uri;

/**
 * 创建templets.common中的消息
 */
public class CreateCommonRes {

	public static final String SERVICE_TYPE_SYNC = "sync";
	public static final String SERVICE_TYPE_DISP = "disp";
	public static final String SERVICE_TYPE_APNS = "apns";
	public static final String SERVICE_TYPE_CR = "cr";
    /**
     * 客户端使用此函数创建Uri
     */
    public static Uri createUriResourceUser(String uid) {
        return createUriResourceUser(uid, SERVICE_TYPE_SYNC);
    }

    public static Uri createCrUriResourceUser(String uid) {
        return createUriResourceUser(uid, SERVICE_TYPE_CR);
    }

    // resourceType 2: 用户
    private static Uri createUriResourceUser(String uid, String serviceType) {
        // Generated protobuf string setters throw NullPointerException on null, so a null uid
        // fails here rather than producing an empty resource.
        Common.UriResourceUser resourceUser = Common.UriResourceUser.newBuilder().setUid(uid).build();
        Uri.Builder uriBuilder = Uri.newBuilder();
        uriBuilder.setServiceType(serviceType).setResourceType(2).setResourceData(resourceUser.toByteString());
        return uriBuilder.build();
    }

    /**
     * 客户端服务,使用此函数创建Uri,不用传递serviceType
     * 返回type为会话(4)的uri结构
     */
    public static Uri createSyncUriResourceConversation(String convid)
    {
        // Same steps as createUriResourceConversation with SERVICE_TYPE_SYNC.
        Common.UriResourceConversation resConversation = Common.UriResourceConversation.newBuilder().setConvid(convid).build();
        Uri.Builder uriBuilder = Uri.newBuilder();
        uriBuilder.setServiceType(SERVICE_TYPE_SYNC).setResourceType(4).setResourceData(resConversation.toByteString());
        return uriBuilder.build();
    }

    public static Uri createDispUriResourceConversation(String convid)
    {
        return createUriResourceConversation(convid, SERVICE_TYPE_DISP);
    }

    /**
     * Takes a uid and builds a user resource (type 2) under the apns service type; no conversation
     * id is involved.
     */
    public static Uri createApnsUriResourceConversation(String uid){
        Common.UriResourceUser resourceUser = Common.UriResourceUser.newBuilder().setUid(uid).build();
        Uri.Builder uriBuilder = Uri.newBuilder();
        uriBuilder.setServiceType(SERVICE_TYPE_APNS).setResourceType(2).setResourceData(resourceUser.toByteString());
        return uriBuilder.build();
    }

    public static Uri createCrUriResourceConversation(String convid)
    {
        return createUriResourceConversation(convid, SERVICE_TYPE_CR);
    }

    private static Uri createUriResourceConversation(String convid, String serviceType)
    {
        Common.UriResourceConversation resConversation = Common.UriResourceConversation.newBuilder().setConvid(convid).build();
        Uri.Builder uriBuilder = Uri.newBuilder();
        uriBuilder.setServiceType(serviceType).setResourceType(4).setResourceData(resConversation.toByteString());
        return uriBuilder.build();
    }
	
	
}
