/*
 * Holds one chat message as a row of the "messages" table, which the ORM annotations map, along
 * with its parsed body, a header map and a map of extension values. A new outgoing message is
 * built from a body: the constructor fills a local id, a MessageConfig and msgSeq. A message read
 * back from the database is restored by initData, which rebuilds the body from mContentType and
 * mRawMessage, and by initHeaderAndExt, which rebuilds both maps from their stored strings and
 * marks a message stuck at status 1 as failed. Before sending, pack and getSendContent turn the
 * body, headers and extensions back into strings. When a decorator is set, it decides the sender,
 * the save-to-db answer and the from-self answer.
 */
package com.nd.android.coresdk.message.impl;

import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.coresdk.common.tools.PubFunction;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.body.impl.BaseBody;
import com.nd.android.coresdk.message.body.impl.BoxMessageBody;
import com.nd.android.coresdk.message.body.impl.TextMessageBody;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.config.MessageConfig;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.ext.MessageExt;
import com.nd.android.coresdk.message.ext.MessageExtDelayed;
import com.nd.android.coresdk.message.ext.MessageExtHelper;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.interfaces.IMessageDecorator;
import com.nd.android.coresdk.message.parser.MessageBodyParserFactory;
import com.nd.android.coresdk.message.pool.SendingMessagePool;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;

/**
 * 消息对象
 */
@Table(name = IMMessage.TABLE_NAME,
        execAfterTableCreated = IMMessage.INDEX_SQL)
public class IMMessage implements IMessage, ISendMessage, Serializable, Cloneable {
    @Transient
    private transient List<String> privateReceivers;
    private static final long serialVersionUID = 1405873550676904955L;
    private IMessageBody mBody;
    /**
     * Primary key filled by the constructor as the current millis, a dash and a random UUID; it is
     * not auto-incremented.
     */
    @Id
    @NotNull
    @NoAutoIncrement
    @Column(column = COLUMN_LOCAL_MSG_ID)
    private String mLocalMsgId;
    /**
     * Stays 0 until a server id is set, and rows with 0 are left out of the unique
     * (conversationId,msgid) index in INDEX_SQL.
     */
    @NotNull
    @Column(column = COLUMN_MSG_ID)
    private long mMsgId;

    @Column(column = COLUMN_TIME)
    private long mTime;

    @Column(column = COLUMN_SEQ)
    private int mWseq;

    @Column(column = COLUMN_INBOX_MSG_ID)
    private long mInBoxMsgId = 0;

    //发送者
    @Column(column = COLUMN_SENDER)
    protected String mSender;

    /**
     * Stored text form of mHeadMap; setHeaderString, addHeader, pack and initHeaderAndExt keep the
     * two in step.
     */
    @Column(column = COLUMN_HEADER)
    private String mHeaderString;

    @Column(column = COLUMN_SEARCH_TEXT)
    @Deprecated
    private String uselessSearchText;

    @Column(column = COLUMN_CONVERSATION_ID)
    protected String mConversationId;

    @Column(column = COLUMN_ENTITY_GROUP_TYPE)
    private int mEntityGroupType;

    @Column(column = COLUMN_STATUS)
    private int mMessageStatus;

    /**
     * Holds the body's getContent() for a BaseBody, or the body's encode() output when that is
     * empty or the body is another type.
     */
    @Column(column = COLUMN_RAW_MESSAGE)
    private String mRawMessage;

    @Column(column = COLUMN_FLAG)
    private int mFlag;

    @Column(column = COLUMN_ATTRS)
    private String attrs;

    @Column(column = COLUMN_IS_READ)
    private int mIsRead;

    @Deprecated
    @Column(column = COLUMN_IS_ACK)
    private int mIsAck;

    @Column(column = COLUMN_LOCAL_PATH)
    private String mLocalPath;

    @Column(column = COLUMN_IS_RESEND)
    private int mIsResend = 0;

    @Column(column = COLUMN_ORIGIN)
    private int mMessageOrigin = 0;

    @Column(column = COLUMN_CONTENT_TYPE)
    protected String mContentType;

    /**
     * Set only from a BoxMessageBody in setBody; every other message keeps the empty string.
     */
    @Column(column = COLUMN_REPLACE_ID)
    private String mReplaceId = "";

