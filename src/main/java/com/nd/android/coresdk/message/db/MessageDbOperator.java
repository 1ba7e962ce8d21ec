/*
 * Keeps chat messages in the single "messages" table: it saves, merges, reads, counts, marks read,
 * deletes and reassigns rows, and keeps the search index in step on save and delete. Every write
 * passes the message through the ServiceLoader-provided processors' beforeSaveToDb chain, and
 * every read passes it through afterReadFromDb. On the read side, getConcreteMessage is the gate
 * that turns raw rows into usable messages. Each call fetches the database from
 * IMDbUtils.createDefaultIM. Most public methods catch DbException, log it and return false, null,
 * 0 or an empty list; saveMessageOnReceived instead lets it propagate.
 */
package com.nd.android.coresdk.message.db;

import android.database.Cursor;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.coresdk.message.body.impl.BoxMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.pool.DeletedMessagePool;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MessageDbOperator {
	private static final String TAG = "MessageDbOperator";
	/**
	 * Filled once at class load. Iteration order is chain order: each processor receives the
	 * previous processor's output, so reordering the service entries changes the final message.
	 */
	private static final List<IMessageProcessor> messageProcessors;
	static {
	    messageProcessors = new ArrayList<>();
	    for (IMessageProcessor processor : ServiceLoaderUtils.getFromServiceLoader(IMessageProcessor.class)) {
	        messageProcessors.add(processor);
        }
    }
    private MessageDbOperator() {}
	
	/**
	 * 保存或更新消息
	 */
	public static boolean saveOrUpdate(IMMessage msg) {
		// A message without a conversation id or local id is rejected before any packing or
		// database access.
		if (!isValidMessage(msg)) {
			return false;
		}

		// Messages marked not to be stored, or whose local id is in the deleted pool, are skipped
		// but still reported as success (true), so callers treat them as handled.
		if (msg.isSaveDb() && !Instance.get(DeletedMessagePool.class).contains(msg.getLocalMsgID())) {
			//让msg完成打包操作，同时处理不进数据库的情况
			msg.pack();
			IMMessage concreteMsg = msg;
			for (IMessageProcessor processor : messageProcessors) {
				concreteMsg = processor.beforeSaveToDb(concreteMsg);
			}
			// A processor may return null or strip the ids. The message is then deliberately not
			// written, and the method still returns true.
			if (!isValidMessage(concreteMsg)) {
				return true;
			}


			DbUtils dbUtils = IMDbUtils.createDefaultIM();
			try {
				// Because getTableName ignores its argument, the row always lands in "messages";
				// rows are matched for update by the entity's key inside DbUtils.
				dbUtils.saveOrUpdate(concreteMsg, getTableName(concreteMsg.getConversationId()));
				return true;
			} catch (DbException e) {
				e.printStackTrace();
				String errorMessage = "saveOrUpdate message error:" + e.getMessage() + ",msg:" + concreteMsg.getDebugString();
				IMLogger.e(TAG, errorMessage);
				ErrorUtils.uploadError("saveOrUpdate message",3, errorMessage, e);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 保存消息（收发消息入库接口）
	 *
	 * msg非实时消息入库流程：
	 * <ul>
	 * 	<li>检查msg是否有replaceid（在replaceid非空情况下）</li>
	 * 	<li>检查msg的replaceid是否存在已有的msg（在replaceid非空情况下）</li>
	 * 	<li>如果有msg的replaceid存在已有的msg，则需要收包合并处理</li>
	 * 	<li>合并完成则入库</li>
	 * </ul>
	 * 更新消息（内部接口）
	 * <ul>
	 *  <li>还原消息的完整体</li>
	 * 	<li>msg是否入库</li>
	 * 	<li>刷新消息</li>
	 * </ul>
     *
     * @return true:表示标记忽略, frist包或者发送失败等忽略策略成功,不需要继续处理服务器同步
     */
	public static boolean saveMessageOnReceived(IMMessage msg) throws DbException{
		IMLogger.i(TAG, "saveMessageOnReceived msg:" + msg.getDebugString());
		//获取db
		DbUtils dbUtils = IMDbUtils.createDefaultIM();
		if (dbUtils == null) {
			IMLogger.i(TAG, "saveMessageOnReceived dbUtils == null msg:" + msg.getDebugString());
			return false;
		}

		if(!isValidMessage(msg)) {
            IMLogger.i(TAG, "saveMessageOnReceived !isValidMessage(message) msg:" + msg.getDebugString());
            return false;
        }

		if (!msg.isSaveDb()) {
			IMLogger.i(TAG, "saveMessageOnReceived !message.isSaveDb() msg:" + msg.getDebugString());
			return true;
		}

		//取出msg的replaceid
		String replaceId = msg.getReplaceId();
        // Both flags default to true for every body type except BoxMessageBody, which can ask to
        // keep the stored read state, msgId and time of the message it replaces.
        boolean needCount = true;
        boolean needReplaceTime = true;
        if (msg.getBody() instanceof BoxMessageBody) {
            BoxMessageBody body = (BoxMessageBody) msg.getBody();
            needCount = body.getNeedCount();
            needReplaceTime = body.isNeedReplaceTime();
        }

		//收包处理
		IMMessage existMessage = MessageDbOperator.getReplaceMessage(msg.getConversationId(), replaceId);
		if (existMessage != null) {

		    // The stored message is newer than the incoming one (for example, stored msgId 20
		    // versus incoming 15), so the stale incoming message is dropped and false is returned.
		    if(existMessage.getMsgId() > msg.getMsgId()) {
                IMLogger.i(TAG, "saveMessageOnReceived is order then toBeReplaced msg:" + msg.getDebugString());
                return false;
            }

            IMLogger.i(TAG, "saveMessageOnReceived replaceid=" + replaceId +", toBeReplaced:" + existMessage.getDebugString() + ",src:" + msg.getDebugString());

            // Taking over the existing local id makes the following save overwrite the old row
            // instead of inserting a second one.
            msg.setLocalMessageId(existMessage.getLocalMsgID());

            long existTime = existMessage.getTime();
            if (!needReplaceTime) {
                msg.setTime(existTime);
            }
            if (!needCount) {
                msg.setRead(existMessage.isRead());
                msg.setMsgId(existMessage.getMsgId());
            }
        } else if (!needCount) {
            msg.setRead(true);
        }

        saveWithoutTransaction(msg, dbUtils);

		return true;
	}

	private static void saveWithoutTransaction(IMMessage msg, DbUtils dbUtils) throws DbException {
		if (!isValidMessage(msg)) {
			IMLogger.e(TAG, "saveWithoutTransaction message is not valid msg:" + msg.getDebugString());
			return;
		}
		// The search index is updated from the incoming message before the processor chain runs,
		// so it sees the unprocessed message.
		int recallFlag = msg.getRecallFlag();
		// 撤回标记为 5 或 2 的消息从搜索库中移除
		if (recallFlag == 5 || recallFlag == 2) {
			MessageSearchDb.delete(msg.getLocalMsgID());
		} else {
			MessageSearchDb.saveMessage(msg);
		}
		IMMessage concreteMsg = msg;
		for (IMessageProcessor processor : messageProcessors) {
			concreteMsg = processor.beforeSaveToDb(concreteMsg);
		}
		if (!isValidMessage(concreteMsg)) {
			IMLogger.e(TAG, "saveWithoutTransaction processed message is not valid msg:" + msg.getDebugString());
			return;
		}
		// The no-transaction save variant is used here, unlike saveOrUpdate. A DbException is not
		// caught and reaches saveMessageOnReceived's caller.
		dbUtils.saveOrUpdateWithNoTransaction(concreteMsg, getTableName(concreteMsg.getConversationId()));
		IMLogger.i(TAG, "saveWithoutTransaction msg:" + concreteMsg.getDebugString());
	}


	/**
	 * 执行查询语句，判断是否有结果记录
	 *
	 * @param sql 查询语句
	 * @return 查询是否返回了记录
	 */
	public static boolean isAbandon(String sql) {
		if (TextUtils.isEmpty(sql)) {
			return false;
		}
		DbUtils db = IMDbUtils.createDefaultIM();
		try {
			// When the messages table has not been created yet, the query is skipped and false is
			// returned. False is also returned for an empty query, a null cursor or any exception.
			if (!db.tableIsExist(IMMessage.class, "messages")) {
                return false;
			}
            Cursor cursor = db.execQuery(sql);
			if (cursor == null) return false;
			int count = cursor.getCount();
            PlutoSqliteInstrumentation.cursorClose(cursor);
            return count > 0;
		} catch (Exception e) {
			e.printStackTrace();
			IMLogger.e(TAG, "isAbandon error=" + e.getMessage());			
		}
		return false;
	}
	
	/**
	 * 将该会话下的所有消息设置为已读
	 */
	public static boolean setAllMessageRead(String conversationId) {
		if (TextUtils.isEmpty(conversationId)) {
			return false;
		}
		DbUtils db = IMDbUtils.createDefaultIM();
		if (db == null) {
			return false;
		}
		try {
			Class<IMMessage> clazz = IMMessage.class;
			String tableName = "messages";
			Selector selector = Selector.from(clazz, tableName).where("conversationId", "=", conversationId)
					.and("isRead", "=", 0).orderBy("time", true);
			// The selection takes the first unread row of the conversation in time order. That row
			// is the message reported to the server before the local rows are flipped.
			IMMessage lastUnreadMsg = db.findFirst(selector, tableName);
			if (lastUnreadMsg != null) {
				//同步消息到服务端
				IMCore.instance.getMessageService().markMessageRead(getConcreteMessage(lastUnreadMsg));
				StringBuilder sql = new StringBuilder();
				// The conversation id goes into a quoted literal, so escapeSqlString doubles its
				// single quotes first.
				sql.append("update messages set isRead = 1 where conversationId = '").append(escapeSqlString(conversationId)).append("'");
				db.execNonQuery(sql.toString());
			}
			return true;
		} catch (DbException e) {
			e.printStackTrace();
			IMLogger.e(TAG, "setAllMessageRead error=" + e.getMessage());			
		}
		return false;
	}
	
	/**
	 * 同步已读消息到db
	 */
	public static boolean syncMessageRead(String conversationId, long msgId, DbUtils db) {
		if (conversationId == null) {
			return false;
		}
		//db可能为空
		DbUtils dbUtils = db;
		// A caller may pass its own DbUtils, which is then used for the update; null falls back to
		// the default IM database.
		if (dbUtils == null) {
			dbUtils = IMDbUtils.createDefaultIM();
		}
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("update ").append(getTableName(conversationId));
			// "msgId < msgId+1" marks everything up to and including msgId: for msgId 100 the
			// clause is "msgId < 101". At Long.MAX_VALUE the sum wraps to Long.MIN_VALUE and no
			// row matches.
			sql.append(" set isRead = 1 where isRead = 0 and msgId < ").append(msgId+1);
			sql.append(" and conversationId = '").append(escapeSqlString(conversationId)).append("'");
			dbUtils.execNonQuery(sql.toString());
			return true;
		} catch (DbException e) {
			e.printStackTrace();
			IMLogger.e(TAG, "syncMessageRead error=" + e.getMessage());
		}
		return false;
	}
	
	/**
	 * 删除该消息
	 */
	public static boolean deleteMessage(IMMessage message) {
		if (message == null) {
			return false;
		}
		DbUtils db = IMDbUtils.createDefaultIM();
		try {
			// The search index entry is removed only after the table delete succeeds. If the
			// delete throws, the index is left untouched and false is returned.
			db.delete(message, getTableName(message.getConversationId()));
            MessageSearchDb.delete(message.getLocalMsgID());
			return true;
		} catch (DbException e) {
			e.printStackTrace();
    		IMLogger.e(TAG, "deleteMessage error=" + e.getMessage());			
		}
		return false;
	}
	
	/**
	 * 删除该会话下的所有消息
	 */
	public static boolean deleteAllMessage(String conversationId) {
		if (TextUtils.isEmpty(conversationId)) {
			return false;
		}
		DbUtils db = IMDbUtils.createDefaultIM();
		try {
			db.delete(IMMessage.class, WhereBuilder.b("conversationId", "=", conversationId),
					getTableName(conversationId));
            MessageSearchDb.deleteAll(conversationId);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
			IMLogger.e(TAG, "deleteAllMessage error=" + e.getMessage());
		}
		return false;
	}
	
	/**
	 * 获取会话以前的消息，升序排列
	 * 
	 * @param endTime 消息时间本地使用 
	 */
	public static List<IMMessage> getEarlierMessages(String conversationId, long endTime, int count) {
		List<IMMessage> list = new ArrayList<IMMessage>();
		if (count < 1) {
			return list;
		}

		// An endTime of 0 means no upper bound, so the newest stored messages qualify. A count
		// below 1 returns an empty list without querying.
		if (endTime == 0) {
			endTime = Long.MAX_VALUE;
		}
		// Rows with an empty rawMessage are excluded, and distinct drops identical rows.
		Selector selector = Selector.from(IMMessage.class, getTableName(conversationId)).distinct()
				.where("time", "<", endTime).and("rawMessage", "<>", "")
				.and("conversationId", "=", conversationId).orderBy("time", true).limit(count);
		return getMessageListBySelector(selector);
	}

	public static List<IMMessage> getEarlierMessages(String conversationId, IMessage startMessage, int count) {
		List<IMMessage> list = new ArrayList<>();
		if (count < 1) {
			return list;
		}

		Selector selector = Selector.from(IMMessage.class, getTableName(conversationId)).distinct();
		if(null != startMessage) {
			// Orders by a composite key: the upper 32 bits of time scaled by 10000000, plus the
			// last seven digits of msgId. For time >> 32 = 3 and msgId 12345678 the key is
			// 3*10000000 + 2345678 = 32345678. Rows with a smaller key are earlier.
			selector.where("(time >> 32) * 10000000 + (msgid % 10000000)", "<", (startMessage.getTime() >> 32) * 10000000L + startMessage.getMsgId() % 10000000L);
		} else {
			// The always-true "1 = 1" gives the following and() calls a where clause to attach to
			// when there is no start message.
			selector.where("1", "=", 1);
		}
		selector.and("rawMessage", "<>", "").and("conversationId", "=", conversationId).orderBy("time >> 32 desc,msgid", true).limit(count);
		return getMessageListBySelector(selector);
	}
	
	/**
	 * 获取会话以后的消息，降序排列
	 * 
	 * @param startTime 消息时间本地使用 
	 */
	public static List<IMMessage> getLaterMessages(String conversationId, long startTime, int count) {
		Selector selector = Selector.from(IMMessage.class, getTableName(conversationId)).where("time", ">=", startTime)
				.and("rawMessage", "<>", "").and("conversationId", "=", conversationId).orderBy("time", false);
		// Unlike getEarlierMessages, a count of 0 or less here means no limit rather than an empty
		// result. The time bound is inclusive.
		if (count > 0) {
			selector.limit(count);
		}
		return getMessageListBySelector(selector);
	}

	public static List<IMMessage> getLaterMessages(String conversationId, IMessage startMessage, int count) {
		Selector selector = Selector.from(IMMessage.class, getTableName(conversationId));
		if(null != startMessage) {
			// Uses the same composite key as getEarlierMessages, but strictly greater, so the
			// start message itself is excluded.
			selector.where("(time >> 32) * 10000000 + (msgid % 10000000)", ">", (startMessage.getTime() >> 32) * 10000000L + startMessage.getMsgId() % 10000000L);
		} else {
			selector.where("1", "=", 1);
		}
		selector.and("rawMessage", "<>", "");
		selector.and("conversationId", "=", conversationId).orderBy("time", false);
		if (count > 0) {
			selector.limit(count);
		}
		return getMessageListBySelector(selector);
	}

	/**
	 * Turns a raw row into a usable message: it initializes the header and extension, runs the
	 * afterReadFromDb chain, then initializes data. It returns null for a null input, a null chain
	 * result, a missing conversation id (also uploaded as an error) or a null body. Callers rely
	 * on a non-null result having a conversation id and body.
	 */
	private static IMMessage getConcreteMessage(IMMessage inputMsg) {
		IMMessage message = inputMsg;
		if (message != null) {
		    //初始化消息头和扩展信息
		    message.initHeaderAndExt();
			for (IMessageProcessor processor : messageProcessors) {
				message = processor.afterReadFromDb(message);
			}
			if(message == null) {
			    return null;
            }
			if (message.getConversationId() == null) {
			    String errorMessage = "getConcreteMessage a null conversationId from message:" + message.getDebugString();
				IMLogger.e(TAG, errorMessage);
				ErrorUtils.uploadError("coresdk-impl", 2, errorMessage);
				return null;
			}
			message.initData();
			if(message.getBody() == null) {
				IMLogger.e(TAG, "message body is null");
				return null;
			}
		}
		return message;
	}
	
	/**
	 * 获取最近一条消息
	 */
	public static IMMessage getLatestMessage(String conversationId) {
		// Asks for one message with no time bound and uses the first row of that time-ordered
		// selection.
		List<IMMessage> list = getEarlierMessages(conversationId, 0, 1);
		if (list == null || list.size() == 0) {
            return null;
        }

        IMMessage message = list.get(0);
        // getConcreteMessage guarantees a non-null conversation id, so equals cannot throw here. A
        // mismatch is reported, but the message is still returned.
        if (message != null && !message.getConversationId().equals(conversationId)) {
            String errorMessage = "getLatestMessage conversation id not matched:output = 【" + message.getConversationId()
                    + "," + message.getInboxMsgId() + "】, input = " + conversationId;
            ErrorUtils.uploadError("coresdk-impl", 3, errorMessage);
            IMLogger.e(TAG, errorMessage);
        }
        return message;
	}

	/**
	 * 根据id获取消息,此处是使用的根据uuid查找
	 * @param id
	 * @return
	 */
	public static IMMessage getMessageByLocalMsgId(String conversationId,String id){
		if(TextUtils.isEmpty(id)){
			return null;
		}
		Selector selector = Selector.from(IMMessage.class, getTableName(conversationId)).where("localMsgId","=",id);
		// The conversation filter is optional; with an empty conversation id the lookup matches on
		// localMsgId alone.
		if(!TextUtils.isEmpty(conversationId)){
			selector.and("conversationId", "=", conversationId);
		}
		return getConcreteMessage(getMessageBySelector(selector));
	}
	
	/**
	 * 根据消息时间和会话id获取消息
	 * @param conversationId 会话id
	 * @param time 消息时间，本地时间
	 */
	public static IMMessage getMessageByTime(String conversationId, long time) {
		if (TextUtils.isEmpty(conversationId)) {
			return null;
		}
		return getConcreteMessage(getMessageBySelector(Selector.from(IMMessage.class, getTableName(conversationId))
				.where("time", "=", time).and("conversationId", "=", conversationId)));
	}

	/**
	 * 根据消息msgid和会话id获取消息
	 * @param conversationId 会话id
	 * @param msgId 消息msgid
	 */
	public static IMMessage getMessageByMsgId(String conversationId, long msgId) {
	    // Ids below 1 are rejected without a query, so rows whose msgId was negated by
	    // resetMessageConversationIdAndMsgId cannot be found this way.
	    if (TextUtils.isEmpty(conversationId) || msgId < 1) {
	        return null;
	    }
	    return getConcreteMessage(getMessageBySelector(Selector.from(IMMessage.class, getTableName(conversationId))
	            .where("msgId", "=", msgId).and("conversationId", "=", conversationId)));
    }

	/**
	 * 判断会话中是否含有至少一条消息
	 * @param
	 * @return
	 */
	public static boolean hasMessage(String conversationId){
		if(TextUtils.isEmpty(conversationId)){
			return false;
		}
		DbUtils dbUtils = IMDbUtils.createDefaultIM();
		try {
			Class<IMMessage> clazz = IMMessage.class;
			String tableName = getTableName(conversationId);
			Selector selector = Selector.from(clazz, tableName).where("conversationId","=",conversationId);
			long count = dbUtils.count(selector, tableName);
			// The long count is narrowed to int before the comparison.
			return (int)count > 0;
		} catch (DbException e) {
			e.printStackTrace();
    		IMLogger.e(TAG, "hasMessage error=" + e.getMessage());			
		}
		return false;
	}
	
	/**
	 * 判断是否有要替换的消息
	 * @param conversationId 会话id
	 * @param replaceId 消息replaceid
	 * @return
	 */
	public static IMMessage getReplaceMessage(String conversationId, String replaceId){
		DbUtils dbUtils = IMDbUtils.createDefaultIM();
		if (dbUtils == null || TextUtils.isEmpty(replaceId)) {
			return null;
		}
		try {
			Class<IMMessage> clazz = IMMessage.class;
			String tableName = getTableName(conversationId);
			Selector selector = Selector.from(clazz, tableName).where("replaceId","=",replaceId).and("conversationId","=",conversationId);
			IMMessage oldMessage = dbUtils.findFirst(selector, tableName);
			if (oldMessage != null) {
				// The stored row goes through getConcreteMessage, so the merge logic in
				// saveMessageOnReceived works on a fully initialized message.
				return getConcreteMessage(oldMessage);
			} else {
				return null;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 将消息的会话id由旧会话id改为新会话id
	 * @param  oldConversationId 旧会话id、newConversationId 新会话id
	 * @return
	 */
	public static boolean resetMessageConversationId(String oldConversationId, String newConversationId){
		if(TextUtils.isEmpty(oldConversationId) || TextUtils.isEmpty(newConversationId)){
			return false;
		}
		DbUtils dbUtils = IMDbUtils.createDefaultIM();
		try {
			// Both ids are escaped, so a quote inside an id cannot end the literal: "a'b" becomes
			// "a''b".
			String sql = "update messages set conversationId = '" + escapeSqlString(newConversationId) + "' where conversationId = '" +
					escapeSqlString(oldConversationId) + "'";
			dbUtils.execNonQuery(sql);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
			IMLogger.e(TAG, "resetMessageConversationId error=" + e.getMessage());			
			return false;
		}
	}

    /**
     * 修改消息的会话id，并将msgid取反
     *
     * @param oldConversationId
     * @param newConversationId
     * @return
     */
    public static boolean resetMessageConversationIdAndMsgId(String oldConversationId, String newConversationId) {
        if(TextUtils.isEmpty(oldConversationId) || TextUtils.isEmpty(newConversationId)){
            return false;
        }
        DbUtils dbUtils = IMDbUtils.createDefaultIM();
        try {
            String sql = "update messages set conversationId = '" + escapeSqlString(newConversationId)
                    + "' , msgId = msgId * -1 where conversationId = '" + escapeSqlString(oldConversationId) + "'";
            dbUtils.execNonQuery(sql);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            IMLogger.e(TAG, "resetMessageConversationIdAndMsgId error=" + e.getMessage());
            return false;
        }
    }
	
	/**
	 * 根据会话id，消息的msgSeq获取消息
	 * @param conversationId 会话id，可为null
	 * @param inbox 消息的msgSeq
	 * @return
	 */
    public static IMMessage getMessageByMsgSeq(String conversationId, long inbox){
        if(inbox < 1){
            return null;
        }
        // Queries the whole table when conversationId is empty; an inbox value below 1 returns
        // null without a query.
        Selector selector = Selector.from(IMMessage.class, "messages").where("msgSeq","=",inbox);
        if(!TextUtils.isEmpty(conversationId)){
            selector.and("conversationId", "=", conversationId);
        }

        return getConcreteMessage(getMessageBySelector(selector));
    }
	
	private static IMMessage getMessageBySelector(Selector selector){
		if(selector == null){
			return null;
		}
		DbUtils dbUtils = IMDbUtils.createDefaultIM();
		if(dbUtils != null){
			try {
				// Always reads from "messages" whatever table the selector was built with. A
				// failure is logged and turned into null.
				return dbUtils.findFirst(selector, "messages");
			} catch (DbException e) {
				e.printStackTrace();
				IMLogger.e(TAG, "getMessageBySelector error=" + e.getMessage());			
			}
		}
		return null;
	}
	
	/**
	 * 根据查询条件获取消息列表
	 * @param selector
	 * @return
	 */
	public static List<IMMessage> getMessageListBySelector(Selector selector){
		List<IMMessage> messages = new ArrayList<>();//初始化列表防止闪退
		if(selector == null){
			return messages;
		}
		DbUtils dbUtils = IMDbUtils.createDefaultIM();
		if(dbUtils != null){
			try {
				List<IMMessage> all = dbUtils.findAll(selector, "messages");
				if (all != null) {
				    // Rows that getConcreteMessage rejects are dropped. The rest are grouped by
				    // msgId and conversation id through MsgRecord equality, and duplicates are
				    // reported but still returned in the list.
				    List<MsgRecord> msgRecords = new ArrayList<>();
				    int initSize = all.size();
				    for(int i = 0; i < initSize; i++){
				        IMMessage aMsg = getConcreteMessage(all.get(i));
				        if (aMsg != null) {
				            MsgRecord msgRecord = new MsgRecord(aMsg);
				            // indexOf scans the record list linearly for each row, so grouping
				            // costs grow with the square of the result size.
				            int index = msgRecords.indexOf(msgRecord);
				            if (index > -1) {
				                MsgRecord item = msgRecords.get(index);
				                item.add(aMsg);
                            } else {
				                msgRecords.add(msgRecord);
                            }
				            messages.add(aMsg);
                        }
                    }
				    if (!msgRecords.isEmpty()) {
                        StringBuilder record = new StringBuilder("");
                        for (MsgRecord msgRecord : msgRecords) {
                            record.append(msgRecord.toString());
                        }
                        String recordToString = record.toString();
                        // Only records holding two or more messages produce text, so the report is
                        // sent only when at least one duplicate pair exists.
                        if (recordToString.length() > 0 ) {
                            record.append(",user=").append(IMSDKGlobalVariable.getCurrentUri());
                            String callChain = ErrorUtils.printInvokeStack("chatLog", 15);
                            String errorMessage = "getMessageListBySelector exist duplicated messages:"
                                    + recordToString + "," + callChain;
                            IMLogger.e(TAG, errorMessage);
                            ErrorUtils.uploadError("coresdk-impl", 2, errorMessage);
                        }
                    }
                }
			} catch (DbException e) {
				e.printStackTrace();
				IMLogger.e(TAG, "getMessageListBySelector error=" + e.getMessage());			
			}
		}
		return messages;
	}
	
	/**
	 * 获取会话下未读消息并以时间排序
	 * @param conversationId
	 * @param msgId
	 * @return
	 */
	public static List<IMMessage> getAllUnreadMessage(String conversationId, long msgId){
		Selector selector = Selector.from(IMMessage.class, getTableName(conversationId)).where(getUnreadBuilder(conversationId, msgId)).orderBy("time", true);
		return getMessageListBySelector(selector);
	}
	
	/**
	 * 获取某会话的未读消息的数量
	 */
	public static int getUnreadMessageCount(String conversationId, long msgId) {
		if (TextUtils.isEmpty(conversationId)) {
			return 0;
		}
		DbUtils db = IMDbUtils.createDefaultIM();
		try {
			Class<IMMessage> clazz = IMMessage.class;
			String tableName = getTableName(conversationId);
			Selector selector = Selector.from(clazz, tableName).where(getUnreadBuilder(conversationId, msgId));
			return (int) db.count(selector, tableName);
		} catch (DbException e) {
			e.printStackTrace();
			IMLogger.e(TAG, "getUnreadMessageCount error=" + e.getMessage());			
		}
		return 0;
	}

	/**
	 * Unread means a non-empty raw message, a recall flag other than 5, a sender other than the
	 * current user, a msgId strictly above the given one and isRead not 1. For msgId 50, message
	 * 50 is excluded and 51 counts.
	 */
	private static WhereBuilder getUnreadBuilder(String conversationId, long msgId) {
		return WhereBuilder.b("rawMessage", "<>", "").and("recall_flag", "<>", 5)
				.and("sender", "<>", IMSDKGlobalVariable.getCurrentUri())
				.and("msgId", ">", msgId).and("isRead", "<>", 1)
				.and("conversationId", "=", conversationId);
	}
	
	/**
	 * 根据会话id获取全部的正在发送消息
	 */
	public static List<IMMessage> getAllSendingMessage(String conversationId) {
		return getMessageListBySelector(Selector
				.from(IMMessage.class, getTableName(conversationId)).where("status", "=", 1)
				.and("conversationId", "=", conversationId));
	}

	/**
	 * 根据 localMsgId 获取消息
	 */
	public static List<IMMessage> getMessageByIds(List<String> ids) {
		if (!ArrayUtils.isEmpty(ids)) {
			Selector selector = Selector.from(IMMessage.class, "messages")
					.where("localMsgId", "in", ids).orderBy("time");
			return getMessageListBySelector(selector);
		}
		return new ArrayList<IMMessage>();
	}

	/**
	 * 获取所有未发送成功的消息
	 * @return
	 */
	public static List<IMMessage> getAllUnSuccessMessage() {
		// Looks across every conversation for rows with status 2 or 1.
		Selector selector = Selector.from(IMMessage.class, "messages")
				.where("status", "=", 2)
				.or("status", "=", 1)
				.orderBy("time", false);
		return getMessageListBySelector(selector);
	}

	/**
	 * 更新消息
	 * @param message 消息
	 * @param colNames 要更新的字段名
	 * @return
	 */
	public static boolean update(IMMessage message, String... colNames) {
		if (message == null || colNames == null) {
			return false;
		}

		if(!message.isSaveDb()) {
		    return false;
        }

		DbUtils dbUtils = IMDbUtils.createDefaultIM();
		if (dbUtils != null) {
			try {
				// Only the named columns are written, matched by local id. Messages marked not to
				// be stored are refused with false.
				dbUtils.update(message, WhereBuilder.b("localMsgId", "=", message.getLocalMsgID()), colNames);
				return true;
			} catch (DbException e) {
				e.printStackTrace();
				IMLogger.e(TAG, "update error=" + e.getMessage());
			}
		}
		return false;
	}

	/**
     * 获取有效最新消息
     * @return
     */
	public static IMMessage getLatestValidMessage(String conversationId) {
        // Raw SQL appended through expr. The conversation id is quote-escaped, only statuses 6 and
        // 3 qualify, msgId must be below the fixed bound, and the highest msgid is taken first.
        final String sqlPart = " messages.conversationId = '%s' and status in (%d,%d) and msgId<%d order by msgid desc";
        return getConcreteMessage(getMessageBySelector(Selector.from(IMMessage.class, "messages")
                .expr(String.format(Locale.getDefault(),sqlPart,escapeSqlString(conversationId), 6,
                        3, 4611686016279904256L))));
    }

    private static boolean isValidMessage(IMMessage message) {
	    return message != null && message.getConversationId() != null && message.getLocalMsgID() != null;
    }

	/**
	 * The argument is ignored, so every conversation shares the "messages" table.
	 */
	private static String getTableName(String conversationId) {
        return "messages";
	}

	/**
	 * 转义 SQL 字符串字面量中的单引号
	 */
	private static String escapeSqlString(String value) {
		// Doubling single quotes keeps a value inside a quoted SQL literal; null stays null.
		return value == null ? null : value.replace("'", "''");
	}



	/**
	 * Grouping key for duplicate detection in getMessageListBySelector. Two records are equal when
	 * their msgIds match and their conversation ids match case-insensitively. A record whose
	 * conversation id is null equals only itself.
	 */
	private static class MsgRecord {
		final long mMsgId;
		final String mConversationId;
		final List<IMMessage> mMessage = new ArrayList<>();

		MsgRecord(IMMessage message) {
			mMsgId = message.getMsgId();
			mConversationId = message.getConversationId();
			add(message);
		}

		void add(IMMessage message) {
			mMessage.add(message);
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			MsgRecord msgRecord = (MsgRecord) o;
			return mMsgId == msgRecord.mMsgId && (mConversationId != null &&
			mConversationId.equalsIgnoreCase(msgRecord.mConversationId));
		}

		@Override
		public int hashCode() {
			// The hash uses msgId alone, which stays consistent with equals because equal records
			// always share a msgId.
			return (int) (mMsgId  ^  (mMsgId >>> 32));
		}

		@Override
		public String toString() {
			// A single message is not a duplicate, so it contributes no text to the report.
			if (mMessage.size() < 2) return "";
			StringBuilder sb = new StringBuilder();
			for(IMMessage message : mMessage) {
				sb.append("[").append(message.getDebugString()).append(",origin=").append(message.getMessageOrigin()).append("],");
			}
			return sb.toString();
		}
	}
}
