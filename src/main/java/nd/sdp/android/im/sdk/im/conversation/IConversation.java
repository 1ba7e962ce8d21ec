package nd.sdp.android.im.sdk.im.conversation;

import androidx.core.util.Pair;

import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.annotations.MatchColumn;
import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.annotations.TableName;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.IMessageResult;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.observer.IConversationObserver;

import rx.Observable;

/**
 * 会话{@code IConversation}
 *
 */
@TableName("conversation")
public interface IConversation extends Comparable<IConversation> {

    /**
     * 获取会话ID的action
     */
    public static final String ACTION_GET_CONVERSATION_ID = "ACTION_GET_CONVERSATION_ID";
    /**
     * 封装conversation需要的contactID
     */
    public static final String RESULT_CONTACT_ID = "RESULT_CONTACT_ID";
    /**
     * 封装conversation需要的conversationID
     */
    public static final String RESULT_CONVERSATION_ID = "RESULT_CONVERSATION_ID";

    /**
     * 获取聊天对象的URI，聊天对象可能是单个用户，可能是多人聊天，也可能是群组聊天。<br>
     * 获取聊天对象后，可根据聊天对象，获取其头像，名称等相关信息。<br>
     * @return 聊天对象的URI
     */
    @MatchColumn("contactId")
    public String getChatterURI();

    /**
     * 获取聊天对象的类型。<br>
     *
     * @return 聊天对象的类型
     */
    MessageEntity getChatterEntity();

    /**
     * 获取聊天对象的名称。<br>
     *
     * @return 聊天对象名称
     */
    String getName();

    /**
     * 设置聊天对象的名称。<br>
     *
     * @param name 聊天对象名称
     */
    void setName(String name);

    /**
     * 获取群组会话的群组类型
     *
     * @return 群组类型
     */
    @MatchColumn("entityGroupType")
    public int getEntityGroupTypeValue();

    /**
     * 获取会话ID
     *
     * @return 会话ID
     */
    @MatchColumn("conversationId")
    public String getConversationId();

    /**
     * 获取未读消息数
     *
     * @return 未读消息的总数
     */
    @MatchColumn("unReadCount")
    int getUnreadMessageAmount();

    /**
     * 获取聊天会话的最后一条消息的时间
     *
     * @return 最后一条消息的时间
     */
    @MatchColumn("time")
    long getLastMsgTime();

    /**
     * 获取会话扩展数据
     *
     * @param clazz 会话扩展类的class
     * @return 会话扩展数据的Observable
     */
    <T extends IConversationExt> Observable<Pair<T, Boolean>> getExtObservable(Class<T> clazz);

    /**
     * 获取会话扩展数据
     *
     * @param clazz 会话扩展类的class
     * @return 会话扩展类数据对象
     */
    <T extends IConversationExt> T getExtraInfo(Class<T> clazz);

    /**
     * 删除同一类型的会话扩展数据
     *
     * @param ext 会话扩展对象实体
     * @return true:删除扩展数据成功; false:删除扩展数据失败
     */
    boolean deleteExtraInfo(IConversationExt ext);

    /**
     * 设置会话扩展数据
     *
     * @param ext 会话扩展对象实体
     * @return true:存储扩展数据成功; false:存储扩展数据失败
     */
    boolean saveOrUpdateExtraInfo(IConversationExt ext);

    /**
     * 获取未读消息数的Observable
     *
     * @return 未读消息数
     */
    Observable<Integer> getUnreadCountObservable();

    /**
     * 获取指定会话的最后一条消息
     *
     * @return Message 对象
     */
    ISDPMessage getLatestMessage();

    /**
     * 获取指定会话的最后一条消息
     *
     * @return Observable(ISDPMessage)
     */
    Observable<ISDPMessage> getLatestMsg();

    /**
     * 添加会话监听
     *
     * @param observer 消息监听
     */
    void addConversationObserver(IConversationObserver observer);

    /**
     * 移除会话监听
     *
     * @param observer 消息监听
     */
    void removeConversationObserver(IConversationObserver observer);

    /**
     * 发送消息</br>
     * 调用该接口将转发消息给IM服务端，在发送结束后，会调用观察者成功或
     * 失败的回调函数</br>
     *
     * @param message 消息实体
     * @return true:发送成功; false:发送失败</br>
     */
    boolean sendMessage(ISDPMessage message);

