package com.nd.module_im.chatfilelist.db;

/**
 * 上传文件信息表
 * 
 */
public class UploadTable {

    /** 传输任务信息 对应表名 */
    public static final String UPLOAD_INFO_TABLE = "table_upload2";

    /** 传输任务信息 对应索引名 */
    public static final String UPLOAD_INDEX_TABLE = "index_upload";

    /** 创建索引的语句 */
    public static final String CREATE_INDEX = "CREATE INDEX IF NOT EXISTS "
            + UPLOAD_INDEX_TABLE + " ON " + UPLOAD_INFO_TABLE + "("
            + TransmitInfoColumns.CONTACT_TYPE + "," + TransmitInfoColumns.CONTACT_ID + ","
            + TransmitInfoColumns.UPLOAD_ID + ")";

    /**
     * 传输任务信息表的字段定义
     * 
     */
    public static final class TransmitInfoColumns {
        /** 消息的id */
        public static final String MSG_ID = "msg_id";

        /** 上传文件路径 */
        public static final String LOCAL_PATH = "local_path";

        /** 上传的文件的id */
        public static final String UPLOAD_ID = "upload_id";

        /** 任务的id */
        public static final String TASK_ID = "task_id";

        /** 文件md5值 */
        public static final String MD5 = "md5";

        /** 文件大小 */
        public static final String SIZE = "size";

        /** 会话目标的类型 */
        public static final String CONTACT_TYPE = "contact_type";

        /** 会话目标的id */
        public static final String CONTACT_ID = "contact_id";
    }
}
