/*
 * Builds a row of the biz_data table from an IM message's "Data-Biz" header, keyed by the
 * message's local id and tagged with its conversation id so rows can be found by biz value or
 * removed for a whole conversation. The fields are private and are set only in createFromMsg, and
 * the table annotation names index statements to run after the table is created.
 */
package com.nd.android.coresdk.databiz.bean;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.android.coresdk.message.impl.IMMessage;

@Table(name = "biz_data", execAfterTableCreated = BizData.BIZ_INDEX)
public class BizData {
    public static final String TABLE_NAME = "biz_data";
    public static final String COLUMN_BIZ = "biz";
    public static final String COLUMN_CONVERSATION_ID = "conversationId";
    public static final String COLUMN_LOCAL_MSG_ID = "localMsgId";
    /**
     * Two statements joined by a semicolon, each with two %s slots, indexing the biz and
     * conversationId columns.
     */
    static final String BIZ_INDEX = "create index index_%s_biz on %s (biz);" +
            "create index index_%s_conv on %s (conversationId)";

    @Column(column = COLUMN_BIZ)
    private String mBizData;

    @Column(column = COLUMN_CONVERSATION_ID)
    private String mConversationId;

    /**
     * The local message id is the primary key and is supplied rather than generated, so one
     * message maps to at most one row.
     */
    @Column(column = COLUMN_LOCAL_MSG_ID) @Id @NoAutoIncrement @NotNull
    private String mLocalMsgId;

    public static BizData createFromMsg(IMMessage imMessage) {
        if (imMessage == null) {
            return null;
        }

        String bizData = imMessage.getHeader("Data-Biz");
        // A null or empty header produces no entity, and the caller gets null back.
        if (TextUtils.isEmpty(bizData)) {
            return null;
        }

        BizData data = new BizData();
        data.mBizData = bizData;
        data.mConversationId = imMessage.getConversationId();
        data.mLocalMsgId = imMessage.getLocalMsgID();
        return data;
    }
}
