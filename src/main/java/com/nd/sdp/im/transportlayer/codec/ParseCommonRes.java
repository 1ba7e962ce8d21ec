/*
 * Reads a protobuf Uri back into the identifier it carries, choosing the message type to parse
 * from resourceType.
 */
package com.nd.sdp.im.transportlayer.codec;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Common;
import com.nd.sdp.im.protobuf.rpc.Package.Uri;

/**
 * parse templets.common中的消息
 */
public class ParseCommonRes {
	
	// resourceType 1: 用户端点, 2: 用户, 4: 会话
	public static String parseResourceUserPointUri(Uri uri) throws InvalidProtocolBufferException
	{
        // Example: a Uri from CreateCommonRes.createCrUriResourceConversation("c1") has type 4 and
        // yields "c1"; a missing or other type yields an empty string, while data that fails to
        // parse throws InvalidProtocolBufferException.
        if (uri.hasResourceType()){
            int resourceType = uri.getResourceType();
            switch (resourceType){
                case 1:{
                    Common.UriResourceUserPoint resourceUserPoint = Common.UriResourceUserPoint.parseFrom(uri.getResourceData());
                    return resourceUserPoint.getUid();
                }
                case 2:{
                    Common.UriResourceUser resUser = Common.UriResourceUser.parseFrom(uri.getResourceData());
                    return resUser.getUid();
                }
                case 4:{
                    Common.UriResourceConversation resConversation = Common.UriResourceConversation.parseFrom(uri.getResourceData());
                    return resConversation.getConvid();
                }
            }

        }
        return "";

	}

}
