/*
 * Database entity for one conversation row, keyed by a local id built from the entity group value
 * and the contact id, and equals and hashCode use only that key. Unread count changes are pushed
 * to RxJava subscribers as they happen. The read cursor only moves forward, and values above a
 * fixed limit are reported and dropped.
 */
package com.nd.android.coresdk.conversation;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.android.coresdk.common.tools.ErrorUtils;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 此类是关系型数据库 表示会话数据结构的数据库实体bean，客户端的应用方请不要使用此类
 */

@Table(name = ConversationBean.TABLE_NAME, execAfterTableCreated = "CREATE INDEX index_name ON conversation (" + ConversationBean.COLUMN_LOCAL_CONVERSATION_ID + ")")
public class ConversationBean {
    public static final String TABLE_NAME = "conversation";

    /**
     * These strings are the stored column names; changing one changes the schema that the ORM maps
     * to.
     */
    public static final String COLUMN_CONTACT_ID = "contactId";
    public static final String COLUMN_ENTITY_GROUP_ID = "entityGroupId";
    public static final String COLUMN_ENTITY_GROUP_TYPE = "entityGroupType";
    public static final String COLUMN_CONVERSATION_ID = "conversationId";
    public static final String COLUMN_CONTACT_TYPE = "contactType";
    public static final String COLUMN_UNREAD_COUNT = "unReadCount";
    public static final String COLUMN_READ_CURSOR = "read_cursor";
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_LAST_MSG_ID = "lastMsgId";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_FOLD = "fold";
    public static final String COLUMN_LOCAL_CONVERSATION_ID = "local_conversationId";

    @NotNull
    @Column(column = COLUMN_CONTACT_ID)
    private String mContactId;

    /**
     * Primary key, supplied rather than generated. The no-argument constructor leaves it null,
     * while equals and hashCode dereference it, so it must be set before beans are compared or
     * hashed.
     */
    @NoAutoIncrement
    @NotNull
    @Id
    @Column(column = COLUMN_LOCAL_CONVERSATION_ID)
    private String mLocalConversationId;

    @Column(column = COLUMN_CONVERSATION_ID)
    private String mConversationId;

    @Column(column = COLUMN_ENTITY_GROUP_ID)
    private String mEntityGroupId;

    /**
     * It is part of the local id and has no setter.
     */
    @Column(column = COLUMN_ENTITY_GROUP_TYPE)
    private int mEntityGroupValue;

    @Column(column = COLUMN_NAME)
    private String mName;

    @Column(column = COLUMN_FOLD)
    private String mFold; // 折叠

    /**
     * addUnreadCount clamps this at zero, while setUnreadCount stores whatever it is given.
     */
    @Column(column = COLUMN_UNREAD_COUNT)
    private int mUnreadCount = 0;//未读数

    @Column(column = COLUMN_TIME)
    private long mLastMsgTime = 0L; // 时间

    @Column(column = COLUMN_CONTACT_TYPE)
    private int mContactType = 0;

    @Column(column = COLUMN_LAST_MSG_ID)
    private String mLastMsgId;

    @Column(column = COLUMN_READ_CURSOR)
    private long mReadCursor = 0L;

    /**
     * Not stored in the table; it starts true and is changed only through setNeedSave.
     */
    @Transient
    private boolean mNeedSave = true;//添加一个标记用于标识会话是否需要保存到db里面

    public ConversationBean() {
    }

    /**
     * Example: conversationId "c1", contactId "1001" and entityGroupValue 2 give the local id
     * "2_1001". conversationId may be null, but contactId may not.
     */
    public ConversationBean(String conversationId, String contactId, int entityGroupValue) {
        if (contactId == null) {
            throw new IllegalArgumentException("contactId can't be null");
        }
        this.mConversationId = conversationId;
        this.mContactId = contactId;
        this.mEntityGroupValue = entityGroupValue;
        this.mLocalConversationId = mEntityGroupValue + "_" + mContactId;
    }

    public String getFold() {
        return mFold;
    }