    @Column(column = COLUMN_CONTENT_ENCODING)
    private String mContentEncoding;

    /**
     * Packed form of mExtraValueMap; each change to the map through addExt, removeExt or
     * addExtAndPack repacks it.
     */
    @Column(column = COLUMN_EXT_VALUE)
    private String mExtValues;

    @Column(column = COLUMN_RECALL_FLAG)
    private int mRecallFlag = 0;

    /**
     * Written through setQosFlag, except setBurn, which assigns BURN here directly.
     */
    @Column(column = COLUMN_QOSFLAG)
    private int mQosFlag = 0;

    /**
     * Filled by the constructor from PubFunction.getMsgSeq when still 0; equals and getDebugString
     * read it.
     */
    @Column(column = COLUMN_MSG_SEQ)
    private long mMsgSeq;

    /**
     * 推送内容
     */
    @Transient
    private transient String pushContent;
    /**
     * 推送时：是否计数
     */
    @Transient
    private transient boolean shouldBeCounted;

    //消息客户端扩展值
    @Transient
    private final ConcurrentHashMap<String, MessageExt> mExtraValueMap = new ConcurrentHashMap<>();
    /**
     * Parsed from mHeaderString; createSendMessageHeader writes it back out in the map's own
     * iteration order.
     */
    @Transient
    private final ConcurrentHashMap<String, String> mHeadMap = new ConcurrentHashMap<>();
    /**
     * Only kept in memory; equals matches two messages by msgSeq only when both have platform type
     * 3.
     */
    @Transient
    private int mPlatformType = 0;

    /**
     * Has no ORM annotation; getConfig creates one lazily when it is null.
     */
    private MessageConfig mConfig;

    // 临时字段，不存储数据库的
    @Transient
    private transient IMessageDecorator mDecorator;

    public static final String TABLE_NAME = "messages";
    /**
     * The unique index allows only one row per msgid within a conversation; messages not yet
     * numbered by the server (msgid 0) are left out of it.
     */
    public static final String INDEX_SQL =
            "CREATE UNIQUE INDEX unique_index_%s ON %s (conversationId,msgid) WHERE msgid <> 0;"
                    + "create index if not exists index_%s on %s (conversationId,time,isRead);"
                    + "create index if not exists index_%s_status on %s (status);"
                    + "create index if not exists index_%s_type on %s (contentType)";

    // columns
    public static final String COLUMN_LOCAL_MSG_ID = "localMsgId";
    public static final String COLUMN_MSG_ID = "msgId";
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_SENDER = "sender";
    public static final String COLUMN_HEADER = "header";
    public static final String COLUMN_CONVERSATION_ID = "conversationId";
    public static final String COLUMN_ENTITY_GROUP_TYPE = "entityGroupType";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_RAW_MESSAGE = "rawMessage";
    public static final String COLUMN_FLAG = "flag";
    public static final String COLUMN_ATTRS = "attrs";
    public static final String COLUMN_IS_READ = "isRead";
    public static final String COLUMN_IS_ACK = "isAck";
    public static final String COLUMN_LOCAL_PATH = "localPath";
    public static final String COLUMN_CONTENT_TYPE = "contentType";
    public static final String COLUMN_CONTENT_ENCODING = "contentEncoding";
    public static final String COLUMN_SEQ = "wseq";
    public static final String COLUMN_INBOX_MSG_ID = "inBoxMsgId";
    public static final String COLUMN_IS_RESEND = "isResend";
    public static final String COLUMN_QOSFLAG = "qosflag";
    public static final String COLUMN_ORIGIN = "origin";
    public static final String COLUMN_REPLACE_ID = "replaceId";
    public static final String COLUMN_EXT_VALUE = "ext_values";
    public static final String COLUMN_RECALL_FLAG = "recall_flag";
    public static final String COLUMN_MSG_SEQ = "msgSeq";
    public static final String COLUMN_SEARCH_TEXT = "searchText";
    /**
     * header key
     */
    public static final String CONTENT_TYPE = "Content-Type:";

