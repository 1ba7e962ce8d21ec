package com.nd.android.coresdk.conversation.interfaces;

import com.nd.android.coresdk.business.IBusiness;
import com.nd.android.coresdk.common.enumConst.Direction;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;

import java.util.List;

import rx.Observable;

/**
 * 会话接口，提供对会话的操作
 * Conversation interface class
 */
public interface IIMConversation extends Comparable<IIMConversation> {

    //=============结果回调监听静态常量,String===============
    String ACTION_GET_CONVERSATION_ID = "ACTION_GET_CONVERSATION_ID";
    /**
     * Map key under which the one-to-one conversation publishes its newly assigned conversation
     * ID.
     */
    String RESULT_CONVERSATION_ID = "RESULT_CONVERSATION_ID";
    /**
     * Map key for the contact ID in that same result map.
     */
    String RESULT_CONTACT_ID = "RESULT_CONTACT_ID";

    /**
     * 查询会话 ID（由于发送第一条消息时，需要异步去获取会话ID，所以会存在会话ID为空的情况）
     * Query Conversation ID
     * @return Conversation ID
     */
    String getConversationId();

    /**
     * 发送消息
     * Send the message
     *
     * @param message the message ready to send
     * @return a boolean value that represents whether it is putting the Message into send queue
     */
    boolean sendMessage(final IMessage message);

    /**
     * 消息发送的 Rx 结果
     * Get a Rx observable object for subscribing the message sending result
     *
     * @param message The sent message
     * @return A Rx observable object，subscribing the sending result
     */
    Observable<Void> getSendMessageObservable(final IMessage message);

    /**
     * 添加消息的监听器
     * Add a message listener
     *
     * @param messageObserver the message listener
     */
    void addMessageObserver(IMessageObserver messageObserver);

    /**
     * 移除消息的监听器
     * Remove the message listener
     *
     * @param messageObserver the message listener
     */
    void removeMessageObserver(IMessageObserver messageObserver);

    /**
     * Looks up by numeric message ID, unlike getMessageByLocalId, which takes the string local ID.
     */
    IMMessage getMessageById(long msgId);

    /**
     * 根据本地消息 ID，查找消息
     * Get message by local message ID
     *
     * @param localMessageId the local message ID
     * @return the message which blongs to this conversation
     */
    IMessage getMessageByLocalId(String localMessageId);

    /**
     * 查找消息
     * Get messages which belong to this conversation
     * @param time the timestamp
     * @param count count of expected messages
     * @param direction the query direction
     * @return 符合条件的消息
     */
    List<IMessage> getMoreMessages(long time, int count, Direction direction);

    /**
     * 查找指定消息前后的消息
     * Get messages around the given message which belong to this conversation
     * @param message the given message
     * @param count count of expected messages
     * @param direction the query direction
     * @return 符合条件的消息
     */
    List<IMessage> getMoreMessages(IMessage message, int count, Direction direction);

    /**
     * 更新消息的状态
     * Update the status of the message
     * @param message the message
     * @param status the new status
     */
    void updateMessageFlag(IMessage message, int status);

    /**
     * 更新消息的属性
     * Update the attribute of the message
     * @param message the message
     * @param key the key to identify the field will be updated
     * @param value the new value for the field which will be updated
     */
    void updateMessageAttr(IMessage message, String key, String value);

    /**
     * 消息是否已读的通知
     * Set message has been read
     *
     * @param msg the read message
     */
    void setMessageRead(IMMessage msg);

    /**
     * 设置所有消息已读
     * Set all messages in this conversation has been read
     *
     * @return a boolean value indicates whether setting is successful
     */
    boolean setAllMessagesRead();

    /**
     * 最后一条消息的时间
     * Retrieve the timestamp of the lastest message
     *
     * @return the timestamp in long
     */
    long getLastMsgTime();

    /**
     * 存储或更新会话中的消息
     * Store or update the specification message in this conversation
     *
     * @param imessage 待存储或更新的消息
     */
    void saveOrUpdateMessage(IMessage imessage);

    /**
     * 获取该会话中最新的消息
     * Retrieve the lastest message of this conversation
     *
     * @return the lastest message
     */
    IMessage getConversationLastMessage();

    /**
     * 删除会话消息
     * Delete the message of this conversation
     *
     * @param message the message will be deleted
     * @return deletion result, boolean value
     */
    boolean deleteMessage(IMessage message);

    /**
     * 删除会话中所有消息
     * Delete all messages of this conversation
     *
     * @return deletion result, boolean value
     */
    boolean deleteAllMessages();

    /**
     * 获取会话对象
     * @return the chatter URI
     */
    String getChatterURI();

    /**
     * 获取会话对端类型
     * Return the type of the chat sender
     *
     * @return the type of the Chat sender
     */
    int getEntityGroupTypeValue();

    /**
     * 获取未读消息数
     * Get the unread message count
     *
     * @return if an Exception occurs, return -1; others return the unread message count
     */
    int getUnreadMessageAmount();

    /**
     * 获取业务接口
     * @param clz the business interface
     * @param <T> extends IBusiness
     * @return the business instance
     */
    <T extends IBusiness> T getBusiness(Class<T> clz);

    /**
     * 撤回消息
     * Recall Message
     *
     * @param message The message will be recalled
     * @return Result
     */
    boolean recallMessage(IMessage message);

}
