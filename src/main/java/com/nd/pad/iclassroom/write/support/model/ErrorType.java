/*
 * Enumerates error categories used in error reports. Each has a code, either 10001 to 10017 or the
 * string unknown, and a Chinese description.
 */
package com.nd.pad.iclassroom.write.support.model;

/**
 * 错误类型
 */
public enum ErrorType {
    DataFormatError("10001", "数据格式错误"),
    /**
     * Several constants only borrow Java exception names; they are enum constants and do not refer
     * to or wrap those exception classes.
     */
    FileNotFoundException("10002", "FileNotFoundException，文件找不到异常"),
    FileFormatNotSupport("10003", "文件格式不支持"),
    IOException("10004", "IOException，I/O输入输出异常"),
    /**
     * SQL failures are split into a read code, 10005, and a write code, 10006.
     */
    SQLReadException("10005", "SQLException，SQL数据库访问异常"),
    SQLWriteException("10006", "SQLException，SQL数据库写入异常"),
    InterruptedException("10007", "InterruptedException，线程阻塞异常"),
    UnsupportedEncodingException("10008", "UnsupportedEncodingException，使用JAVA不支持的编码格式异常"),
    JSONException("10009", "JSONException，JSON数据格式异常"),
    JsonProcessingException("10010", "JsonProcessingException，JSON数据处理异常"),
    OutOfMemoryError("10011", "OutOfMemoryError，内存溢出错误"),
    HandWritePanelException("10012", "手写板异常"),
    PictureException("10013", "图片处理异常"),
    AudioPlayException("10014", "音频播放异常"),
    AudioRecordException("10015", "音频录制异常"),
    VideoPlayException("10016", "视频播放异常"),
    VideoRecordException("10017", "视频录制异常"),
    UnknownError("unknown", "未知异常"),;

    private String errType;
    private String detail;

    private ErrorType(String errType, String detail) {
        this.errType = errType;
        this.detail = detail;
    }

    /**
     * Returned as a String, so codes are text and UnknownError's is not numeric.
     */
    public String getErrType() {
        return errType;
    }

    public String getDetail() {
        return detail;
    }
}
