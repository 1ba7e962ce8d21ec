package com.nd.sdp.ele.android.reader.core.exception;

/**
 * 渲染插件无法打开该文档(类型不支持或文档为空)
 */
public class RenderFoundException extends Exception {

    public RenderFoundException() {
        super("no render found for the document");
    }
}
