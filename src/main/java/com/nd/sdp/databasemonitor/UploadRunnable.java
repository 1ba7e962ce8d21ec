/*
 * Holds one report's fields so the report can be sent off the calling thread. run hands them to
 * ExceptionSenderManager.send.
 */
package com.nd.sdp.databasemonitor;

import com.nd.pluto.apm.extend.strategy.ExceptionSenderManager;

public class UploadRunnable implements Runnable{


    String moduleName;
    String code;
    String error ;
    int level;
    Throwable pThrowable;
    String traceId;
    String sqlContent;

    public UploadRunnable(String moduleName, String code,
                          String error, int level,
                          Throwable pThrowable, String traceId, String sqlContent) {
        this.moduleName = moduleName;
        this.code = code;
        this.error = error;
        this.level = level;
        this.pThrowable =pThrowable;
        this.traceId = traceId;
        this.sqlContent = sqlContent;
    }

    @Override
    public void run() {
         // send takes the throwable before the level, unlike the constructor's order.
         ExceptionSenderManager.send(moduleName, code, error, pThrowable, level, traceId);
    }
}