    /**
     * Header names that can be used as keys for getHeader and addHeader.
     */
    public static final String HEADER_BLINK = "Blink-Code";
    public static final String HEADER_RECEIVER = "Content-Receivers";
    public static final String HEADER_SUPPORT_PLATFORM = "Support-Platform";
    public static final String HEADER_TIMER = "Message-Timer";
    public static final String HEADER_BURN = "Message-BurnAfterRead";


    public static final String EXTRA_SENDER_NAME = "extra_sender_name";

    // header value
    public static final int SEND_OFFLINE = 0x0;
    /**
     * Distinct bit values, so several can be combined with |.
     */
    public static final int SEND_ONLINE_ONLY = 0x1;
    // 阅后即焚
    public static final int BURN = 0x2;
    // 送达需要回执
    public static final int RECEIPT = 0x4;

    /**
     * Leaves every field at its default: mLocalMsgId stays null and mConfig waits for getConfig to
     * create it.
     */
    private IMMessage() {
    }

    /**
     * @param body
     *         消息体
     */
    public IMMessage(IMessageBody body) {
        // Runs first so that mContentType, mRawMessage and the body's extensions exist before the
        // ids are assigned; a null body throws here.
        setBody(body);
        mLocalMsgId = String.valueOf(System.currentTimeMillis()) + "-"
                + UUID.randomUUID();
        mConfig = new MessageConfig();
        // Only filled when nothing reached through setBody has already set a sequence.
        if (mMsgSeq == 0) {
            mMsgSeq = PubFunction.getMsgSeq();
        }
        // Runs again after setBody's addBodyExt, so a sender name extension added by the body is
        // used in the push text.
        setPushSome(body);
    }

    /**
     * Only a BaseBody supplies push data; a missing EXTRA_SENDER_NAME extension is passed as "".
     * shouldBeCounted is later read by setQosFlag.
     */
    private void setPushSome(IMessageBody body) {
        if (body == null) {
            return;
        }
        if (body instanceof BaseBody) {
            String senderName = getExtValue(IMMessage.EXTRA_SENDER_NAME);
            BaseBody baseBody = (BaseBody) body;
            pushContent = baseBody.getPushContent(TextUtils.isEmpty(senderName) ? "" : senderName);
            shouldBeCounted = baseBody.shouldBeCounted();
        }
    }

    /**
     * 设置消息体
     */
    private void setBody(IMessageBody body) {
        if (body == null) {
            throw new IllegalArgumentException(
                    "message body can't be null");
        }
        mBody = body;
        mContentType = body.getContentType();
        setPushSome(body);
        // A BaseBody's plain content is stored first, and a BoxMessageBody also supplies the
        // replace id.
        if (mBody instanceof BaseBody) {
            mRawMessage = mBody.getContent();
            if (mBody instanceof BoxMessageBody) {
                BoxMessageBody messageBody = (BoxMessageBody) mBody;
                mReplaceId = messageBody.getReplaceId();
            }
        }
        // Falls back to the encoded body when getContent gave nothing, or when the body is not a
        // BaseBody and mRawMessage was empty.
        if (TextUtils.isEmpty(mRawMessage)) {
            mRawMessage = mBody.encode();
        }
        // Lets a BaseBody add its own extensions to this message once the body is in place.
        addBodyExt();
    }

    public void initData() {
        // A stored type of "unknown" is replaced by the Content-Type value parsed from
        // mHeaderString, for example "text/plain" when the header holds "Content-Type:text/plain".
        if ("unknown".equals(mContentType)) {
            Map<String, String> map = IMSDKMessageUtils.getHeaderMap(mHeaderString);
            mContentType = map.get("Content-Type");
        }
        IMessageBody body = Instance.get(MessageBodyParserFactory.class).parse(mContentType, mRawMessage);
        // When no parser gives a body for the content type, the raw message is parsed again as
        // "unknown"; setBody then throws if that result is null too.
        if (body == null) {
            body = Instance.get(MessageBodyParserFactory.class).parse("unknown", mRawMessage);
        }
        setBody(body);

    }

