package com.nd.android.coresdk.message.search.history;

import com.nd.android.coresdk.common.environmentConfig.HistoryMsgConfig;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;

/**
 * 坐席历史消息上下文请求接口
 */
public class GetAgentHistoryMsgDao {


    private static final int MIN=15; // 最小一次请求15条
    private static final int MAX=500;// 最大一次请求500条
    /**
     * 获取坐席消息
     * @param uri 坐席用户或服务号URI
     * @param msgId 消息ID
     * @param count 请求的数量
     * @param dir 方向
     * @return 坐席上下文信息
     * @throws ProxyException 代理异常
     */
    public SearchHistoryMsgResult get(String uri, long msgId, int count, int dir)  throws
            ProxyException {
        // Count is clamped to 15..500: 5 becomes 15 and 800 becomes 500.
        if (count>MAX){
            count=MAX;
        }else if (count<MIN){
            count=MIN;
        }
        // uri is concatenated without URL encoding.
        String dstUrl= getResourceUri()+"api/agent_message/actions/context?agent_user="+uri+"&msg_id="
                +msgId+"&dir="+dir+"&$limit="+count;
        return HttpDaoProxyFactory.createProxy().get(dstUrl, null, SearchHistoryMsgResult.class);
    }

    /**
     * 获取链接地址
     * @return 链接地址
     */
    protected String getResourceUri() {
        // The base address must end with "/", since paths are appended to it directly.
        return HistoryMsgConfig.getHistoryMsgService();
    }
}
