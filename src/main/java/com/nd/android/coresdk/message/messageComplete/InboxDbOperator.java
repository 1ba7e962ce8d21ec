package com.nd.android.coresdk.message.messageComplete;

import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * The inbox records: which inbox ids (with their message time, in seconds) have been received, so
 * completion after a login knows which ranges are missing.
 */
public class InboxDbOperator {
    private static final String TAG = "InboxDbOperator";

    private InboxDbOperator() {
    }

    /**
     * Called inside the transaction of a message package.
     */
    public static void saveInboxItemWithoutTransaction(InboxItem item) throws DbException {
        DbUtils db = IMDbUtils.createDefaultIM();
        if (db != null && item != null) {
            db.saveOrUpdateWithNoTransaction(item, InboxItem.TABLE_NAME);
        }
    }

    /**
     * Records newer than beginTime (seconds) with an inbox id at or below startInboxId, highest
     * inbox id first; empty when there are none or on error.
     */
    public static List<InboxItem> getItemsAfter(long beginTime, long startInboxId) {
        DbUtils db = IMDbUtils.createDefaultIM();
        if (db == null) {
            return new ArrayList<>();
        }
        try {
            Selector selector = Selector.from(InboxItem.class, InboxItem.TABLE_NAME)
                    .where(WhereBuilder.b(InboxItem.COLUMN_MSG_TIME, ">=", beginTime)
                            .and(InboxItem.COLUMN_INBOX_ID, "<=", startInboxId))
                    .orderBy(InboxItem.COLUMN_INBOX_ID, true);
            return db.findAll(selector);
        } catch (DbException e) {
            IMLogger.w(TAG, "getItemsAfter error:" + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * The newest record older than beginTime (seconds); null when none.
     */
    public static InboxItem getItemBefore(long beginTime) {
        DbUtils db = IMDbUtils.createDefaultIM();
        if (db == null) {
            return null;
        }
        try {
            Selector selector = Selector.from(InboxItem.class, InboxItem.TABLE_NAME)
                    .where(InboxItem.COLUMN_MSG_TIME, "<", beginTime)
                    .orderBy(InboxItem.COLUMN_INBOX_ID, true);
            return db.findFirst(selector);
        } catch (DbException e) {
            IMLogger.w(TAG, "getItemBefore error:" + e.getMessage());
            return null;
        }
    }

    /**
     * Drops the records older than time (seconds).
     */
    public static void deleteInboxBefore(long time) {
        DbUtils db = IMDbUtils.createDefaultIM();
        if (db == null) {
            return;
        }
        try {
            db.delete(InboxItem.class, WhereBuilder.b(InboxItem.COLUMN_MSG_TIME, "<", time), InboxItem.TABLE_NAME);
        } catch (DbException e) {
            IMLogger.w(TAG, "deleteInboxBefore error:" + e.getMessage());
        }
    }
}
