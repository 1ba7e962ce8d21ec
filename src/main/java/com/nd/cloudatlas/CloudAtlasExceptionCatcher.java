package com.nd.cloudatlas;

/**
 * 异常采集开关
 */
public final class CloudAtlasExceptionCatcher {

    /**
     * 为true时采集异常的完整堆栈
     */
    public static volatile boolean CAPTURE_EXCEPTION_DETAIL = false;

    private CloudAtlasExceptionCatcher() {
    }
}
