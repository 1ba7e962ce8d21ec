package nd.sdp.android.im.core.im.search.filter;

import nd.sdp.android.im.sdk.im.message.search.ISearchedMessage;

/**
 * 消息搜索的过滤器
 */
public interface IMessageSearchFilter {
    /**
     * @param message 搜到的消息
     * @return true 表示保留在搜索结果中
     */
    boolean isValid(ISearchedMessage message);
}
