package nd.sdp.android.im.sdk.im.message;

import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.annotations.MatchColumn;
import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.annotations.TableName;
import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.annotations.ValueConverter;

import java.io.Serializable;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.search.converter.EntityGroupTypeConverter;
import nd.sdp.android.im.sdk.im.message.search.converter.MessageStatusConverter;
import nd.sdp.android.im.sdk.im.message.search.converter.RecallFlagConverter;

/**
 * SDP 消息体接口
 */
@TableName("messages")
public interface ISDPMessage extends Comparable<ISDPMessage>, Serializable {
    /**
     * @所有人
     */
    public static final String AT_ALL = "all";
    /**
     * 创建消息 CreateTime 的Key
     */
    public final static String CREATE_TIME = "CREATE_TIME";
    /**
     * 扩展字段中送达回执的key
     */
    public static final String EXT_KEY_RECEIPT = "receipt";
    /**
     * 扩展字段中消息发送错误的key
     */
    public static final String EXT_KEY_SEND_ERROR = "send_error";
    /**
     * 撤回文本内容
     */
    public static final String RECALL_TEXT = "recall";

    /**
     * 获取消息列表自增ID
     *
     * @return 消息列表自增ID
     */

    @MatchColumn(MessageTableConst.COLUMN_MSG_ID)
    public long getMsgId(); //必须原样返回

    /**
     * 获取会话名称
     *
     * @return 会话名称
     */

    @MatchColumn(MessageTableConst.COLUMN_CONVERSATION_ID)
    public String getConversationId();

    /**
     * 获取消息发送者名称
     *
     * @return 消息发送者名称
     */

    @MatchColumn(MessageTableConst.COLUMN_SENDER)
    public String getSender();

    /**
     * 获取本地消息的ID
     *
     * @return 本地消息ID
     */

    @MatchColumn(MessageTableConst.COLUMN_LOCAL_MSG_ID)
    public String getLocalMsgID();

    /**
     * 获取服务器时间
     *
     * @return 服务器时间，以毫秒为单位
     */

    @MatchColumn(MessageTableConst.COLUMN_TIME)
    public long getTime(); //毫秒

    /**
     * 获取消息类型，如text等
     *
     * @return 消息类型
     */

    @MatchColumn(MessageTableConst.COLUMN_CONTENT_TYPE)
    public String getContentType();

    /**
     * 获取消息内容扩展
     *
     * @return 消息内容扩展
     */

    @MatchColumn(MessageTableConst.COLUMN_CONTENT_ENCODING)
    public String getContentEncoding();

    /**
     * 获取是否是自己发送的消息
     *
     * @return 如果是自己发的，返回true;反之，返回false
     */
    public boolean isFromSelf();

    /**
     * 获取消息状态
     *
     * @return 消息状态
     */

    @MatchColumn(MessageTableConst.COLUMN_STATUS)
    @ValueConverter(MessageStatusConverter.class)
    public MessageStatus getStatus();

    /**
     * 获取从数据库中恢复的消息
     *
     * @return 恢复的消息，格式为xml
     */

    @MatchColumn(MessageTableConst.COLUMN_RAW_MESSAGE)
    public String getRawMessage();

    // 消息体带外部数据

    /**
     * 添加新的键值对到扩展消息中
     *
     * @param name    添加的键名
     * @param value   添加的值
     * @param isToPut 保存到数据库还是内存中
     */
    void addExtValue(String name, String value, boolean isToPut);

    /**
     * 从扩展消息中移除接到名称为name
     *
     * @param name    移除的键名称
     * @param isToPut 需要同时移除保存到数据库中还是移除内存中的关联
     */
    void removeExtraValue(String name, boolean isToPut);


    /**
     * 根据键名称，从扩展消息中获取关联的值
     *
     * @param name 键名
     * @return 匹配到的键名为name的值
     */
    String getExtraValue(String name);

    /**
     * 获取消息标志位
     */

    @MatchColumn(MessageTableConst.COLUMN_FLAG)
    public int getFlag();

    /**
     * 设置消息发送的结果
     *
     * @param status 发送的结果
     */
    public void setStatus(MessageStatus status);

    /**
     * 构建指定消息头，返回header
     *
     * @param headerType 消息头类型
     * @param <Header>   消息头的泛型
     * @return 构建出来的消息体头
     */
    <Header extends BaseMessageHeader> Header createHeader(Class<Header> headerType);


    /**
     * 获取指定消息头
     *
     * @param headerType 消息头类型
     * @param <Header>   消息头的泛型
     * @return 构建出来的消息体头
     */
    <Header extends BaseMessageHeader> Header getHeader(Class<Header> headerType);

    /**
     * 获取指定消息头
     *
     * @param headerType 消息头类型
     */
    String getHeader(String headerType);

    /**
     * 获取搜索字段：实体组类型
     *
     * @return 搜索字段：实体组类
     */
    @MatchColumn(MessageTableConst.COLUMN_ENTITY_GROUP_TYPE)
    @ValueConverter(EntityGroupTypeConverter.class)
    public EntityGroupType getEntityGroupType();

    /**
     * 获取消息属性
     */

    public String getAttrs();

    /**
     * getContent备份，内部使用，向客户隐藏
     */
    public String getSendContent();


    /**
     * 是否烧毁消息
     */
    public boolean isBurn();



    /**
     * Carries no MatchColumn annotation, so this value is not bound to any column of the messages
     * table.
     */
    public boolean isNeedNotify();

    /**
     * 设置撤回消息的setRecallFlag
     *
     * @param recallFlag
     */

    public void setRecallFlag(int recallFlag);



    /**
     * Bound to the recall_flag column, with RecallFlagConverter mapping between the stored value
     * and the int returned here. The column name must stay equal to
     * MessageTableConst.COLUMN_RECALL_FLAG.
     */
    @MatchColumn(MessageTableConst.COLUMN_RECALL_FLAG)
    @ValueConverter(RecallFlagConverter.class)
    public int getRecallFlag();

    /**
     * Like isNeedNotify, this is not bound to a column, so it cannot be matched through the
     * MatchColumn binding.
     */
    public boolean isSearch();

    /**
     * Bound to the isRead column. Each MatchColumn name comes from MessageTableConst, so renaming
     * a constant changes the column every annotated getter is matched against.
     */
    @MatchColumn(MessageTableConst.COLUMN_IS_READ)
    public boolean isRead();

    /**
     * Not bound to a column; the value comes only from the implementing message.
     */
    String getReplaceId();

}
