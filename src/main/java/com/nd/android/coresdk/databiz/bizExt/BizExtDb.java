/*
 * Database access for the biz_ext table, reached through Instance.get because the constructor is
 * private. On top of the inherited operations it adds two bulk deletes. One removes every
 * extension row of a message, and the other removes every row of a conversation. A null id skips
 * the delete.
 */
package com.nd.android.coresdk.databiz.bizExt;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.orm.CommonIMDbOperator;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.android.coresdk.common.singleInstanceInterface.Removable;

public class BizExtDb extends CommonIMDbOperator<BizExt> implements Removable {
    private BizExtDb() {
    }

    public static BizExtDb getInstance() {
        return Instance.get(BizExtDb.class);
    }

    public void deleteByLocalMsgId(String localMsgId) {
        if (localMsgId == null) {
            return;
        }
        WhereBuilder whereBuilder = WhereBuilder.b(BizExt.COLUMN_LOCAL_MSG_ID, "=", localMsgId);
        deleteByBuilder(whereBuilder);
    }

    public void deleteByConversationId(String conversationId) {
        if (conversationId == null) {
            return;
        }
        WhereBuilder whereBuilder = WhereBuilder.b(BizExt.COLUMN_CONVERSATION_ID, "=", conversationId);
        deleteByBuilder(whereBuilder);
    }
}
