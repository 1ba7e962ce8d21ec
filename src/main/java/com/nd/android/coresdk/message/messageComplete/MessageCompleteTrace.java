/*
 * ORM entity for the trace table, with an @Id field plus a time column and a tag column filled
 * through the two setters; toString prints all three fields.
 */
package com.nd.android.coresdk.message.messageComplete;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;

@Table(name = MessageCompleteTrace.TABLE_NAME)
public class MessageCompleteTrace {
    private static final String COLUMN_TIME = "time";
    private static final String COLUMN_TAG = "tag";
    static final String TABLE_NAME = "trace";

    @Id
    private int id;
    @Column(column = COLUMN_TIME)
    private long mTime;
    @Column(column = COLUMN_TAG)
    private String mTag;

    public void setTime(long time) {
        mTime = time;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    @Override
    public String toString() {
        return "MessageCompleteTrace{" +
                "id=" + id +
                ", mTime=" + mTime +
                ", mTag='" + mTag + '\'' +
                '}';
    }
}
