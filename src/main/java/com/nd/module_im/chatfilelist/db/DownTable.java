package com.nd.module_im.chatfilelist.db;

/**
 * 下载表
 *
 */
public class DownTable {

    /** 传输任务信息 对应表名 */
    public static final String DOWN_INFO_TABLE = "table_down";

    /** 传输任务信息 对应索引名 */
    public static final String DOWN_INDEX_TABLE = "index_down";

    /** 创建索引的语句 */
    public static final String CREATE_INDEX = "CREATE INDEX IF NOT EXISTS "
            + DOWN_INDEX_TABLE + " ON " + DOWN_INFO_TABLE + "("
            + TransmitInfoColumns.DENTRY_ID + ")";

    /**
     * 传输任务信息表的字段定义
     * 
     */
    public static final class TransmitInfoColumns {
        /** 目录id */
        public static final String DENTRY_ID = "dentry_id";

        /** 任务的id */
        public static final String TASK_ID = "task_id";

        /** 会话目标的类型 */
        public static final String CONTACT_TYPE = "contact_type";

        /** 会话目标的id */
        public static final String CONTACT_ID = "contact_id";
    }

}
