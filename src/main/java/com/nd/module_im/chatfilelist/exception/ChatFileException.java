/*
 * Checked exception for chat file upload and download failures that carries one integer error
 * code, fixed at construction; the constants are the codes this type defines.
 */
package com.nd.module_im.chatfilelist.exception;

/**
 * 上传、下载，异常类
 * 
 */
public class ChatFileException extends Exception {
    /** 会话为空 */
    public static final int ERROR_CODE_SESSION_NULL = 1001;
    /** 会话过期 */
    public static final int ERROR_CODE_SESSION_EXPIRED = 403;
    /** 文件不存在 */
    public static final int ERROR_CODE_FILE_NOT_EXIST = 404;
    /** 下载失败 */
    public static final int ERROR_CODE_DOWNLOAD_FAILD = 1002;
    /**网络异常*/
    public static final int ERROR_CODE_NET_DISABLE = 1003;
    /**
     * Holds whatever code the caller passed; the constructor does not check it against the
     * constants above.
     */
    private int mErrorCode;

    public ChatFileException(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
