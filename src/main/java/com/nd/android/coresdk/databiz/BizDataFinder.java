/*
 * Builds and runs a query over the messages table. A caller starts with forBiz, chains the with*
 * setters, then calls find. find adds joins to one expression and gathers conditions, which it
 * links with where and and, sorted by time descending. It then loads IMMessage rows through
 * DbUtils. An extension name and value pair can either be required, through a join on biz_ext, or
 * excluded, through a NOT IN subquery. Text values are embedded as quoted literals with their
 * single quotes doubled.
 */
package com.nd.android.coresdk.databiz;

import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.databiz.db.BizDataSelector;
import com.nd.android.coresdk.message.impl.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class BizDataFinder {
    //进程全局缓存biz_ext表是否存在，避免每次都查询表是否存在
    private static boolean mIsBizExtTableExists = false;
    private String mBiz;
    private String mConversationId;
    /**
     * In the boxed fields, null means the filter is not applied at all.
     */
    private Integer mFlag;
    private String mContentType;
    private String mExtName;
    private String mExtValue;
    private Boolean mIsMessageRead;
    private Integer mType;
    /**
     * withExt and withoutExt write the same name and value fields, and withExt never resets this
     * flag. So withoutExt followed by withExt excludes using withExt's values.
     */
    private boolean mIsWithout = false;

    private BizDataFinder(String biz) {
        mBiz = biz;
    }

    public static BizDataFinder forBiz(String biz) {
        return new BizDataFinder(biz);
    }

    public BizDataFinder fromConversation(String conversationId) {
        mConversationId = conversationId;
        return this;
    }

    public BizDataFinder withFlag(int flag) {
        mFlag = flag;
        return this;
    }

    public BizDataFinder withContentType(String contentType) {
        mContentType = contentType;
        return this;
    }

    public BizDataFinder withExt(String extName, String extValue) {
        // Null is refused here because a null mExtName is how find knows to skip the extension
        // filter.
        if (extName == null || extValue == null) {
            throw new IllegalArgumentException("neither ext name nor value can be null");
        }
        mExtName = extName;
        mExtValue = extValue;
        return this;
    }

    /**
     * 是否是已读消息
     * 根据未读游标判断
     * @param isRead - 是否已读，true为已读消息，false为未读消息
     * @return 当前实例
     */
    public BizDataFinder withMessageRead(boolean isRead) {
        mIsMessageRead = isRead;
        return this;
    }

    /**
     * 根据会话类型获取消息
     * @param type - 会话类型
     * @return 当前实例
     */
    public BizDataFinder withConversationType(int type){
        mType = type;
        return this;
    }

    /**
     * 作用范围同withExt()
     * 不含有该扩展字段的消息才能被查询出来
     * @param extName - 扩展字段名
     * @param extValue - 扩展字段值
     * @return  当前实例
     */
    public BizDataFinder withoutExt(String extName, String extValue) {
        if (extName == null || extValue == null) {
            throw new IllegalArgumentException("neither ext name nor value can be null");
        }
        mExtName = extName;
        mExtValue = extValue;

        mIsWithout = true;
        return this;
    }

    // 转义SQL字符串字面量中的单引号
    private static String escapeSql(String value) {
        // Example: O'Neil becomes O''Neil, so the value stays inside its '...' literal. Flag and
        // type are integers and are appended without quoting.
        return value == null ? null : value.replace("'", "''");
    }

    public List<IMMessage> find() {
        BizDataSelector selector = new BizDataSelector(IMMessage.class, "messages");
        StringBuilder exprBuilder = new StringBuilder();
        List<String> conditions = new ArrayList<>();

        // Both helpers add the biz join and the conversation condition; they differ only in how
        // the extension pair is applied.
        if (mIsWithout) {
            findWithoutExt(exprBuilder, conditions);
        } else {
            findWithExt(exprBuilder, conditions);
        }


        if (mFlag != null) {
            conditions.add(" messages.flag = " + mFlag);
        }
        if (mContentType != null) {
            conditions.add(" messages.contentType = \'" + escapeSql(mContentType) + "\'");
        }
        if(mIsMessageRead != null){
            // The read filter joins the conversation row and compares msgid with read_cursor: true
            // gives msgid <= cursor and false gives msgid > cursor.
            exprBuilder.append(" inner join conversation c on c.conversationid=messages.conversationid ");
            conditions.add(" messages.msgid " + ((mIsMessageRead.booleanValue()) ? "<=" : ">") + "c.read_cursor");
        }
        if(mType != null){
            conditions.add(" messages.entityGroupType = " + mType);
        }

        // The first condition gets " where " and the rest get " and ". For example, biz and
        // conversation filters give " where  biz_data.biz = 'x' and biz_data.conversationId =
        // 'c'".
        for (int i = 0; i < conditions.size(); i++) {
            if (i == 0) {
                exprBuilder.append(" where ");
            } else {
                exprBuilder.append(" and ");
            }
            exprBuilder.append(conditions.get(i));
        }

        exprBuilder.append(" order by time desc");
        selector.expr(exprBuilder.toString());
        return findBySelector(selector);
    }


    private void findWithExt(StringBuilder exprBuilder, List<String> conditions) {
        String tableName;
        // The conversation condition uses the last table joined. For
        // forBiz("a").withExt("n","v").fromConversation("c") that is biz_ext.conversationId = 'c';
        // with no joins it is messages.
        if (mBiz != null) {
            exprBuilder.append(" inner join biz_data on messages.localMsgId = biz_data.localMsgId ");
            conditions.add(" biz_data.biz = \'" + escapeSql(mBiz) + "\'");
            tableName = "biz_data";
        } else {
            tableName = "messages";
        }
        if (mExtName != null) {
            exprBuilder.append(" inner join biz_ext on messages.localMsgId = biz_ext.localMsgId ");
            conditions.add(" biz_ext.name = \'" + escapeSql(mExtName) + "\' and biz_ext.value = \'" + escapeSql(mExtValue) + "\'");
            tableName = "biz_ext";
        }
        if (mConversationId != null) {
            conditions.add(tableName + ".conversationId = \'" + escapeSql(mConversationId) + "\'");
        }
    }

    private void findWithoutExt(StringBuilder exprBuilder, List<String> conditions) {
        String tableName;
        if (mBiz != null) {
            exprBuilder.append(" inner join biz_data on messages.localMsgId = biz_data.localMsgId ");
            conditions.add(" biz_data.biz = \'" + escapeSql(mBiz) + "\'");
            tableName = "biz_data";
        } else {
            tableName = "messages";
        }
        if (this.mConversationId != null) {
            conditions.add(tableName + ".conversationId = \'" + escapeSql(this.mConversationId) + "\'");
        }

        DbUtils db = IMDbUtils.createDefaultIM();
        // 只有表biz_ext存在时，才执行这个排除操作
        if (mIsBizExtTableExists || IMDbUtils.isTableExist(db.getDatabase(), "biz_ext")) {
            mIsBizExtTableExists = true;
            // When a conversation is set, the subquery is narrowed to extension rows of that
            // conversation.
            if (mConversationId != null) {
                conditions.add(String.format(
                        " messages.localMsgId not in (select biz_ext.localMsgId from biz_ext where " +
                                "biz_ext.name = '%s' and biz_ext.value = '%s' and biz_ext.conversationId = '%s')"
                        , escapeSql(mExtName), escapeSql(mExtValue), escapeSql(mConversationId)));
            } else {
                conditions.add(String.format(
                        " messages.localMsgId not in (select biz_ext.localMsgId from biz_ext where " +
                                "biz_ext.name = '%s' and biz_ext.value = '%s')"
                        , escapeSql(mExtName), escapeSql(mExtValue)));
            }
        }
    }

    /**
     * Each row is initialised through initData, and rows whose body is still null are dropped. A
     * DbException is printed and leaves the list empty, so the result is never null.
     */
    private List<IMMessage> findBySelector(BizDataSelector selector) {
        List<IMMessage> list = new ArrayList<>();
        try {
            DbUtils db = IMDbUtils.createDefaultIM();
            List all = db.findAll(selector);
            if (all != null) {
                for (IMMessage message : (List<IMMessage>) all) {
                    message.initData();
                    if (message.getBody() != null) {
                        list.add(message);
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }
}
