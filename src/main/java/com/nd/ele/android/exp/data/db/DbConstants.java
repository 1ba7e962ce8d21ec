/*
 * Holds the local database's table names as constants, so table definitions and queries spell each
 * table the same way.
 */
package com.nd.ele.android.exp.data.db;

/**
 * 本地数据库的常用常量
 */
public interface DbConstants {
    /**
     * Each value is the actual table name, so changing one changes which table is read and
     * written.
     */
    interface Table {
        /** 答题内容 */
        String USER_ANSWER_BODY = "user_answer_body";
        /** 标记、收藏 */
        String USER_QUESTION_MARK = "user_question_mark";
        /** 本地资源附件 */
        String ATTACHMENT_LOCAL_INFO = "attachment_local_info";
        /** 上传任务附件 */
        String ATTACHMENT_TASK_INFO = "attachment_upload_task_info";
        /** 上传队列 */
        String ATTACHMENT_UPLOAD_SESSION_INFO = "attachment_upload_session_info";
    }
}
