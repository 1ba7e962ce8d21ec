/*
 * Shared key strings for parameters of the public interface, grouping session and MAC-body keys
 * apart from the video, session, document and context ids.
 */
package com.nd.sdp.android.ele.progress.report.constants;

/**
 *
 * 对外接口参数的key
 */
public class ApiKey {

    public static final String V_SESSION = "v_session";
    public static final String MAC_BODY = "mac_body";

    public static final String VIDEO_ID = "video_id";
    public static final String SESSION_ID = "session_id";
    public static final String DOCUMENT_ID = "document_id";
    public static final String CONTEXT_ID = "context_id";
}