    public void setFold(String fold) {
        mFold = fold;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getContactId() {
        return mContactId;
    }

    public void setContactId(String contactId) {
        mContactId = contactId;
    }

    public int getEntityGroupValue() {
        return mEntityGroupValue;
    }

    public String getConversationId() {
        return mConversationId;
    }

    public void setConversationId(String conversationId) {
        mConversationId = conversationId;
    }

    public void setEntityGroupId(String entityGroupId) {
        mEntityGroupId = entityGroupId;
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        mUnreadCount = unreadCount;
        // Emits on every call, even when the value is unchanged; unlike addUnreadCount, this
        // setter is not synchronized.
        mUnreadCountSubject.onNext(mUnreadCount);
    }

    /**
     * 增量或缩减未读数
     *
     * @param delta 变化量
     */
    public synchronized void addUnreadCount(int delta) {
        // Example: a count of 2 with delta -5 becomes -3, is clamped to 0, and 0 is emitted.
        mUnreadCount += delta;
        if (mUnreadCount < 0) {
            mUnreadCount = 0;
        }
        mUnreadCountSubject.onNext(mUnreadCount);
    }

    public long getLastMsgTime() {
        return mLastMsgTime;
    }

    public void setLastMsgTime(long lastMsgTime) {
        mLastMsgTime = lastMsgTime;
    }

    public void setLastMsgId(String lastMsgId) {
        mLastMsgId = lastMsgId;
    }

    public String getLocalConversationId() {
        return mLocalConversationId;
    }

    public String getLastMsgId() {
        return mLastMsgId;
    }

    @Override
    public String toString() {
        return "[" + "ConversationBean:" + "contactId=" + mContactId + ",conversationId=" + mConversationId + "," + "entityGroupId=" + mEntityGroupId + "," + "entityGroupType=" + mEntityGroupValue + "," + "lastMsgId=" + mLastMsgId + "," + "local_conversationId=" + mLocalConversationId + "," +

                "time=" + mLastMsgTime + ",unReadCount=" + mUnreadCount + "]";
    }


    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ConversationBean)) {
            return false;
        }
        // Beans with the same local id are equal whatever their counts or times differ by, so a
        // set or map holds one bean per conversation key.
        return mLocalConversationId.equals(((ConversationBean) o).getLocalConversationId());
    }

    @Override
    public int hashCode() {
        return mLocalConversationId.hashCode();
    }

    /**
     * Field initializers run before any constructor body, so the subject exists in every instance
     * despite its placement after the methods.
     */
    private PublishSubject<Integer> mUnreadCountSubject = PublishSubject.create();

    public Observable<Integer> getUnreadCountObservable() {
        // Subscribers first get the count read when they subscribe (after the subject: a change made before a later
        // subscription, as on another thread, is not lost), then each later value from setUnreadCount or addUnreadCount.
        return Observable.merge(mUnreadCountSubject.asObservable(), Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                return mUnreadCount;
            }
        }));
    }

    public int getContactType() {
        return mContactType;
    }

    public void setContactType(int contactType) {
        mContactType = contactType;
    }

    public String getEntityGroupId() {
        return mEntityGroupId;
    }

    public boolean isNeedSave() {
        return mNeedSave;
    }

    public void setNeedSave(boolean needSave) {
        mNeedSave = needSave;
    }

    public long getReadCursor() {
        return mReadCursor;
    }

    public void setReadCursor(long readCursor) {
        // A cursor above this limit is reported through ErrorUtils together with a call-stack
        // trace and is otherwise ignored.
        if (readCursor > 6195181086834688L) {
            // 如果收到了一个特别大的消息
            ErrorUtils.uploadError("error-trace", 1, "received a big msg id " + readCursor + "\n" + ErrorUtils.printInvokeStack("error-trace", 15));
            return;
        }
        long local = this.mReadCursor;
        // If the stored cursor is already over the limit, any in-range value replaces it, even a
        // smaller one.
        if (local > 6195181086834688L) {
            // 本地已经是一个特别的大的消息
            this.mReadCursor = readCursor;
            return;
        }
        // Otherwise the cursor only advances: with 100 stored, 90 or 100 leave it at 100, while
        // 120 sets it to 120.
        if (readCursor > local) {
            mReadCursor = readCursor;
        }
    }
}
