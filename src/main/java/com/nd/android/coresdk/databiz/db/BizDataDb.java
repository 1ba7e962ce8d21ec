/*
 * Database access for the biz_data table. The constructor sets the table name, and
 * deleteByConversationId removes every row of one conversation, doing nothing for a null id.
 */
package com.nd.android.coresdk.databiz.db;

import com.nd.android.coresdk.common.orm.CommonIMDbOperator;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.android.coresdk.databiz.bean.BizData;

public class BizDataDb extends CommonIMDbOperator<BizData> {
    public BizDataDb() {
        mTableName = BizData.TABLE_NAME;
    }

    public void deleteByConversationId(String conversationId) {
        if (conversationId == null) {
            return;
        }

        WhereBuilder whereBuilder = WhereBuilder.b(BizData.COLUMN_CONVERSATION_ID, "=", conversationId);
        deleteByBuilder(whereBuilder);
    }
}
