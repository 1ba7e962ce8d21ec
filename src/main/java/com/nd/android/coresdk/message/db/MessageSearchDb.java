/*
 * Keeps a full-text search index of message text in the "search" table, reached through an IFtsDb
 * that getFtsDb picks from the service loader or falls back to DefaultFtsDb. Every write (save,
 * delete, per-conversation delete, conversation rename) runs as a task on one single-thread
 * executor, so writes apply in submission order, while both searches run on the caller's thread.
 * Saving skips a local message ID already saved within the last minute; otherwise it removes older
 * rows for that ID and inserts the split text. Searches split the key the same way, add a "*"
 * wildcard and map rows to SoughtMessage objects, either grouped per conversation or per message
 * in one conversation.
 */
package com.nd.android.coresdk.message.db;

import android.database.Cursor;
import android.text.TextUtils;

import com.nd.android.coresdk.common.TagThreadFactory;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.SqlInfo;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.coresdk.common.tools.PubFunction;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.search.history.SoughtMessage;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MessageSearchDb {

	/**
	 * Null until the first getFtsDb call, which fills it and returns the cached value afterwards.
	 */
	private static IFtsDb mFtsDb;
	
	private static final String TABLE_NAME = "search";

	/**
	 * Local IDs saved recently, each stamped with its save time; saveMessage uses it to drop
	 * repeat saves and prunes entries older than one minute.
	 */
	private static final CopyOnWriteArrayList<ProcessedMessage> mProcessedMessage = new CopyOnWriteArrayList<>();

	/**
	 * One core thread, one max thread and an unbounded queue, so tasks never run in parallel and
	 * run in the order submitted.
	 */
	private static ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new TagThreadFactory("im-message-index-db-"));

	/**
	 * Takes the first service-loader IFtsDb whose isValid() is true, or a DefaultFtsDb when none
	 * qualifies.
	 */
	private static IFtsDb getFtsDb() {
		if (mFtsDb != null) {
			return mFtsDb;
		}
		synchronized (MessageSearchDb.class) {
			Iterable<IFtsDb> dbs = ServiceLoaderUtils.getFromServiceLoader(IFtsDb.class);
			for (IFtsDb db : dbs) {
				if (db.isValid()) {
					mFtsDb = db;
					break;
				}
			}
			if (mFtsDb == null) {
				mFtsDb = new DefaultFtsDb();
			}
		}
		return mFtsDb;
	}

	/**
	 * Doubles single quotes so the value can be placed inside a quoted SQL literal.
	 */
	private static String escapeSql(String value) {
		// For example, it's becomes it''s; null stays null.
		return value == null ? null : value.replace("'", "''");
	}

	public static void saveMessage(final IMMessage message) {
		// Messages not flagged for the database are never indexed.
		if (message == null || !message.isSaveDb()) {
			return;
		}
		submit(new Runnable() {
			
			@Override
			public void run() {
				ChatLog.d("EncryptChecker", "saveMessage: " + this.getClass().getSimpleName() + ","
						+ message.getLocalMsgID() + "," + message.getMsgId());
				String msgId = message.getLocalMsgID();
				// The duplicate check, the delete of old rows and the add to the list happen under
				// one lock, as one step.
				synchronized (mProcessedMessage) {
					ProcessedMessage msg = new ProcessedMessage();
					msg.mLocalMsgId = msgId;
					msg.mTime = System.currentTimeMillis();
					// Repeat save within the time window: only prune, no delete and no insert.
					if (mProcessedMessage.contains(msg)) {
						removeProcessMessage();
						return;
					}
					// Origin 4 skips the removal of existing rows; for every other origin the new
					// insert replaces earlier rows for this ID.
					if (message.getMessageOrigin() != 4){
						deleteExist(message.getLocalMsgID(), message.getTime());
					}
					removeProcessMessage();
					// The ID is recorded before insert runs, so if insert fails, a retry within a
					// minute is still treated as a repeat and skipped.
					mProcessedMessage.add(msg);
				}

				try {
					insert(message);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private static void submit(Runnable task) {
		try {
			// A rejected task is only printed, and that write is lost.
			mExecutor.submit(task);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns without writing when the text is empty at any of three stages: raw search text,
	 * after emotion codes become spaces, and after emoji conversion and word splitting.
	 */
	private static void insert(IMMessage message) throws DbException {
		String convId = message.getConversationId();
		String msgId = message.getLocalMsgID();
		String searchStr = message.getSearchText();
		if(TextUtils.isEmpty(searchStr)){
			return;
		}

		String searchStr2 = PubFunction.replaceEmotion(searchStr, " ");
		if (TextUtils.isEmpty(searchStr2)) {
			return;
		}

		searchStr2 = EmojiUtils.emojiChange(searchStr2);
		String splitedStr = getFtsDb().getSpiltText(searchStr2);
		if(TextUtils.isEmpty(splitedStr)){
			return;
		}

		long time = message.getTime();
		SqlInfo sqlInfo = new SqlInfo("insert into "+TABLE_NAME+" (msg_id,conv_id,content,time) values (?,?,?,?)", msgId, convId, splitedStr, time);
		getFtsDb().execNonQuery(sqlInfo.getSql(), sqlInfo.getBindArgsAsStrArray());
	}
	
	private static void removeProcessMessage() {
		long currentTime = System.currentTimeMillis();
		// The list is copy-on-write, so the loop walks a snapshot and removing inside it does not
		// throw; the cutoff is now minus 60,000 ms.
		for (ProcessedMessage msg : mProcessedMessage) {
			if (msg.mTime < currentTime - 60 * 1000) {
				mProcessedMessage.remove(msg);
			}
		}
	}

	/**
	 * Removes every row whose msg_id equals msgId.
	 */
	private static void deleteExist(String msgId, long time) {
		// Unlike the other write paths, a failure here is reported through uploadError, not only
		// printed.
		String sql = "delete from "+ TABLE_NAME +" where msg_id = '"+escapeSql(msgId) + "'";
		try {
			getFtsDb().execNonQuery(sql);
		} catch (DbException e) {
			uploadError(e);
		}
	}

	public static List<SoughtMessage> searchMessageByKey(String searchKey, long beforeTime, int limit, long offset) {
		// An empty or whitespace-only key returns an empty list without touching the database.
		if (TextUtils.isEmpty(searchKey) || TextUtils.isEmpty(searchKey.trim())) {
			return new ArrayList<SoughtMessage>();
		}

		// One row per conversation: cnt is the number of distinct matching messages, msg_id is the
		// largest matching ID, and conversations with the newest match come first.
		StringBuilder sb = new StringBuilder("select conv_id,count(distinct msg_id) as cnt, max(msg_id) as msg_id,time from ")
				.append(TABLE_NAME)
				.append(" where content match ?")
				.append(" and time < ?")
				.append(" group by conv_id ")
				.append(" order by max(time) desc");
		return getSoughtMessages(searchKey, beforeTime, limit, offset, sb);
	}

	public static List<SoughtMessage> searchConversationMessageByKey(String convId, String searchKey,
			long beforeTime, int limit, long offset) {
		if (TextUtils.isEmpty(searchKey) || TextUtils.isEmpty(searchKey.trim())) {
			return new ArrayList<SoughtMessage>();
		}

		// The conversation ID is inlined as an escaped literal; grouping on all three columns
		// collapses identical rows, newest first.
		StringBuilder sb = new StringBuilder("select conv_id,msg_id,time from ")
				.append(TABLE_NAME)
				.append(" where content match ?")
				.append(" and time < ?")
				.append(" and conv_id = '").append(escapeSql(convId)).append("'")
				.append(" group by conv_id,msg_id,time order by time desc");
		return getSoughtMessages(searchKey, beforeTime, limit, offset, sb);
	}

	private static List<SoughtMessage> getSoughtMessages(String searchKey, long beforeTime, int limit, long offset,
			StringBuilder sb) {
		List<Object> args = new ArrayList<>();
		// The key is split with the same backend used for indexing, so its tokens match the stored
		// ones; the trailing "*" makes the last token a prefix match.
		args.add(getFtsDb().getSpiltText(searchKey) + "*");
		// A beforeTime of 0 or less means no upper bound.
		args.add(beforeTime <= 0? Long.MAX_VALUE : beforeTime);
		if (limit > 0) {
			sb.append(" limit ?");
			args.add(limit);
		}
		if (offset > 0) {
			if (limit <= 0) {
				// SQLite accepts OFFSET only after LIMIT, and LIMIT -1 means no limit; for
				// example, limit 0 with offset 20 gives "limit -1 offset ?".
				sb.append(" limit -1");
			}
			sb.append(" offset ?");
			args.add(offset);
		}
		SqlInfo sqlInfo = new SqlInfo(sb.toString(), args.toArray());
		List<SoughtMessage> list = new ArrayList<>();
		// A query error is only printed, and the caller gets whatever rows were already read,
		// usually an empty list.
		try {
			Cursor cursor = getFtsDb().execQuery(sqlInfo.getSql(), sqlInfo.getBindArgsAsStrArray());
			if (cursor != null) {
				while (cursor.moveToNext()) {
					SoughtMessage msg = getDataFromCursor(cursor);
					msg.setFromServer(false);
					list.add(msg);
				}
				PlutoSqliteInstrumentation.cursorClose(cursor);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

		return list;
	}
	
	private static SoughtMessage getDataFromCursor(Cursor cursor){
		String convId = cursor.getString(cursor.getColumnIndex("conv_id"));
		String msgId = cursor.getString(cursor.getColumnIndex("msg_id"));
		SoughtMessage bean = new SoughtMessage();
		bean.setConversationId(convId);
		bean.setLocalMsgId(msgId);
		// Only the grouped query returns cnt; for the per-conversation query the count defaults to
		// 1 and each row is one message.
		int countIndex = cursor.getColumnIndex("cnt");
		bean.setMatchCount(countIndex > -1 ?cursor.getInt(countIndex) : 1);
		int timeIndex = cursor.getColumnIndex("time");
		// Left unset when the query has no time column.
		if (timeIndex > -1) {
			bean.setLastTime(cursor.getLong(timeIndex));
		}
		return bean;
	}

	public static void delete(final String localMsgId) {
		submit(new Runnable() {
			@Override
			public void run() {
				// A null ID is ignored, but only after the task has been queued.
				if (localMsgId != null) {
					StringBuilder builder = new StringBuilder();
					builder.append(" DELETE FROM ")
							.append(TABLE_NAME)
							.append(" WHERE msg_id IS '").append(escapeSql(localMsgId)).append("'");
					try {
						getFtsDb().execNonQuery(builder.toString());
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	public static void deleteAll(final String conv_id) {
		submit(new Runnable() {
			@Override
			public void run() {
				// Removes every index row of the conversation; a null ID does nothing.
				if (conv_id != null) {
					String sql = String.format("delete from %s where conv_id IS '%s'", TABLE_NAME, escapeSql(conv_id));
					try {
						getFtsDb().execNonQuery(sql);
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	public static void replaceConversationId(final String oldId, final String newId) {
		// Empty IDs are rejected before anything is queued.
		if (TextUtils.isEmpty(oldId) || TextUtils.isEmpty(newId)) {
			return;
		}

		submit(new Runnable() {
			@Override
			public void run() {
				// Moves all index rows of the old conversation ID to the new one.
				String sql = String.format("update %s set conv_id = '%s' where conv_id IS '%s'", TABLE_NAME, escapeSql(newId), escapeSql(oldId));
				try {
					getFtsDb().execNonQuery(sql);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		});
	}

	protected static void uploadError(Throwable e) {
		// Reported under the "create fts db" label, whatever operation failed.
		ErrorUtils.uploadError("create fts db", 1, "create fts db error", e);
		e.printStackTrace();
	}

	public static void clear() {
		// shutdownNow interrupts the running task and drops every queued write; the new executor
		// lets later submits keep working.
		mExecutor.shutdownNow();
		mExecutor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new TagThreadFactory("im-message-index-db-"));
	}
}
