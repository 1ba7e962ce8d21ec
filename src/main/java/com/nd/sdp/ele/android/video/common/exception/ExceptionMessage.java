package com.nd.sdp.ele.android.video.common.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常的详细信息(堆栈文本), 用于错误日志上报
 */
public class ExceptionMessage {

    /**
     * @param maxLength 最多保留的字符数
     * @return 异常为 null 时为空串
     */
    public static String getDetail(Throwable throwable, int maxLength) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        String detail = writer.toString();
        return detail.length() > maxLength ? detail.substring(0, maxLength) : detail;
    }
}
