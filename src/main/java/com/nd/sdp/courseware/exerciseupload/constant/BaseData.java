/*
 * Holds shared string constants: a text-file extension and the field names used in answer data.
 */
package com.nd.sdp.courseware.exerciseupload.constant;

public class BaseData {
    public static final String EXTENSION_TXT_FILE = ".txt";

    // 答案  字段
    public static final String ANSWER_FIELD_ATTACHMENTS = "attachments";
    public static final String  ANSWER_FIELD_CONTENT= "content";
    public static final String  ANSWER_FIELD_URL= "url";

}
