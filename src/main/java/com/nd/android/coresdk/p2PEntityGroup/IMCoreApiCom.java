/*
 * Static HTTP helpers for the core API's conversation endpoints, each building its URL from
 * CoreUrlConfig.getCoreApiUrl(). Each call creates a fresh proxy from HttpDaoProxyFactory and
 * sends PubFunction.getCommonHeader() headers. createP2pConversation tries GET first and, on
 * ProxyException, repeats the request as POST to the same URL. getConversationInfo wraps the
 * throwing variant, logging the failure and returning null.
 */
package com.nd.android.coresdk.p2PEntityGroup;

import com.nd.android.coresdk.common.environmentConfig.CoreUrlConfig;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.common.tools.PubFunction;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;
import com.nd.sdp.android.proxylayer.httpProxy.IHttpDaoProxy;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;

import java.util.Map;

public class IMCoreApiCom {
	
	/**
	 * Used for ChatLog and IMLogger; the uploaded error logs pass the same text as a literal.
	 */
	private static final String TAG = "P2PEntityGroupCom";
	
    private static final String CONVERSATION_CID = "/conversations/";

	/**
	 * 生成单聊会话
	 */
	public static P2PConversationInfo createP2pConversation(String uri){
		// The uri is appended unencoded as the uid query value.
		String uriString = CoreUrlConfig.getCoreApiUrl() + "/conversations?uid="+uri;
		IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
		// Stays null if both the GET and the POST fail.
		P2PConversationInfo result = null;
		Map<String,String> headers = PubFunction.getCommonHeader();
		try {
			result = proxy.get(uriString,null, headers, P2PConversationInfo.class);	
			ChatLog.d(TAG, "createP2pConversation: uri = " + uri + ",result=" + result);
		} catch (ProxyException e1) {
			TransportLogUtils.UploadLogE("P2PEntityGroupCom", "createP2pConversation get fail url:"+uriString+", statusCode:"+e1.getCode()+",errorCode:"+e1.getErrorCode()+", error:"+e1.getMessage());
			//GET 失败后改用 POST
			try {
				// The POST reuses the same URL and headers. Its failure is only logged, so the
				// method then returns null.
				result = proxy.post(uriString, null,null,headers, P2PConversationInfo.class);
			} catch (ProxyException e) {
				e.printStackTrace();
				TransportLogUtils.UploadLogE("P2PEntityGroupCom", "createP2pConversation post fail url:"+uriString+", statusCode:"+e.getCode()+",errorCode:"+e.getErrorCode()+", error:"+e.getMessage());
			}
		} 
		// Null means neither request produced a result; callers must check.
		return result;
	}
	
	/**
	 * 获取会话信息
	 */
	public static ConversationInfo getConversationInfo(String cid) {
	    // Only ProxyException is turned into null; runtime exceptions from the proxy still
	    // propagate.
	    try {
	        return getConversationInfoWithException(cid);
        } catch (ProxyException e) {
        	e.printStackTrace();
			TransportLogUtils.UploadLogE("P2PEntityGroupCom", "getConversationInfo fail convid="+cid+" statusCode:"+e.getCode()+",errorCode:"+e.getErrorCode()+", error:"+e.getMessage());
            return null;
        }
	}
	
	/**
	 * Use this variant when the caller needs the status or error code carried by ProxyException.
	 */
	public static ConversationInfo getConversationInfoWithException(String cid) throws ProxyException {
		// For example, cid "abc" gives <coreApiUrl>/conversations/abc; cid is not encoded.
		String uriString = CoreUrlConfig.getCoreApiUrl() + CONVERSATION_CID + cid;
		Map<String,String> headers = PubFunction.getCommonHeader();
		IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
		IMLogger.i(TAG, "getConversationInfo uri="+uriString);
		ConversationInfo result = proxy.get(uriString,null, headers, ConversationInfo.class);	
		ChatLog.d(TAG, "getConversationInfo: cid = " + cid + ",result=" + result);
		return result;
    }
	
}