    /**
     * 保存或更新消息</br>
     * 直接将用户保存的消息提交到数据库进行保存，不会将消息发送到IM服务端</br>
     *
     * @param message 消息实体
     */
    void saveOrUpdateMessage(ISDPMessage message);

    /**
     * 删除消息</br>
     *
     * @param message 消息实体
     * @return 是否删除成功
     */
    boolean deleteMessage(ISDPMessage message);

    /**
     * 撤销消息</br>
     *
     * @param message 消息实体
     * @return 是否撤销成功
     */
    boolean recallMessage(ISDPMessage message);

    /**
     * 根据消息ID查询消息<br>
     * 当message不存在时，返回null<br>
     *
     * @param messageId 要查询的消息ID
     * @return 消息实体，如果存在messageId对应的消息，则返回，否则返回null
     */
    ISDPMessage getMessageById(String messageId);

    /**
     * 设置指定消息为已读</br>
     *
     * @param message 消息实体
     */
    void setMessageRead(ISDPMessage message);

    /**
     * 设置当前会话下的所有消息已读</br>
     */
    boolean setAllMessagesRead();

    /**
     * 删除当前会话下的所有消息</br>
     *
     * @return 删除成功返回TRUE，否则返回FALSE
     */
    boolean deleteAllMessages();

    /**
     * 获取历史消息
     *
     * @param message 参考消息
     * @param msgId 消息表主键ID
     * @param msgCount 消息数量
     * @return IMessageResult 命令结果实体
     */
    IMessageResult getEarlierMessagesWithComplete(ISDPMessage message, long msgId, int msgCount);

    /**
     * 获取早于参考消息的消息，当没有相关的消息，返回长度为0的list</br>
     *
     * @param reference 传入元消息，null时使用会话的最后一条消息
     * @param amount 需要获取消息的条数
     * @return List 返回结果列表
     */
    List<ISDPMessage> getEarlierMessages(ISDPMessage reference, int amount);

    /**
     * 获取晚于参考消息msgId的{@code amount}条消息<br>
     *
     * @param msgId 参考消息id
     * @param amount 消息获取条数
     * @return Observable(List(ISDPMessage))
     * @see ISDPMessage
     */
    Observable<List<ISDPMessage>> getLaterMessages(long msgId, int amount);

     /**
     * 获取历史消息记录，首先检测本地是否完整，如果不完整发起拉取请求
     *
     * @param msgId 消息ID
     * @param amount 查询的消息总数
     * @param messageTypes 要查询的消息类型
     * @return Observable(QueryHistoryResult)
     */
    Observable<QueryHistoryResult> getHistoryMessages(long msgId, int amount, int... messageTypes);

    /**
     * 消息检索
     *
     * @param doctype 文档类型
     * @param msgId 消息ID
     * @param amount 查询的消息总数
     * @param type 检索域名称
     * @param keyword 关键字
     * @return 检索到的消息列表
     */
    List<ISDPMessage> searchHistory(String doctype, long msgId, int amount, String type,
            String keyword) throws Exception;

    /**
     * 获取会话折叠状态<br>
     *
     * @return 会话折叠状态
     */
    String getFold();

    /**
     * 设置会话折叠状态<br>
     *
     * @param fold 会话折叠状态
     */
    void setFold(String fold);

    /**
     * 更新消息标记</br>
     *
     * @param message 消息实体
     * @param flag 待更新的消息标记
     */
    void updateMessageFlag(ISDPMessage message, int flag);


    /**
     * 更新消息属性</br>
     *
     * @param message 消息实体
     * @param flag    待更新的消息属性标志
     * @param value   消息属性内容
     */
    public void updateMessageAttr(ISDPMessage message, String flag, String value);

    /**
     * 会话中查询消息结果
     */
    class QueryHistoryResult {

        /**
         * 开始ID
         */
        public long minMsgId;
        /**
         * 结束ID
         */
        public long maxMsgId;
        /**
         * 消息列表
         */
        public ArrayList<ISDPMessage> messages;
        /**
         * 会话ID
         */
        public String conversationId;
    }
}
