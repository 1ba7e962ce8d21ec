/*
 * Static helpers that read and write the "conversation" table through the DbUtils handle returned
 * by IMDbUtils.createDefaultIM, which is fetched again on every call. When that handle is null, or
 * a DbException is caught, the methods return an empty list, null, false or 0 and log the error.
 * Rows are turned into conversations with IMConversationImpl.createInstance, and rows for which it
 * returns null are dropped. The recent, group and agent list queries all add their filter to a
 * Selector and pass it to getAllConversationBySelector, which adds ordering on time and a row
 * limit.
 */
package com.nd.android.coresdk.conversation.db;

import android.database.Cursor;
import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class ConversationDbOperator {
    private ConversationDbOperator() {
    }

    /**
     * 从IM库中获取最近的会话数据
     * @param topCount 获取数据数量
     * @return 会话列表
     */
	public static List<IIMConversation> getAllConversation(final int topCount) {
        // "<>" excludes rows whose time is 0, so only conversations with a recorded time are
        // returned.
        return getAllConversationBySelector(Selector
                        .from(ConversationBean.class)
                        .where("time", "<>", 0),
                topCount);
	}

    /**
     * 获取群会话数据
     * @param topCount 获取数据数量
     * @return 群会话列表
     */
    public static List<IIMConversation> getAllGroupConversation(final int topCount) {
        // Group conversations are those stored with entityGroupType 1.
        return getAllConversationBySelector(Selector
                        .from(ConversationBean.class)
                        .where("time", "<>", 0)
                        .and("entityGroupType", "=", 1),
                topCount);
    }

    /**
     * 获取所有的客服会话数据
     * @param topCount 获取数据数量
     * @return 客服会话列表
     */
    public static List<IIMConversation> getAllAgentConversation(final int topCount) {
        // Agent conversations are single chats (entityGroupType 0) whose contactId lies in the
        // given inclusive numeric range.
        return getAllConversationBySelector(Selector
                        .from(ConversationBean.class)
                        .where("time", "<>", 0)
                        .and("entityGroupType", "=", 0)
                        .and("contactId", ">=", 281474976710656L)
                        .and("contactId", "<=", 4222124650659840L),
                topCount);
    }

    private static List<IIMConversation> getAllConversationBySelector(
            Selector selector,int topCount){
        List<IIMConversation> result = new ArrayList<>();

        // A topCount below 1 returns an empty list without opening the database; for example, 0
        // gives [].
        if(topCount < 1)
            return result;

        DbUtils db = IMDbUtils.createDefaultIM();
        if (db != null) {
            try {
                // The limit caps the number of rows read, so the result can be shorter than
                // topCount once null conversations are dropped.
                List<ConversationBean> cListBeans = db.findAll(
                        selector.orderBy("time",true)
                                .limit(topCount),
                        "conversation");
                if (cListBeans != null) {
                    List<IIMConversation> resultList = new ArrayList<>();
                    for (ConversationBean bean : cListBeans) {
                        IIMConversation conversation = IMConversationImpl.createInstance(bean);
                        if (conversation != null) {
                            resultList.add(conversation);
                        }
                    }
                    // Conversations are appended only after the whole loop finishes, so the result
                    // stays empty if createInstance throws part-way.
                    result.addAll(resultList);
                }
            } catch (DbException e) {
                e.printStackTrace();
                ErrorUtils.logger("getAllConversationBySelector", e);
            }
        }

        return result;
    }

    /**
     * 删除指定会话
     * @param id 服务端会话id或本地会话id
     * @return 是否删除成功
     */
    public static boolean deleteConversation(String id) {
        if(TextUtils.isEmpty(id)){
            return false;
        }

        DbUtils db = IMDbUtils.createDefaultIM();
        if (db != null) {
            try {
                // Matches the id against either the server-id or the local-id column. The method
                // returns true whenever the delete does not throw, even if no row matched.
                db.delete(ConversationBean.class, WhereBuilder
                                .b("conversationId", "=", id)
                                .or("local_conversationId", "=", id)
                        , "conversation");
                return true;
            } catch (DbException e) {
                e.printStackTrace();
                ErrorUtils.logger("deleteConversation", e);
            }
        }

        return false;
    }

    public static IIMConversation getConversationByUri(String uri, int entityGroupType) {
        // A null uri returns null, but an empty string is still queried. The uri is compared with
        // the contactId column.
        if (uri != null) {
            final WhereBuilder where = WhereBuilder.b("contactId", "=", uri)
                    .and("entityGroupType", "=", entityGroupType);

            return getConversationBySelector(Selector.from(ConversationBean.class, "conversation").where(where));
        }
        return null;
    }

    public static IIMConversation getConversation(String localOrServerId) {
        if (localOrServerId != null) {

            // Matches either id column, the same way deleteConversation does.
            final WhereBuilder where = WhereBuilder
                    .b("conversationId", "=", localOrServerId)
                    .or("local_conversationId", "=", localOrServerId);

            return getConversationBySelector(Selector.from(ConversationBean.class, "conversation").where(where));
        }
        return null;
    }

    private static IIMConversation getConversationBySelector(Selector selector) {

        DbUtils db = IMDbUtils.createDefaultIM();
        if (db != null) {
            try {
                // findFirst returns one row even when several match; which row that is depends on
                // the database's row order.
                ConversationBean bean = db.findFirst(selector, "conversation");

                if (bean != null) {
                    return IMConversationImpl.createInstance(bean);
                }
            } catch (DbException e) {
                e.printStackTrace();
                ErrorUtils.logger("getConversationBySelector", e);
            }
        }

        return null;
    }

    /**
     * 增加或更新会话，这里存在覆盖的可能
     *
     * @param conversation 会话参数
     * @return 操作是否成功
     */
    public static boolean saveOrUpdateConversation(IMConversationImpl conversation) {
        // Beans whose isNeedSave() is false are skipped and report false, and no database call is
        // made.
        if (conversation == null || conversation.getBean() == null ||
                !conversation.getBean().isNeedSave()) {
            return false;
        }

        ChatLog.d("ConversationDbOperator", "updateConversation:" + conversation.toString());
        DbUtils db = IMDbUtils.createDefaultIM();
        if (db != null) {
            try {
                db.saveOrUpdate(conversation.getBean(), "conversation");
                return true;
            } catch (DbException e) {
                e.printStackTrace();
                ErrorUtils.logger("saveOrUpdateConversation", e);
                // Besides logging locally, the failure is uploaded with a fixed code, and the
                // method returns false.
                ErrorUtils.uploadError("save conversation", 4,
                        "save conversation error", e);
                return false;
            }
        }

        return false;
    }

    /**
     * 获取所有未读消息数量
     *
     * @return 未读消息数量
     */
    public static int getAllUnreadMessageCount() {
        DbUtils db = IMDbUtils.createDefaultIM();
        if (db != null) {
            try {
                // Sums unread counts over rows with a positive time, so rows with time 0 are not
                // counted.
                Cursor cursor = db.execQuery("select sum(unReadCount) as count from conversation where time>0");
                if (cursor != null) {
                    cursor.moveToFirst();
                    int count = cursor.getInt(cursor.getColumnIndex("count"));
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                    return count;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorUtils.logger("getAllUnreadMessageCount", e);
            }
        }

        return 0;
    }

    /**
     * Deletes every row in the table; any conversations cached in memory are left unchanged.
     */
    public static boolean clearAllConversation() {
        final DbUtils db = IMDbUtils.createDefaultIM();
        if (db != null) {
            try {
                final String sqlWhere = "delete from conversation";
                db.execNonQuery(sqlWhere);

                return true;
            } catch (DbException e) {
                e.printStackTrace();
                ErrorUtils.logger("clearAllConversation", e);
            }
        }
        return false;
    }

    public static List<String> getAllConversationWithUnreadMessage() {
        return getAllConversationIdBySql(
                "select conversationId from conversation where unReadCount>0");
    }

    public static List<String> getAllConversationId() {
        return getAllConversationIdBySql(
                "select conversationId from conversation");
    }

    /**
     * Collects the first column of each row as a string. An empty list is returned when the handle
     * is null or the query fails.
     */
    private static List<String> getAllConversationIdBySql(String sql){
        List<String> result = new ArrayList<>();

        DbUtils db = IMDbUtils.createDefaultIM();
        if (db != null) {
            try {
                Cursor cursor = db.execQuery(sql);
                if (cursor != null) {
                    while ((cursor.moveToNext())) {
                        result.add(cursor.getString(0));
                    }
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorUtils.logger("getAllConversationWithUnreadMessage", e);
            }
        }

        return result;
    }

    /**
     * 不带事务的会话保存
     * @param db  数据库操作对象
     * @param conversation 会话实例
     * @return  操作是否成功
     * @throws DbException 数据库异常
     */
    public static boolean saveOrUpdateWithoutTransaction(DbUtils db, IMConversationImpl conversation) throws DbException {
        // No transaction is opened here: the caller owns the DbUtils handle and any transaction,
        // and a DbException propagates to the caller instead of being caught.
        if (db == null || conversation == null
                || conversation.getBean() == null
                || !conversation.getBean().isNeedSave()) {
            return false;
        }

        db.saveOrUpdateWithNoTransaction(conversation.getBean(), "conversation");

        return true;
    }

    /**
     * 根据给定的查询条件返回会话记录列表
     * @param selector 查询条件
     * @return 会话列表
     */
    public static List<IIMConversation> getConversationsBySelector(Selector selector) {
        // A null selector returns an empty list. Unlike the list helpers above, no ordering or
        // limit is added, so the caller's selector is used exactly as given.
        DbUtils db = IMDbUtils.createDefaultIM();

        List<IIMConversation> result = new ArrayList<>();

        if (db != null && selector != null) {
            try {
                List<ConversationBean> beans = db.findAll(selector, "conversation");
                if (beans != null) {
                    for (ConversationBean bean : beans) {
                        IIMConversation tmp = IMConversationImpl.createInstance(bean);
                        if (tmp != null) {
                            result.add(tmp);
                        }
                    }

                }
            } catch (DbException e) {
                e.printStackTrace();
                ErrorUtils.logger("getConversationsBySelector", e);
            }
        }

        return result;
    }

}
