package com.nd.sdp.android.coursev5.data.db;

/**
 * db 转换工具类: the content library's (safetycompliance's), whose static helpers the course v5 models call
 * through this name.
 */
public class ConvertUtils extends com.nd.sdp.android.safetycompliance.sdk.contentlib.db.ConvertUtils {
}
