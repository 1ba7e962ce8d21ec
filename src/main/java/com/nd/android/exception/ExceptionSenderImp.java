/*
 * Adapts the ExceptionSender interface onto this package's reporting code. The first two overloads
 * forward their arguments in order to the seven-argument overload, with a new empty extras map.
 * That overload and the immediate path turn sampleRate into an ExcLevel: 0 gives WARN, 1 ERROR, 2
 * FATAL, and any other value falls back to WARN. Queued reports go to ExceptionReporter, while
 * immediate ones go to ExceptionUploader with version keys added to the extras.
 */
package com.nd.android.exception;

import android.content.Context;
import android.os.Build;

import com.nd.pluto.apm.extend.strategy.ExceptionSender;

import java.util.HashMap;
import java.util.Map;

public class ExceptionSenderImp implements ExceptionSender {

    /**
     * The int level becomes its decimal string, for example 3 becomes "3", before forwarding.
     */
    @Override
    public void reportException(String logger, int level, String errorCode, Throwable err, int sampleRate, String version) {
        reportException(logger, String.valueOf(level),
                errorCode, err, sampleRate, version);
    }

    @Override
    public void reportException(String logger, String level, String message, Throwable err, int sampleRate, String version) {
        // A fresh map is passed so the seven-argument path never receives null extras.
        reportException(logger, level, message, err, sampleRate, version, new HashMap<String, Object>());
    }

    @Override
    public void reportException(String logger, String errorCode, String errorMessage, Throwable err, int sampleRate, String version, Map<String, Object> extras) {
        ExcLevel excLevel = ExcLevel.WARN;
        // sampleRate picks the level here; values outside 0 to 2 keep the WARN default.
        if (sampleRate == 0) {
            excLevel = ExcLevel.WARN;
        } else if (sampleRate == 1) {
            excLevel = ExcLevel.ERROR;
        } else if (sampleRate == 2) {
            excLevel = ExcLevel.FATAL;
        }
        ExceptionReporter.reportException(logger, errorCode, errorMessage, err, excLevel, version, extras);
    }

    @Override
    public void reportExceptionImmediate(Context context, int sampleRate, String logger, String errorCode, String message, String version, String errorStack, Map<String, Object> extras) {
        ExcLevel excLevel = ExcLevel.WARN;
        if (sampleRate == 0) {
            excLevel = ExcLevel.WARN;
        } else if (sampleRate == 1) {
            excLevel = ExcLevel.ERROR;
        } else if (sampleRate == 2) {
            excLevel = ExcLevel.FATAL;
        }
        // Uses the context overload, which passes the application context on, and adds the version
        // keys to the extras before sending.
        ExceptionUploader.uploadImmediate(context,
                excLevel.toString(), logger, errorCode, message, version, errorStack, packExtra(context, extras));
    }

    /**
     * Adds the version keys into the caller's map, or into a new one when it is null.
     */
    private Map<String, Object> packExtra(Context context, Map<String, Object> extras) {
        // The caller's map is modified in place, so it also holds the three version keys after the
        // call.
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put("apm_target_os_ver", Build.VERSION.RELEASE);
        extras.put("apm_target_ver_code", AppUtils.getAppVersionCode(context));
        extras.put("apm_target_ver_name", AppUtils.getAppVersionName(context));
        return extras;
    }
}
