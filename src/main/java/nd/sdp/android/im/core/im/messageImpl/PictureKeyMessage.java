/*
 * Database row for one picture in a conversation, mapped by the ORM annotations to the pictures
 * table. Identity for equals and hashCode is the pair of picture id and conversation id, while
 * natural ordering uses only the timestamp. The remaining fields describe the picture's name, url,
 * local path, thumbnail, size, content type, md5 and whether an original image exists.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;

/**
 * The SQL in INDEX_SQL is run right after the table is created, so the indexes exist from the
 * start.
 */
@Table(name = PictureKeyMessage.TABLE_NAME, execAfterTableCreated = PictureKeyMessage.INDEX_SQL)
public class PictureKeyMessage implements Comparable<PictureKeyMessage> {
    /**
     * Two statements separated by a semicolon. The first is a unique index over conversationId,
     * time, path and url, which stops duplicate rows for the same picture. The second is a plain
     * index on conversationId and time for per-conversation lookups by time. The four %s
     * placeholders must all be filled before this SQL runs.
     */
    static final String INDEX_SQL = "CREATE UNIQUE INDEX if not exists unique_index_%s ON %s (conversationId,time,path,url);create index if not exists index_%s on %s (conversationId,time)";
    public static final String TABLE_NAME = "pictures";

    public static final String COLUMN_CONVERSATION_ID = "conversationId";

    @Id(column = "pictureId")
    @NotNull
    @NoAutoIncrement
    private String pictureId ;

    @Column(column = "name")
    private String mName;

    @Column(column = "url")
    private String mUrl;

    @Column(column = "time")
    protected long time;

    @Column(column = "size")
    private long mSize;

    @Column(column = COLUMN_CONVERSATION_ID)
    @NoAutoIncrement
    private String mConversationId;

    @Column(column = "thumb")
    private String mThumb;

    @Column(column = "thumbpath")
    private String mThumbPath;

    @Column(column = "path")
    private String mPath;

    @Column(column = "msgContentType")
    private String mMsgContentType;

    @Column(column = "md5")
    protected String mMd5;

    /**
     * Holds NO_ORIGIN (0) or HAS_ORIGIN (1).
     */
    @Column(column = "hasorigin")
    private int mHasOrigin;

    public String getConversationId() {
        return mConversationId;
    }

    public void setConversationId(String mConversationId) {
        this.mConversationId = mConversationId;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getMsgContentType() {
        return mMsgContentType;
    }

    public void setMsgContentType(String mMsgContentType) {
        this.mMsgContentType = mMsgContentType;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String mPath) {
        this.mPath = mPath;
    }

    public long getSize() {
        return mSize;
    }

    public void setSize(long mSize) {
        this.mSize = mSize;
    }

    /**
     * Orders by time ascending only. For example, times 5 and 9 give -1. Two pictures with the
     * same time compare as 0 even when their ids differ.
     */
    @Override
    public int compareTo(PictureKeyMessage another) {
        if (this.time > another.time)
        {
            return 1;
        }
        else if (this.time == another.time)
        {
            return 0;
        }
        else
        {
            return -1;
        }
    }

    /**
     * Equal when the picture ids match and the conversation ids match, with two null conversation
     * ids counted as a match. Time, url and path play no part.
     */
    @Override
    public boolean equals(Object obj) {

        if (obj == this)
        {
            return true;
        }

        if (!(obj instanceof PictureKeyMessage))
        {
            return false;
        }

        PictureKeyMessage key = (PictureKeyMessage)obj;
        if (!this.pictureId.equals(key.pictureId))
        {
            return false;
        }

        String id1 = this.mConversationId;
        String id2 = key.mConversationId;
        return id1 != null ? id1.equals(id2) : id2 == null;
    }

    /**
     * Uses the same two fields as equals, so equal keys always hash the same. A null conversation
     * id adds 0 to the hash.
     */
    @Override
    public int hashCode() {
        return 31 * pictureId.hashCode() +
                (mConversationId != null ? mConversationId.hashCode() : 0);

    }

    public String getThumb() {
        return mThumb;
    }

    public void setThumb(String mThumb) {
        this.mThumb = mThumb;
    }

    public String getThumbPath() {
        return mThumbPath;
    }

    public void setThumbPath(String mThumbPath) {
        this.mThumbPath = mThumbPath;
    }

    public String getMd5() {
        return mMd5;
    }

    public void setMd5(String mMd5) {
        this.mMd5 = mMd5;
    }

    /**
     * Returns the stored flag as an int, NO_ORIGIN or HAS_ORIGIN, not a boolean.
     */
    public int hasOrigin() {
        return mHasOrigin;
    }

    public void setHasOrigin(int hasOrigin) {
        mHasOrigin = hasOrigin;
    }

    /**
     * 0 没有源消息，1有
     */
    public static final int NO_ORIGIN = 0;
    public static final int HAS_ORIGIN = 1;
}
