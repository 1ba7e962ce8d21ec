/*
 * Describes the SQLite row that stores one extension value of one conversation, mapped through the
 * ORM annotations on its fields. The primary key is a string built from the conversation id and
 * the key, so each conversation holds at most one row per key. equals and hashCode compare only
 * that built id, which starts null until setConversationIdAndKey runs.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;

/**
 * 会话附加属性的 sqlite 数据表定义
 */
@Table(name = ConversationExt.TABLE_NAME, execAfterTableCreated = ConversationExt.TABLE_INDEX)
public class ConversationExt {
    public static final String TABLE_NAME = "conversationExt";

    public static final String COLUMN_ID = "id";

    public static final String COLUMN_CONVERSATION_ID = "conversation_id";

    public static final String COLUMN_KEY = "key";

    public static final String COLUMN_VALUE = "value";

    /**
     * The two %s placeholders are not filled in this class. The index covers only the
     * conversation_id column.
     */
    public static final String TABLE_INDEX = "create index index_%s on %s ("
            + COLUMN_CONVERSATION_ID + ")";

    public String getValue() {
        return mValue;
    }

    public String getKey() {
        return mKey;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public String getConversationId() {
        return conversationId;
    }

    /**
     * Sets all three identity fields together so mId always matches conversationId and mKey. For
     * example, cid "c1" and key "DRAFT" give the id "c1_DRAFT". A null for either argument throws
     * IllegalArgumentException before anything changes.
     */
    public void setConversationIdAndKey(String cid, String key) {
        if (cid == null || key == null) {
            throw new IllegalArgumentException("id or key can't be null");
        }
        conversationId = cid;
        mKey = key;
        mId = cid + "_" + key;
    }

    /**
     * Primary key supplied by this code rather than generated, and marked not null for the table.
     */
    @Column(column = COLUMN_ID)
    @Id
    @NoAutoIncrement
    @NotNull
    private String mId = null;


    @Column(column = COLUMN_CONVERSATION_ID)
    @NotNull
    protected String conversationId;

    @Column(column = COLUMN_KEY)
    protected String mKey;

    @Column(column = COLUMN_VALUE)
    protected String mValue;

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ConversationExt)) {
            return false;
        }
        // An object whose id is unset is never equal to anything, and hashCode falls back to
        // identity hashing for it.
        if (mId == null) {
            return false;
        }
        return mId.equals(((ConversationExt) o).mId);
    }


    @Override
    public int hashCode() {
        if (mId == null) {
            return super.hashCode();
        }
        return mId.hashCode();
    }

    /**
     * Returns the composite id, or null before the id and key are set.
     */
    public String getUniqueId() {
        return mId;
    }

    @Override
    public String toString() {
        return "["
                + this.getClass().getName()
                + COLUMN_CONVERSATION_ID
                + "="
                + conversationId
                + ","
                + COLUMN_ID
                + "="
                + mId
                + ","
                + COLUMN_KEY
                + "="
                + mKey
                + ","
                + COLUMN_VALUE
                + "="
                + mValue
                + "]";
    }
}
