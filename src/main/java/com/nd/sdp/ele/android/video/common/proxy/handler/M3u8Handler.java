/*
 * Serves a local playlist file with the HLS playlist MIME type.
 */
package com.nd.sdp.ele.android.video.common.proxy.handler;

/**
 * 提供M3u8的文件读取Handler
 */
public class M3u8Handler extends AbsFileHandler {
    @Override
    protected String getMimeType() {
        return "application/vnd.apple.mpegurl";
    }
}
