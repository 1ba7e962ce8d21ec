/*
 * Holds the search settings that every requester shares. It also runs the default search, which
 * queries the local message database by key without a conversation id. before, limit, offset and
 * filter store their value and return the same object. inConversation and fromServer instead
 * return a subclass built from a copy of the current settings, so the call chain decides which
 * doSearch runs. doSearch pages through the database until enough messages are kept or a page
 * comes back empty.
 */
package com.nd.android.coresdk.message.search.builder;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.db.MessageSearchDb;
import com.nd.android.coresdk.message.search.filter.IMessageSoughtFilter;
import com.nd.android.coresdk.message.search.history.MessageSoughtResultList;
import com.nd.android.coresdk.message.search.history.SoughtMessage;
import com.nd.android.coresdk.message.search.interfaces.ISoughtResult;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.common.utils.string.ISO8601Format;

import java.util.Date;
import java.util.List;

/**
 * 基本搜索请求者
 */
@SuppressWarnings("unused")
public class BaseSearchRequester implements ISearch<BaseSearchRequester, IMessageSoughtFilter> {
    /**
     * Used as mLimit when limit is never called, so a search keeps up to 100 messages.
     */
    private static final int DEFAULT_COUNT = 100;

    protected String mConversationId;///基本搜索中会话ID是没有用的.留作子类使用吧
    long mEndTime;
    int mLimit = DEFAULT_COUNT;
    long mOffset;
    private IMessageSoughtFilter mFilter;


    BaseSearchRequester() {
    }

    /**
     * Carries the conversation id, limit, offset and end time over to the subclass that replaces
     * this requester.
     */
    BaseSearchRequester(BaseSearchRequester requester) {
        mConversationId = requester.mConversationId;
        mLimit = requester.mLimit;
        mOffset = requester.mOffset;
        mEndTime = requester.mEndTime;
    }

    /**
     * 设置会话id.设置后查询将在会话中查找
     *
     * @param conversationId 会话id
     * @return 请求者
     */
    @Override
    public BaseSearchRequester inConversation(String conversationId) {
        mConversationId = conversationId;
        return new LocalSearchInConversationRequester(this);
    }

    /**
     * 设置数据来源为服务器
     *
     * @return 请求者
     */
    @Override
    public BaseSearchRequester fromServer() {
        return new ServerSearchRequester(this);
    }

    /**
     * 设置搜索的结束时间
     *
     * @param time 时间
     * @return 请求者
     */
    @Override
    public BaseSearchRequester before(long time) {
        mEndTime = time;
        return this;
    }

    /**
     * 设置返回的搜索结果中的条目数量限制
     *
     * @param limit 限制条数
     * @return 请求者
     */
    @Override
    public BaseSearchRequester limit(int limit) {
        mLimit = limit;
        return this;
    }

    /**
     * 设置偏移量.
     *
     * @param offset 偏移量
     * @return 请求者
     */
    @Override
    public BaseSearchRequester offset(long offset) {
        mOffset = offset;
        return this;
    }

    /**
     * 结果过滤
     *
     * @param filter 过滤器
     * @return 请求者
     */
    @Override
    public BaseSearchRequester filter(IMessageSoughtFilter filter) {
        mFilter = filter;
        return this;
    }

    /**
     * The result offset counts every database row examined, kept or not, and each new page query
     * starts at mOffset plus that count. Example with mOffset 10 and mLimit 2: a page holds three
     * rows. The first has no known conversation, the second passes and the third fails the filter.
     * That gives one item and offset 3, so the next query starts at 13.
     */
    protected ISoughtResult doSearch(String key) throws ProxyException {
        MessageSoughtResultList list = new MessageSoughtResultList();
        List<SoughtMessage> messageList = list.getItems();
        // Loops while fewer than mLimit messages are kept, so a limit of zero or less returns an
        // empty list without touching the database.
        while (messageList.size() < mLimit) {
            List<SoughtMessage> tmp = MessageSearchDb.searchMessageByKey(key, mEndTime,
                    mLimit, mOffset + list.getOffset());
            // An empty page means there are no more matches, which ends the loop even if the limit
            // is not reached.
            if (tmp.size() == 0) {
                break;
          /*挑选，并从offset开始截取数据*/
            }
            for (SoughtMessage searchedMessage : tmp) {
                // Advanced before the conversation check, so skipped rows are still counted and
                // are not fetched again by the next page.
                list.setOffset(list.getOffset() + 1);
                String conversationId = searchedMessage.getConversationId();
                IIMConversation conversation = Instance.get(ConversationManager.class).getConversation
                        (conversationId);
                // Rows whose conversation the ConversationManager does not return are dropped
                // without reaching the filter. Kept rows get the conversation's chatter URI and
                // entity group value.
                if (conversation != null) {
                    searchedMessage.setChatterUri(conversation.getChatterURI());
                    searchedMessage.setEntityGroupValue(conversation.getEntityGroupTypeValue());
                    if (mFilter == null || mFilter.isValid(searchedMessage)) {
                        messageList.add(searchedMessage);
                    }
                    // Stops mid-page once the limit is reached, leaving the offset at the last row
                    // examined; the while condition then ends the outer loop.
                    if (messageList.size() == mLimit) {
                        break;
                    }
                }
            }
        }
        return list;
    }

    /**
     * 格式化时间戳为 ISO 8601 格式
     *
     * @param time 时间戳
     * @return 格式化后的字符串
     */
    String getISO8601FormatTime(long time) {
        // Treats time as milliseconds since the epoch, as java.util.Date does, and formats it in
        // GMT.
        return ISO8601Format.formatDateTimeGMT(new Date(time));
    }
}
