/*
 * Turns a thread-count report into one BusinessException: every thread entry becomes an extra, the
 * busiest thread becomes the message, and the level depends on build type and total count. The
 * exception is then stored, and an upload is attempted through ReportUtil.
 */
package com.velsavan.android.executor.pool.monitor;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.velsavan.android.executor.pool.util.Logger;

import java.util.Collection;
import java.util.Map;

/**
 * 上传到Sdp
 */
public class SdpUploadUtils {

    private static final String BUSINESS_NAME = "executor-pool";
    /**
     * Fixed when the class loads; debug builds use the underscore-prefixed code.
     */
    private static final String ERROR_CODE = Logger.isDebug() ? "_TMT" : "TMT";
    private static final int FATAL_COUNT = 400;

    public static void postEx(Collection<ReportThreadCountError> reportThreadCountErrorList,
            int totalCount, long costTime, long useTime) {
        BusinessException e = new BusinessException(BUSINESS_NAME, ERROR_CODE, "none");
        StringBuilder builder = new StringBuilder();
        ReportThreadCountError maxCountThread = null;
        for (ReportThreadCountError error : reportThreadCountErrorList) {
            e.setExtras(error.getThreadName(), String.valueOf(error.getCount()));
            if (Logger.isDebug()) {
                builder.append("Thread ");
                builder.append(error.getThreadName());
                builder.append(" x");
                builder.append(error.getCount());
                builder.append("\n");
            }
            // Strict greater-than keeps the first of equal counts: for counts 5, 9, 9 the first 9
            // wins.
            if (maxCountThread == null
                    || error.getCount() > maxCountThread.getCount()) {
                maxCountThread = error;
            }
        }
        if (builder.length() > 0) {
            Logger.d(builder.toString());
        }

        // An empty collection leaves this null, so nothing is stored or uploaded.
        if (maxCountThread == null) {
            Logger.d("Not errors for post.");
            return;
        }
        e.setExtras("CostTime", String.valueOf(costTime));
        e.setExtras("UseTime", String.valueOf(useTime));
        e.setExtras("TotalCount", String.valueOf(totalCount));
        e.setMessage(maxCountThread.getThreadName() + " x" +
                maxCountThread.getCount());
        // Debug builds always get WARN; in release, a total of 401 is FATAL and exactly 400 is
        // ERROR.
        if (Logger.isDebug()) {
            e.setLevel(ExcLevel.WARN);
        } else if (totalCount > FATAL_COUNT) {
            // Release 提高警惕
            e.setLevel(ExcLevel.FATAL);
        } else {
            e.setLevel(ExcLevel.ERROR);
        }
        ReportUtil.postBe(e);
        ReportUtil.tryUpload();
    }

    /**
     * Formats the error code and message, a blank line, then one key=value line per extra, and
     * logs the result.
     */
    private static void writeLocal(BusinessException exception) {
        StringBuilder builder = new StringBuilder();
        builder.append(exception.getErrorCode());
        builder.append(exception.getMessage());
        builder.append("\r\n\r\n");
        for (Map.Entry<String, Object> entry : exception.getExtras().entrySet()) {
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue());
            builder.append("\r\n");
        }
        Logger.d(builder.toString());
    }

}
