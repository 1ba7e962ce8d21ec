/*
 * Stores and queries per-message media records in the "pictures" table, one row per picture or
 * video message, keyed by pictureId and grouped by conversationId. List reads build raw SQL that
 * inner-joins messages on localMsgId, so a record comes back only while its message row exists.
 * Each row is turned into a PictureKeyMessage through CursorUtil.getEntity. Paging works either by
 * offset and length or by a time anchor before or after a timestamp. Query failures are printed
 * and give an empty list, null or -1 instead of an exception.
 */
package nd.sdp.android.im.core.orm.messageDb;

import android.database.Cursor;

import com.nd.android.coresdk.common.orm.CommonIMDbOperator;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.android.coresdk.common.singleInstanceInterface.Removable;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;

final class PictureKeyDb extends CommonIMDbOperator<PictureKeyMessage> implements Removable {


    /**
     * The table name is fixed here; CursorUtil and the update statement read it through
     * mTableName.
     */
    private PictureKeyDb() {
        mTableName = "pictures";
    }

    /**
     * 转义SQL字符串字面量中的单引号
     */
    private static String escapeSql(String value) {
        // Doubling each quote keeps the value inside the quoted SQL literals built below, e.g.
        // O'Neil becomes O''Neil; null passes through unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    void deletePictureKey(SDPMessageImpl message) {
        // Only messages flagged to save a picture key have a row. The like pattern matches any
        // pictureId that contains the local id, not only an exact match.
        if (message == null || !message.isSavePictureKey()) return;
        deleteByBuilder(WhereBuilder.b("pictureId", "like", "%" + message.getLocalMsgID() + "%"));
    }

    void deletePictureKey(String conversationId) {
        if (conversationId == null) return;
        // Removes every record of the conversation in one statement.
        deleteByBuilder(WhereBuilder.b("conversationId", "=", conversationId));
    }

