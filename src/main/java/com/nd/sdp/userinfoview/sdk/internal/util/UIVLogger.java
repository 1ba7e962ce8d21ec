/*
 * Collects log lines per template and user in memory and reports them as one exception through
 * ExceptionReporter. putLog appends to a list keyed by the template id joined with the uid, and
 * eLogger and wLogger report that list at ERROR or WARN level. A successful report removes the
 * entry. A failed one keeps it, so a later call can report the same lines again.
 */
package com.nd.sdp.userinfoview.sdk.internal.util;

import android.util.Log;
import android.util.LruCache;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporter;
import com.nd.sdp.userinfoview.sdk.internal.report.ReportBusinessException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UIVLogger {
    private static final String TAG = "UIVLogger";
    private static final String ERROR_CODE = "987";
    private static volatile UIVLogger sInstance;
    /**
     * Holds at most 500 keys; when it is full, the least recently used template/uid entry and its
     * lines are dropped.
     */
    private LruCache<String, List<String>> mLogCache = new LruCache<>(500);

    public static UIVLogger instance() {
        // Double-checked locking: the volatile field makes other threads see a fully built
        // instance, and the lock runs only until one exists.
        if (null == sInstance) {
            synchronized (UIVLogger.class) {
                if (null == sInstance) {
                    sInstance = new UIVLogger();
                }
            }
        }
        return sInstance;
    }

    public void putLog(String templateId, long uid, String log) {
        synchronized (mLogCache) {
            // The key is plain concatenation, e.g. templateId "t1" and uid 42 give "t142".
            List<String> logList = mLogCache.get(templateId + uid);
            if (null == logList) {
                logList = Collections.synchronizedList(new ArrayList<String>());
            }
            logList.add(log);
            // Putting the list back also marks the key as most recently used in the LRU order.
            mLogCache.put(templateId + uid, logList);
        }
    }

    public void eLogger(String templateId, long uid) {
        // A missing or empty list means nothing is reported.
        List<String> list = mLogCache.get(templateId + uid);
        if (null != list && !list.isEmpty()) {
            eLogger(templateId, uid, list);
        }
    }

    public void wLogger(String templateId, long uid) {
        List<String> list = mLogCache.get(templateId + uid);
        if (null != list && !list.isEmpty()) {
            wLogger(templateId, uid, list);
        }
    }

    /**
     * The template id and uid go in the extras, and the log lines reach the report through the
     * exception message.
     */
    public void eLogger(String templateId, long uid, List<String> list) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("templateId", templateId);
        extra.put("uid", uid);
        BusinessException exception = new ReportBusinessException("userinfo-view-single-app", ERROR_CODE, list);
        exception.setLevel(ExcLevel.ERROR);
        exception.setExtras(extra);
        boolean reportException = ExceptionReporter.reportException(exception);
        if (!reportException)
            Log.e(TAG, "reportErrorException-" + String.valueOf(reportException) + ",message-");
        else {
            mLogCache.remove(templateId + uid);
        }
    }

    public void wLogger(String templateId, long uid, List<String> list) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("templateId", templateId);
        extra.put("uid", uid);
        BusinessException exception = new ReportBusinessException("com.nd.sdp.component.userinfo-view-single-app", ERROR_CODE, list);
        exception.setLevel(ExcLevel.WARN);
        exception.setExtras(extra);
        boolean reportException = ExceptionReporter.reportException(exception);
        // On failure only a local warning is written, and the lines stay cached for a later
        // report.
        if (!reportException)
            Log.w(TAG, "reportWarnException-" + String.valueOf(reportException) + ",message-");
        else {
            mLogCache.remove(templateId + uid);
        }
    }
}
