/*
 * Serves a local transport-stream segment file with the MPEG-2 TS MIME type.
 */
package com.nd.sdp.ele.android.video.common.proxy.handler;

/**
 * 提供Ts文件播放的Handler
 */
public class TsHandler extends AbsFileHandler {
    @Override
    protected String getMimeType() {
        return "video/MP2T";
    }
}
