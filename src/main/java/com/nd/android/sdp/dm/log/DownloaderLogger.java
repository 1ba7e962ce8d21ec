package com.nd.android.sdp.dm.log;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录下载重试的日志
 */
public interface DownloaderLogger {

    void logRetry(String url, Map<String, String> header, Throwable exception, int retryTimes);

    void logRetrySuccess(String url, HashMap<String, String> header, int retryTimes);
}