    /**
     * 查询一个消息在会话中位置（只获取大图，包括视频）
     */
    int index(String conversationId, String messageId) {
        // Counts the conversation's records whose time is earlier than the time of the record with
        // the given pictureId, which is that record's zero-based position in time order. For
        // example, with times 10, 20 and 30 and the target at 30, the count is 2. An unknown
        // pictureId makes the exists test fail for every row, so the count is 0. A failed query
        // leaves -1.
        int index = -1;
        Cursor cursor = null;
        try {
            String sql = String.format(
                    "select count(1) " +
                            "from pictures p " +
                            "where exists(select 1 from  pictures where pictureId='%s' and p.time<time) and conversationId='%s'",
                    escapeSql(messageId), escapeSql(conversationId));
            cursor = mDbUtils.execQuery(sql);
            if (cursor.moveToNext()) {
                index = cursor.getInt(0);
            }
            PlutoSqliteInstrumentation.cursorClose(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }

    /**
     * Builds the paged list query in ascending time order. msgContentType falls back to the joined
     * message's contentType when the record holds none.
     */
    private String querySql(String conversationId, int position, int length) {
        StringBuilder sb = new StringBuilder();
        sb.append("select p.pictureId,");
        sb.append(" p.conversationId,");
        sb.append(" p.time,");
        sb.append(" p.name,");
        sb.append(" p.url,");
        sb.append(" p.thumb,");
        sb.append(" p.thumbpath,");
        sb.append(" p.path,");
        sb.append(" p.size,");
        sb.append(" p.md5,");
        sb.append(" p.hasorigin,");
        sb.append(" ifnull(p.msgContentType, m.contentType) as msgContentType");
        sb.append(" from pictures p");
        sb.append(" inner join messages m");
        sb.append(" on p.pictureId=m.localMsgId");
        sb.append(" and p.conversationId=");
        sb.append("'");
        sb.append(escapeSql(conversationId));
        sb.append("'");
        sb.append(" order by p.time");
        if (length > 0) {
            sb.append(" limit " + length);
        }
        // SQLite needs LIMIT before OFFSET, so limit -1 (meaning no limit) is added when only an
        // offset is given. For example, position 5 and length 0 yield "limit -1 offset 5", while
        // position 5 and length 10 yield "limit 10 offset 5".
        if (position > 0) {
            if (length <= 0) {
                sb.append(" limit -1");
            }
            sb.append(" offset " + position);
        }
        return sb.toString();
    }

    List<PictureKeyMessage> getPictureKeyList(String conversationId) {
        // A zero position and length add neither limit nor offset, so the whole conversation is
        // read.
        return getPictureKeyList(conversationId, 0, 0);
    }

    /**
     * 查询一个会话中的可以浏览的大图，包括视频
     */
    List<PictureKeyMessage> getPictureKeyList(String conversationId, int position, int length) {
        // Rows that CursorUtil cannot map are dropped. Only DbException is caught, and the cursor
        // is closed after reading ends.
        List<PictureKeyMessage> message = new ArrayList<PictureKeyMessage>();
        Cursor cursor = null;
        try {
            cursor = mDbUtils.execQuery(querySql(conversationId, position, length));
            while (cursor.moveToNext()) {
                PictureKeyMessage pictureKey = CursorUtil.getEntity(mDbUtils, mTableName, cursor, PictureKeyMessage.class);
                if (pictureKey != null) {
                    message.add(pictureKey);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            PlutoSqliteInstrumentation.cursorClose(cursor);
        }
        return message;
    }

    PictureKeyMessage getPictureKey(String pictureId) {
        try {
            // Looks the record up through the ORM selector on the pictures table alone, without
            // the join to messages.
            Selector sel = Selector.from(PictureKeyMessage.class);
            sel.where("pictureId", "=", pictureId);
            return (PictureKeyMessage) mDbUtils.findFirst(sel);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Descending order makes the limit keep the records closest before the timestamp. Without a
     * positive timestamp, neither the time filter nor any ordering is added; only the limit
     * applies.
     */
    private String querySqlByTimeBefore(String conversationId, long timestamp, int length) {
        StringBuilder sb = new StringBuilder();
        sb.append("select p.pictureId,");
        sb.append(" p.conversationId,");
        sb.append(" p.time,");
        sb.append(" p.name,");
        sb.append(" p.url,");
        sb.append(" p.thumb,");
        sb.append(" p.thumbpath,");
        sb.append(" p.path,");
        sb.append(" p.size,");
        sb.append(" p.md5,");
        sb.append(" p.hasorigin,");
        sb.append(" ifnull(p.msgContentType, m.contentType) as msgContentType");
        sb.append(" from pictures p");
        sb.append(" inner join messages m");
        sb.append(" on p.pictureId=m.localMsgId");
        sb.append(" and p.conversationId=");
        sb.append("'");
        sb.append(escapeSql(conversationId));
        sb.append("'");
        if (timestamp > 0) {
            sb.append(" and p.time < '" + timestamp + "' order by p.time desc");
        }
        if (length > 0) {
            sb.append(" limit " + length);
        }
        return sb.toString();
    }

    /**
     * Ascending order makes the limit keep the records closest after the timestamp. Without a
     * positive timestamp, neither the time filter nor any ordering is added; only the limit
     * applies.
     */
    private String querySqlByTimeAfter(String conversationId, long timestamp, int length) {
        StringBuilder sb = new StringBuilder();
        sb.append("select p.pictureId,");
        sb.append(" p.conversationId,");
        sb.append(" p.time,");
        sb.append(" p.name,");
        sb.append(" p.url,");
        sb.append(" p.thumb,");
        sb.append(" p.thumbpath,");
        sb.append(" p.path,");
        sb.append(" p.size,");
        sb.append(" p.md5,");
        sb.append(" p.hasorigin,");
        sb.append(" ifnull(p.msgContentType, m.contentType) as msgContentType");
        sb.append(" from pictures p");
        sb.append(" inner join messages m");
        sb.append(" on p.pictureId=m.localMsgId");
        sb.append(" and p.conversationId=");
        sb.append("'");
        sb.append(escapeSql(conversationId));
        sb.append("'");
        if (timestamp > 0) {
            sb.append(" and p.time > '" + timestamp + "' order by p.time");
        }
        if (length > 0) {
            sb.append(" limit " + length);
        }
        return sb.toString();
    }

    List<PictureKeyMessage> getPictureKeyListBefore(String conversationId, long timestamp, int length) {
        List<PictureKeyMessage> message = new ArrayList<PictureKeyMessage>();
        Cursor cursor = null;
        try {
            cursor = mDbUtils.execQuery(querySqlByTimeBefore(conversationId, timestamp, length));
            while (cursor.moveToNext()) {
                PictureKeyMessage pictureKey = CursorUtil.getEntity(mDbUtils, mTableName, cursor, PictureKeyMessage.class);
                if (pictureKey != null) {
                    message.add(pictureKey);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            PlutoSqliteInstrumentation.cursorClose(cursor);
        }
        // Turns the newest-first rows back into oldest-first. For example, with times 10 to 50,
        // timestamp 40 and length 2, the query selects 30 and 20, and the list returned is 20, 30.
        Collections.reverse(message);
        return message;
    }

    List<PictureKeyMessage> getPictureKeyListAfter(String conversationId, long timestamp, int length) {
        List<PictureKeyMessage> message = new ArrayList<PictureKeyMessage>();
        Cursor cursor = null;
        try {
            cursor = mDbUtils.execQuery(querySqlByTimeAfter(conversationId, timestamp, length));
            while (cursor.moveToNext()) {
                PictureKeyMessage pictureKey = CursorUtil.getEntity(mDbUtils, mTableName, cursor, PictureKeyMessage.class);
                if (pictureKey != null) {
                    message.add(pictureKey);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            PlutoSqliteInstrumentation.cursorClose(cursor);
        }
        return message;
    }


    /**
     * Moves every record of one conversation to another conversation id in a single update, with
     * both ids quote-escaped.
     */
    void resetPictureKeyConversationId(String oldConversationId, String newConversationId) {
        StringBuilder sb = new StringBuilder();
        sb.append("update ")
                .append(mTableName)
                .append(" set conversationId = '")
                .append(escapeSql(newConversationId))
                .append("' where conversationId = '")
                .append(escapeSql(oldConversationId))
                .append("'");
        execNonQuery(sb.toString());
    }

}