    /**
     * 从数据库读取的时候初始化
     */
    public void initHeaderAndExt() {
        // Headers are replaced completely, but the extension values below are merged into whatever
        // the map already holds.
        mHeadMap.clear();
        mHeadMap.putAll(IMSDKMessageUtils.getHeaderMap(mHeaderString));
        //extra value解析
        mExtraValueMap.putAll(MessageExtHelper.unpackExt(mExtValues));
        // Both checks need the extension map filled first: checkLocalPath looks for an existing
        // "local_path" entry.
        checkMessageStatus();
        checkLocalPath();
        // Only the exact string "true" turns send-in-order on; a missing key or any other value
        // turns it off.
        String key = getExtValue("KEY_SEND_IN_ORDER");
        boolean isSendInOrder = "true".equals(key);
        getConfig().setSendInOrder(isSendInOrder);
    }

    /**
     * Copies the mLocalPath column into a local "local_path" extension when the map has none;
     * because the extension is local, addExt also schedules a database write of the ext column.
     */
    private void checkLocalPath() {
        if (!TextUtils.isEmpty(mLocalPath) &&
                !mExtraValueMap.containsKey("local_path")) {
            MessageExt extLP = new MessageExt("local_path", mLocalPath)
                    .toLocalDb(true);
            addExt(extLP);
        }
    }

    public String getContentEncoding() {
        return mContentEncoding;
    }

    @Override
    public String getConversationId() {
        return mConversationId;
    }

    /**
     * 返回消息序号
     *
     * @return
     */
    @Override
    @Deprecated
    public int getSeq() {
        return mWseq;
    }

    /**
     * 返回收件箱消息ID
     *
     * @return the inbox msg id
     */
    @Override
    public long getInboxMsgId() {
        return mInBoxMsgId;
    }

    public void setInBoxMsgId(long inBoxMsgId) {
        mInBoxMsgId = inBoxMsgId;
    }

    /**
     * 重发标记, 0表示未重发
     *
     * @return
     */
    @Override
    public int getResend() {
        return mIsResend;
    }

    /**
     * Writes the whole message through MessageDbOperator.saveOrUpdate, not only the resend column.
     */
    @Override
    public void setResendAndSave(int resend) {
        mIsResend = resend;
        MessageDbOperator.saveOrUpdate(this);
    }

    @Override
    @Deprecated
    public int getQosFlag() {
        return mQosFlag;
    }

    /**
     * When the body says the message is counted, bit 8 is ORed into the new value, so 1 becomes 9.
     * When the current flag is exactly BURN, as set by setBurn, the call keeps BURN and ignores
     * the new value.
     */
    public void setQosFlag(int mQosFlag) {
        if (shouldBeCounted) {
            mQosFlag |= 8;
        }
        if (this.mQosFlag == BURN) {// 阅后即焚退回
            return;
        }
        this.mQosFlag = mQosFlag;
    }

    /**
     * @return 本地消息ID
     */
    @Override
    public String getLocalMsgID() {
        // A null id is reported with the debug string, the raw content and 10 stack frames, and
        // null is still returned.
        if (mLocalMsgId == null) { // 某些情况下该ID为空
            String msg = "local msg id is null:" + getDebugString() + ",content=" + mRawMessage + ",\n"
                    + ErrorUtils.printInvokeStack("message", 10);
            ErrorUtils.uploadError("message", 1, msg);
        }
        return mLocalMsgId;
    }

    public void setConversationId(String conversationId) {
        mConversationId = conversationId;
    }

    /**
     * @return 消息ID
     */
    @Override
    public long getMsgId() {
        return mMsgId;
    }

