/*
 * Formats a thread-count report as key: value lines and logs it. In debug builds it also writes
 * the text to a timestamped file in the external cache directory.
 */
package com.velsavan.android.executor.pool.monitor;

import android.content.Context;

import com.velsavan.android.executor.pool.util.ContextUtil;
import com.velsavan.android.executor.pool.util.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;

/**
 * 本地上传信息
 */
public class LocalUploadUtils {

    /**
     * Lines come in a fixed order: CostTime, UseTime, TotalCount, then one line per thread entry
     * in the collection's iteration order.
     */
    public static void postEx(Collection<ReportThreadCountError> reportThreadCountErrorList,
            int totalCount, long costTime, long useTime) {
        StringBuilder builder = new StringBuilder();
        addExt(builder, "CostTime", String.valueOf(costTime));
        addExt(builder, "UseTime", String.valueOf(useTime));
        addExt(builder, "TotalCount", String.valueOf(totalCount));
        for (ReportThreadCountError error : reportThreadCountErrorList) {
            addExt(builder, error.getThreadName(), String.valueOf(error.getCount()));
        }
        if (builder.length() > 0) {
            Logger.d(builder.toString());
        }

        // 如果是调试环境, 输出到本地文本中
        if (Logger.isDebug()) {
            // The millisecond timestamp in the name, as in Thread_1000.txt, gives each report its
            // own file unless two reports land in the same millisecond.
            File file = exportFile(ContextUtil.getContext(),
                    "Thread_" + System.currentTimeMillis() + ".txt", builder.toString());
            if (file != null) {
                Logger.w("write thread info to: " + file.getAbsolutePath());
            }
        }
    }

    /**
     * Appends the key, a colon and space, the value and CRLF; addExt(b, "TotalCount", "7") adds
     * TotalCount: 7 followed by CRLF.
     */
    private static void addExt(StringBuilder builder, String count, String costTime) {
        builder.append(count);
        builder.append(": ");
        builder.append(costTime);
        builder.append("\r\n");
    }

    /**
     * Replaces any existing file of that name. Returns null when the old file can't be deleted or
     * when anything throws, such as a null context; otherwise it returns the file.
     */
    private static File exportFile(Context context, String fileName, String info) {
        FileWriter writer = null;
        try {
            File file = new File(context.getExternalCacheDir(), fileName);
            if (file.exists()) {
                if (!file.delete()) {
                    Logger.e("Delete file fail. " + fileName);
                    return null;
                }
            }
            if (file.createNewFile()) {
                writer = new FileWriter(file);
                writer.write(info);
                writer.flush();
            } else {
                Logger.e("Create file fail. " + fileName);
            }
            return file;
        } catch (Throwable throwable) {
            Logger.e("exportFile throw", throwable);
        } finally {
            // The writer is closed on every path, and an IOException from close is swallowed so it
            // can't replace the result.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }
}
