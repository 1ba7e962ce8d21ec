package com.nd.sdp.android.spell.checker.log;

/**
 * Where the spell checker writes its log.
 */
public interface Logger {
    void d(String tag, String msg);

    void e(Throwable throwable);
}
