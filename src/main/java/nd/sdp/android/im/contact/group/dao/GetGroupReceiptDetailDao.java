/*
 * Fetches the read and unread receipt detail for one message in a group conversation. It builds
 * the URL from the IM core API base, the conversation id and the message id, then sends a GET
 * through the HTTP proxy. Unlike the BaseGroupDao subclasses, it lets ProxyException propagate
 * unwrapped.
 */
package nd.sdp.android.im.contact.group.dao;

import com.nd.android.coresdk.common.SimpleDao;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;
import com.nd.sdp.android.proxylayer.httpProxy.IHttpDaoProxy;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.im.conversation.GroupReceiptDetail;

/**
 * Dao层—获取群聊天中指定消息已读、未读信息数据
 */
public class GetGroupReceiptDetailDao extends SimpleDao<GroupReceiptDetail> {

    private final String mConversationId;
    private final long mMsgId;

    /**
     * %s takes the conversation id and %d takes the long message id; for example, "c1" and 42 give
     * "/conversations/c1/messages/42/receipt".
     */
    private static final String GET_RECEIPT_DETAIL = "/conversations/%s/messages/%d/receipt";

    public GetGroupReceiptDetailDao(String conversationId, long msgId){
		mConversationId = conversationId;
		mMsgId = msgId;
	}


    @Override
    protected String getResourceUri() {
        // The base URL is joined to the template before formatting, so both placeholders resolve
        // against the combined string.
        return String.format(GroupDaoConfig.getIMCoreAPI() + GET_RECEIPT_DETAIL, 
                mConversationId, mMsgId);
    }
    
    @Override
    public GroupReceiptDetail get() throws ProxyException {
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        // A fixed "platform-type" entry of "3" is passed as the third argument of the
        // four-argument proxy get, and null is passed as the second.
        Map<String, String> params = new HashMap<>();
        params.put("platform-type", "3");
        return proxy.get(getResourceUri(),null,params, GroupReceiptDetail.class);
    }
    
}
