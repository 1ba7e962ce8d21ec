package com.nd.android.coresdk.common.orm.repair.repairAction;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.android.coresdk.common.orm.repair.RepairTools;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import java.util.List;

// 将conversation表的数据复制到新表中
public class CopyConversationAction extends FullCopyAction {
    /**
     * CopyConversationAction is listed in Provider_ICopyAction, so the service loader creates it
     * through this no-argument constructor.
     */
    public CopyConversationAction() {
        super(ConversationBean.class);
    }

    @Override
    protected void addIndexSql(List<String> sql) {
        sql.add("CREATE INDEX index_name ON conversation (local_conversationId)");
    }

    @Override
    public boolean copyData(SQLiteDatabase src, SQLiteDatabase dst) {
        // A full copy fails as a whole, so when the columns match the rows are then copied one at
        // a time and a bad row loses only itself.
        boolean hasCopyAll = super.copyData(src, dst);
        // 恢复重建后，对旧数据做一些处理
        if (hasCopyAll) {
            clearMessageRelativeData(dst);
            return true;
        } else if (!mSameStructure) {
            return false;
        }

        int copyCount;
        int recentCount = 300;  // 查询不到数量时默认逐条拷贝的条数
        Cursor cursor = null;
        try {
            cursor = rawQuery(src, "select count(*) from " + mTableName);
            if (cursor != null) {
                cursor.moveToFirst();
                copyCount = cursor.getInt(0);
            } else {
                copyCount = 0;
            }
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }

        // A count of 0 means an empty table or a failed count query; 300 single-row attempts are
        // then made.
        if (copyCount == 0) {
            copyCount = recentCount;
        }

        // Each failure is caught so the loop goes on to the next offset.
        for (int i = 0; i < copyCount; i++) {
            try {
                RepairTools.copyData(src, dst, mCopyDataSql + " limit 1 offset " + i, mTableName);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error error) {
                error.printStackTrace();
            }
        }
        // Message-related fields are reset on both success paths.
        clearMessageRelativeData(dst);
        return true;
    }

    /**
     * 重置消息相关的数据
     * @param dst
     */
    private void clearMessageRelativeData(SQLiteDatabase dst) {
        PlutoSqliteInstrumentation.execSQL(dst, "update conversation set unreadcount = 0,time = 0,read_cursor = 0, lastMsgId = ''");
    }
}
