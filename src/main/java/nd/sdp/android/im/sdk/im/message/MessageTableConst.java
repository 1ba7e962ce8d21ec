package nd.sdp.android.im.sdk.im.message;

/**
 * Names the local messages table and its columns. ISDPMessage's MatchColumn annotations use these
 * constants to map each getter to a column for search.
 */
class MessageTableConst {
    /**
     * Must stay equal to the TableName on ISDPMessage, which repeats the literal instead of using
     * this constant.
     */
    static final String TABLE_NAME = "messages";
    static final String COLUMN_CONVERSATION_ID = "conversationId";
    static final String COLUMN_MSG_ID = "msgId";
    static final String COLUMN_TIME = "time";
    static final String COLUMN_LOCAL_MSG_ID = "localMsgId";
    static final String COLUMN_SENDER = "sender";

    static final String COLUMN_ENTITY_GROUP_TYPE = "entityGroupType";

    static final String COLUMN_CONTENT_TYPE = "contentType";
    static final String COLUMN_CONTENT_ENCODING = "contentEncoding";

    static final String COLUMN_RAW_MESSAGE = "rawMessage";

    static final String COLUMN_STATUS = "status";
    static final String COLUMN_IS_READ = "isRead";

    static final String COLUMN_FLAG = "flag";

    static final String COLUMN_RECALL_FLAG = "recall_flag";

    static final String COLUMN_SEQ = "wseq";
}