    /**
     * 返回消息时间戳
     *
     * @return 时间戳
     */
    @Override
    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        mTime = time;
    }

    /**
     * 返回Sender ID
     *
     * @return 发送者uri
     */
    @Override
    public String getSender() {
        // A decorator, when set, answers instead of the stored sender.
        if (mDecorator != null) {
            return mDecorator.getSender();
        }
        return mSender;
    }

    public void setSender(String sender) {
        mSender = sender;
    }

    @Override
    public int getStatus() {
        return mMessageStatus;
    }

    /**
     * 体对象
     *
     * @return body实体
     */
    @Override
    public IMessageBody getBody() {
        return mBody;
    }

    @Override
    public MessageConfig getConfig() {
        // Needed for messages built with the no-argument constructor, which never creates a
        // config.
        if (mConfig == null) {
            mConfig = new MessageConfig();
        }
        return mConfig;
    }

    @Override
    public void setConfig(MessageConfig config) {
        mConfig = config;
    }

    /**
     * Status 2 also sets the resend flag to 1; every other status leaves mIsResend as it is.
     */
    public void setStatus(int status) {
        mMessageStatus = status;
        // 发送失败
        if (status == 2) {
            mIsResend = 1;
        }
    }

    /**
     * 设置msgId
     *
     * @param msgId 消息ID
     */
    public void setMsgId(long msgId) {
        this.mMsgId = msgId;
    }

    public String getRawMessage() {
        return mRawMessage;
    }

    public void setRawMessage(String content) {
        mRawMessage = content;
    }

    public void setMessageOrigin(int msgOrigin) {
        mMessageOrigin = msgOrigin;
    }

    public int getMessageOrigin() {
        return mMessageOrigin;
    }

    public void setMessageEncoding(String encoding) {
        mContentEncoding = encoding;
    }

    /**
     * 是否为阅读状态
     *
     * @return 阅读状态
     */
    @Override
    public boolean isRead() {
        return mIsRead == 1;
    }

    /**
     * 设置阅读状态
     *
     * @param isread
     *         阅读状态
     */
    public void setRead(boolean isread) {
        if (isread) {
            mIsRead = 1;
        } else {
            mIsRead = 0;
        }

    }

    /**
     * 是否需要存入DB
     *
     * @return
     */
    public boolean isSaveDb() {
        // The decorator answers first; otherwise a BaseBody decides, and any "FROM_SEARCH"
        // extension, whatever its value, forces false.
        if (mDecorator != null) {
            return mDecorator.isSaveDb();
        }

        boolean need = true;
        if (mBody instanceof BaseBody) {
            BaseBody b = (BaseBody) mBody;
            need = b.isNeedSaveDb();
        }

        if (mExtraValueMap.containsKey("FROM_SEARCH")) {
            need = false;
        }
        return need;
    }

    /**
     * 比较两个消息是否为同一条消息
     *
     * @param obj
     *         另一条消息
     * @return true表示相同消息，false表示不同消息
     */
    @Override
    public boolean equals(Object obj) {
        // Two messages match when their local ids are equal. When the other's local id is null,
        // the result is false. With differing local ids they can still match inside one
        // conversation, either by equal nonzero msgSeq when both have platform type 3, or by equal
        // time when both have status 6 or 3.
        if (obj == null) {
            return false;
        }

        if (obj instanceof IMMessage) {
            IMMessage other = (IMMessage) obj;
            // 这里用 mLocalMsgId 判断的原因是不能用 getLocalMsgId
            if (other.mLocalMsgId != null) {
                if (other.mLocalMsgId.equals(mLocalMsgId)) {
                    return true;
                }
            } else {
                return false;
            }
            // For example, two copies with conversation "c", time 100 and status 3 are equal even
            // though their local ids differ.
            if (other.getConversationId() != null && other.getConversationId().equals(mConversationId)) {
                if (other.mMsgSeq != 0 && mMsgSeq != 0) {
                    if (other.mMsgSeq == mMsgSeq && other.getPlatformType() == this.getPlatformType()
                            && getPlatformType() == 3) {
                        return true;
                    }
                }
                if (other.mTime == mTime) {
                    if (isMsgIdFromServer(this) && isMsgIdFromServer(other)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True for status 6 or 3; the time-based match in equals needs both messages to be in one of
     * these.
     */
    private boolean isMsgIdFromServer(IMMessage msg) {
        return msg.getStatus() == 6
                || msg.getStatus() == 3;
    }

    @Override
    public int hashCode() {
        // The conversation id is checked first, since messages that equals matches by time or
        // sequence share it. Without it, the local id is used, then the server id cut to int; for
        // example 4294967297 hashes to 1. A message with none falls back to identity hashing.
        if (mConversationId != null) {
            return mConversationId.hashCode();
        } else if (mLocalMsgId != null) {
            return mLocalMsgId.hashCode();
        } else if (mMsgId > 0) {
            return (int) mMsgId;
        } else {
            return super.hashCode();
        }
    }

    /**
     * 打包接口
     */
    public void pack() {
        // Rebuilds all three stored strings from the live body, header map and extension map, so
        // the columns match memory before a send or save.
        mRawMessage = mBody.encode();
        mHeaderString = createSendMessageHeader();
        mExtValues = MessageExtHelper.packExt(mExtraValueMap.values());
    }

    /**
     * 检查状态，如果是正在发送状态，但消息队列中找不到，则置状态为发送失败。
     */
    private void checkMessageStatus() {
        // Only a message in status 1 that belongs to a conversation is checked; one still in
        // SendingMessagePool under its local id is left alone.
        if (getStatus() != 1 || TextUtils.isEmpty(mConversationId)) {
            return;
        }
        if (Instance.get(SendingMessagePool.class).contains(mLocalMsgId)) {
            return;
        }
        // setStatus(2) also sets mIsResend to 1, but only the status column is written here before
        // the conversation is told to reset its copy.
        setStatus(2);
        MessageDbOperator.update(this, COLUMN_STATUS);
        IMConversationImpl conversation = (IMConversationImpl) Instance.get(ConversationManager.class).getConversation(mConversationId);
        if (conversation != null) {
            conversation.resetMessageStatus(this);
        }
    }

    /**
     * 如果时间一样那么比较msg id，方法的调用者和参数调换顺序，结果的符号就取反
     */
    @Override
    public int compareTo(IMessage msg) {
        // Orders by time, then by msgId; for example, equal times with msgIds 10 and 7 give 1, and
        // swapping the two gives -1.
        if (mTime > msg.getTime()) {
            return 1;
        } else if (mTime == msg.getTime()) {
            if (mMsgId > msg.getMsgId()) {
                return 1;
            } else if (mMsgId == msg.getMsgId()) {
                return 0;
            }
        }
        return -1;
    }

    /**
     * content type
     */
    @Override
    public String getContentType() {
        return mContentType;
    }

    @Override
    public int getConversationType() {
        return mEntityGroupType;
    }

    public void setEntityGroupType(int type) {
        // Once the type is 2 it stays 2, and later calls are ignored.
        if (mEntityGroupType == 2) {
            return;
        }
        mEntityGroupType = type;
    }

    public String getReplaceId() {
        return mReplaceId;
    }

    /**
     * 获取用于打印到日志的基础内容
     *
     * @return
     */
    public String getDebugString() {
        // Used in the null local id reports made by getLocalMsgID and setLocalMessageId.
        StringBuilder sb = new StringBuilder();
        sb.append("inboxid=");
        sb.append(mInBoxMsgId);
        sb.append(",msgid=");
        sb.append(mMsgId);
        sb.append(",convid=");
        sb.append(mConversationId);
        sb.append(",msgseq=");
        sb.append(getMsgSeq());
        sb.append(",isResend=");
        sb.append(getResend());
        return sb.toString();
    }

    public int getRecallFlag() {
        return mRecallFlag;
    }

    public void setRecallFlag(int recall_flag) {
        this.mRecallFlag = recall_flag;
    }

    public int getPlatformType() {
        return mPlatformType;
    }

    public void setPlatformType(int platformType) {
        this.mPlatformType = platformType;
    }

    @Override
    public String getSendContent() {
        // pack runs first so that mRawMessage is fresh. With type "text/plain" and one header A
        // with value b, the result is "Content-Type:text/plain\r\nA:b\r\n\r\n" followed by the raw
        // message.
        pack();
        return CONTENT_TYPE + mContentType + "\r\n" + createSendMessageHeader() + "\r\n" + mRawMessage;
    }

    private String createSendMessageHeader() {
        // Each header ends with CRLF, so the caller's extra CRLF leaves a blank line between the
        // headers and the content.
        StringBuilder sendText = new StringBuilder();
        for (Map.Entry<String, String> entry : mHeadMap.entrySet()) {
            sendText.append(entry.getKey()).append(":").append(entry.getValue()).append("\r\n");
        }
        return sendText.toString();
    }

    @Override
    public long getMsgSeq() {
        return mMsgSeq;
    }

    public void setMsgSeq(long msgseq) {
        mMsgSeq = msgseq;
    }

    public void setLocalMessageId(String localMessageId) {
        // A null id is reported the same way as in getLocalMsgID, and the current id is kept.
        if (localMessageId == null) { // 某些情况下该ID为空
            String msg = "local msg id is null:" + getDebugString() + ",content=" + mRawMessage + ",\n"
                    + ErrorUtils.printInvokeStack("message", 10);
            ErrorUtils.uploadError("message", 1, msg);
        } else {
            mLocalMsgId = localMessageId;
        }
    }

    public void setHeaderString(String headerString) {
        // Reparses the map right away so that getHeader sees the new string.
        mHeaderString = headerString;
        mHeadMap.clear();
        mHeadMap.putAll(IMSDKMessageUtils.getHeaderMap(mHeaderString));
    }

    public String getHeaderString() {
        return mHeaderString;
    }

    public String getHeader(String key) {
        if (key == null) {
            return null;
        }
        return mHeadMap.get(key);
    }


    public void addHeader(String key, String value){
    	// A null key or an empty value is ignored; otherwise the header string is regenerated from
    	// the whole map.
    	if(key != null && !TextUtils.isEmpty(value)){
        	mHeadMap.put(key, value);
        	mHeaderString = createSendMessageHeader();
        }
    }

    /**
     * 获取默认阅后即焚剩余时间
     * @return
     */
    public int getDefaultRemainTime(){
        // Returns 0 for bodies that are not a BaseBody.
        if (mBody instanceof BaseBody) {
            return ((BaseBody)mBody).getRemainTime();
        }
        return 0;
    }

    public void setBurn() {
        // The content type is read again from the body after setBurn, since isBurn looks for
        // "-burn" in it; BURN is then assigned directly, which stops later setQosFlag calls from
        // changing it.
        if (mBody instanceof BaseBody) {
            ((BaseBody) mBody).setBurn();
            mContentType = mBody.getContentType();
        }
        mQosFlag = BURN;
    }

    public String getSearchText() {
        return mBody.getSearchText();
    }

    public String getRecallMsg() {
        if (mBody instanceof BaseBody) {
            return ((BaseBody) mBody).getRecallMsg();
        }
        return null;
    }

    public ProcessorResult processBusiness() {
        // Bodies that are not a BaseBody let processing go on with CONTINUE.
        if (mBody instanceof BaseBody) {
            return ((BaseBody) mBody).processBusiness(this);
        }
        return ProcessorResult.CONTINUE;
    }
    @Override
    public String getExtValue(String key){
    	// Returns null when the key has no extension.
    	MessageExt messageExt = mExtraValueMap.get(key);
        if(messageExt != null){
           return messageExt.getValue();
        }
        return null;
    }

    /**
     * 添加扩展字段,本地字段会同步更新数据库
     *
     */
    @Override
    public void addExt(MessageExt ext){
        // An extension with an existing key replaces the old one. A local extension schedules a
        // write of the ext column; then the body may add its own extensions, and the push text is
        // rebuilt since the sender name may have changed.
        mExtraValueMap.put(ext.getKey(), ext);
        mExtValues = MessageExtHelper.packExt(mExtraValueMap.values());
        if (ext.isLocal()) {
            updateToDB();
        }
        addBodyExt();
        setPushSome(mBody);
    }

    private void addBodyExt() {
        if (mBody instanceof BaseBody) {
            ((BaseBody) mBody).addExtIfNeed(this);
        }
    }

    public void addExtValue(String key,String value,boolean isLocal) {
        MessageExt ext = new MessageExt(key, value).toLocalDb(isLocal);
        addExt(ext);
    }

    /**
     * 删除扩展字段,本地字段会同步更新数据库
     *
     */
    public void removeExt(String key){
        // A null or unknown key does nothing; removing a local extension schedules the same ext
        // column write as addExt.
        if (key == null) {
            return;
        }

        MessageExt ext = mExtraValueMap.get(key);
        if (ext != null) {
            mExtraValueMap.remove(key);
            mExtValues = MessageExtHelper.packExt(mExtraValueMap.values());
            if(ext.isLocal()){
                updateToDB();
            }
        }
    }

    private void updateToDB() {
        final IMMessage tempMessage = this;
        // The write runs on the IO scheduler and packs the map again when it runs, so the
        // extension values present at that moment are written, and only the ext column is updated.
        Observable<Void> obs = Observable.create(new Observable.OnSubscribe<Void>() {

            @Override
            public void call(Subscriber<? super Void> subscriber) {
                tempMessage.mExtValues = MessageExtHelper.packExt(mExtraValueMap.values());
                MessageDbOperator.update(tempMessage, COLUMN_EXT_VALUE);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler());

        RxJavaUtils.safeSubscribe(obs);
    }


    public boolean isNeedAutoResend() {
        // Bodies that are not a BaseBody are resent automatically, need feedback and need an ack
        // by default.
        if (mBody instanceof BaseBody) {
            return ((BaseBody)mBody).isNeedAutoResend();
        }
        return true;
    }

    @Override
    public boolean isNeedFeedback() {
        if (mBody instanceof BaseBody) {
            return ((BaseBody)mBody).isNeedFeedback();
        }
        return true;
    }

    public boolean isBurn() {
        // True when the content type contains "-burn", as a burn body gives it after setBurn.
        return mContentType.contains("-burn");
    }

    public void setDecorator(IMessageDecorator decorator) {
        mDecorator = decorator;
    }

    public boolean isFromSelf() {
        if (mDecorator != null) {
            return mDecorator.isFromSelf();
        }
        // Without a decorator, the message is the user's own when the sender equals the current
        // uri; a null sender gives false.
        return mSender != null && mSender.equals(IMSDKGlobalVariable.getCurrentUri());
    }

    @Override
    public List<String> getPrivateReceivers() {
        return privateReceivers;
    }

    @Override
    public void setPrivateReceivers(List<String> privateReceivers) {
        this.privateReceivers = privateReceivers;
    }

    @Override
    public String getAttrs() {
        return attrs;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    @Override
    public int getFlag() {
        return mFlag;
    }

    public void setFlag(int flag) {
        this.mFlag = flag;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    /**
     * 添加扩展字段并打包，不更新数据库。
     *
     */
    public void addExtAndPack(MessageExt ext){
        // Unlike addExt, this does not touch the database, the body extensions or the push text.
        mExtraValueMap.put(ext.getKey(), ext);
        mExtValues = MessageExtHelper.packExt(mExtraValueMap.values());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so a clone shares the same body, config and both
        // final concurrent maps with this message.
        return super.clone();
    }

    @Override
    public void setExtraMsg(String key, String value) {
        // Goes through addExt like any other extension, so a local delayed extension is also
        // written to the database.
        MessageExtDelayed delayed = new MessageExtDelayed(key,value);
        addExt(delayed);
    }

    @Override
    public void setReplaceContent(String rawmsg){
        // The full raw text is stored as an extension. For a text body, everything before the
        // first blank line is dropped: "A:b\r\n\r\nhi" gives p = 3 and content "hi". Text without
        // a blank line is used whole, and an empty string keeps the current raw message.
        addExt(new MessageExt("EXTRA_MGC_REPLACE_CONTENT", rawmsg));
        if (mBody instanceof TextMessageBody) {
            if (!TextUtils.isEmpty(rawmsg)) {
                int p = rawmsg.indexOf("\r\n" + "\r\n");
                if(p<0){
                    mRawMessage = rawmsg;
                }else{
                    mRawMessage = rawmsg.substring(p + 4, rawmsg.length());
                }
            }
            ((TextMessageBody)mBody).setContent(mRawMessage);
        }
    }

    public boolean isNeedAck() {
        if (mBody instanceof BaseBody) {
            return ((BaseBody)mBody).isNeedAck();
        }
        return true;
    }

    /**
     * 重发次数加一并记录日志
     */
    public void setResend() {
        // Unlike setStatus(2), this increases the count by one each time and logs the new count
        // with msgSeq.
        mIsResend++;
        TransportLogUtils.UploadLogI("send-trace", "resend:" + mIsResend + ",seq:" + mMsgSeq);
    }

}
