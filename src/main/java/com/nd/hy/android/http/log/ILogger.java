package com.nd.hy.android.http.log;

import com.nd.hy.androd.cache.log.model.HttpMessage;

/**
 * Receives the HTTP exchanges that SmartClient logs.
 */
public interface ILogger {

    void saveLog(HttpMessage message);
}
