package nd.sdp.android.im.sdk.im.conversation;

/**
 * 此类用于说明Conversation在数据的映射
 */
class ConversationBean {
    /** 会话表名 */
    final static String TABLE_NAME = "conversation";

    /** 会话接收者ID */
    final static String COLUMN_CONTACT_ID = "contactId";
    /** 会话类型 */
    final static String COLUMN_CONTACT_TYPE = "contactType";
    /** 会话ID */
    final static String COLUMN_CONVERSATION_ID = "conversationId";
    /** 最后一条消息的时间 */
    final static String COLUMN_TIME = "time";
    /** 未读消息数 */
    final static String COLUMN_UNREAD_COUNT = "unReadCount";
    /** 本地会话标识 */
    final static String COLUMN_LOCAL_CONVERSATION_ID = "local_conversationId";
    /** 阅读位置 */
    final static String COLUMN_READ_CURSOR = "read_cursor";
    /** 群组实体类型*/
    final static String COLUMN_ENTITY_GROUP_TYPE = "entityGroupType";
    /** 群组属性ID*/
    final static String COLUMN_ENTITY_GROUP_ID = "entityGroupId";
    /** 上次会话最后一条消息在服务器中对应的Id*/
    final static String COLUMN_LAST_MSG_ID = "lastMsgId";

}
