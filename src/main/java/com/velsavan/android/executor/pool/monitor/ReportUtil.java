/*
 * Hands BusinessException reports to the exception library: postBe stores one if the library
 * allows it, and tryUpload sends the stored reports. Release builds start the library's upload
 * service on the task pool. Debug builds upload in a loop on the calling thread and delete each
 * uploaded batch from the local table.
 */
package com.velsavan.android.executor.pool.monitor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.DatabaseHelper;
import com.nd.android.exception.ExceptionReporterUtils;
import com.nd.android.exception.ExceptionUploader;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.velsavan.android.executor.pool.util.ContextUtil;
import com.velsavan.android.executor.pool.util.ExecutorPools;
import com.velsavan.android.executor.pool.util.Logger;

/**
 * 描述: AD版在不同环境上传信息
 */
public class ReportUtil {

    public static boolean postBe(BusinessException e1) {
        if (e1 == null) {
            Logger.d("postBe() 参数 exception 不能为空");
            return false;
        }

        // The return value is this storability check, so true means the report was stored, not
        // uploaded.
        boolean result = ExceptionReporterUtils.canStore(e1);

        if (result) {
            ExceptionReporterUtils.storeException(AppContextUtils.getContext(), e1);
        }

        return result;
    }

    public static void tryUpload() {
        tryUpload(ContextUtil.getContext());
    }

    @SuppressWarnings("Duplicates")
    private static void tryUpload(Context context) {
        if (!Logger.isDebug()) {
            ExceptionUploader.startUploadService(ExecutorPools.task());
            return;
        }
        // 调试环境: 直接上传
        try {
            DatabaseHelper helper = DatabaseHelper.instance(context);
            SQLiteDatabase database = helper.getWritableDatabase();
            // Each pass uploads, then deletes the oldest getUpdateCount rows by ascending _id;
            // with 45 rows and a count of 20, three successful passes remove 20, 20 and 5 rows.
            while (helper.getCount() > 0) {
                if (ExceptionReporterUtils.upload(context)) {
                    // 上传成功
                    try {
                        PlutoSqliteInstrumentation.execSQL(database, "delete from " + "table_report_exception" + " where " + "_id"
                                + " in " + "(select " + "_id" + " from " + "table_report_exception" + " order by _id asc limit 0,"
                                + ExceptionReporterUtils.getUpdateCount() + ")");
                        Logger.d("异常上传成功，共上传 " + ExceptionReporterUtils.getUpdateCount() + " 条数据");
                        ExceptionReporterUtils.setLastUploadTime(context);
                    } catch (SQLiteFullException e) {
                        Logger.w("设备剩余存储空间不足，无法存储异常信息，建议清理。catch SQLiteFullException : " + e.getMessage());
                        // A full disk stops the loop, since without the delete the row count would
                        // not drop.
                        break;
                    }
                } else {
                    // 上传失败
                    Logger.w("异常上传失败，退出");
                    // A failed upload ends the loop, and the rows stay in the table for the next
                    // attempt.
                    break;
                }
            }
        } catch (Throwable e) {
            // Any error, including one from opening the database, is logged and not rethrown.
            Logger.e("try upload failed.", e);
        }
    }

}
