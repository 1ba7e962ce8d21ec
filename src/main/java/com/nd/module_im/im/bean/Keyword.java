/*
 * Chat keyword entry that is both parsed from JSON and stored in chat_keyword_table through the
 * ORM annotations; a unique index on key keeps one row per keyword text. Sequence id and flag are
 * transient, so they exist only on freshly parsed objects. compareTo orders keywords by sequence
 * id, newest first.
 */
package com.nd.module_im.im.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.android.coresdk.common.orm.frame.annotation.Unique;

/**
 * 关键字。
 */
@Table(name = "chat_keyword_table",
        execAfterTableCreated = "CREATE UNIQUE INDEX IF NOT EXISTS chat_keyword_table_idx ON chat_keyword_table(key ASC)"
)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Keyword implements Comparable<Keyword> {

    /**
     * Possible values of the transient flag field, which is read only from JSON and never stored.
     */
    public static final int FLAG_NORMAL = 0;
    public static final int FLAG_DELETE = 1;

    @Column(column = "_id")
    @Id
    @NotNull
    private int _id;

    /**
     * Not a table column, so a keyword loaded from the database has a sequence id of 0.
     */
    @Transient
    @JsonProperty("seq_id")
    private long mSeqId;

    @Column(column = "key")
    @Unique
    @NotNull
    @JsonProperty("key")
    private String mKey;

    @Column(column = "url")
    @JsonProperty("url")
    private String mUrl;

    @Column(column = "url_web")
    @JsonProperty("url_web")
    private String mUrlWeb;

    @Column(column = "cmp_id")
    @JsonProperty("cmp_id")
    private String mCmpId;

    @Column(column = "color")
    @JsonProperty("color")
    private String mColor;

    @Transient
    @JsonProperty("flag")
    private int flag;

    public long getSeqId() {
        return mSeqId;
    }

    public String getKey() {
        return mKey;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getUrlWeb() {
        return mUrlWeb;
    }

    public String getCmpId() {
        return mCmpId;
    }

    public String getColor() {
        return mColor;
    }

    public int getFlag() {
        return flag;
    }

    public int get_id() {
        return _id;
    }

    /**
     * Compares the other id against this one, giving descending order: with ids 5 and 9, the
     * keyword with 9 sorts first.
     */
    @Override
    public int compareTo(Keyword another) {
        return Long.compare(another.getSeqId(), mSeqId);
    }
}
