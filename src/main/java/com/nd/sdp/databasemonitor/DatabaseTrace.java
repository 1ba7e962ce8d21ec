/*
 * Times one database operation and queues reports as UploadRunnable tasks on a shared executor
 * from RxSchedulers, so the calling thread does not do the sending. Callers invoke start with a
 * label, then end after success or error on failure. start must come first because end measures
 * from the stored start time.
 */
package com.nd.sdp.databasemonitor;

import android.os.Looper;

import com.nd.apm.utils.RxSchedulers;

public class DatabaseTrace {

    private static String SQL_EXCEPTION_NAME = "apm-sql-exception";
    private static String SQL_EXCEPTION_CODE = "apm-sql-exception";
    private static String SQL_BLOCK_IN_MAIN_NAME = "apm-sql-block-main";
    private static String SQL_BLOCK_IN_MAIN_MSG = "sql operate in main thread";
    private static String SQL_BLOCK_IN_MAIN_CODE = "apm-sql-block-main";
    private static String SQL_SLOW_CODE = "apm-sql-slow";
    private static String SQL_SLOW_NAME = "apm-sql-slow";
    private long startMillis;
    String traceId = null;
    String sqlContent;
    public void start(String sql){
        sqlContent=sql;
        startMillis=System.currentTimeMillis()  ;

    }

    /**
     * The two checks are independent, so one call can queue two reports. With a 500 ms limit, a
     * 600 ms call counts as slow but one of exactly 500 ms does not. The main-thread report fires
     * whatever the duration.
     */
    public void end(Throwable throwable){
        long endMillis=System.currentTimeMillis()  ;
        if (endMillis - startMillis>DatabaseLoader.databaseExecuteLimitMillis){
            RxSchedulers.getMultiExecutorService().execute(new UploadRunnable(SQL_SLOW_NAME,SQL_SLOW_CODE,"sql operate slow(>"+DatabaseLoader.databaseExecuteLimitMillis+" ms)",0,throwable,traceId, sqlContent));
        }
        Looper mainLooper = Looper.getMainLooper();
        Looper currentLooper = Looper.myLooper();
        if (mainLooper == currentLooper){
            RxSchedulers.getMultiExecutorService().execute(new UploadRunnable(SQL_BLOCK_IN_MAIN_NAME, SQL_BLOCK_IN_MAIN_CODE, SQL_BLOCK_IN_MAIN_MSG, 1, throwable, traceId, sqlContent));
        }

    }
    /**
     * Uses the throwable's message as the error text, at level 1.
     */
    public void error(Throwable throwable){
        RxSchedulers.getMultiExecutorService().execute(new UploadRunnable(SQL_EXCEPTION_NAME,SQL_EXCEPTION_CODE,throwable.getMessage(),1,throwable,traceId, sqlContent));
    }
}
